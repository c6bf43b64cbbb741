/*
 * Checks that the Firebase and Branch wrappers turn a JSON parameter string into one logged event.
 * Also checks that the Branch session starts with the launch intent's data and starts again on a
 * new intent. Each test starts the game through TestGame and reads back the Android log lines
 * written under one tag.
 */
package org.GarbeDor.DataAnalysis;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.net.Uri;

import com.typmst.fyxgame.AppActivity;
import com.typmst.fyxgame.TestGame;

import org.GarbeDor.DataAnalysis.BranchWapper.BranchWapper;
import org.GarbeDor.DataAnalysis.FirebaseWapper.FirebaseWapper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DataAnalysisWapperTest {

    @Test
    public void firebaseLogsOneEventWithEveryParameter() {
        TestGame.start();
        FirebaseWapper.logEvent("level_up", "{\"level\":\"3\",\"coins\":50}");
        // Keys print sorted and values print bare, whether they were a JSON string ("3") or a
        // number (50), so the expected text is coins=50 before level=3.
        assertEquals(Arrays.asList("logEvent level_up {coins=50, level=3}"), TestGame.logged("FirebaseAnalytics"));
    }

    @Test
    public void branchLogsOneEventWithEveryParameter() {
        TestGame.start();
        BranchWapper.logEvent("level_up", "{\"level\":\"3\",\"coins\":50}");
        // An empty JSON object still logs an event, with an empty parameter map.
        BranchWapper.logEvent("opened", "{}");
        assertEquals(Arrays.asList("init session, data null", "logEvent level_up {coins=50, level=3}", "logEvent opened {}"),
                TestGame.logged("Branch"));
    }

    @Test
    public void branchSessionStartsWithTheLaunchDataAndAgainOnNewIntent() {
        Uri link = Uri.parse("fyxgame://open?ref=friend");
        ActivityController<AppActivity> game = TestGame.launch(new Intent(Intent.ACTION_VIEW, link));
        game.newIntent(new Intent(Intent.ACTION_VIEW, link));
        assertEquals(Arrays.asList("init session, data " + link, "reInit session, data null"), TestGame.logged("Branch"));
    }
}
