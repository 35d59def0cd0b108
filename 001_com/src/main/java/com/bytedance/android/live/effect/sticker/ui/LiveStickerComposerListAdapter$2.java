package com.bytedance.android.live.effect.sticker.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.listener.u;

/** A clicked sticker's tag was checked: the page's item listener hears of it, if there is one. */
public final class LiveStickerComposerListAdapter$2 implements u {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveStickerComposerListAdapter adapter;
    private final LiveStickerComposerListAdapter.ItemListener listener;

    LiveStickerComposerListAdapter$2(LiveStickerComposerListAdapter adapter, LiveStickerComposerListAdapter.ItemListener listener) {
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public final void a() {
        if (listener != null) {
            listener.onTagUpdated();
        }
    }
}
