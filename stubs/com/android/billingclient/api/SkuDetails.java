// Stand-in for Google Play Billing's product details: the product id the store lists (see BillingClient).
package com.android.billingclient.api;

public class SkuDetails {
    final String sku;

    SkuDetails(String sku) {
        this.sku = sku;
    }
}
