// Stand-in for Google Play billing (com.android.billingclient), which no registry serves here and
// whose store can't be reached: only the members the app calls. A billing flow answers
// BILLING_UNAVAILABLE, so nothing is paid; only a test's own call to setTestPurchase makes the next
// flow for that product answer a purchase.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.UUID;

public class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
    }

    private static String testPurchaseProduct;
    private final PurchasesUpdatedListener listener;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    /** For tests: the next billing flow for productId answers a purchase. */
    public static synchronized void setTestPurchase(String productId) {
        testPurchaseProduct = productId;
    }

    private static synchronized boolean takeTestPurchase(String productId) {
        boolean paid = productId != null && productId.equals(testPurchaseProduct);
        if (paid) {
            testPurchaseProduct = null;
        }
        return paid;
    }

    /**
     * The context is ignored here; the Play library's client connects to the Play Store through
     * it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    /** Starts the flow; its outcome reaches the listener on the main thread. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The test purchase is used up when the flow is launched, before the listener runs.
        boolean paid = takeTestPurchase(params.productId);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (paid) {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(new Purchase(params.productId,
                                params.obfuscatedProfileId, UUID.randomUUID().toString())));
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE), null);
            }
        });
        // Always OK here, even when the posted answer is BILLING_UNAVAILABLE.
        return new BillingResult(BillingResponseCode.OK);
    }
}
