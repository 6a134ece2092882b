// Stand-in for Branch's React Native module: no deep-link service is reached; each call only
// records the last values it was given.
package io.branch.rnbranch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class RNBranchModule {
    private static volatile Context autoInstanceContext;
    private static volatile Uri lastSessionUri;
    private static volatile Activity lastSessionActivity;
    private static volatile Intent lastNewIntent;

    private RNBranchModule() {
    }

    public static void getAutoInstance(Context context) {
        autoInstanceContext = context;
    }

    public static void initSession(Uri uri, Activity activity) {
        lastSessionUri = uri;
        lastSessionActivity = activity;
    }

    public static void onNewIntent(Intent intent) {
        lastNewIntent = intent;
    }

    public static Context getAutoInstanceContext() {
        return autoInstanceContext;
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
