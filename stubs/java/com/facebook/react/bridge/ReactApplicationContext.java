// Stand-in for React Native's ReactApplicationContext: the ReactContext over the application that
// native modules and view managers are made with (React Native's runtime is native and does not
// load on the JVM).
package com.facebook.react.bridge;

import android.content.Context;

public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }
}
