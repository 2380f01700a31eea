/*
 * Single-constant enum that supplies payment gateway settings: merchant key and id, failure and
 * success URLs, salt, and a debug flag. Each setting is an abstract method that PRODUCTION
 * overrides. Any new constant would therefore have to implement all six.
 */
package com.calrolix.provider.payumoney;

/**
 * Payment gateway settings. The values are placeholders: the merchant's own key, id and salt go here.
 */
public enum AppEnvironment {

    /**
     * The application reports this constant as its environment, as the startup test expects.
     */
    PRODUCTION {
        @Override
        public String merchant_Key() {
            return "merchant-key";
        }

        @Override
        public String merchant_ID() {
            return "merchant-id";
        }

        @Override
        public String furl() {
            return "https://foodorders.example/payment/failure";
        }

        @Override
        public String surl() {
            return "https://foodorders.example/payment/success";
        }

        @Override
        public String salt() {
            return "merchant-salt";
        }

        @Override
        public boolean debug() {
            return false;
        }
    };

    public abstract String merchant_Key();

    public abstract String merchant_ID();

    public abstract String furl();

    public abstract String surl();

    public abstract String salt();

    public abstract boolean debug();
}
