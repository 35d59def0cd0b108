/*
 * Reacts to a current-user update by refreshing or binding the widget's honor, depending on a gift
 * setting.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.UserDiamondGrade;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UserHonorConsumer2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;
    UserHonorConsumer2(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31648).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = widget;
        CurrentUser currentUser = (CurrentUser) obj;
        if (!PatchProxy.proxy(new Object[]{currentUser}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31686).isSupported) {
            // When the new-data-source setting is on (it defaults to off), the user object is
            // ignored. refreshHonor is then called unless refreshPending is set, in which case
            // nothing happens.
            boolean booleanValue = GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, Boolean.FALSE).booleanValue();
            UserDiamondGrade userDiamondGrade = null;
            if (booleanValue) {
                if (liveGiftHonorLevelWidget.refreshPending) {
                    return;
                }
                liveGiftHonorLevelWidget.refreshHonor();
                return;
            }
            // Otherwise only a UserDiamondGrade honor is used; a null user or any other honor type
            // binds null, with false as the second argument.
            if (currentUser != null && currentUser.getUserHonor() instanceof UserDiamondGrade) {
                userDiamondGrade = (UserDiamondGrade) currentUser.getUserHonor();
            }
            liveGiftHonorLevelWidget.bindHonor(userDiamondGrade, false);
        }
    }
}
