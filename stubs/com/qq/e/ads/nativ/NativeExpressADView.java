// Stand-in for the Tencent ad SDK's NativeExpressADView: an empty view sized as its ad was asked for.
package com.qq.e.ads.nativ;

import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.qq.e.ads.cfg.VideoOption;

public class NativeExpressADView extends View {
    public final VideoOption videoOption;
    public boolean rendered;
    public boolean destroyed;

    NativeExpressADView(NativeExpressAD ad) {
        super(ad.context);
        videoOption = ad.videoOption;
        setLayoutParams(new LayoutParams(ad.size.width, ad.size.height));
    }

    /**
     * Only sets a flag, whereas the real one reports onRenderSuccess or onRenderFail.
     */
    public void render() { rendered = true; }

    public void destroy() { destroyed = true; }
}
