/*
 * Checks the ad view against the SDK stubs under Robolectric. Each test gets a fresh view 7 from
 * Example.start and records every event as tag, name and payload joined into one string. `load`
 * sets nonempty ids, which starts a load, and returns the ad placed in the container. The tests
 * cover registration, video options, replacement on reload, sizing, failed loads, callbacks and
 * detaching.
 */
package com.torrifen.gdt;

import static org.junit.Assert.*;

import android.view.ViewGroup;

import com.facebook.react.bridge.WritableNativeMap;
import com.qq.e.ads.nativ.NativeExpressADView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class RNGDTNativeExpressAdViewTest {
    private final List<String> events = new ArrayList<>();
    /**
     * Built per test instance, so `events` and the view start empty, and Example.manager is
     * replaced for each test.
     */
    private final RNGDTNativeExpressAdView view = Example.start((tag, name, event) -> events.add(tag + name + event));

    private NativeExpressADView load() {
        WritableNativeMap appPosId = new WritableNativeMap();
        // Both ids are nonempty, so the stub's load succeeds and adds one ad.
        appPosId.putString("appId", "1");
        appPosId.putString("posId", "2");
        Example.set(view, Map.of("appPosId", appPosId));
        // Gives null if the load failed, so callers assume it succeeded.
        return (NativeExpressADView) view.<ViewGroup>findViewById(R.id.container).getChildAt(0);
    }

    private String loadedSize() {
        NativeExpressADView ad = load();
        return ad.getWidth() + "x" + ad.getHeight();
    }

    @Test
    public void registersManagerWhoseViewHoldsContainer() {
        assertTrue(view.findViewById(R.id.container) instanceof ViewGroup);
    }

    @Test
    public void exportsEventsUnderTheirOwnNames() {
        Map<String, Map<String, String>> types = Example.manager.getExportedCustomDirectEventTypeConstants();
        // Exactly four events are exported, each registered under its own name.
        assertEquals(4, types.size());
        for (String name : List.of("onAdLoad", "onAdRender", "onAdClick", "onAdClose")) {
            assertEquals(Map.of("registrationName", name), types.get(name));
        }
    }

    @Test
    public void loadShowsRenderedMutedAdAndNextLoadReplacesIt() {
        NativeExpressADView first = load();
        // The stub's `render()` only sets a flag, so this proves the view called it on the loaded
        // ad.
        assertTrue(first.rendered && first.videoOption.autoPlayMuted);
        assertEquals(0, first.videoOption.autoPlayPolicy);
        NativeExpressADView second = load();
        // A second load destroys the first ad and shows a new one, and a successful load sends no
        // event to JS.
        assertTrue(second != first && second.rendered && first.destroyed && events.isEmpty());
    }

    @Test
    public void adAddedAfterLayoutFillsViewUntilSizeIsSet() {
        // Without sizes the ad fills the 300x250 view, each size set applies to the next load, and
        // a null width returns to the full 300 while the height stays 100.
        assertEquals("300x250", loadedSize());
        Example.set(view, Map.of("adWidth", 120));
        assertEquals("120x250", loadedSize());
        Example.set(view, Map.of("adHeight", 100));
        assertEquals("120x100", loadedSize());
        Example.set(view, Collections.singletonMap("adWidth", null));
        assertEquals("300x100", loadedSize());
    }

    @Test
    public void missingKeyOrMapFailsTheLoad() {
        Example.set(view, Map.of("appPosId", new WritableNativeMap()));
        Example.set(view, Collections.singletonMap("appPosId", null));
        // An empty map and a null map both send one onAdLoad with code -1 and the SDK message with
        // its code 1 appended.
        assertEquals(Collections.nCopies(2, "7onAdLoad{code=-1, msg=no appId or posId:1}"), events);
    }

    @Test
    public void clickAndCloseReachJs() {
        // Each `load()` replaces the ad, so the close goes to the second one; both callbacks still
        // reach JS with empty payloads.
        view.onADClicked(load());
        view.onADClosed(load());
        assertEquals(List.of("7onAdClick{}", "7onAdClose{}"), events);
    }

    @Test
    public void detachDestroysAd() {
        NativeExpressADView ad = load();
        ((ViewGroup) view.getParent()).removeView(view);
        assertTrue(ad.destroyed);
    }
}
