/*
 * Keeps two ordered, duplicate-free lists of start and stop listeners and fans out notifications
 * to them. Listeners are called synchronously in the order they were added, on whatever thread
 * calls notify. Each add or remove only changes membership and never triggers a notification.
 */
package com.bytedance.android.live.broadcast.preview;

import com.bytedance.android.livesdkapi.depend.model.interaction.BurstInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerRegistry implements BurstInfo {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Both lists are created in the constructor and never replaced, so the methods below can use
   * them without null checks.
   */
  private ArrayList<StartListener> startListeners;
  private ArrayList<StopListener> stopListeners;

  @Override
  public final void addStartListener(StartListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 3580).isSupported) {
      return;
    }
    // Adding a listener that is already registered does nothing, so a listener is called at most
    // once per notification. Equality is decided by the listener's equals.
    if (!startListeners.contains(listener)) {
      startListeners.add(listener);
    }
  }

  @Override
  public final void removeStartListener(StartListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 3578).isSupported) {
      return;
    }
    // Removing a listener that is not registered leaves the list unchanged.
    this.startListeners.remove(listener);
  }

  public ListenerRegistry() {
    startListeners = new ArrayList<>();
    stopListeners = new ArrayList<>();
  }

  @Override
  public final void addStopListener(StopListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 3576).isSupported) {
      return;
    }
    if (!stopListeners.contains(listener)) {
      stopListeners.add(listener);
    }
  }

  @Override
  public final void removeStopListener(StopListener listener) {
    if (PatchProxy.proxy(new Object[]{listener}, this, patchRedirect, false, 3574).isSupported) {
      return;
    }
    this.stopListeners.remove(listener);
  }

  @Override
  public final void notifyStartListeners() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3577).isSupported) {
      return;
    }
    // Two patch entry points guard this method, and either one can take over the call.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3581).isSupported) {
      return;
    }
    // The ArrayList iterator is fail-fast. A listener must not add or remove start listeners from
    // inside onStartLive, or the loop throws ConcurrentModificationException.
    Iterator<StartListener> iterator = this.startListeners.iterator();
    while (iterator.hasNext()) {
      StartListener listener = iterator.next();
      listener.onStartLive();
    }

  }

  @Override
  public final void notifyStopListeners() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3579).isSupported) {
      return;
    }
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3575).isSupported) {
      return;
    }
    // The same rule holds here: stop listeners must not change this list while onStopLive runs.
    Iterator<StopListener> iterator = this.stopListeners.iterator();
    while (iterator.hasNext()) {
      StopListener listener = iterator.next();
      listener.onStopLive();
    }

  }
}
