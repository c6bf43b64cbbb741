/*
 * Drives IabWapper.pay against BillingClient's configurable store. It checks which meituSdk.paySdk
 * call reaches JavaScript for each outcome: paid, cancelled, failed, unlisted product and billing
 * unavailable.
 */
package org.GarbeDor.Payment.Iab;

import static org.junit.Assert.assertEquals;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClient.BillingResponseCode;
import com.typmst.fyxgame.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class IabWapperTest {

    @Test
    public void paidPurchaseIsConsumedAndReported() {
        // The store lists gems_100 and ends every flow paid, so the purchase is consumed and
        // exactly one paySuccess is sent.
        BillingClient.setStore(true, BillingResponseCode.OK, "gems_100");
        TestGame.start();
        IabWapper.pay("gems_100");
        assertEquals(Arrays.asList("meituSdk.paySdk.paySuccess(\"gems_100\")"), TestGame.javaScript());
    }

    @Test
    public void unpaidAnswers() {
        BillingClient.setStore(true, BillingResponseCode.USER_CANCELED, "gems_100");
        TestGame.start();
        IabWapper.pay("gems_100");
        // Changing the store after start alters only how the next flow ends; the connection made
        // at start stays ready.
        BillingClient.setStore(true, BillingResponseCode.ERROR, "gems_100");
        IabWapper.pay("gems_100");
        // gems_999 is not listed, so the look-up finds nothing and productNotFound carries the
        // asked-for id.
        IabWapper.pay("gems_999");

        // Billing is unavailable when the next start connects.
        BillingClient.setStore(false, BillingResponseCode.OK, "gems_100");
        TestGame.start();
        IabWapper.pay("gems_100");

        assertEquals(Arrays.asList("meituSdk.paySdk.payCancel()", "meituSdk.paySdk.payFailed()",
                "meituSdk.paySdk.productNotFound(\"gems_999\")", "meituSdk.paySdk.notSupport()"), TestGame.javaScript());
    }
}
