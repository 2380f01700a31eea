// Stand-in for the PayUmoney SDK's payment parameters (a billing SDK that no registry serves): each
// builder setter puts its value in the params map under the key that the app's hash reads.
package com.payumoney.core;

import java.util.HashMap;

public class PayUmoneySdkInitializer {

    public static class PaymentParam {

        private final HashMap<String, String> params;

        PaymentParam(HashMap<String, String> params) {
            this.params = params;
        }

        public HashMap<String, String> getParams() {
            return params;
        }

        /**
         * The hash goes into the same map that getParams returns, so it travels with the params
         * handed to the payment flow.
         */
        public void setMerchantHash(String hash) {
            params.put("hash", hash);
        }

        @Override
        public String toString() {
            return params.toString();
        }

        public static class Builder {

            private final HashMap<String, String> params = new HashMap<>();

            private Builder put(String key, String value) {
                params.put(key, value);
                return this;
            }

            public Builder setKey(String key) { return put("key", key); }
            public Builder setMerchantId(String merchantId) { return put("merchantId", merchantId); }
            public Builder setTxnId(String txnId) { return put("txnid", txnId); }
            public Builder setAmount(String amount) { return put("amount", amount); }
            public Builder setProductName(String productName) { return put("productInfo", productName); }
            public Builder setFirstName(String firstName) { return put("firstName", firstName); }
            public Builder setEmail(String email) { return put("email", email); }
            public Builder setPhone(String phone) { return put("phone", phone); }
            public Builder setsUrl(String surl) { return put("surl", surl); }
            public Builder setfUrl(String furl) { return put("furl", furl); }
            /**
             * The flag is kept as the text "true" or "false", like every other value in the map.
             */
            public Builder setIsDebug(boolean debug) { return put("debug", String.valueOf(debug)); }
            public Builder setUdf1(String udf) { return put("udf1", udf); }
            public Builder setUdf2(String udf) { return put("udf2", udf); }
            public Builder setUdf3(String udf) { return put("udf3", udf); }
            public Builder setUdf4(String udf) { return put("udf4", udf); }
            public Builder setUdf5(String udf) { return put("udf5", udf); }
            public Builder setUdf6(String udf) { return put("udf6", udf); }
            public Builder setUdf7(String udf) { return put("udf7", udf); }
            public Builder setUdf8(String udf) { return put("udf8", udf); }
            public Builder setUdf9(String udf) { return put("udf9", udf); }
            public Builder setUdf10(String udf) { return put("udf10", udf); }

            public PaymentParam build() {
                // The map is copied, so setters called on this builder later leave an already
                // built PaymentParam unchanged.
                return new PaymentParam(new HashMap<>(params));
            }
        }
    }
}
