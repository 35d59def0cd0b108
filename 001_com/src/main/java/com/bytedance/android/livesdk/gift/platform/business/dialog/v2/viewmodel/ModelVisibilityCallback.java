/*
 * Adapts a Boolean result into the GiftViewModelManager's event dispatch and reports a handled
 * flag to a wrapped callback.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.live.core.utils.callback.Callback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * When the result is false, dispatches the event to the view models and the manager,
 * then reports whether any of them handled it.
 */
public final class ModelVisibilityCallback implements Callback {

  public static ChangeQuickRedirect quickRedirect;

  private final Callback callback;
  private final ViewModelEvent event;
  private final GiftViewModelManager manager;

  ModelVisibilityCallback(GiftViewModelManager giftViewModelManager, Callback callback, ViewModelEvent event) {
    this.manager = giftViewModelManager;
    this.callback = callback;
    this.event = event;
  }


  @Override
  public void onResult(Object o) {
    if (PatchProxy.proxy(new Object[]{o}, this, quickRedirect, false, 30551).isSupported) {
      return;
    }
    Boolean value = (Boolean) o;
    if (!PatchProxy.proxy(new Object[]{callback, event, value}, manager, GiftViewModelManager.quickRedirect, false, 30570).isSupported) {
      boolean handled;
      if (!value) {
        boolean handledByModel = false;
        // Every view model gets the event; the loop does not stop at the first one that handles
        // it, so several models may react.
        for (AbsGiftViewModel model : manager.viewModels) {
          if (model.handleEvent(event)) {
            handledByModel = true;
          }
        }
        // The manager handles the event after all view models, and notifyStateChanged runs whether
        // or not anything handled it.
        boolean handledByManager = manager.handleEvent(event);
        manager.notifyStateChanged();
        handled = handledByModel || handledByManager;
      } else {
        // A true result skips dispatch entirely and reports false to the callback.
        handled = false;
      }
      callback.onResult(handled);
    }
  }
}
