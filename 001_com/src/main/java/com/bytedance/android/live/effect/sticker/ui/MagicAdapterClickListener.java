/*
 * Handles a tap on an effect in the gesture magic adapter, using its effect list, selected and
 * pending effects, and page listener. Tapping the selected effect clears it. An effect whose model
 * is not ready is downloaded, with the adapter as callback. A ready effect becomes the selection:
 * the page listener hears FALSE for the old effect and TRUE for the new one.
 */
package com.bytedance.android.live.effect.sticker.ui;

import android.view.View;

import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.model.StickerModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MagicAdapterClickListener implements View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final LiveGestureMagicAdapter adapter;
    private final int position;

    MagicAdapterClickListener(LiveGestureMagicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 9529).isSupported) {
            return;
        }
        // While clickEnabled is false, a tap does nothing at all, including the final redraw.
        if (!PatchProxy.proxy(new Object[]{position, view}, adapter, LiveGestureMagicAdapter.changeQuickRedirect, false, 9535).isSupported && adapter.clickEnabled) {
            StickerModel clicked = adapter.effects.get(position);
            // Tapping the selected effect again clears the selection
            if (adapter.selectedEffect != null && adapter.selectedEffect.equals(clicked)) {
                adapter.selectedEffect = null;
                if (adapter.pageListener != null) {
                    adapter.pageListener.onItemSelected(Boolean.FALSE, clicked);
                }
                adapter.notifyItemChanged(position);
                // This early return skips onEffectClicked, so a deselect only reports FALSE and
                // redraws this one row.
                return;
            }
            if (!adapter.stickerManager.isModelReady(clicked)) {
                // During a download the selection stays unchanged; only pendingEffect records the
                // tapped effect.
                adapter.pendingEffect = clicked;
                adapter.stickerManager.downloadEffect(EffectConstants.GUEST_PANEL_TITLE, clicked, adapter);
            } else {
                // Example: with id 5 selected, tapping a ready id 7 reports FALSE for 5, redraws
                // 5's row, then reports TRUE for 7. The FALSE notice is sent only when the ids
                // differ.
                if (adapter.selectedEffect != null && adapter.selectedEffect.id != clicked.id && adapter.pageListener != null) {
                    adapter.pageListener.onItemSelected(Boolean.FALSE, adapter.selectedEffect);
                }
                StickerModel previous = adapter.selectedEffect;
                adapter.selectedEffect = clicked;
                if (previous != null && adapter.effects.contains(previous)) {
                    int indexOf = adapter.effects.indexOf(previous);
                    if (indexOf >= 0) {
                        adapter.notifyItemChanged(indexOf);
                    }
                }
                if (adapter.pageListener != null) {
                    adapter.pageListener.onItemSelected(Boolean.TRUE, adapter.selectedEffect);
                }
            }
            // This is reached from both the download path and the select path, and is followed by
            // a redraw of the tapped row.
            adapter.onEffectClicked(clicked);
            adapter.notifyItemChanged(position);
        }
    }
}
