// Stand-in for the Tencent ad SDK's ADSize.
package com.qq.e.ads.nativ;

import android.view.ViewGroup.LayoutParams;

public class ADSize {
    public static final int FULL_WIDTH = LayoutParams.MATCH_PARENT;
    public static final int AUTO_HEIGHT = LayoutParams.WRAP_CONTENT;

    final int width;
    final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
