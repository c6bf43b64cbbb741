/*
 * Stores the Cocos2dx activity it is constructed with and records the newest instance in a static
 * field. Every lifecycle, activity-result and banner-layout method has an empty body, so calling
 * any of them changes nothing.
 */
package org.GarbeDor.Ads;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AdsWapper {
    private static AdsWapper sInstance = null;
    private Cocos2dxActivity mActivity = null;

    public AdsWapper(Cocos2dxActivity activity) {
        mActivity = activity;
        sInstance = this;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setBannerLayout(FrameLayout layout){

    }

    public void onCreate(Bundle bundle) {
     }

    public void onDestroy() {
      }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

     }

}
