// Stand-in for React Native's ReactMethod: marks a module method JavaScript may call; kept at run
// time so ReactInstanceManager.invokeNativeMethod finds it (React Native's runtime is native and
// does not load on the JVM).
package com.facebook.react.bridge;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactMethod {
}
