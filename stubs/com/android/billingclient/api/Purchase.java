// Part of the Google Play billing stand-in (see BillingClient): one paid product.
package com.android.billingclient.api;

public class Purchase {
    private final String productId, profileId, purchaseToken;

    Purchase(String productId, String profileId, String purchaseToken) {
        this.productId = productId;
        this.profileId = profileId;
        this.purchaseToken = purchaseToken;
    }

    public String getProductId() {
        return productId;
    }

    /** The order id the flow was launched with. */
    public String getObfuscatedProfileId() {
        return profileId;
    }

    /**
     * A random UUID made for each stub purchase.
     */
    public String getPurchaseToken() {
        return purchaseToken;
    }
}
