/*
 * Holds the PK duration, count limit and title for the settings dialog. Duration and count limit
 * start from saved plugin properties, and setSettings writes new values back to them, so a later
 * presenter starts with the last saved choice.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogPKSettingContract;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.common.utility.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class InteractDialogPKSettingPresenter extends InteractDialogPKSettingContract.Presenter {
    public static ChangeQuickRedirect patchRedirect6;
    private int countLimit;
    private int duration;
    private String title;

    public InteractDialogPKSettingPresenter(InteractDialogPKSettingContract.View view) {
        super(view);
        // intValue unboxes the stored values, so a null property value would throw here.
        this.duration = LivePluginProperties.PK_DURATION.getValue().intValue();
        this.countLimit = LivePluginProperties.PK_COUNT_LIMIT.getValue().intValue();
    }

    @Override
    public final int getDuration() {
        return this.duration;
    }

    @Override
    public final int getCountLimit() {
        return this.countLimit;
    }

    @Override
    public final void setSettings(int prevDuration, int maxCount) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(prevDuration), Integer.valueOf(maxCount)}, this, patchRedirect6, false, 11956).isSupported) {
            return;
        }
        // Both values are updated in memory and saved before the view is notified, but only the
        // duration change is reported to the view.
        this.duration = prevDuration;
        this.countLimit = maxCount;
        LivePluginProperties.PK_DURATION.setValue(this.duration);
        LivePluginProperties.PK_COUNT_LIMIT.setValue(maxCount);
        this.view.onDurationChanged(this.duration);
    }

    @Override
    public final void setTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, patchRedirect6, false, 11963).isSupported) {
            return;
        }
        // A null or empty title is ignored and the previous one is kept, so getTitle returns null
        // until a non-empty title has been set.
        if (StringUtils.isEmpty(title)) {
            return;
        }
        this.title = title;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }
}
