/*
 * Fans the host activity's lifecycle calls out to the Branch and Firebase analytics wrappers,
 * always Branch first and Firebase second. Both wrappers are built in the constructor, so each
 * null check passes once construction finishes. Building the children here also makes them the
 * static instances that their own static logEvent methods use. Events therefore go to the wrappers
 * of the most recently built instance.
 */
package org.GarbeDor.DataAnalysis;

import android.content.Intent;
import android.os.Bundle;

import org.GarbeDor.DataAnalysis.BranchWapper.BranchWapper;
import org.GarbeDor.DataAnalysis.FirebaseWapper.FirebaseWapper;
import org.cocos2dx.lib.Cocos2dxActivity;

public class DataAnalysisWapper {

    private static DataAnalysisWapper sInstance = null;
    private Cocos2dxActivity mActivity = null;
    private BranchWapper branchWapper =null;
    private FirebaseWapper firebaseWapper = null;

    public DataAnalysisWapper(Cocos2dxActivity activity) {
        mActivity = activity;
        sInstance = this;
        branchWapper =new BranchWapper(mActivity);
        firebaseWapper = new FirebaseWapper(mActivity);
    }

    public void onResume() {
        if(branchWapper != null) {
            branchWapper.onResume();
        }
        if(firebaseWapper  != null){
            firebaseWapper.onResume();
        }
    }

    public void onPause() {
        if(branchWapper != null){
            branchWapper.onPause();
        }
        if(firebaseWapper  != null){
            firebaseWapper.onPause();
        }

    }

    /**
     * onCreate must reach both children before any event is logged. Branch builds its session
     * callback here, and Firebase obtains the analytics object that its logEvent dereferences.
     */
    public void onCreate(Bundle bundle) {
        if(branchWapper != null){
            branchWapper.onCreate(bundle);
        }
        if(firebaseWapper  != null){
            firebaseWapper.onCreate(bundle);
        }
    }

    public void onDestroy() {
        if(branchWapper != null){
            branchWapper.onDestroy();
        }
        if(firebaseWapper  != null){
            firebaseWapper.onDestroy();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(branchWapper != null){
            branchWapper.onActivityResult(requestCode,resultCode,data);
        }
        if(firebaseWapper  != null){
            firebaseWapper.onActivityResult(requestCode,resultCode,data);
        }
    }

    public void onNewIntent(Intent intent){
        if(branchWapper != null){
            branchWapper.onNewIntent(intent);
        }
        if(firebaseWapper  != null){
            firebaseWapper.onNewIntent(intent);
        }
    }

    /**
     * Only the Branch child acts on start, opening its session from the current intent's link
     * data.
     */
    public void onStart(){
        if(branchWapper != null){
            branchWapper.onStart();
        }
        if(firebaseWapper  != null){
            firebaseWapper.onStart();
        }
    }
}
