package com.typmst.fyxgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Starts the game's activity as Android does and reads what the stand-ins logged. */
public class TestGame {

    public static AppActivity start() {
        return launch(null).get();
    }

    /** Builds the activity through create, start and resume, launched by intent (null: none). */
    public static ActivityController<AppActivity> launch(Intent intent) {
        ActivityController<AppActivity> game = Robolectric.buildActivity(AppActivity.class, intent).setup();
        idle();
        return game;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The messages logged under tag, oldest first. */
    public static List<String> logged(String tag) {
        idle();
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The calls that JavaScript was given to evaluate, oldest first. */
    public static List<String> javaScript() {
        return logged(Cocos2dxJavascriptJavaBridge.TAG);
    }
}
