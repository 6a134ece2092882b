// Stand-in for CodePush: no update is ever downloaded here, so the JS bundle is always the one
// shipped in the app's assets.
package com.microsoft.codepush.react;

public final class CodePush {
    public static final String DEFAULT_JS_BUNDLE_FILE = "assets://index.android.bundle";

    private CodePush() {
    }

    public static String getJSBundleFile() {
        return DEFAULT_JS_BUNDLE_FILE;
    }
}
