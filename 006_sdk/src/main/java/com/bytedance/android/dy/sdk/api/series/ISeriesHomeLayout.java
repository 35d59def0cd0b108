/*
 * Exposes a series home screen as a View with the same lifecycle, visibility and back-press hooks
 * a host forwards to it.
 */
package com.bytedance.android.dy.sdk.api.series;

import android.view.View;

import com.bytedance.android.dy.sdk.api.feed.api.ILifeCycleInterface;

public interface ISeriesHomeLayout extends ILifeCycleInterface {

    View getView();

    /**
     * 分发 Activity 可见生命周期
     * @param hidden
     */
    void deliverHiddenChanged(boolean hidden);

    /**
     *
     * @return true:短剧处理栈空事件，false: 交给hostapp自行处理
     */
    boolean onBackPressed();

    boolean onActivityBackPressed();

}
