// Part of the Google Play billing stand-in (see BillingClient): what a billing flow buys.
package com.android.billingclient.api;

public class BillingFlowParams {
    final String productId;
    final String obfuscatedProfileId;

    private BillingFlowParams(String productId, String obfuscatedProfileId) {
        this.productId = productId;
        this.obfuscatedProfileId = obfuscatedProfileId;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String productId, profileId;

        public Builder setProductId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder setObfuscatedProfileId(String profileId) {
            this.profileId = profileId;
            return this;
        }

        /**
         * A missing product is not rejected here, unlike the Play library; a null id never
         * matches.
         */
        public BillingFlowParams build() {
            return new BillingFlowParams(productId, profileId);
        }
    }
}
