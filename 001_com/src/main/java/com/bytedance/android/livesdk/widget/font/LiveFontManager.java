package com.bytedance.android.livesdk.widget.font;

import com.meituan.robust.ChangeQuickRedirect;

/** The live SDK's fonts, one manager for the process, made when first asked for. */
public final class LiveFontManager {
    private LiveFontManager() {
    }

    public static LiveFontManager getInstance() {
        return LazyHolder.INSTANCE;
    }

    static final class LazyHolder {
        public static ChangeQuickRedirect patchRedirect;
        static final LiveFontManager INSTANCE = new LiveFontManager();
    }
}
