/*
 * Runs one-time in-app purchases through the Play Billing library and reports each outcome to the
 * game's script side. onCreate builds the billing client with the purchase listener and connects.
 * The static pay asks for product details and launches the purchase screen, and the listener
 * passes finished purchases to handlePurchase, which consumes them. Each result is sent by a small
 * method that calls a named script function on the UI thread.
 */
package org.GarbeDor.Payment.Iab;

import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import org.GarbeDor.GarbeDorTools;
import org.cocos2dx.lib.Cocos2dxActivity;

public class IabWapper{
    public static final String TAG = "IabWapper";

    /**
     * Newest constructed instance, through which pay and the anonymous billing listeners reach the
     * activity and client.
     */
    private static IabWapper sInstance = null;
    private Cocos2dxActivity mActivity = null;
    /**
     * Null until onCreate runs, and purchase dereferences it, so pay before onCreate throws
     * NullPointerException.
     */
    private BillingClient billingClient = null;
    private PurchasesUpdatedListener purchasesUpdatedListener = null;

    public IabWapper(Cocos2dxActivity activity) {
        mActivity = activity;
        sInstance = this;
    }

    public void onResume() {

    }

    public void onPause() {
    }

    public void onCreate(Bundle bundle) {
        purchasesUpdatedListener = new PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> list) {
                // Only an OK result with a non-null list counts as success. OK with a null list
                // ends in purchaseFailed, as does any code other than USER_CANCELED.
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK
                        && list != null) {
                    for (Purchase purchase : list) {
                        handlePurchase(purchase);
                    }
                }else if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED){
                    sInstance.purchaseCancelled();
                }else {
                    sInstance.purchaseFailed();
                }
            }
        };

        // Pending purchases are enabled, but handlePurchase acts only on PURCHASED, so a pending
        // one gets no script callback from here.
        billingClient = BillingClient.newBuilder(mActivity)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();
        // The client is not ready straight away, so purchase checks isReady and reports notSupport
        // until the connection is set up.
        connect();
    }

    public void onDestroy() {
    }

    //获取商品信息 并启动支付页面
    public void purchase(final String productId) {

        if (!billingClient.isReady()) {

            this.notSupport();
            return;
        }

        List<String> productList = new ArrayList<String>();
        productList.add(productId);

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        // Queried as an in-app product, not a subscription, with a list holding just the requested
        // id.
        params.setSkusList(productList).setType(BillingClient.SkuType.INAPP);
        billingClient.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult billingResult,
                                                     List<SkuDetails> skuDetailsList) {
                        //检查是否获取成功
                        if(billingResult.getResponseCode() ==  BillingClient.BillingResponseCode.OK&&skuDetailsList.size() > 0) {

                            // Success needs an OK code and at least one details entry, and only
                            // the first entry is used. Any other result, including a failed query,
                            // is reported as productNotFound with the requested id.
                            BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                                    .setSkuDetails(skuDetailsList.get(0))
                                    .build();

                            // The outcome of the purchase screen arrives later through
                            // purchasesUpdatedListener, not here.
                            billingClient.launchBillingFlow(sInstance.mActivity, flowParams);
                        }else {

                            sInstance.productNotFound(productId);
                        }
                    }
                });
    }

    //连接Billing服务
    public void connect(){
        // The setup result is ignored, and readiness is checked only when purchase calls isReady.
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            // On disconnect a new connection starts at once through the latest instance, with no
            // delay or limit on attempts.
            @Override
            public void onBillingServiceDisconnected() {
                //在连接断开时，重新连接
                sInstance.connect();
            }
        });
    }

    //处理最终结果
    public void handlePurchase(Purchase purchase) {
        // Consuming lets the same one-time product be bought again. Purchases in any other state
        // are left as they are and produce no callback.
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            ConsumeParams consumeParams =
                    ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.getPurchaseToken())
                    .build();

            ConsumeResponseListener listener = new ConsumeResponseListener() {
                @Override
                public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                    if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK){

                        // Each product id in the purchase triggers its own success call.
                        for( String productID: purchase.getSkus()){

                            sInstance.consumeCompleted(productID);
                        }
                    }else {
                        // A failed consume reports the same generic failure as a failed purchase,
                        // without the product id.
                        sInstance.purchaseFailed();
                    }
                }};

            billingClient.consumeAsync(consumeParams, listener);
        }

    }

    public void purchaseFailed() {
        // The script call is posted to the UI thread, and any Exception it throws is printed and
        // swallowed rather than passed back to the billing callback.
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        try {
                            ArrayList<String> params = new ArrayList<String>();

                            GarbeDorTools.runJavaScriptFunc("meituSdk.paySdk.payFailed",params);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }
        );

    }

    public void purchaseCancelled() {
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        try {
                            ArrayList<String> params = new ArrayList<String>();

                            GarbeDorTools.runJavaScriptFunc("meituSdk.paySdk.payCancel",params);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * The product id is passed as the single argument of the success callback.
     */
    public void consumeCompleted(final String productId) {
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        try {
                            ArrayList<String> params = new ArrayList<String>();
                            params.add(productId);
                            GarbeDorTools.runJavaScriptFunc("meituSdk.paySdk.paySuccess",params);

                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }
        );
    }

    public void notSupport() {
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        try {
                            ArrayList<String> params = new ArrayList<String>();

                            GarbeDorTools.runJavaScriptFunc("meituSdk.paySdk.notSupport",params);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * The requested product id is the single argument, so the script can tell which lookup failed.
     */
    public void productNotFound(final String productId) {
        mActivity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {

                        try {
                            ArrayList<String> params = new ArrayList<String>();
                            params.add(productId);
                            GarbeDorTools.runJavaScriptFunc("meituSdk.paySdk.productNotFound",params);
                        } catch (Exception err) {
                            err.printStackTrace();
                        }
                    }
                }
        );
    }

    /**
     * Static entry for the script side, which throws NullPointerException if no instance has been
     * constructed.
     */
    public static void pay(final String productId) {
        sInstance.purchase(productId);

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
