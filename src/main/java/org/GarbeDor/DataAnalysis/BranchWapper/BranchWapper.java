/*
 * Connects the activity's lifecycle to the Branch SDK and forwards game events to it. onCreate
 * builds the session callback and creates the automatic Branch instance. onStart opens a session
 * with the launch intent's link data, and onNewIntent reinitialises that session. The other
 * lifecycle hooks do nothing, and the static logEvent works through whichever instance was
 * constructed last.
 */
package org.GarbeDor.DataAnalysis.BranchWapper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.util.BranchEvent;

import java.util.Map;
import java.util.Set;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class BranchWapper {
    private static BranchWapper sInstance = null;
    private Cocos2dxActivity mActivity = null;

    private Branch.BranchReferralInitListener branchReferralInitListener = null;


    public BranchWapper(Cocos2dxActivity activity) {
        mActivity = activity;
        sInstance = this;
    }

    public void onResume() {

    }

    public void onPause() {


    }

    public void onCreate(Bundle bundle) {
        // The session callback ignores its referring parameters and errors. onStart and
        // onNewIntent both pass it, so onCreate must run before them.
        branchReferralInitListener = new Branch.BranchReferralInitListener() {
            @Override
            public void onInitFinished(JSONObject referringParams, BranchError error) {

            }
        };
        Branch.enableLogging();
        Branch.getAutoInstance(mActivity);
    }

    public void onDestroy() {


    }

    public void onStart() {
        Uri uri = null;
        if(mActivity.getIntent()!=null){
            uri = mActivity.getIntent().getData();
        }
        Branch.sessionBuilder(mActivity).withCallback(branchReferralInitListener).withData(uri).init();
    }

    public void onNewIntent(Intent intent){
        Branch.sessionBuilder(mActivity).withCallback(branchReferralInitListener).reInit();
    }

    public static void logEvent(String eventName,String params){
        // params must be JSON object text, and each value becomes a string property, so
        // {"level":3} adds level = "3".
        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(params);
        Set<Map.Entry<String, Object>> entries = jsonObject.entrySet();

        BranchEvent branchEvent = new BranchEvent(eventName);
        for (Map.Entry<String, Object> entry :entries) {
            branchEvent.addCustomDataProperty(entry.getKey(),String.valueOf(entry.getValue()));
        }
        // Throws NullPointerException if no instance was ever constructed.
        branchEvent.logEvent(sInstance.mActivity);
    }


    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

}
