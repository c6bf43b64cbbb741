/*
 * Hosts the Cocos2d-x game and passes its Android lifecycle callbacks on to the payment, social,
 * data-analysis and ads wrappers. onCreate builds all four wrappers, each given this activity, and
 * then runs their onCreate hooks, so the fields are set before any later callback uses them. Every
 * override calls the superclass first and then the wrappers in one fixed order: payment, social,
 * data analysis, ads. A wrapper that does not receive a callback is simply left out of that order.
 * Only the data-analysis wrapper hears onStart and onNewIntent, and only the social wrapper hears
 * permission results.
 */
package com.typmst.fyxgame;

import android.content.Intent;
import android.os.Bundle;

import org.GarbeDor.Ads.AdsWapper;
import org.GarbeDor.DataAnalysis.DataAnalysisWapper;
import org.GarbeDor.Payment.PaymentWapper;
import org.GarbeDor.Social.SocialWapper;
import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The game's activity: builds the four wrappers and forwards its lifecycle to each wrapper that
 * has the method.
 */
public class AppActivity extends Cocos2dxActivity {
    private PaymentWapper paymentWapper;
    private SocialWapper socialWapper;
    private DataAnalysisWapper dataAnalysisWapper;
    private AdsWapper adsWapper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cocos2dxActivity's own setup runs before any wrapper is given the activity.
        super.onCreate(savedInstanceState);
        paymentWapper = new PaymentWapper(this);
        socialWapper = new SocialWapper(this);
        dataAnalysisWapper = new DataAnalysisWapper(this);
        adsWapper = new AdsWapper(this);

        // Construction and the onCreate hooks are split into two passes, so every wrapper exists
        // before any of them runs its setup.
        paymentWapper.onCreate(savedInstanceState);
        socialWapper.onCreate(savedInstanceState);
        dataAnalysisWapper.onCreate(savedInstanceState);
        adsWapper.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        dataAnalysisWapper.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        paymentWapper.onResume();
        socialWapper.onResume();
        dataAnalysisWapper.onResume();
        adsWapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paymentWapper.onPause();
        socialWapper.onPause();
        dataAnalysisWapper.onPause();
        adsWapper.onPause();
    }

    @Override
    protected void onDestroy() {
        // The superclass is torn down first, so each wrapper's onDestroy runs after
        // Cocos2dxActivity's own teardown.
        super.onDestroy();
        paymentWapper.onDestroy();
        socialWapper.onDestroy();
        dataAnalysisWapper.onDestroy();
        adsWapper.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each result reaches all four wrappers whatever its request code; the request codes the
        // wrappers use are what tell the results apart.
        paymentWapper.onActivityResult(requestCode, resultCode, data);
        socialWapper.onActivityResult(requestCode, resultCode, data);
        dataAnalysisWapper.onActivityResult(requestCode, resultCode, data);
        adsWapper.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent is passed on as given; this override does not call setIntent, so
        // getIntent() still returns the launch intent.
        dataAnalysisWapper.onNewIntent(intent);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        socialWapper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
