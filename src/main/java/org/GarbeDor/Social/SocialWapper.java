/*
 * Owns one Facebook, one Umeng and one Google wrapper for the Cocos2dx activity, and forwards each
 * lifecycle call and activity result to them. Creating it creates all three wrappers, whose
 * constructors set their static instances, so it must exist before any static social call. Calls
 * are forwarded in the fixed order Facebook, Umeng, Google. Only the Umeng wrapper receives
 * permission results.
 */
package org.GarbeDor.Social;

import android.content.Intent;
import android.os.Bundle;

import org.GarbeDor.Social.Facebook.FacebookWapper;
import org.GarbeDor.Social.Google.GoogleWapper;
import org.GarbeDor.Social.UmengWapper.UmengWapper;
import org.cocos2dx.lib.Cocos2dxActivity;

public class SocialWapper {
    private static SocialWapper sInstance;
    private Cocos2dxActivity mActivity;

    private FacebookWapper facebookWapper;
    private UmengWapper umengWapper;
    private GoogleWapper googleWapper;

    public SocialWapper(Cocos2dxActivity context) {
        mActivity = context;
        sInstance = this;

        // All three share the same activity; this order is also the order in which callbacks are
        // forwarded.
        facebookWapper = new FacebookWapper(context);
        umengWapper = new UmengWapper(context);
        googleWapper = new GoogleWapper(context);
    }

    public void onPause() {
        if(facebookWapper != null){
            facebookWapper.onPause();
        }
        if(umengWapper != null){
            umengWapper.onPause();
        }
        if(googleWapper != null){
            googleWapper.onPause();
        }
    }

    /**
     * Must be forwarded before onResume, because the Google wrapper builds the sign-in client here
     * that its resume-time silent sign-in uses.
     */
    public void onCreate(Bundle bundle) {
        if(facebookWapper != null){
            facebookWapper.onCreate(bundle);
        }
        if(umengWapper != null){
            umengWapper.onCreate(bundle);
        }
        if(googleWapper != null){
            googleWapper.onCreate(bundle);
        }
    }

    public void onResume() {
        if(facebookWapper != null){
            facebookWapper.onResume();
        }
        if(umengWapper != null){
            umengWapper.onResume();
        }
        if(googleWapper != null){
            googleWapper.onResume();
        }
    }

    public void onDestroy() {
        if(facebookWapper != null){
            facebookWapper.onDestroy();
        }
        if(umengWapper != null){
            umengWapper.onDestroy();
        }
        if(googleWapper != null){
            googleWapper.onDestroy();
        }
    }

    /**
     * Every wrapper receives every result and filters by request code itself; the Google wrapper
     * acts only on its sign-in code.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if(facebookWapper != null){
            facebookWapper.onActivityResult(requestCode,resultCode,intent);
        }
        if(umengWapper != null){
            umengWapper.onActivityResult(requestCode,resultCode,intent);
        }
        if(googleWapper != null){
            googleWapper.onActivityResult(requestCode,resultCode,intent);
        }
    }

    /**
     * Only the Umeng wrapper gets permission results, because its share method is the one that
     * requests permissions.
     */
    public void onRequestPermissionsResult(final int permsRequestCode, final String[] permissions, final int[] grantResults){
        if(umengWapper != null){
            umengWapper.onRequestPermissionsResult(permsRequestCode, permissions , grantResults);
        }
    }
}
