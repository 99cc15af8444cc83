/*
 * Runs the ad view the way a React Native host would, with `start` and `set` shared by the unit
 * tests. `start` builds an activity and takes the manager named RNGDTNativeExpressAdView from
 * RNGDTPackage. It then creates view 7 and lays it out in a 300x250 parent, while `set` applies
 * props through that manager and drains the main looper. The static `manager` is written by
 * `start` and read by `set`, so `start` must run first. The test reads sizes and ids from system
 * properties and prints each event under its registration name. If an ad appears, it prints the
 * ad's size, fires click and close, detaches the view and prints whether the ad was destroyed.
 */
package com.torrifen.gdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.*;
import com.facebook.react.uimanager.*;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.util.*;

// Plays a React Native app with the ad view.
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * Replaced on every `start` call; `set` and the printing emitter both read whichever manager
     * the latest `start` stored.
     */
    static ViewManager manager;

    // Shows view 7 at 300x250 in a parent that, like React Native's, ignores requestLayout.
    static RNGDTNativeExpressAdView start(RCTEventEmitter emitter) {
        // `setup()` drives the activity to resumed, so the content view set below is attached and
        // laid out.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // `get()` throws NoSuchElementException if the package supplies no manager with this name.
        manager = new RNGDTPackage().createViewManagers(new ReactApplicationContext(activity)).stream()
                .filter(candidate -> candidate.getName().equals("RNGDTNativeExpressAdView")).findFirst().get();
        // The tag becomes the view's id, and events are sent with it, as in the tests'
        // "7onAdLoad…".
        View view = manager.createView(7, new ThemedReactContext(activity, emitter));
        FrameLayout root = new FrameLayout(activity) {
            @Override
            public void requestLayout() {
            }
        };
        // Both sizes are in pixels and are fixed, so the ad view measures 300x250 unless it sizes
        // its children otherwise.
        root.addView(view, 300, 250);
        activity.setContentView(root);
        // Runs the layout work queued by `setContentView`, so the view has its size before any
        // prop is set.
        shadowOf(Looper.getMainLooper()).idle();
        return (RNGDTNativeExpressAdView) view;
    }

    static void set(View view, Map<String, Object> props) {
        // Each prop goes to the manager's matching @ReactProp method in map iteration order, and
        // looper work is drained after.
        manager.updateProperties(view, props);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void run() {
        // The cast assumes every event name maps to a map holding "registrationName"; an
        // unexported name gives a NullPointerException.
        RNGDTNativeExpressAdView view = start((tag, name, event) -> System.out.println(
                ((Map) manager.getExportedCustomDirectEventTypeConstants().get(name)).get("registrationName") + " " + event));
        WritableNativeMap appPosId = new WritableNativeMap();
        // An unset property gives an empty id, which the stub's load treats as missing, so
        // onAdLoad reports an error and no ad is added.
        appPosId.putString("appId", System.getProperty("appId", ""));
        appPosId.putString("posId", System.getProperty("posId", ""));
        // A LinkedHashMap keeps this order, so both sizes are set before `appPosId`, whose setting
        // starts the load that the tests show uses them.
        Map<String, Object> props = new LinkedHashMap<>();
        // `getInteger` gives null when unset, and a null size leaves the ad filling the view on
        // that side.
        props.put("adWidth", Integer.getInteger("adWidth"));
        props.put("adHeight", Integer.getInteger("adHeight"));
        props.put("appPosId", appPosId);
        set(view, props);

        ViewGroup container = view.findViewById(R.id.container);
        // Only a successful load leaves a child here.
        if (container.getChildCount() > 0) {
            NativeExpressADView ad = (NativeExpressADView) container.getChildAt(0);
            System.out.println(container.getChildCount() + " ad shown at " + ad.getWidth() + "x" + ad.getHeight()
                    + " in a 300x250 view");
            // Calls the listener methods directly, as the SDK would, so onAdClick and onAdClose
            // are printed.
            view.onADClicked(ad);
            view.onADClosed(ad);
            ((ViewGroup) view.getParent()).removeView(view);
            // Removing the view from its parent detaches it, which the tests show destroys the ad.
            System.out.println("detached, ad destroyed: " + ad.destroyed);
        }
    }
}
