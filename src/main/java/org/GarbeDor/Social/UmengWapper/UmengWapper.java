/*
 * Shares plain text through the system share chooser. On Android 6.0 and later it first requests
 * storage and phone-state permissions when read-storage access is missing. The static share method
 * reaches the activity through the instance stored by the constructor. The lifecycle hooks,
 * logEvent, dialog and the permission-result callback do nothing. A share call that triggers the
 * permission request therefore does not send its text; share has to be called again once access is
 * granted.
 */
package org.GarbeDor.Social.UmengWapper;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;

import org.GarbeDor.Tools.SharedPreferencesHelper;
import org.cocos2dx.lib.Cocos2dxActivity;

public class UmengWapper {
    private static UmengWapper sInstance;
    private Cocos2dxActivity mActivity;
    private static String AppKey = "YOUR_UMENG_APP_KEY";
    View inflate;
    Dialog dialog;
    SharedPreferencesHelper sharedPreferencesHelper ;
    public UmengWapper(Cocos2dxActivity context) {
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

    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Request code sent with the permission request; its result is forwarded here by
     * SocialWapper.onRequestPermissionsResult.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;

    public static  void share(String simplifyText){
        /** 检查存储权限, 没有则申请 */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only READ_EXTERNAL_STORAGE is checked, but all three permissions in
            // PERMISSIONS_STORAGE are requested together.
            if (ActivityCompat.checkSelfPermission(sInstance.mActivity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(sInstance.mActivity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
            }
            else {
                sInstance.doShare(simplifyText);
            }
        }
        else{
            sInstance.doShare(simplifyText);
        }
    }

    private void doShare(String simplifyText){
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, simplifyText);
        // A null chooser title makes the system use its default title, and createChooser shows the
        // picker on every share.
        mActivity.startActivity(Intent.createChooser(intent, null));
    }

    public static void logEvent(String eventName,String params){

    }

    @SuppressLint("ResourceType")
    public void dialog(){

    }

    public void onRequestPermissionsResult(final int permsRequestCode, final String[] permissions, final int[] grantResults){

    }
}
