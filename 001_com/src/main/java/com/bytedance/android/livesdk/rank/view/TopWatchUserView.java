/*
 * A FrameLayout showing one ranked viewer's avatar and badge. A click on the avatar first logs an
 * anchor-side event when the data center says the current user is the anchor. It then posts a
 * UserProfileEvent for the ranked user on the event bus, unless the room in the data center is a
 * koi or star room. Nothing happens on click while rankUser or its user is null.
 */
package com.bytedance.android.livesdk.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent;
import com.bytedance.android.livesdk.report.model.EventPageInfo;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.rank.model.DailyRankItem;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.Map;

public class TopWatchUserView extends FrameLayout implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private HSImageView avatarView;
    private ImageView badgeView;
    /**
     * The entry whose user a click opens, and a null entry or user makes onClick return at once.
     */
    private DailyRankItem rankUser;
    /**
     * May be null, and then the anchor log and the koi and star checks are skipped but the profile
     * event still posts.
     */
    private DataCenter dataCenter;

    public TopWatchUserView(Context context) {
        this(context, null);
    }

    public TopWatchUserView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TopWatchUserView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        // This runs after inflation, so the ids can be found, and if a patch handles it avatarView
        // stays null and no click listener is set.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 37524).isSupported) {
            this.avatarView = (HSImageView) findViewById(R.id.avatar);
            this.badgeView = (ImageView) findViewById(R.id.badge);
            // Only the avatar takes clicks; the badge and the frame do not.
            this.avatarView.setOnClickListener(this);
        }
    }

    private int getLayoutResource() {
        return R.layout.top_watch_user_view;
    }

    @Override
    public void onClick(View view) {
        DailyRankItem dailyRankItem;
        // The assignment inside the condition reads rankUser once for the null checks.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 37525).isSupported || (dailyRankItem = this.rankUser) == null || dailyRankItem.user == null) {
            return;
        }
        boolean isAnchor = false;
        if (this.dataCenter != null) {
            // A missing key counts as not the anchor.
            isAnchor = this.dataCenter.get("data_is_anchor", Boolean.FALSE).booleanValue();
        }
        // The log is sent before the room checks, so an anchor's click is logged even in a koi or
        // star room where no profile opens.
        if (isAnchor) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("event_belong", "live_take");
            hashMap.put("event_type", "click");
            hashMap.put("event_page", "live_take_detail");
            hashMap.put("path", "top_online_pic");
            EventTracker.getInstance().sendLog("pm_live_take_anchor_c_audience", hashMap, new Object[]{new EventPageInfo()});
        }
        if (this.dataCenter != null) {
            Room room = this.dataCenter.get("data_room", (Room) null);
            // The room is looked up afresh for each check, and a null room lets the click go on.
            if (room != null && room.isKoiRoom()) {
                return;
            }
        }
        if (this.dataCenter != null) {
            Room room = this.dataCenter.get("data_room", (Room) null);
            if (room != null && room.isStar()) {
                return;
            }
        }
        // This repeats the guard at the top, so it only fails if the fields change during this
        // call.
        if (this.rankUser != null && this.rankUser.user != null) {
            UserProfileEvent event = new UserProfileEvent(this.rankUser.user.getId());
            // The position tag marks this top single-room rank as the source of the profile
            // request.
            event.setClickUserPosition("top_single_room_rank");
            EventBus.getInstance().post(event);
        }
    }
}
