/*
 * Applies a fetched user's honor grade to the honor widget and then calls its autoDismiss. A null
 * user, or a user without honor, leaves the widget unchanged. When the new-data-source setting is
 * on and the widget has a current user, the grade is also copied onto that user. The widget is
 * told whether it lacks a current user.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.base.model.user.UserDiamondGrade;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class UserHonorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;

    private final LiveGiftHonorLevelWidget widget;

    UserHonorConsumer(LiveGiftHonorLevelWidget liveGiftHonorLevelWidget) {
        this.widget = liveGiftHonorLevelWidget;
    }

    @Override
    public final void accept(Object obj) {
        // This starts true and turns false only when the widget has a current user.
        boolean withoutCurrentUser = true;
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 31638).isSupported) {
            return;
        }
        LiveGiftHonorLevelWidget liveGiftHonorLevelWidget = this.widget;
        User user = (User) obj;
        if (!PatchProxy.proxy(new Object[]{user}, liveGiftHonorLevelWidget, LiveGiftHonorLevelWidget.patchRedirect, false, 31687).isSupported && user != null) {
            if (user.getUserHonor() == null) {
                // Returns before autoDismiss, so autoDismiss is not called for a user without
                // honor.
                return;
            }
            if (GiftSettings.getSettingsManager().getValue(GiftSettingKeys.KEY_CORE_HONOR_WIDGET_USE_NEW_DATA_SOURCE, Boolean.FALSE).booleanValue() && liveGiftHonorLevelWidget.currentUser != null) {
                liveGiftHonorLevelWidget.currentUser.setUserHonor(user.getUserHonor());
            }
            UserDiamondGrade userHonor = user.getUserHonor();
            if (liveGiftHonorLevelWidget.currentUser != null) {
                withoutCurrentUser = false;
            }
            liveGiftHonorLevelWidget.updateHonor(userHonor, withoutCurrentUser);
            liveGiftHonorLevelWidget.autoDismiss();
        }
    }
}
