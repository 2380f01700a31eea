// Stand-in for the PayUmoney SDK's error (a billing SDK that no registry serves).
package com.payumoney.core.response;

public class PayumoneyError {

    private final String transactionResponse;

    public PayumoneyError(String transactionResponse) {
        this.transactionResponse = transactionResponse;
    }

    public String getTransactionResponse() {
        return transactionResponse;
    }
}
