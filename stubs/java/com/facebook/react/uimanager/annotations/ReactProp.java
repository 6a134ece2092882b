// Stand-in for React Native's ReactProp: marks a view manager setter for the view property of that
// name; kept at run time so ReactInstanceManager.setViewProp finds it (React Native's runtime is
// native and does not load on the JVM).
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {
    String name();
}
