/*
 * Keeps the Cocos2dx activity and registers itself as the static instance when constructed. Every
 * lifecycle and activity-result callback that the social dispatcher forwards here does nothing.
 */
package org.GarbeDor.Social.Facebook;

import android.content.Intent;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FacebookWapper {
    private static FacebookWapper sInstance;
    private Cocos2dxActivity mActivity;

    public FacebookWapper(Cocos2dxActivity context) {
        mActivity = context;
        sInstance = this;
    }

    public void onPause() {

    }

    public void onCreate(Bundle bundle) {

    }

    public void onResume() {

    }

    public void onDestroy() {

    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

    }
}
