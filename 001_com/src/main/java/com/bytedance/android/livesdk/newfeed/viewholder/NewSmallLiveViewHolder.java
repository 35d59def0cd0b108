/*
 * Feed view holder for the small-picture live card in a two-column feed. Binding a room sets the
 * cover size from the image's aspect ratio, the title (the room title as a hashtag, else the
 * owner's nickname), the viewer count (hidden for status 4) and the owner's city. Clicking enters
 * the room through enterLiveRoom with a Bundle of source and tracking keys. That source comes from
 * the feed config or, for sources containing "live", from the feed's sub-tab. Card width is cached
 * statically and shared by all instances.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.TextFormatUtils;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.format.UserCountFormatter;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.common.utility.StringUtils;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public class NewSmallLiveViewHolder extends CommonNewLiveViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public, static and shared by every instance; -1 means not yet computed, and the first resize
     * fills it.
     */
    public static int cardWidth = -1;

    private TextView titleView;

    private TextView userCountView;

    private TextView cityView;

    public NewSmallLiveViewHolder(View itemView, DislikeHandler dislikeHandler, FeedRepositoryCore repository, FeedActionCallback actionCallback, FeedData feedInfo, RoomHolder roomHolder, PublishSubject<FeedItem> clickEventSubject, PublishSubject<Boolean> loadingRefreshHandler, PublishSubject<Object> eventHandler, PublishSubject<Object> liveGiftShowEventHandler, FeedViewCallback feedViewCallback) {
        super(itemView, dislikeHandler, repository, actionCallback, feedInfo, roomHolder, clickEventSubject, loadingRefreshHandler, eventHandler, liveGiftShowEventHandler, feedViewCallback);
        // Overrides the inherited cover mode; the same "small_picture" string is also passed to
        // enterLiveRoom below.
        liveCoverMode = "small_picture";
        titleView = itemView.findViewById(2131171295);
        userCountView = itemView.findViewById(2131165693);
        cityView = itemView.findViewById(2131171224);
    }

    // Height follows the image's aspect ratio; square when the size is unknown
    private void resizeCover(int width, int height) {
        if (PatchProxy.proxy(new Object[]{width, height}, this, changeQuickRedirect, false, 35864).isSupported) {
            return;
        }
        if (cardWidth <= 0) {
            // Same formula as the gap holder, (screen width - 3) / 2, computed once.
            cardWidth = (UIUtils.getScreenWidth(itemView.getContext()) - 3) / 2;
        }
        int cardHeight;
        if (width > 0 && height > 0) {
            // Example: cardWidth 538 and a 720x960 image give 538 * 960 / 720 = 717; multiplying
            // first keeps integer division from losing precision early.
            cardHeight = cardWidth * height / width;
        } else {
            cardHeight = cardWidth;
        }
        ViewGroup.LayoutParams layoutParams = coverImage.getLayoutParams();
        if (layoutParams.width != cardWidth || layoutParams.height != cardHeight) {
            layoutParams.width = cardWidth;
            layoutParams.height = cardHeight;
            coverImage.setLayoutParams(layoutParams);
        }
    }

    @Override
    public final void onImageEmpty(ImageModel image) {
        if (PatchProxy.proxy(new Object[]{image}, this, changeQuickRedirect, false, 35861).isSupported) {
            return;
        }
        // A null image is sized like one of unknown size, which gives a square cover.
        if (image == null) {
            resizeCover(0, 0);
            return;
        }
        resizeCover(image.width, image.height);
    }

    @Override
    public final void bindCover(ImageModel avatar, Room room) {
        if (PatchProxy.proxy(new Object[]{avatar, room}, this, changeQuickRedirect, false, 35860).isSupported) {
            return;
        }
        // Sizes the cover before the base class binds the image; avatar is dereferenced here, so
        // it must be non-null.
        resizeCover(avatar.getWidth(), avatar.getHeight());
        super.bindCover(avatar, room);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void bindFeedItem(final FeedItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 35865).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        String enterSource = feedConfig.source;
        String source = enterSource;
        // feedConfig.source must be non-null; a source containing "live" is replaced by the feed's
        // sub-tab when feed info exists, and is otherwise kept.
        if (enterSource.contains("live")) {
            if (feedInfo != null) {
                source = feedInfo.subTab;
            }
        }
        bundle.putString("source", source);

        // The chosen source is sent twice: as the top-level source and as subtab in the nested
        // enter extras.
        Bundle roomEnterExtra = new Bundle();
        roomEnterExtra.putString("live_source", "live_small_picture");
        roomEnterExtra.putString("subtab", source);
        bundle.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", roomEnterExtra);
        bundle.putString("log_pb", item.logPb);
        bundle.putString("request_id", item.resId);
        bundle.putString("enter_from", "live");
        if (feedInfo != null) {
            bundle.putLong("live.intent.extra.USER_FROM", feedInfo.userFrom);
        }
        bundle.putString("enter_from_merge", "live_merge");
        bundle.putString("enter_method", "live_cover");

        // Only recommend cards get the extra pop_card key.
        if (item.isRecommendCard) {
            bundle.putString("enter_from_merge_recommend", "pop_card");
        }

        enterLiveRoom(item, true, "small_picture", bundle);
    }

    @Override
    public final void bindRoom(FeedItem feedItem, final Room room, int position) {
        if (PatchProxy.proxy(new Object[]{feedItem, room, Integer.valueOf(position)}, this, changeQuickRedirect, false, 35862).isSupported) {
            return;
        }
        // Base binding runs first; the user-count step below reads this.room rather than the room
        // argument, so it relies on the state the base binding leaves.
        super.bindRoom(feedItem, room, position);

        // room must be non-null; owner may be null, which the title and city steps handle.
        User owner = room.getOwner();

        // An empty title falls back to the owner's nickname, or clears the text when there is no
        // owner; otherwise the title shows with a leading #.
        if (TextUtils.isEmpty(room.getTitle())) {
            if (owner != null) {
                titleView.setText(owner.getNickName());
            } else {
                titleView.setText(null);
            }
        } else {
            titleView.setText(TextFormatUtils.format("#%s", room.getTitle()));
        }

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35863).isSupported) {
            final Room room2 = this.room;
            if (room2 != null) {
                // Status 4 hides the count with INVISIBLE, which keeps its space so the card
                // layout does not shift.
                if (room2.getStatus() == 4) {
                    userCountView.setVisibility(View.INVISIBLE);
                } else {
                    userCountView.setVisibility(View.VISIBLE);
                    userCountView.setText(UserCountFormatter.format(room2.getUserCount()));
                }
            }
        }


        String cityName = owner != null ? owner.getCity() : null;
        // The city uses GONE instead, so a card without a city gives its space back.
        if (StringUtils.isEmpty(cityName)) {
            cityView.setVisibility(View.GONE);
        } else {
            cityView.setText(cityName);
            cityView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Empty override, so the base class's extra binding does not run for this card.
     */
    @Override
    public final void bindExtra() {
    }
}
