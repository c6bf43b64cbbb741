// Stand-in for Branch: its servers can't be reached here. A session start is written to the
// Android log under the tag "Branch" with the data it was given, and answers its listener with the
// referring parameters it has (none here) and no error. Events are logged by util.BranchEvent.
package io.branch.referral;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import org.json.JSONObject;

public class Branch {
    public static final String TAG = "Branch";

    public interface BranchReferralInitListener {
        void onInitFinished(JSONObject referringParams, BranchError error);
    }

    /** This stand-in always writes to the log. */
    public static void enableLogging() {
    }

    public static Branch getAutoInstance(Context context) {
        return new Branch();
    }

    public static InitSessionBuilder sessionBuilder(Activity activity) {
        return new InitSessionBuilder();
    }

    public static class InitSessionBuilder {
        private BranchReferralInitListener callback;
        private Uri data;

        public InitSessionBuilder withCallback(BranchReferralInitListener callback) {
            this.callback = callback;
            return this;
        }

        public InitSessionBuilder withData(Uri data) {
            this.data = data;
            return this;
        }

        public void init() {
            start("init");
        }

        public void reInit() {
            start("reInit");
        }

        private void start(String how) {
            Log.i(TAG, how + " session, data " + data);
            if (callback != null) {
                callback.onInitFinished(new JSONObject(), null);
            }
        }
    }
}
