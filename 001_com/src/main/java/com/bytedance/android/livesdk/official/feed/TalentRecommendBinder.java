/*
 * Binds TalentRecommendItem entries as talent cards in a multi-type RecyclerView list. Type 1
 * items show the room owner with the live animation and badge and send a livesdk_live_show event;
 * type 2 items show a plain user with the live views hidden. When the user has follow info, the
 * follower count is shown, card and follow-area listeners are attached and a talent show event is
 * reported. Both listeners call reportRecommendClick, which reports the click and posts a
 * FeedHolder with type 2 on the EventBus, handled by OfficialFeedEventConsumer.
 */
package com.bytedance.android.livesdk.official.feed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bytedance.android.live.base.model.user.FollowInfo;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.model.LiveShowModel;
import com.bytedance.android.livesdk.report.model.ReportBuilder;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.official.feed.a.FeedHolder;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public final class TalentRecommendBinder extends ItemViewBinder<TalentRecommendItem, RecyclerView.ViewHolder> {

    public static ChangeQuickRedirect patchRedirect;
    private Activity activity;
    private DataCenter dataCenter;

    public TalentRecommendBinder(Activity activity, DataCenter dataCenter) {
        this.activity = activity;
        this.dataCenter = dataCenter;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, patchRedirect, false, 35957);
        if (result.isSupported) {
            return (TalentViewHolder) result.result;
        }
        // Inflated with attachToRoot false because RecyclerView adds the view itself.
        return new TalentViewHolder(inflater.inflate(2131693369, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, TalentRecommendItem object) {
        TalentViewHolder holder = (TalentViewHolder) viewHolder;
        TalentRecommendItem item = object;
        if (!PatchProxy.proxy(new Object[]{holder, item}, this, patchRedirect, false, 35955).isSupported) {
            User user = null;
            boolean isLive = false;
            // Listeners are cleared first so a recycled holder never keeps a previous item's click
            // target; they are set again only when a user with follow info is found.
            holder.itemView.setOnClickListener(null);
            holder.followLayout.setOnClickListener(null);

            if (item.type == 1) {
                Room room = item.room;
                // Returns early after the listeners were cleared, so the card is not clickable.
                if (room == null) {
                    return;
                }

                user = room.getOwner();
                isLive = true;

                // Live views are shown and the animation started for room items.
                holder.liveAnimation.setVisibility(View.VISIBLE);
                holder.liveLayout.setVisibility(View.VISIBLE);
                holder.liveIndicator.setVisibility(View.VISIBLE);
                holder.liveAnimation.playAnimation();

                // The room impression is sent inline under its own patch hook; an owner-less room
                // reports anchor_id 0, and interaction params are added last, overwriting keys of
                // the same name.
                if (!PatchProxy.proxy(new Object[]{room}, this, patchRedirect, false, 35956).isSupported && room != null) {
                    long anchorID = room.getOwner() == null ? 0 : room.getOwner().getId();
                    Map<String, String> params = new HashMap<>();
                    params.put("enter_method", "talent_recommend");
                    params.put("log_pb", room.getLog_pb());
                    params.put("anchor_id", String.valueOf(anchorID));
                    params.put("request_id", room.getRequestId());
                    params.put("room_id", String.valueOf(room.getId()));
                    params.put("action_type", "click");
                    params.put("live_type", LiveRoomUtils.INSTANCE.getRoomTypeName(room.getStreamType()));
                    params.putAll(LiveRoomUtils.INSTANCE.getInteractParams(room));
                    EventTracker.getInstance()
                            .track("livesdk_live_show", params, new Object[]{LiveShowModel.class, ReportBuilder.class});
                }

            } else if (item.type == 2) {
                user = item.user;

                // Cancelled before hiding, so a holder last used for a live item stops animating.
                holder.liveAnimation.cancelAnimation();
                holder.liveAnimation.setVisibility(View.GONE);
                holder.liveLayout.setVisibility(View.GONE);
                holder.liveIndicator.setVisibility(View.GONE);
            }

            // user is null for any other item type or for a room without owner; then nothing more
            // is set.
            if (user != null) {
                long anchorId = user.getId();
                ImageLoader.load(holder.avatar, user.getAvatarThumb());
                UIUtils.setText(holder.nickname, user.getNickName());
                FollowInfo followInfo = user.getFollowInfo();
                // Without follow info the card has no follower text, no listeners and no show
                // event.
                if (followInfo != null) {
                    // The follower count is formatted and put into a string resource.
                    UIUtils.setText(holder.followers,
                            ResourceUtils.getAppStringWithArgs(2131571979,
                                    new Object[]{CountFormatter.formatCount(followInfo.getFollowerCount())}));

                    // New listeners capture this item, so a click always reports the item bound
                    // last.
                    TalentCardClickListener listener = new TalentCardClickListener(this, item);
                    holder.itemView.setOnClickListener(listener);

                    TalentFollowClickListener clickListener = new TalentFollowClickListener(this, item);
                    holder.followLayout.setOnClickListener(clickListener);

                    // Sent on every bind, so a card scrolled back into view is reported again.
                    reportTalentShow(isLive, anchorId);
                }
            }
        }
    }

    /**
     * Derives the anchor id and live flag from the item type: type 1 uses the room owner's user id
     * and counts as live even with a null room (anchor 0); type 2 uses the user's id; any other
     * type reports 0 and not live.
     */
    void reportRecommendClick(TalentRecommendItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 35952).isSupported) {
            return;
        }
        long anchorId = 0;
        boolean isLive = false;
        if (item.type == 1) {
            if (item.room != null) {
                anchorId = item.room.getOwnerUserId();
            }
            isLive = true;
        } else if (item.type == 2) {
            if (item.user != null) {
                anchorId = item.user.getId();
            }
        }
        reportTalentClick(isLive, anchorId);

        // FeedHolder type 2 makes OfficialFeedEventConsumer use enter_method talent_recommend for
        // room items.
        EventBus.getInstance().post(new FeedHolder(item, 2));
    }

    /**
     * Holds the card's child views, looked up once when the card is inflated.
     */
    static final class TalentViewHolder extends RecyclerView.ViewHolder {
        public HSImageView avatar;
        public TextView nickname;
        public TextView followers;
        public TextView statusText;
        public LottieAnimationView liveAnimation;
        public ViewGroup liveLayout;
        public ProgressBar progress;
        public View liveIndicator;
        public ViewGroup followLayout;

        public TalentViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(2131169614);
            nickname = itemView.findViewById(2131176898);
            followers = itemView.findViewById(2131176244);
            statusText = itemView.findViewById(2131166300);
            liveAnimation = itemView.findViewById(2131170736);
            liveLayout = itemView.findViewById(2131170916);
            progress = itemView.findViewById(2131168464);
            liveIndicator = itemView.findViewById(2131165832);
            followLayout = itemView.findViewById(2131166301);
        }
    }

    private void reportTalentShow(boolean isLive, long recommendAnchorId) {
        // The boolean is passed to the proxy as byte 1 or 0 and the id is boxed, because proxy
        // arguments are an Object array.
        if (PatchProxy.proxy(new Object[]{(byte) (isLive ? 1 : 0), Long.valueOf(recommendAnchorId)}, this, patchRedirect, false, 35951).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("recommend_anchor_id", String.valueOf(recommendAnchorId));
        // is_live_on is 1 for type 1 items and 0 otherwise.
        params.put("is_live_on", isLive ? "1" : "0");
        params.put("action_type", "click");

        EventTracker.getInstance().track("livesdk_talent_recommend_show", params,
                new Object[]{new ReportBuilder(), Room.class});
    }

    /**
     * Differs from reportTalentShow only in the event name and in tagging the ReportBuilder with
     * talent_recommend through userId.
     */
    private void reportTalentClick(boolean isLive, long recommendAnchorId) {
        if (PatchProxy.proxy(new Object[]{(byte) (isLive ? 1 : 0), Long.valueOf(recommendAnchorId)}, this, patchRedirect, false, 35950).isSupported) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("recommend_anchor_id", String.valueOf(recommendAnchorId));
        params.put("is_live_on", isLive ? "1" : "0");
        params.put("action_type", "click");

        EventTracker.getInstance()
                .track("livesdk_talent_recommend_click", params,
                        new Object[]{new ReportBuilder().userId("talent_recommend"), Room.class});
    }
}
