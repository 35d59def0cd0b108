/*
 * Contract a broadcast host implements: a stop notification plus setters for the container view's
 * selection and toggle listeners.
 */
package com.bytedance.android.live.broadcast.widget;

import com.bytedance.android.live.broadcast.api.BroadcastContainerView;

public interface BroadcastCallback {
  void onStop();

  void setSelectionListener(BroadcastContainerView.SelectListener listener);

  void setToggleListener(BroadcastContainerView.ToggleListener listener);
}
