/*
 * Holds the Firebase Analytics handle for the activity and sends game events to it through the
 * static logEvent. The handle is obtained in onCreate, and the other hooks do nothing.
 */
package org.GarbeDor.DataAnalysis.FirebaseWapper;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;

public class FirebaseWapper {
    private static FirebaseWapper sInstance = null;
    private Cocos2dxActivity mActivity = null;

    private FirebaseAnalytics mFirebaseAnalytics = null;

    public FirebaseWapper(Cocos2dxActivity activity) {
        mActivity = activity;
        sInstance = this;
    }

    public void onResume() {

    }

    public void onPause() {


    }

    public void onCreate(Bundle bundle) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    public void onDestroy() {


    }

    public void onStart() {

    }

    public void onNewIntent(Intent intent){

    }

    public static void logEvent(String eventName,String params){
        // Each JSON value is turned into a string bundle entry, so {"score":10,"win":true} sends
        // score = "10" and win = "true".
        JSONObject jsonObject = JSON.parseObject(params);
        Bundle bundle = new Bundle();

        Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();
        for (Map.Entry<String, Object> entry :entries) {
            bundle.putString(entry.getKey(),String.valueOf(entry.getValue()));
        }

        // Uses the last constructed instance and fails with NullPointerException if onCreate has
        // not yet run on it.
        sInstance.mFirebaseAnalytics.logEvent(eventName,bundle);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }
}
