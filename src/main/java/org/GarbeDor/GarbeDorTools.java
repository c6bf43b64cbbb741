/*
 * Lets Java code call a global JavaScript function in the Cocos2d-x engine with string arguments.
 */
package org.GarbeDor;

import java.util.ArrayList;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class GarbeDorTools {

    /**
     * Builds the call funcName("p1","p2") and has the engine evaluate it on its GL thread.
     */
    public static void runJavaScriptFunc(String funcName, ArrayList<String> params) {
        StringBuilder call = new StringBuilder(funcName).append('(');
        for (int i = 0; i < params.size(); i++) {
            if (i > 0) {
                call.append(',');
            }
            // Each argument goes between double quotes as it stands, with no escaping: f with [a,
            // b] gives f("a","b"), and an empty list gives f().
            call.append('"').append(params.get(i)).append('"');
        }
        final String script = call.append(')').toString();

        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }
}
