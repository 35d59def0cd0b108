/*
 * Contract for an embedded C2 card view: the host takes its View and forwards lifecycle,
 * hidden-state and back-press events to it.
 */
package com.bytedance.android.dy.sdk.api.c2card;

import android.view.View;

import com.bytedance.android.dy.sdk.api.feed.api.ILifeCycleInterface;

public interface IC2CardLayout extends ILifeCycleInterface {

    View getView();

    void deliverHiddenChanged(boolean isHidden);

    boolean onBackPressed();

    boolean onActivityBackPressed();


}
