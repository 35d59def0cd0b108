/*
 * Exposes an embedded feed as a View plus the lifecycle, visibility and back-press hooks the host
 * forwards from its own screen.
 */
package com.bytedance.android.dy.sdk.api.feed;

import android.view.View;

import androidx.annotation.Keep;

import com.bytedance.android.dy.sdk.api.feed.api.ILifeCycleInterface;

@Keep
public interface IFeedLayout extends ILifeCycleInterface {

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
