/*
 * Writes the viewer's VIP standing into one text line: onInit finds the text view, and onLoad,
 * which relies on that view already being found, reads the current user through the user host
 * service and sets either the level-and-name text or the no-VIP text.
 */
package com.bytedance.android.livesdk.gift.platform.core.ui.vip;

import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;

/**
 * The gift panel's VIP line (shown on the VIP gift page): the viewer's VIP level and name, or that
 * the viewer is no VIP yet.
 */
public class LiveGiftVipProgressWidget extends LiveRecyclableWidget {
    final GiftViewModelManager viewModelManager;
    TextView vipText;

    public LiveGiftVipProgressWidget(GiftViewModelManager viewModelManager) {
        this.viewModelManager = viewModelManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_gift_vip_progress;
    }

    @Override
    public void onInit(Object... args) {
        vipText = findViewById(R.id.ttlive_gift_vip_text);
    }

    @Override
    public void onLoad(Object... args) {
        UserHostService users = ServiceManager.getService(UserHostService.class);
        User user = users != null ? users.user().getCurrentUser() : null;
        // A missing service, user or VIP info, or a level of 0 or less, all fall to the no-VIP
        // text; level 3 fills the format with 3 and the VIP name.
        if (user != null && user.userVipInfo != null && user.userVipInfo.level > 0) {
            vipText.setText(context.getString(R.string.ttlive_gift_vip_level, user.userVipInfo.level, user.userVipInfo.name));
        } else {
            vipText.setText(R.string.ttlive_gift_vip_none);
        }
    }
}
