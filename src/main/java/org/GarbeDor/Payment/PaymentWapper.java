/*
 * Forwards the host activity's create, resume, pause, destroy and activity-result calls to a
 * single Play Billing wrapper.
 */
package org.GarbeDor.Payment;

import android.content.Intent;
import android.os.Bundle;

import org.GarbeDor.Payment.Iab.IabWapper;
import org.cocos2dx.lib.Cocos2dxActivity;

public class PaymentWapper {

    private static PaymentWapper sInstance = null;
    private Cocos2dxActivity mActivity = null;
    private IabWapper iabWapper = null;

    public PaymentWapper(Cocos2dxActivity activity) {
        mActivity = activity;
        sInstance = this;
        // Building the billing wrapper here makes it the static instance that IabWapper.pay uses,
        // and the null checks below pass once construction finishes.
        iabWapper = new IabWapper(mActivity);
    }

    public void onResume() {
        if(iabWapper != null) {
            iabWapper.onResume();
        }
    }

    public void onPause() {
        if(iabWapper != null) {
            iabWapper.onPause();
        }

    }

    /**
     * Must be forwarded before any pay call, since the billing client and its connection are
     * created there.
     */
    public void onCreate(Bundle bundle) {
        if(iabWapper != null) {
            iabWapper.onCreate(bundle);
        }
    }

    public void onDestroy() {
        if(iabWapper != null) {
            iabWapper.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(iabWapper != null) {
            iabWapper.onActivityResult(requestCode, resultCode, data);
        }
    }
}
