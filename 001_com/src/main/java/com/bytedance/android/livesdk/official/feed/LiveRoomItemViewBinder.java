/*
 * Renders Room items in a multi-type RecyclerView list as cover cards and reports an impression
 * for each bound room. onCreateViewHolder inflates the card and keeps the parent so the holder can
 * size covers from the list width. onBindViewHolder fills the holder, then sends a
 * livesdk_live_show event. Tapping a card posts a RoomHolder on the global EventBus with the
 * tapped room, type 1 and the ids of every Room in the adapter; OfficialFeedEventConsumer handles
 * that holder. Each method first asks the patch proxy, and when the proxy reports the call as
 * supported, the normal body is skipped.
 */
package com.bytedance.android.livesdk.official.feed;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.CountFormatter;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.utils.TextFormatUtils;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.analytics.model.LiveShowModel;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.official.feed.a.RoomHolder;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.ItemViewBinder;

public final class LiveRoomItemViewBinder extends ItemViewBinder<Room, RecyclerView.ViewHolder> {

    /**
     * Patch hook used by each PatchProxy.proxy call in the outer binder; while a patch claims a
     * call, that method's own body does not run.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, parent}, this, patchRedirect, false, 35964);
        if (result.isSupported) {
            // A patched result is cast to the holder type, so a patch must return a
            // LiveRoomItemViewHolder.
            return (LiveRoomItemViewHolder) result.result;
        }
        // Inflated with attachToRoot false because RecyclerView attaches item views itself; the
        // parent is passed on so the holder can measure the column width.
        return new LiveRoomItemViewHolder(inflater.inflate(2131693267, parent, false), parent);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, Room object) {
        LiveRoomItemViewHolder holder = (LiveRoomItemViewHolder) viewHolder;
        Room room = object;
        // Binding and the impression event are skipped together when patched; otherwise the event
        // is sent on every bind of a non-null room, including when a recycled holder is bound
        // again.
        if (!PatchProxy.proxy(new Object[]{holder, room}, this, patchRedirect, false, 35963).isSupported) {
            holder.bind(room);
            sendEvent(room);
        }
    }

    /**
     * Inner (non-static) class so getRoomIds can reach the outer binder's adapter.
     */
    public class LiveRoomItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * The RecyclerView parent given at creation, measured to derive the card width.
         */
        ViewGroup container;
        HSImageView cover;
        TextView city;
        TextView title;
        TextView userCount;
        /**
         * Cached card width in pixels; -1 means not yet computed, and any value <= 0 makes
         * setCover compute it again.
         */
        int itemWidth = -1;
        /**
         * Last bound room, read by onClick.
         */
        Room room;

        public LiveRoomItemViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            container = parent;
            cover = itemView.findViewById(2131170770);
            city = itemView.findViewById(2131171224);
            title = itemView.findViewById(2131171295);
            userCount = itemView.findViewById(2131165693);
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 35960).isSupported) {
                return;
            }
            EventBus.getInstance().post(new RoomHolder(room, 1, getRoomIds()));
        }

        void bind(Room room) {
            if (!PatchProxy.proxy(new Object[]{room}, this, patchRedirect, false, 35959).isSupported) {
                // Stored before the null check so onClick sees the most recent bind.
                this.room = room;
                if (room != null) {
                    User owner = room.getOwner();
                    // The click listener is attached only when a non-null room is bound.
                    itemView.setOnClickListener(this);
                    ImageModel coverImage = room.getCover();
                    setCover(coverImage);

                    // City comes from the owner; a missing owner or empty city hides the label, so
                    // text from a recycled holder is not left visible.
                    String cityName = owner == null ? null : owner.getCity();
                    if (StringUtils.isEmpty(cityName)) {
                        city.setVisibility(View.GONE);
                    } else {
                        city.setText(cityName);
                        city.setVisibility(View.VISIBLE);
                    }

                    // An empty title falls back to the owner's nickname, or clears the text when
                    // there is no owner; a non-empty title goes through the "#%s" pattern.
                    if (TextUtils.isEmpty(room.getTitle())) {
                        if (owner != null) {
                            title.setText(owner.getNickName());
                        } else {
                            title.setText(null);
                        }
                    } else {
                        title.setText(TextFormatUtils.format("#%s", room.getTitle()));
                    }
                    userCount.setVisibility(View.VISIBLE);
                    userCount.setText(CountFormatter.formatCount(room.getUserCount()));
                }
            }
        }

        // Ids of all rooms currently held by the adapter, or null if there are none.
        private long[] getRoomIds() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 35958);
            if (result.isSupported) {
                return (long[]) result.result;
            }
            // Reads the outer binder's adapter, which may hold other item types; only Room entries
            // add ids, in adapter order.
            List<?> items = LiveRoomItemViewBinder.this.getAdapter().getItems();
            if (Lists.isEmpty(items)) {
                return null;
            }

            List<Long> results = new ArrayList<>();
            for (Object o : items) {
                if (o instanceof Room) {
                    results.add(((Room) o).getId());
                }
            }

            // Null is also returned when the adapter has items but none of them is a Room.
            if (Lists.isEmpty(results)) {
                return null;
            }

            // Unboxed into a primitive array because the ids end up in Bundle.putLongArray, which
            // takes long[].
            long[] arr = new long[results.size()];
            for (int i = 0; i < results.size(); i++) {
                arr[i] = results.get(i);
            }
            return arr;
        }

        private void setCover(ImageModel coverImage) {
            // Two patch hooks guard this method: the first skips all of it, the second skips only
            // the resizing, so image loading below still runs.
            if (PatchProxy.proxy(new Object[]{coverImage}, this, patchRedirect, false, 35961).isSupported) {
                return;
            }
            if (!PatchProxy.proxy(new Object[]{coverImage}, this, patchRedirect, false, 35962).isSupported) {
                int width = 0;
                int height = 0;
                // A null cover leaves width and height at 0, which selects the square fallback
                // below.
                if (coverImage != null) {
                    width = coverImage.width;
                    height = coverImage.height;
                }

                // Two columns with 1.5dp gaps; the height follows the cover's aspect ratio.
                if (itemWidth <= 0) {
                    // Example: measured width 1080 px at density 3 gives 1.5dp = 4.5 px, times 4 =
                    // 18, so (1080 - 18) / 2 = 531. Before the parent is measured the width is 0,
                    // giving (0 - 18) / 2 = -9, so the check above computes again on the next
                    // bind.
                    itemWidth = (int) (container.getMeasuredWidth() - UIUtils.dip2Px(itemView.getContext(), 1.5f) * 4) / 2;
                }

                int coverWidth = itemWidth;
                int coverHeight;
                // Multiplication comes before division to keep precision: itemWidth 531 with a
                // 720x1280 cover gives 531 * 1280 / 720 = 944.
                if (width > 0 && height > 0) {
                    coverHeight = coverWidth * height / width;
                } else {
                    // Without usable cover dimensions the cover box is square.
                    coverHeight = itemWidth;
                }

                ViewGroup.LayoutParams layoutParams = cover.getLayoutParams();
                // Layout params are set only when the size changes, so rebinding a card of the
                // same size does not request a new layout.
                if (layoutParams.width != coverWidth || layoutParams.height != coverHeight) {
                    layoutParams.width = coverWidth;
                    layoutParams.height = coverHeight;
                    cover.setLayoutParams(layoutParams);
                }
            }

            // With no cover or no URLs a placeholder drawable is set, so a recycled holder does
            // not keep the previous room's image.
            if (coverImage != null && !Lists.isEmpty(coverImage.getUrls())) {
                // Center-cropped into the computed box, with auto-play off and a fade duration of
                // 300.
                ImageBinder.load(coverImage).centerCrop(true).autoPlay(false).fadeDuration(300).into(cover);
            } else {
                cover.setImageResource(2130844530);
            }
        }
    }

    /**
     * Builds the livesdk_live_show impression for one bound room; a null room sends nothing and a
     * room without owner reports anchor_id 0. The getInteractParams entries are added last, so
     * they overwrite any key of the same name set above.
     */
    private void sendEvent(Room room) {
        if (PatchProxy.proxy(new Object[]{room}, this, patchRedirect, false, 35965).isSupported) {
            return;
        }
        if (room == null) {
            return;
        }
        long anchorID = room.getOwner() == null ? 0 : room.getOwner().getId();
        Map<String, String> params = new HashMap<>();
        params.put("enter_from_merge", "official_room");
        params.put("enter_method", "live_cell");
        params.put("log_pb", room.getLog_pb());
        params.put("anchor_id", String.valueOf(anchorID));
        params.put("request_id", room.getRequestId());
        params.put("room_id", String.valueOf(room.getId()));
        params.put("action_type", "click");
        params.put("live_type", LiveRoomUtils.INSTANCE.getRoomTypeName(room.getStreamType()));
        params.putAll(LiveRoomUtils.INSTANCE.getInteractParams(room));
        EventTracker.getInstance()
                .track("livesdk_live_show", params, new Object[]{LiveShowModel.class});
    }
}
