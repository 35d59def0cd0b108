/*
 * View model that exposes the activity panel info as MutableLiveData, so lifecycle-bound observers
 * receive each value set on it.
 */
package com.bytedance.android.live.broadcast.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.bytedance.android.live.core.rxutils.RxViewModel;
import com.bytedance.android.livesdk.chatroom.model.ActivityPanelInfo;

public class StartLiveBannerViewModel extends RxViewModel {

    public final MutableLiveData<ActivityPanelInfo.PanelInfo> panelInfo = new MutableLiveData<>();
}
