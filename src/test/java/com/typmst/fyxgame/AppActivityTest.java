package com.typmst.fyxgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;

import org.GarbeDor.Payment.Iab.IabWapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    @Test
    public void startRunsEachWrappersHooks() {
        BillingClient.setStore(true, BillingClient.BillingResponseCode.USER_CANCELED);
        TestGame.start();

        // Branch's session started on onStart, and a silent sign-in was tried on resume and failed.
        assertEquals(Arrays.asList("init session, data null"), TestGame.logged("Branch"));
        assertTrue(TestGame.logged("GoogleWapper").contains("signInSilently(): failure"));
        // Billing is connected: an unlisted product is not found, rather than billing unsupported.
        IabWapper.pay("gems");
        assertEquals(Arrays.asList("meituSdk.paySdk.productNotFound(\"gems\")"), TestGame.javaScript());
    }
}
