/*
 * Binds a live-room feed card: bind resets views the holder may have shown before, fills title,
 * cover, room label, status, viewer count and city from the Room and its owner, then installs the
 * click listener. The title mixes the room title, hashtag title and owner nickname depending on
 * the challenge setting, and the cover comes from the owner's medium avatar or the room cover
 * depending on a global flag. bindCoverImage loads the cover with a controller listener that fills
 * a fresh ImageLoadRecord and reports the finished load with the decoded bitmap's byte size.
 * Subclasses supply the view type and feed-item binding, and may react to a missing cover. Each
 * non-empty method first asks the patch proxy and returns at once when a patch handles the call.
 */
package com.bytedance.android.livesdk.feed.live;

import android.graphics.Bitmap;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.TextFormatUtils;
import com.bytedance.android.live.core.utils.fresco.ImageTypeRecorder;
import com.bytedance.android.live.core.widget.DataCallback;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.ImageLoadRecord;
import com.bytedance.android.livesdk.feed.ViewPostRunnable;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.format.UserCountFormatter;
import com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo;
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.common.utility.Lists;
import com.bytedance.common.utility.StringUtils;
import com.facebook.common.references.CloseableReference;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.subjects.PublishSubject;

/**
 * Common view holder for standard live room.
 */
public abstract class CommonLiveViewHolder extends BaseLiveViewHolder {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; while it is unset the proxy
     * result is not supported and the normal code below runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView titleText;
    protected TextView cityText;
    /**
     * 直播间封面
     */
    protected HSImageView coverImage;
    /**
     * 直播间标签
     */
    protected HSImageView roomLabelImage;
    protected View cityContainer;

    /**
     * 直播间置顶标签
     */
    ImageView liveTagImage;
    /**
     * 红包标志
     */
    View redEnvelopeBadge;

    /**
     * 观众人数
     */
    TextView userCountText;

    View topContainer;

    TextView statusText;

    View userCountContainer;
    /**
     * Replaced on every cover load; the controller callbacks read this field when they fire, so a
     * newer bind swaps in the record that an older load's callbacks then write into.
     */
    ImageLoadRecord loadRecord;
    String defaultTitle;

    /**
     * Hands every dependency to the base holder unchanged, then caches the card's child views once
     * so rebinding never searches the layout again; an id missing from the layout leaves its field
     * null, and bind tolerates that only for topContainer and cityContainer, which go through
     * setViewVisibility.
     */
    public CommonLiveViewHolder(View itemView,
                                DislikeHandler dislikeHandler,
                                FeedRepositoryCore feedRepositoryCore,
                                FeedActionCallback feedActionCallback,
                                FeedData data,
                                RoomHolder roomHolder,
                                PublishSubject<FeedItem> playErrorFeedSubject,
                                PublishSubject<Boolean> showErrorViewSubject,
                                PublishSubject<Object> showPlayErrorSubject,
                                PublishSubject<Object> backPlayErrorSubject,
                                FeedViewCallback feedViewCallback) {
        super(itemView,
                dislikeHandler,
                feedRepositoryCore,
                feedActionCallback,
                data,
                roomHolder,
                playErrorFeedSubject,
                showErrorViewSubject,
                showPlayErrorSubject,
                backPlayErrorSubject,
                feedViewCallback);
        this.titleText = itemView.findViewById(R.id.ttlive_holder_content);
        this.coverImage = (HSImageView) itemView.findViewById(R.id.ttlive_holder_image);
        this.roomLabelImage = (HSImageView) itemView.findViewById(R.id.ttlive_feed_room_label);
        this.redEnvelopeBadge = itemView.findViewById(R.id.ttlive_red_envelope_badge);
        this.userCountText = itemView.findViewById(R.id.ttlive_holder_user_count);
        this.cityContainer = itemView.findViewById(R.id.ttlive_container_city);
        this.cityText = itemView.findViewById(R.id.ttlive_holder_city);
        this.liveTagImage = itemView.findViewById(R.id.ttlive_top_tag);
        this.topContainer = itemView.findViewById(R.id.ttlive_top_holder);
        this.statusText = itemView.findViewById(R.id.live_status_text);
        this.userCountContainer = itemView.findViewById(R.id.ttlive_holder_user_count_container);
        this.defaultTitle = ResourceUtils.getAppString(R.string.ttlive_feed_live_default_title);
    }

    /**
     * Null-tolerant visibility setter, used for containers that some card layouts may lack.
     */
    public final void setViewVisibility(View view, int visibility) {
        if (PatchProxy.proxy(new Object[] { view, visibility }, this, changeQuickRedirect, false, 28125).isSupported) {
            return;
        }
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /**
     * Also serves as the key under which cover image types are recorded in bindCoverImage.
     */
    public abstract int getViewType();

    // Called when the cover has no usable urls; subclasses may override.
    public void bindCover(ImageModel imageModel) {
    }

    public abstract void bindFeedItem(FeedItem feedItem);

    /**
     * Returns true only when the challenge config exists and its enabled flag is set; a missing
     * config counts as disabled. A patched result is unboxed to the boolean return value.
     */
    public final boolean isChallengeEnabled() {
        boolean isChallengeEnabled = false;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28122);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (LiveSettingKeys.LIVE_CHALLENGE_CONFIG.getValue() != null && LiveSettingKeys.LIVE_CHALLENGE_CONFIG.getValue().enabled) {
            isChallengeEnabled = true;
        }
        return isChallengeEnabled;
    }

    /**
     * Requires non-null room and data, both dereferenced below; updateStatusViews reads the
     * holder's currentRoom rather than this room argument, so it shows whatever room the base
     * holder has stored.
     */
    @Override
    public void bind(FeedItem data, Room room, int dataIndex) {
        if (PatchProxy.proxy(new Object[] { data, room, dataIndex }, this, changeQuickRedirect, false, 28123).isSupported) {
            return;
        }
        // Resets views first because a recycled holder may still show the previous room's city or
        // top tag.
        setViewVisibility(this.topContainer, View.VISIBLE);
        setViewVisibility(this.cityContainer, View.GONE);
        this.liveTagImage.setVisibility(View.GONE);
        // INVISIBLE, not GONE, keeps the badge's space so neighbouring views stay in place whether
        // or not the room has red envelopes.
        if (room.redEnvelopeNumber > 0) {
            this.redEnvelopeBadge.setVisibility(View.VISIBLE);
        } else {
            this.redEnvelopeBadge.setVisibility(View.INVISIBLE);
        }
        ImageModel cover;
        User user = room.getOwner();
        LiveHashTagInfo hashTagInfo = room.getLiveHashTagInfo();
        // Title rules, for example title "Hello" and hashtag "Dance": challenge on gives
        // "Hello#Dance", challenge off gives "#Hello", and challenge on without a hashtag gives
        // "Hello". With an empty title the hashtag title is used only when the challenge is on,
        // otherwise the owner's nickname, or no text when there is no owner.
        if (TextUtils.isEmpty(room.getTitle())) {
            if (isChallengeEnabled()) {
                if (hashTagInfo != null) {
                    this.titleText.setText(hashTagInfo.title);
                } else if (user != null) {
                    this.titleText.setText(user.getNickName());
                } else {
                    this.titleText.setText(null);
                }
            } else if (user != null) {
                this.titleText.setText(user.getNickName());
            } else {
                this.titleText.setText(null);
            }
        } else {
            if (isChallengeEnabled()) {
                if (hashTagInfo != null) {
                    this.titleText.setText(TextFormatUtils.format("%s#%s", room.getTitle(), hashTagInfo.title));
                } else {
                    this.titleText.setText(room.getTitle());
                }
            } else {
                this.titleText.setText(TextFormatUtils.format("#%s", room.getTitle()));
            }
        }
        // With the avatar flag set, a room without an owner has no cover and falls to the default
        // picture below.
        if (ViewPostRunnable.avatarAsCover) {
            cover = user == null ? null : user.getAvatarMedium();
        } else {
            cover = room.getCover();
        }
        // A cover without urls cannot be loaded, so the default drawable is set first and
        // bindCover then receives the null or empty model.
        if (cover == null || Lists.isEmpty(cover.getUrls())) {
            this.coverImage.setImageResource(R.drawable.ttlive_default_pic);
            bindCover(cover);
        } else {
            bindCoverImage(cover, room);
        }
        ImageModel feedRoomLabel = room.getFeedRoomLabel();
        // The label is hidden rather than left with an old image when the room has none.
        if (feedRoomLabel == null || Lists.isEmpty(feedRoomLabel.getUrls())) {
            this.roomLabelImage.setVisibility(View.GONE);
        } else {
            this.roomLabelImage.setVisibility(View.VISIBLE);
            // On failure the drawable is cleared so a recycled holder does not keep the previous
            // room's label; the animated flag comes from the model.
            ImageBinder.bindImage(this.roomLabelImage, feedRoomLabel, new DataCallback<Drawable>() {
                ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess(Drawable drawable) {
                    if (PatchProxy.proxy(new Object[]{drawable}, this, changeQuickRedirect, false, 28120).isSupported) {
                        return;
                    }
                    CommonLiveViewHolder.this.roomLabelImage.setImageDrawable(drawable);
                }

                @Override
                public void onFailure(Exception e, Drawable drawable) {
                    if (PatchProxy.proxy(new Object[]{e, drawable}, this, changeQuickRedirect, false, 28119).isSupported) {
                        return;
                    }
                    CommonLiveViewHolder.this.roomLabelImage.setImageDrawable(null);
                }
            }, feedRoomLabel.isAnimated());
        }
        updateStatusViews();
        // The city row is hidden both when the owner is missing and when the city string is empty.
        String city = user == null ? null : user.getCity();
        if (StringUtils.isEmpty(city)) {
            this.cityText.setVisibility(View.GONE);
            setViewVisibility(this.cityContainer, View.GONE);
        } else {
            this.cityText.setText(city);
            this.cityText.setVisibility(View.VISIBLE);
            setViewVisibility(this.cityContainer, View.VISIBLE);
        }
        // A new listener is created on each bind so clicks carry the current feed item and room.
        this.itemView.setOnClickListener(new LiveItemClickListener(this, data, room));
        // Copies the feed item's log and request ids onto the room so later use of the room
        // carries this feed response's identifiers.
        room.setLog_pb(data.logPb);
        room.setRequestId(data.resId);
    }

    /**
     * Starts an asynchronous cover load into coverImage and reports its timing and size when the
     * final image arrives.
     */
    public void bindCoverImage(final ImageModel cover, final Room room) {
        if (PatchProxy.proxy(new Object[] { cover, room }, this, changeQuickRedirect, false, 28121).isSupported) {
            return;
        }
        // One-element array so the anonymous listener can store the byte size in a captured final
        // variable; it stays 0 when the final image is not a static bitmap.
        final long[] networkSize = new long[1];
        // Falls back to the channel id "live_live" when the holder has no feed params.
        final String channelId = this.feedParams == null ? "live_live" : this.feedParams.channelId;
        this.loadRecord = new ImageLoadRecord();
        ImageBinder.load(cover).autoPlay(true)
            .retryOnTap(false)
            .fadeDuration(300).controllerListener(new BaseControllerListener<ImageInfo>() {
                ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onIntermediateImageSet(String id, ImageInfo imageInfo) {
                    if (PatchProxy.proxy(new Object[] { id, imageInfo }, this, changeQuickRedirect, false, 28118).isSupported) {
                        return;
                    }
                    CommonLiveViewHolder.this.loadRecord.recordFinish();
                    CommonLiveViewHolder.this.loadRecord.recordIntermediate();
                }

                @Override
                public void onFailure(String id, Throwable throwable) {
                    if (PatchProxy.proxy(new Object[] { id, throwable }, this, changeQuickRedirect, false, 28116).isSupported) {
                        return;
                    }
                    CommonLiveViewHolder.this.loadRecord.recordFinish();
                    CommonLiveViewHolder.this.loadRecord.recordIntermediate();
                    CommonLiveViewHolder.this.loadRecord.recordFailure();
                }

                @Override
                public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                    if (PatchProxy.proxy(new Object[] { id, imageInfo, animatable }, this, changeQuickRedirect, false, 28117).isSupported) {
                        return;
                    }
                    // For a static bitmap, a cloned reference gives the decoded byte count, for
                    // example 4 bytes per pixel at ARGB_8888 on 100x100 gives 40000, or -1 when no
                    // reference is available; the clone is closed right away so the bitmap is not
                    // held. The report then passes the room, size, record, channel id and the feed
                    // data's label.
                    CommonLiveViewHolder.this.loadRecord.recordFinish();
                    if (imageInfo instanceof CloseableStaticBitmap) {
                        CloseableReference<Bitmap> underlyingReference = ((CloseableStaticBitmap) imageInfo).cloneUnderlyingBitmapReference();
                        networkSize[0] = underlyingReference == null ? -1 : underlyingReference.get().getByteCount();
                        CloseableReference.closeSafely(underlyingReference);
                    }
                    ((IFeedService) BrServicePool.getService(IFeedService.class)).record().onCoverLoaded(null, room, networkSize[0], CommonLiveViewHolder.this.loadRecord, channelId, CommonLiveViewHolder.this.realInterface.getSelf_data().label, CommonLiveViewHolder.this.realInterface.getSelf_data());
                }
            }).into(this.coverImage);
        // Recording runs right after the load is started, without waiting for it, and uses
        // getViewType so each subclass is counted separately.
        if (ViewPostRunnable.imageTypeRecordEnabled) {
            ImageTypeRecorder.getInstance().record(cover.getUrls(), getViewType());
        }
    }

    /**
     * Does nothing until the base holder has a currentRoom. Status 4 shows the finished text and
     * hides the viewer count while keeping its space; any other status shows the living text and
     * the formatted count, taken from the stats' total user count for media streams that have
     * stats. The count container is hidden in every case.
     */
    public final void updateStatusViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28124).isSupported) {
            return;
        }
        Room room = this.currentRoom;
        if (room != null) {
            this.statusText.setText(room.getStatus() == 4 ? ResourceUtils.getAppString(R.string.ttlive_has_finished_live) : ResourceUtils.getAppString(R.string.ttlive_living));
            if (room.getStatus() == 4) {
                this.userCountText.setVisibility(View.INVISIBLE);
            } else {
                this.userCountText.setVisibility(View.VISIBLE);
                String userCount = UserCountFormatter.format(room.getUserCount());
                if (room.getStreamType() == LiveMode.MEDIA && room.getStats() != null) {
                    userCount = UserCountFormatter.format(room.getStats().getTotalUser());
                }
                this.userCountText.setText(userCount);
            }
            this.userCountContainer.setVisibility(View.GONE);
        }
    }
}
