// Stand-in for Google Play Billing's client: no store runs here, so it answers unpaid. Its store is
// static state that only a test's own call sets (setStore): whether billing is available (default
// yes), which product ids it lists (default none) and how a billing flow ends (default cancelled by
// the user). A flow that ends paid delivers a PURCHASED purchase with a fresh token, which can be
// consumed once.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ERROR = 6;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class SkuType {
        public static final String INAPP = "inapp";
    }

    private static boolean sAvailable = true;
    private static int sFlowEnd = BillingResponseCode.USER_CANCELED;
    private static final Set<String> sListed = new HashSet<>();
    private static final Set<String> sUnconsumedTokens = new HashSet<>();

    /** Sets the store; only a test's own call does. flowEnd is a BillingResponseCode. */
    public static void setStore(boolean available, int flowEnd, String... listedProductIds) {
        sAvailable = available;
        sFlowEnd = flowEnd;
        sListed.clear();
        sListed.addAll(Arrays.asList(listedProductIds));
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready = false;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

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

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = sAvailable;
        stateListener.onBillingSetupFinished(new BillingResult(
                ready ? BillingResponseCode.OK : BillingResponseCode.BILLING_UNAVAILABLE));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        List<SkuDetails> found = new ArrayList<>();
        for (String sku : params.skus) {
            if (sListed.contains(sku)) {
                found.add(new SkuDetails(sku));
            }
        }
        responseListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), found);
    }

    /** The flow ends as the store says; its purchases reach the client's listener. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        List<Purchase> purchases = null;
        if (sFlowEnd == BillingResponseCode.OK) {
            String token = UUID.randomUUID().toString();
            sUnconsumedTokens.add(token);
            purchases = Collections.singletonList(
                    new Purchase(params.skuDetails.sku, token, Purchase.PurchaseState.PURCHASED));
        }
        listener.onPurchasesUpdated(new BillingResult(sFlowEnd), purchases);
        return new BillingResult(BillingResponseCode.OK);
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener consumeListener) {
        boolean owned = sUnconsumedTokens.remove(params.purchaseToken);
        consumeListener.onConsumeResponse(new BillingResult(
                owned ? BillingResponseCode.OK : BillingResponseCode.ITEM_NOT_OWNED), params.purchaseToken);
    }
}
