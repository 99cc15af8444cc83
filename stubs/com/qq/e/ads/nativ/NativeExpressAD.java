// Stand-in for the Tencent ad SDK's NativeExpressAD: a load gives new ads when both ids are given.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.text.TextUtils;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    final Context context;
    final ADSize size;
    VideoOption videoOption;
    private final boolean missing;
    private final NativeExpressADListener listener;

    public NativeExpressAD(Context context, ADSize size, String appId, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.size = size;
        this.missing = TextUtils.isEmpty(appId) || TextUtils.isEmpty(posId);
        this.listener = listener;
    }

    public void setVideoOption(VideoOption videoOption) { this.videoOption = videoOption; }

    /**
     * Answers at once on the calling thread with no network request, unlike the real SDK, which
     * fetches ads asynchronously.
     */
    public void loadAD(int count) {
        if (missing) {
            listener.onNoAD(new AdError(1, "no appId or posId"));
            return;
        }
        List<NativeExpressADView> adList = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            adList.add(new NativeExpressADView(this));
        }
        listener.onADLoaded(adList);
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);
        void onADLoaded(List<NativeExpressADView> adList);
        void onRenderFail(NativeExpressADView adView);
        void onRenderSuccess(NativeExpressADView adView);
        void onADExposure(NativeExpressADView adView);
        void onADClicked(NativeExpressADView adView);
        void onADClosed(NativeExpressADView adView);
        void onADLeftApplication(NativeExpressADView adView);
        void onADOpenOverlay(NativeExpressADView adView);
        void onADCloseOverlay(NativeExpressADView adView);
    }
}
