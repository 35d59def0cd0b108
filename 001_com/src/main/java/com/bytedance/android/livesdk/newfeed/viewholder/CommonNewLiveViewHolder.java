/*
 * Abstract live card holder that fills the cover and label images for a bound room and sets the
 * card's click listener. BaseNewLiveViewHolder.bind calls bindRoom, which picks either the owner's
 * medium avatar or the room cover, depending on FeedSettings.useAvatarCover. With no image URL it
 * shows a default drawable and calls onImageEmpty; otherwise it loads the image through bindCover.
 * Subclasses supply bindExtra and bindFeedItem.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedSettings;
import com.bytedance.android.livesdk.feed.FeedTabProvider;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.ImageLoadTask;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.subjects.PublishSubject;

public abstract class CommonNewLiveViewHolder extends BaseNewLiveViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    HSImageView coverImage;
    HSImageView labelImage;

    ImageLoadTask imageTask;

    public CommonNewLiveViewHolder(View itemView, DislikeHandler dislikeService, FeedRepositoryCore feedRepositoryCore, FeedActionCallback feedConfig, FeedTabProvider tabProvider, RoomHolder roomEnterHandler, PublishSubject<FeedItem> enterRoomSubject, PublishSubject<Boolean> refreshSubject, PublishSubject<Object> dataSubject, PublishSubject<Object> actionSubject, FeedViewCallback feedProvider) {
        super(itemView, dislikeService, feedRepositoryCore, feedConfig, tabProvider, roomEnterHandler, enterRoomSubject, refreshSubject, dataSubject, actionSubject, feedProvider);
        // Both views are looked up once, so the item layout must contain cover_image and
        // img_feed_label.
        coverImage = (HSImageView) itemView.findViewById(R.id.cover_image);
        labelImage = (HSImageView) itemView.findViewById(R.id.img_feed_label);
    }

    public abstract void bindExtra();

    public abstract void bindFeedItem(FeedItem feedItem);

    /**
     * A hook that does nothing by default; it receives null when there was no image model at all.
     */
    public void onImageEmpty(ImageModel imageModel) {
    }

    @Override // com.bytedance.android.livesdk.newfeed.viewholder.BaseNewLiveViewHolder
    public void bindRoom(FeedItem feedItem, Room room, int position) {
        ImageModel imageModel;
        if (PatchProxy.proxy(new Object[]{feedItem, room, Integer.valueOf(position)}, this, changeQuickRedirect, false, 35821).isSupported) {
            return;
        }
        User owner = room.getOwner();
        if (FeedSettings.useAvatarCover) {
            // A room without an owner yields a null model, which leads to the default image below.
            imageModel = owner == null ? null : owner.getAvatarMedium();
        } else {
            imageModel = room.getCover();
        }
        // A null model and an empty URL list are both treated as having no image.
        if (imageModel == null || Lists.isEmpty(imageModel.getUrls())) {
            coverImage.setImageResource(R.drawable.ttlive_feed_result_empty_default);
            onImageEmpty(imageModel);
        } else {
            bindCover(imageModel, room);
        }
        ImageModel feedLabel = room.getFeedRoomLabel();
        // The label is shown only when it has at least one URL; otherwise it is hidden.
        if (feedLabel == null || Lists.isEmpty(feedLabel.getUrls())) {
            labelImage.setVisibility(View.GONE);
        } else {
            labelImage.setVisibility(View.VISIBLE);
            ImageBinder.bindImage(labelImage, feedLabel, new LabelLoadListener(this));
        }
        itemView.setOnClickListener(new ItemClickListener(this, feedItem, room));
        // Copies the card's log_pb and request id onto the room, so later show and dislike logs
        // carry them.
        room.setLog_pb(feedItem.logPb);
        room.setRequestId(feedItem.resId);
    }

    public void bindCover(ImageModel imageModel, final Room room) {
        if (PatchProxy.proxy(new Object[]{imageModel, room}, this, changeQuickRedirect, false, 35820).isSupported) {
            return;
        }
        // A one-element array is passed to CoverLoadListener, so the listener can store a long
        // value in it.
        final long[] time = new long[1];
        // Falls back to "live_live" when there is no current tab.
        final String str = feedInfo != null ? feedInfo.enterFrom : "live_live";
        imageTask = new ImageLoadTask();
        // Loads the cover with autoplay on, progressive rendering off and a 300ms fade.
        ImageBinder.load(imageModel).setAutoPlay(true).setProgressive(false).setFadeDuration(300)
                .setListener(new CoverLoadListener(this, time, str, room)).into(coverImage);
    }
}
