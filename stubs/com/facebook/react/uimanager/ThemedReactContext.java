// Stand-in for React Native's ThemedReactContext.
package com.facebook.react.uimanager;

import android.app.Activity;
import android.content.ContextWrapper;

import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ThemedReactContext extends ContextWrapper {
    private final RCTEventEmitter eventEmitter;

    public ThemedReactContext(Activity currentActivity, RCTEventEmitter eventEmitter) {
        super(currentActivity);
        this.eventEmitter = eventEmitter;
    }

    public Activity getCurrentActivity() { return (Activity) getBaseContext(); }

    /**
     * Returns the given emitter, not a bridge-resolved JS module.
     */
    public <T> T getJSModule(Class<T> jsInterface) { return jsInterface.cast(eventEmitter); }
}
