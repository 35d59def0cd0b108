package com.bytedance.android.livesdk.rank.view;

import android.content.Context;
import android.view.View;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdk.user.BaseObserver;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The viewer's own row under the room's audience rank list: their place (a tap opens their profile
 * card), or, signed out, the login row; once signed in, {@code onLogin} asks the list again.
 */
public class UserRankListAnchorView extends TopRankListAnchorView {
    public static ChangeQuickRedirect changeQuickRedirect;
    final BaseObserver<CurrentUser> loginObserver;
    private DailyRankItem item;

    public UserRankListAnchorView(Context context, Runnable onLogin) {
        super(context);
        loginObserver = new BaseObserver<CurrentUser>() {
            @Override
            public void onNext(CurrentUser user) {
                onLogin.run();
            }
        };
        if (loginLayout != null) {
            loginLayout.setOnClickListener(new AudienceListClickListener(this));
        }
        setOnClickListener(new AnchorClickListener(this));
    }

    /** Shows the viewer's place, or the login row when signed out. */
    public void bind(DailyRankItem item, boolean loggedIn, View.OnClickListener sendGift) {
        this.item = loggedIn ? item : null;
        if (loggedIn && item != null) {
            updateCurrentUser(item, sendGift, true, 0);
        } else {
            if (sendGiftLayout != null) {
                sendGiftLayout.setVisibility(View.GONE);
            }
            if (loginLayout != null) {
                loginLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    void onAnchorClick(View v) {
        if (item != null && item.user != null) {
            EventBus.getInstance().post(new UserProfileEvent(item.user));
        }
    }
}
