/*
 * Wraps a native express ad from the com.qq.e SDK in a React Native FrameLayout and reports its
 * lifecycle to JavaScript. Props store the app and placement ids and the requested size, and
 * refreshAd builds a loader from that state with this view as its listener. When ads arrive,
 * onADLoaded swaps the first one into the inflated container and renders it, and the requestLayout
 * override forces a layout pass so it gets sized. Failures, clicks and closes are sent as direct
 * events keyed by this view's id.
 */
package com.torrifen.gdt;

import android.support.annotation.NonNull;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.comm.util.AdError;

import java.util.List;

public class RNGDTNativeExpressAdView extends FrameLayout implements NativeExpressAD.NativeExpressADListener {

    public static final String EVENT_NAME_ONADLOAD = "onAdLoad";
    public static final String EVENT_NAME_ONADRENDER = "onAdRender";
    public static final String EVENT_NAME_ONADCLICK = "onAdClick";
    public static final String EVENT_NAME_ONADCLOSE = "onAdClose";

    private static final String TAG = "NativeExpressAd";
    private String appId;
    private String posId;

    private ThemedReactContext mContext;

    /**
     * Used only when the matching full-width or auto-height flag is false; see getMyADSize.
     */
    private Integer adWidth;
    private Integer adHeight;
    private boolean isAdFullWidth;
    private boolean isAdAutoHeight;

    private NativeExpressAD nativeExpressAD;
    private NativeExpressADView nativeExpressADView;

    private ViewGroup container;

    public RNGDTNativeExpressAdView(@NonNull ThemedReactContext context) {
        super(context);
        mContext = context;

        LayoutInflater.from(context).inflate(R.layout.gdt_native_express_ad_view, this);
        container = this.findViewById(R.id.container);

        // These 200x300 values are ignored while both flags below stay true, so until a size prop
        // arrives the request is full width and auto height.
        adWidth = 200;
        adHeight = 300;
        isAdFullWidth = true;
        isAdAutoHeight = true;
    }

    @Override
    public void requestLayout() {
        super.requestLayout();
        // Every layout request also queues an explicit measure and layout at the current size, so
        // a child added outside a parent layout pass, like the ad view in onADLoaded, is still
        // measured and placed.
        post(measureAndLayout);
    }

    // Re-measures and lays out this view with its current bounds.
    private final Runnable measureAndLayout = new Runnable() {
        @Override
        public void run() {
            measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getHeight(), MeasureSpec.EXACTLY));
            layout(getLeft(), getTop(), getRight(), getBottom());
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
    }

    public void setAppPosId(String appId, String posId) {
        this.appId = appId;
        this.posId = posId;
    }

    public void setAdWidth(Integer width) {
        adWidth = width;
        // Null, from a cleared prop, means full width for later requests.
        isAdFullWidth = width == null;
    }

    /**
     * Same rule as setAdWidth: null selects auto height. Neither setter reloads, so a size change
     * takes effect only on the next refreshAd.
     */
    public void setAdHeight(Integer height) {
        adHeight = height;
        isAdAutoHeight = height == null;
    }

    public void refreshAd(Integer num) {
        try {
            // A new loader is built on each call from the current activity, size and ids, so it
            // reflects whatever props were set before this call.
            nativeExpressAD = new NativeExpressAD(mContext.getCurrentActivity(), getMyADSize(),
                    this.appId, this.posId, this);
            nativeExpressAD.setVideoOption(new VideoOption.Builder()
                    .setAutoPlayPolicy(0)
                    .setAutoPlayMuted(true)
                    .build());
            nativeExpressAD.loadAD(num);
        } catch (NumberFormatException e) {
            Log.w(TAG, "ad size invalid.");
        }
    }

    private ADSize getMyADSize() {
        // Example: after setAdWidth(320) and a cleared height, this yields ADSize(320,
        // AUTO_HEIGHT); a null width gives FULL_WIDTH instead.
        int w = isAdFullWidth ? ADSize.FULL_WIDTH : adWidth;
        int h = isAdAutoHeight ? ADSize.AUTO_HEIGHT : adHeight;
        return new ADSize(w, h);
    }

    @Override
    public void onNoAD(AdError adError) {
        WritableMap event = new WritableNativeMap();
        // Failure goes out on the onAdLoad event with code -1, and msg joins the SDK message and
        // error code with a colon.
        event.putInt("code", -1);
        event.putString("msg", adError.getErrorMsg() + ":" + adError.getErrorCode());
        mContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(),
                EVENT_NAME_ONADLOAD, event);
    }

    @Override
    public void onADLoaded(List<NativeExpressADView> adList) {
        // The previous ad is destroyed before it is replaced, so only one ad view lives in the
        // container.
        if (nativeExpressADView != null) {
            nativeExpressADView.destroy();
        }
        if (container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.VISIBLE);
        }
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }

        // Only the first ad in the list is shown; any others are not added.
        nativeExpressADView = adList.get(0);

        container.addView(nativeExpressADView);
        nativeExpressADView.render();
    }

    @Override
    public void onRenderFail(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onRenderSuccess(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADExposure(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADClicked(NativeExpressADView nativeExpressADView) {
        // Click and close events carry an empty payload; the view id routes them to this
        // component's handler.
        WritableMap event = new WritableNativeMap();
        mContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(),
                EVENT_NAME_ONADCLICK, event);
    }

    @Override
    public void onADClosed(NativeExpressADView nativeExpressADView) {
        WritableMap event = new WritableNativeMap();
        mContext.getJSModule(RCTEventEmitter.class).receiveEvent(getId(),
                EVENT_NAME_ONADCLOSE, event);
    }

    @Override
    public void onADLeftApplication(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADOpenOverlay(NativeExpressADView nativeExpressADView) {

    }

    @Override
    public void onADCloseOverlay(NativeExpressADView nativeExpressADView) {

    }
}
