/*
 * A screen builds one helper, and its BillingClient reports back to this object. launchPay starts
 * the store's buy flow with the server order id attached to the purchase. onPurchasesUpdated turns
 * a failed result into onPayFailed with the billing code and sends each purchase to check_order,
 * whose answers arrive as onPaid or onPayFailed(0) for each returned order.
 */
package com.app.client.core.mine.pay;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.ArrayList;
import java.util.List;

import app.chat.send.Logger;
import app.client.core.main.base.network.ApiCallback;
import app.network.api.ApiClient;
import app.remote.model.OrderStatusBean;
import app.remote.model.ResponsesBean;
import app.remote.request.CheckOrderRequest;

/**
 * Pays a server order with Google Play billing, then has the server check the purchase. The
 * outcome goes to the listener: paid once the server's check says so, failed otherwise.
 */
public class PayHelper implements PurchasesUpdatedListener {
    /**
     * Both calls receive the helper's activity, so a listener can act on the screen.
     */
    public interface PayListener {
        void onPaid(Activity activity, OrderStatusBean order);

        void onPayFailed(Activity activity, int code);
    }

    public final Activity activity;
    public final PayListener listener;
    public final BillingClient billingClient;
    public List<String> productIds = new ArrayList<>();

    public PayHelper(Activity activity, PayListener listener) {
        this.activity = activity;
        this.listener = listener;
        // setListener makes the client report every purchase update to this helper.
        billingClient = BillingClient.newBuilder(activity).setListener(this).enablePendingPurchases().build();
    }

    /** The store products the screen offers. */
    public void queryProducts(List<String> ids) {
        // Copies ids, so later changes to the caller's list do not reach productIds.
        productIds = new ArrayList<>(ids);
        Logger.log("PayHelper", "products " + productIds);
    }

    /** Buys productId for the server's order orderId. */
    public void launchPay(String orderId, String productId) {
        billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder()
                .setProductId(productId).setObfuscatedProfileId(orderId).build());
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any non-OK code, user cancellation included, goes to onPayFailed unchanged; a null list
        // with OK also fails, with OK as the code.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            listener.onPayFailed(activity, result.getResponseCode());
            return;
        }
        // Each purchase is checked on its own, so several purchases give several callbacks.
        for (Purchase purchase : purchases) {
            checkOrder(purchase);
        }
    }

    private void checkOrder(Purchase purchase) {
        CheckOrderRequest request = new CheckOrderRequest();
        request.orderId = purchase.getObfuscatedProfileId();
        request.productId = purchase.getProductId();
        request.purchaseToken = purchase.getPurchaseToken();
        ApiClient.instance.service.check_order(request).subscribe(new ApiCallback<ResponsesBean<List<OrderStatusBean>>>() {
            @Override
            public void onSuccess(ResponsesBean<List<OrderStatusBean>> response) {
                // One callback for each returned order; unpaid orders report code 0, and an empty
                // list reports nothing.
                for (OrderStatusBean order : response.data) {
                    if (order.paid) {
                        listener.onPaid(activity, order);
                    } else {
                        listener.onPayFailed(activity, 0);
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Server and request errors pass their code through.
                listener.onPayFailed(activity, code);
            }
        });
    }
}
