// Stand-in for React Native's ReactProp.
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ReactProp {
    /**
     * Only a name, unlike React Native's, which also declares defaults.
     */
    String name();
}
