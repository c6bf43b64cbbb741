/*
 * Checks that UmengWapper.share opens the system share chooser with the text when
 * read-external-storage is granted. When it is not granted, share only asks for three permissions
 * under request code 1.
 */
package org.GarbeDor.Social.UmengWapper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.typmst.fyxgame.AppActivity;
import com.typmst.fyxgame.TestGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class UmengWapperTest {

    @Test
    public void shareWithTheGrantStartsTheShareSheet() {
        AppActivity activity = TestGame.start();
        // Granting READ_EXTERNAL_STORAGE alone is enough for share to go ahead, although three
        // permissions are asked for when it is missing.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UmengWapper.share("I scored 120!");

        // The started activity is a chooser; the send intent it offers sits inside it under
        // EXTRA_INTENT.
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertEquals("I scored 120!", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareWithoutTheGrantAsksForThePermissions() {
        AppActivity activity = TestGame.start();
        UmengWapper.share("I scored 120!");

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is what the permission result carries back to onRequestPermissionsResult,
        // which AppActivity forwards only to the social wrapper.
        assertEquals(1, request.requestCode);
        assertArrayEquals(new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE},
                request.requestedPermissions);
        // The permission dialog is the only activity started: nothing is shared.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
