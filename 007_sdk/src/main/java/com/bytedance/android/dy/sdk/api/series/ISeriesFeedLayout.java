/*
 * Exposes a series feed as an embeddable View with lifecycle callbacks, hidden-state changes and
 * two back-press hooks that return a boolean.
 */
package com.bytedance.android.dy.sdk.api.series;

import android.view.View;

import com.bytedance.android.dy.sdk.api.feed.api.ILifeCycleInterface;

public interface ISeriesFeedLayout extends ILifeCycleInterface{
  View getView();

  void deliverHiddenChanged(boolean hidden);

  boolean onBackPressed();

  boolean onActivityBackPressed();
}
