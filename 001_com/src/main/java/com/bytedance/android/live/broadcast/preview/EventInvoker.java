/*
 * Adapts the fragment's effect-event handling to a Kotlin one-argument function. Each invoke casts
 * its argument to an EffectEvent and forwards it to the fragment's orientationType dispatcher,
 * then returns Unit. Three patch redirect checks come first, one on this class and two on the
 * fragment, and any of them can take over the call. The dispatcher is created only during preview
 * setup, so events that arrive before then are not forwarded anywhere.
 */
package com.bytedance.android.live.broadcast.preview;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class EventInvoker implements Function1 {

    public static ChangeQuickRedirect redirect;
    /**
     * The fragment whose dispatcher receives the events; it is fixed at construction.
     */
    private final StartLivePreviewFragmentV2 fragment;

    EventInvoker(StartLivePreviewFragmentV2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect patchRedirect = redirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 3615);
        if (result.isSupported) {
            return result.result;
        }
        StartLivePreviewFragmentV2 startLivePreviewFragment = this.fragment;
        com.bytedance.android.live.effect.event.EffectEvent event = (com.bytedance.android.live.effect.event.EffectEvent) obj;
        ChangeQuickRedirect patchRedirect2 = StartLivePreviewFragmentV2.patchRedirect;
        PatchProxyResult result2 = PatchProxy.proxy(new Object[]{event}, startLivePreviewFragment, patchRedirect2, false, 3653);
        // When the fragment-level handler is patched, its result becomes this function's return
        // value.
        if (result2.isSupported) {
            return (Unit) result2.result;
        }
        ChangeQuickRedirect patchRedirect3 = StartLivePreviewFragmentV2.patchRedirect;
        // The null check is needed because orientationType is assigned only once the preview has
        // been set up.
        if (!PatchProxy.proxy(new Object[]{event}, startLivePreviewFragment, patchRedirect3, false, 3640).isSupported
                && startLivePreviewFragment.orientationType != null) {
            startLivePreviewFragment.orientationType.onEvent(event);
        }
        return Unit.INSTANCE;
    }
}
