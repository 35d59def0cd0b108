/*
 * Describes a view that exposes its container and can hide itself, plus callbacks for on/off
 * toggles and keyed selections.
 */
package com.bytedance.android.live.broadcast.api;

import android.view.ViewGroup;

public interface BroadcastContainerView {
   ViewGroup getContainer();

   void hide();

   public interface ToggleListener {
      void onToggle(boolean enabled);
   }

   interface SelectListener {
      void onSelect(String key, boolean selected);
   }
}
