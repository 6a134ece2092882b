// Stand-in for Branch's React Native module: no deep-link service is reached; the session calls
// only record the last values they were given.
package io.branch.rnbranch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class RNBranchModule {
    private static volatile Uri lastSessionUri;
    private static volatile Activity lastSessionActivity;
    private static volatile Intent lastNewIntent;

    private RNBranchModule() {
    }

    public static void getAutoInstance(Context context) {
    }

    public static void initSession(Uri uri, Activity activity) {
        lastSessionUri = uri;
        lastSessionActivity = activity;
    }

    public static void onNewIntent(Intent intent) {
        lastNewIntent = intent;
    }

    public static Uri getLastSessionUri() {
        return lastSessionUri;
    }

    public static Activity getLastSessionActivity() {
        return lastSessionActivity;
    }

    public static Intent getLastNewIntent() {
        return lastNewIntent;
    }
}
