/*
 * Tests Google sign-in and leaderboards through GoogleWapper's static API, with Robolectric
 * recording the sign-in panel and leaderboard screen as started activities. loginThroughPanel
 * makes login() start the panel for a result and feeds back an answer whose account-name extra
 * decides success. The signed-in account and the best scores are kept in SharedPreferences, so
 * later calls in a test see what earlier ones stored. The tests then compare the JavaScript calls
 * sent to the engine and the GoogleWapper log lines.
 */
package org.GarbeDor.Social.Google;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.typmst.fyxgame.AppActivity;
import com.typmst.fyxgame.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class GoogleWapperTest {

    /** Opens Google's panel through login() and plays it, choosing accountName (null: none). */
    private static void loginThroughPanel(AppActivity activity, String accountName) {
        GoogleWapper.login();
        ShadowActivity.IntentForResult panel = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, panel.requestCode);
        // receiveResult delivers the answer to the activity's onActivityResult, which passes it to
        // every wrapper; a null accountName leaves the extra unset, and the sign-in reads that as
        // cancelled.
        shadowOf(activity).receiveResult(panel.intent, Activity.RESULT_OK,
                new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, accountName));
    }

    @Test
    public void loginThroughThePanelThenAtOnce() {
        AppActivity activity = TestGame.start();
        loginThroughPanel(activity, "player@example.com");
        assertTrue(GoogleWapper.isLogin());

        GoogleWapper.login();
        // Once signed in, login() reports success without opening the panel again, so no activity
        // is started and a second loginSuccuss is sent.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
        assertEquals(Arrays.asList("meituSdk.socialSdk.loginSuccuss()", "meituSdk.socialSdk.loginSuccuss()"),
                TestGame.javaScript());
    }

    @Test
    public void leaderboardsWhenSignedIn() {
        AppActivity activity = TestGame.start();
        loginThroughPanel(activity, "player@example.com");

        assertTrue(GoogleWapper.updateRank("weekly", 120));
        assertTrue(GoogleWapper.updateRank("weekly", 80));
        // Only a better score is kept: 80 after 120 still returns true, but the stored best stays
        // 120.
        assertEquals(120, activity.getSharedPreferences("games_leaderboards", Context.MODE_PRIVATE).getLong("weekly", 0));

        GoogleWapper.getRank("weekly");
        // Idling runs anything getRank left queued on the main looper before the started activity
        // is read.
        TestGame.idle();
        assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertEquals(Arrays.asList("meituSdk.socialSdk.loginSuccuss()", "meituSdk.socialSdk.getRankSuccuss()"),
                TestGame.javaScript());
    }

    @Test
    public void failurePaths() {
        ActivityController<AppActivity> game = TestGame.launch(null);
        AppActivity activity = game.get();
        loginThroughPanel(activity, null);
        assertFalse(GoogleWapper.isLogin());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("失败"));

        // Signed out, getRank sends getRankFailed and updateRank returns false.
        GoogleWapper.getRank("weekly");
        assertFalse(GoogleWapper.updateRank("weekly", 120));
        // updateRank started a silent sign-in after the one on resume.
        assertEquals(2, Collections.frequency(TestGame.logged("GoogleWapper"), "signInSilently()"));

        // Signed in, then out: the next resume's silent sign-in fails.
        loginThroughPanel(activity, "player@example.com");
        GoogleWapper.logout();
        TestGame.idle();
        assertFalse(GoogleWapper.isLogin());
        // Pausing and resuming runs onResume again, and its silent sign-in now fails. Added to the
        // failures on the first resume and in updateRank, that makes three.
        game.pause().resume();
        assertEquals(3, Collections.frequency(TestGame.logged("GoogleWapper"), "signInSilently(): failure"));
        // Only the two panel answers and getRank send JavaScript; the failed silent sign-ins and
        // updateRank send nothing.
        assertEquals(Arrays.asList("meituSdk.socialSdk.loginFailed()", "meituSdk.socialSdk.getRankFailed()",
                "meituSdk.socialSdk.loginSuccuss()"), TestGame.javaScript());
    }
}
