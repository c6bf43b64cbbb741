// Stand-in for the Cocos2d-x JavaScript bridge: there is no JavaScript engine here, so the script
// is written to the Android log under the tag "JavaScript", where a run can read what it was told.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JavaScript";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
