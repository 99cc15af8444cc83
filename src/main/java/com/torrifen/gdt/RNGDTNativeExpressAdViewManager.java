/*
 * Registers the native express ad view with React Native, exports its four direct events and
 * forwards JavaScript props to it. Setting appPosId is what triggers a load, so the size props
 * only shape requests made by that or a later appPosId update.
 */
package com.torrifen.gdt;

import android.support.annotation.Nullable;
import android.view.View;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.util.Map;

public class RNGDTNativeExpressAdViewManager extends SimpleViewManager {
    /**
     * Holds the most recently created view; the prop setters use the view passed in instead.
     */
    private RNGDTNativeExpressAdView view;

    @Override
    public String getName() {
        return "RNGDTNativeExpressAdView";
    }

    @Override
    protected View createViewInstance(ThemedReactContext reactContext) {
        view = new RNGDTNativeExpressAdView(reactContext);
        return view;
    }

    @Nullable
    @Override
    public Map getExportedCustomDirectEventTypeConstants() {
        // Each event maps to a registrationName equal to its own name, so JavaScript handlers use
        // props such as onAdLoad.
        return MapBuilder.of(RNGDTNativeExpressAdView.EVENT_NAME_ONADLOAD,
                MapBuilder.of("registrationName", RNGDTNativeExpressAdView.EVENT_NAME_ONADLOAD),
                RNGDTNativeExpressAdView.EVENT_NAME_ONADRENDER,
                MapBuilder.of("registrationName", RNGDTNativeExpressAdView.EVENT_NAME_ONADRENDER),
                RNGDTNativeExpressAdView.EVENT_NAME_ONADCLICK,
                MapBuilder.of("registrationName", RNGDTNativeExpressAdView.EVENT_NAME_ONADCLICK),
                RNGDTNativeExpressAdView.EVENT_NAME_ONADCLOSE,
                MapBuilder.of("registrationName", RNGDTNativeExpressAdView.EVENT_NAME_ONADCLOSE)
        );
    }

    @ReactProp(name = "appPosId")
    public void setAppPosId(RNGDTNativeExpressAdView view, ReadableMap appInfo) {
        view.setAppPosId(getStringFromMap(appInfo, "appId"), getStringFromMap(appInfo, "posId"));
        // One ad is requested right after the ids are stored.
        view.refreshAd(1);
    }

    @ReactProp(name = "adHeight")
    public void setAdHeight(RNGDTNativeExpressAdView view, Integer height) {
        view.setAdHeight(height);
    }

    @ReactProp(name = "adWidth")
    public void setAdWidth(RNGDTNativeExpressAdView view, Integer width) {
        view.setAdWidth(width);
    }

    private String getStringFromMap(ReadableMap map, String key) {
        // A null map or a missing key yields an empty string rather than null.
        String rs = "";
        if (map != null && map.hasKey(key)) {
            rs = map.getString(key);
        }
        return rs;
    }

    private Integer getIntegerFromMap(ReadableMap map, String key) {
        // Same pattern, defaulting to 0.
        Integer rs = 0;
        if (map != null && map.hasKey(key)) {
            rs = map.getInt(key);
        }
        return rs;
    }
}
