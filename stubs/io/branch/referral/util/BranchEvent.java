// Stand-in for Branch's event: its servers can't be reached here, so each logged event, with its
// name and every parameter, is written to the Android log under the tag "Branch" as
// "logEvent <name> {<key>=<value>, ...}", keys in order.
package io.branch.referral.util;

import android.content.Context;
import android.util.Log;

import io.branch.referral.Branch;

import java.util.Map;
import java.util.TreeMap;

public class BranchEvent {
    private final String eventName;
    private final Map<String, String> customData = new TreeMap<>();

    public BranchEvent(String eventName) {
        this.eventName = eventName;
    }

    public BranchEvent addCustomDataProperty(String name, String value) {
        customData.put(name, value);
        return this;
    }

    public boolean logEvent(Context context) {
        Log.i(Branch.TAG, "logEvent " + eventName + " " + customData);
        return true;
    }
}
