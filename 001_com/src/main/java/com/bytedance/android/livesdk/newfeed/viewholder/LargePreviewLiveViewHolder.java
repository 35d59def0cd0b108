/*
 * Drives one large feed card that previews a live room inline, on top of CommonNewLiveViewHolder.
 * bindRoom sizes the card to a 3:4 box from the screen width and shows the owner's info over the
 * cover. onPause then starts the stream into the texture view and opens a chat/screen message
 * connection. Player events reveal the video on its first frame, fit the layout to the video size
 * or a split-screen SEI layout, and start the digg widget and messages. release, resetPreview and
 * clearDisposables return the card to its cover state, and bindFeedItem releases the preview
 * before entering the room.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.log2.EventReporter;
import com.bytedance.android.live.core.log2.JsonUtils;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.live.liveinteract.api.stream.StreamMixHelper;
import com.bytedance.android.live.liveinteract.api.data.sei.InteractSeiData;
import com.bytedance.android.live.liveinteract.api.data.sei.InteractUserSei;
import com.bytedance.android.live.liveinteract.api.data.sei.InteractVideoSize;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.FeedData;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.roomdetector.RoomRetrofitApi;
import com.bytedance.android.livesdk.newfeed.FeedPageController;
import com.bytedance.android.livesdk.newfeed.digg.DiggWidget;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.bytedance.android.livesdk.newfeed.textmessage.CommentMessageWidget;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.depend.live.LivePlayer;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.depend.model.live.StreamUrlExtra;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.android.livesdkapi.view.TextureRenderView;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.RecyclableWidgetManager;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.ugc.live.sdk.message.interfaces.IMessageManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class LargePreviewLiveViewHolder extends CommonNewLiveViewHolder
        implements StreamMixHelper.Listener, FeedPageController, LivePlayer.Listener {
    /**
     * When non-null, each method below except the constructor and shouldAllowRefresh first hands
     * its call to PatchProxy with its own integer id. If the result reports isSupported, the
     * method returns early (isEnabled returns the proxied value), and its body runs only
     * otherwise.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Static, so it is shared by all holders and computed once from the screen width by the first
     * bindRoom; -1 marks it as not yet computed.
     */
    public static int previewWidth = -1;
    /**
     * Comma-joined websocket method names of the CHAT and SCREEN message types, passed to
     * createMessageManager so the preview receives only those two kinds.
     */
    private static final String wsMethods = MessageType.CHAT.getWsMethod() + ","
            + MessageType.SCREEN.getWsMethod();
    private View topBlankView;
    private View bottomBlankView;
    private FrameLayout playerContainer;
    private FrameLayout previewContainer;
    private TextureRenderView textureRenderView;
    private TextView previewCopyText;
    private HSImageView guideButtonImage;
    private RecyclableWidgetManager widgetManager;
    private View coverView;
    /**
     * Decoded from the packed VIDEO_SIZE_CHANGED value; both stay 0 until that event arrives, and
     * 0 by 0 takes the portrait branch of updateVideoScale.
     */
    private int videoWidth;
    private int videoHeight;
    private float horizontalPadding;
    /**
     * Set by parseInteractSei and onInteractLayoutChanged and cleared by resetPreview. While true,
     * updateVideoScale keeps the portrait video at its SEI-derived top margin instead of shifting
     * it up.
     */
    private boolean isSplitLayout;
    /**
     * One-shot latch so a room is fetched at most once per preview even though split-screen SEI
     * repeats; resetPreview reopens it.
     */
    private boolean canFetchRoom = true;
    private int interactTopMargin;
    private int previewHeight;
    private IMessageManager messageManager;
    /*package*/ SimpleDraweeView previewImage;
    private SimpleDraweeView gunAnimationView;
    private View backgroundView;
    /**
     * 7.21% of previewHeight, e.g. 1300 px gives 93; negated and used as the portrait video's top
     * margin.
     */
    private int topMarginOffset;
    private DataCenter dataCenter;
    private CommentMessageWidget commentWidget;
    private LinearLayout commentContainer;
    private Disposable timerDisposable;
    /**
     * Set by onPause and cleared on DISPLAYED_PLAY or when messages stop, so messages start only
     * after the first frame is shown.
     */
    private boolean pendingMessageStart;
    /**
     * Kept so release can dispose an in-flight room fetch; clearing it lets a later fetch store a
     * new one.
     */
    private Disposable fetchRoomDisposable;
    /**
     * Recreated on each onPause with this holder as listener; INTERACT_SEI forwards the raw SEI
     * text to it.
     */
    private StreamMixHelper interactPresenter;
    private RelativeLayout ownerInfoLayout;
    /**
     * Room from the latest bindRoom; methods that need it return early or hide owner views while
     * it is null.
     */
    private Room currentRoom;

    // owner info
    private HSImageView ownerAvatar;
    private TextView ownerNickname;
    private View ownerMask;
    private TextView waitCopyText;

    private RelativeLayout cityLayout;
    private TextView cityText;

    private LivePlayer playerCore;
    private DiggWidget diggWidget;

    /**
     * Finds every child view once, takes the widget manager and data center from the fragment so
     * the comment widget loads through the fragment's manager, and keeps the given player for
     * onPause and release.
     */
    public LargePreviewLiveViewHolder(View itemView, DislikeHandler dislikeHandler,
            FeedRepositoryCore feedRepository, FeedActionCallback actionCallback,
            FeedData feedData, RoomHolder roomHolder,
            PublishSubject<FeedItem> onClickSubject,
            PublishSubject<Boolean> scrollSubject,
            PublishSubject<Object> moreSubject,
            PublishSubject<Object> checkLocationSubject,
            LivePlayer player,
            NewFeedLiveFragment fragment, FeedViewCallback feedViewCallback) {
        super(itemView, dislikeHandler, feedRepository, actionCallback, feedData, roomHolder,
                onClickSubject, scrollSubject, moreSubject, checkLocationSubject, feedViewCallback);
        this.widgetManager = fragment.widgetManager;
        this.dataCenter = fragment.dataCenter;
        liveCoverMode = "big_picture";
        coverView = itemView.findViewById(R.id.cover_view);
        backgroundView = itemView.findViewById(R.id.view_bg_preview);
        topBlankView = itemView.findViewById(R.id.view_top_blank);
        bottomBlankView = itemView.findViewById(R.id.view_bottom_blank);
        playerContainer = itemView.findViewById(R.id.interact_container);
        previewContainer = itemView.findViewById(R.id.preview_container);
        textureRenderView = itemView.findViewById(R.id.textureRenderView);
        diggWidget = itemView.findViewById(R.id.digg_widget);
        ownerInfoLayout = itemView.findViewById(R.id.owner_info);
        ownerAvatar = itemView.findViewById(R.id.owner_avatar);
        ownerNickname = itemView.findViewById(R.id.owner_nick);
        ownerMask = itemView.findViewById(R.id.owner_mask);
        waitCopyText = itemView.findViewById(R.id.wait_copy_text);
        cityLayout = itemView.findViewById(R.id.city_layout);
        cityText = itemView.findViewById(R.id.city_text);
        previewCopyText = itemView.findViewById(R.id.preview_copy_text);
        commentContainer = itemView.findViewById(R.id.cl_comment);
        guideButtonImage = itemView.findViewById(R.id.iv_guide_button_bottom);
        previewImage = itemView.findViewById(R.id.iv_preview_image);
        gunAnimationView = itemView.findViewById(R.id.gun_animation_view);
        this.playerCore = player;
    }

    /**
     * Applies only when the texture view's params are FrameLayout params, otherwise nothing
     * changes; negative values move the video up past the container's top.
     */
    private void setPreviewTopMargin(int top) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{top}, this, patchRedirect, false,
                35839).isSupported) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = textureRenderView.getLayoutParams();
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams fl = (FrameLayout.LayoutParams) layoutParams;
            fl.topMargin = top;
            textureRenderView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Sets the preview container's height, which updateVideoScale derives from the space left
     * under the video.
     */
    private void setPreviewContainerHeight(int height) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{height}, this, patchRedirect,
                false, 35849).isSupported) {
            return;
        }
        if (previewContainer != null) {
            ViewGroup.LayoutParams layoutParams = previewContainer.getLayoutParams();
            layoutParams.height = height;
            previewContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Pre-playback state: owner avatar, nickname and the room's wait copy with the mask hidden,
     * city row hidden. refreshCityLayout replaces this once the first frame shows.
     */
    private void refreshOwnerInfo() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35844).isSupported) {
            return;
        }
        if (currentRoom == null || currentRoom.getOwner() == null) {
            UIUtils.setViewVisibility(ownerInfoLayout, View.GONE);
            UIUtils.setViewVisibility(cityLayout, View.GONE);
            return;
        }
        User owner = currentRoom.getOwner();

        UIUtils.setViewVisibility(cityLayout, View.GONE);
        UIUtils.setViewVisibility(ownerInfoLayout, View.VISIBLE);
        UIUtils.setViewVisibility(ownerMask, View.INVISIBLE);

        ImageModel avatarThumb = owner.getAvatarThumb();
        if (avatarThumb != null) {
            ImageBinder.bindImage(this.ownerAvatar, avatarThumb);
        }
        UIUtils.setText(ownerNickname, owner.getNickName());
        String waitCopy = currentRoom.mWaitCopy;
        // An empty wait copy leaves the text INVISIBLE rather than GONE, so the owner row keeps
        // its height.
        if (!TextUtils.isEmpty(waitCopy)) {
            UIUtils.setViewVisibility(waitCopyText, View.VISIBLE);
            UIUtils.setText(waitCopyText, waitCopy);
        } else {
            UIUtils.setViewVisibility(waitCopyText, View.INVISIBLE);
        }
    }

    @Override
    public final void attach() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35857).isSupported) {
            return;
        }
        super.attach();
    }

    @Override
    public final void detach() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35855).isSupported) {
            return;
        }
        // Resets after the parent detaches so a recycled card never shows a stale player or
        // message stream.
        super.detach();
        resetPreview();
    }

    /**
     * stopMessage(true) then release, and the field is nulled so the next onPause builds a fresh
     * manager.
     */
    private void stopMessages() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35835).isSupported) {
            return;
        }
        if (messageManager != null) {
            messageManager.stopMessage(true);
            messageManager.release();
            messageManager = null;
        }
        // Cleared even when no manager exists, so a later DISPLAYED_PLAY cannot start messages for
        // a released preview.
        pendingMessageStart = false;

    }

    /**
     * Needs both the player and the texture view, because stop and release take the view's
     * context.
     */
    private void releasePlayer() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35833).isSupported) {
            return;
        }
        if (playerCore != null && textureRenderView != null) {
            playerCore.stop(textureRenderView.getContext());
            playerCore.release(textureRenderView.getContext());
        }
    }

    /**
     * Fits the texture view to the decoded video size, choosing by orientation, then passes the
     * size on. Called on VIDEO_SIZE_CHANGED and again on DISPLAYED_PLAY after the container is
     * resized.
     */
    private void updateVideoScale() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35831).isSupported) {
            return;
        }
        if (textureRenderView != null) {
            // Portrait or square video: scale type 2, a negative top margin unless in split
            // layout, and a fixed 150 dp preview container.
            if (videoWidth <= videoHeight) {
                textureRenderView.setScaleType(2);
                if (!isSplitLayout) {
                    setPreviewTopMargin(-this.topMarginOffset);
                }
                int newHeight = (int) UIUtils.dip2Px(textureRenderView.getContext(), 150);
                setPreviewContainerHeight(newHeight);
            } else {
                // Landscape video sits 60 dp down on the preview background. The container under
                // it takes the card height minus the scaled video height, 20 dp and that top
                // margin.
                backgroundView.setBackgroundResource(R.drawable.ttlive_bg_preview);
                UIUtils.setViewVisibility(backgroundView, View.VISIBLE);

                int topMargin = (int) UIUtils.dip2Px(coverView.getContext(), 60);

                setPreviewTopMargin(topMargin);
                textureRenderView.setScaleType(0);
                float scale = videoWidth * 1.0f / previewWidth;
                float height = videoHeight / scale;
                // Example at density 3 with previewWidth 975, previewHeight 1300 and video
                // 1280x720: scale 1.3128, video height 548.4, ceil(751.6)=752, minus 60 and 180
                // gives 512 px.
                int newHeight = (int) Math.ceil(previewHeight - height) - (int) UIUtils.dip2Px(textureRenderView.getContext(), 20) - topMargin;
                setPreviewContainerHeight(newHeight);
            }
            textureRenderView.setVideoSize(videoWidth, videoHeight);
        }

    }

    /**
     * Returns the card to its cover state: player hidden, overlays and blanks gone, cover shown,
     * owner info redrawn. It also clears the split flag, reopens the fetch latch and stops
     * messages. It is shared by detach, clearDisposables, bindRoom and release.
     */
    private void resetPreview() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35848).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(playerContainer, View.INVISIBLE);
        UIUtils.setViewVisibility(previewContainer, View.GONE);
        UIUtils.setViewVisibility(backgroundView, View.GONE);
        UIUtils.setViewVisibility(diggWidget, View.GONE);
        UIUtils.setViewVisibility(guideButtonImage, View.GONE);
        UIUtils.setViewVisibility(previewImage, View.GONE);
        UIUtils.setViewVisibility(topBlankView, View.GONE);
        UIUtils.setViewVisibility(bottomBlankView, View.GONE);
        UIUtils.setViewVisibility(coverImage, View.VISIBLE);
        refreshOwnerInfo();
        isSplitLayout = false;
        canFetchRoom = true;
        stopMessages();
    }

    /**
     * Besides the parent's disposables, it stops the digg animation and cancels the pending
     * preview-image timer.
     */
    @Override
    public final void clearDisposables() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35832).isSupported) {
            return;
        }
        super.clearDisposables();
        resetPreview();
        if (diggWidget != null) {
            diggWidget.stop();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * Shows an animated image in the preview slot through a Fresco controller that auto-plays. Two
     * seconds later it hands this holder to VisibilityConsumer on the main thread, and
     * NoopConsumer receives any timer error.
     */
    public final void showPreviewImage(Uri previewImageUri) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{previewImageUri}, this,
                patchRedirect, false, 35838).isSupported) {
            return;
        }
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(previewImageUri)
                .setAutoPlayAnimations(true)
                .build();
        previewImage.setController(controller);
        previewImage.setVisibility(View.VISIBLE);
        timerDisposable = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VisibilityConsumer(this), NoopConsumer.INSTANCE);
    }

    /**
     * Accepts refresh from any source and skips the redirect check.
     */
    @Override public final boolean shouldAllowRefresh(int source) {
        return true;
    }

    /**
     * Builds the enter-room extras from the feed item and the feed's source, stops the inline
     * preview, then enters the room in big-picture mode.
     */
    @Override
    public final void bindFeedItem(FeedItem feedItem) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{feedItem}, this, patchRedirect,
                false, 35852).isSupported) {
            return;
        }
        Bundle extras = new Bundle();
        Bundle liveExtra = new Bundle();
        liveExtra.putString("live_source", "live_big_picture");
        String subTab = feedConfig.source;
        // The sub-tab defaults to the feed source. When the source contains "live" and feedInfo
        // exists, feedInfo.subTab is used, and it fills both the live extra's "subtab" and
        // "source".
        if (feedConfig.source.contains("live") && feedInfo != null) {
            subTab = feedInfo.subTab;
        }
        liveExtra.putString("subtab", subTab);
        extras.putString("source", subTab);

        extras.putBundle("live.intent.extra.ENTER_LIVE_EXTRA_V1", liveExtra);
        extras.putString("log_pb", feedItem.logPb);
        extras.putString("request_id", feedItem.resId);
        if (feedInfo != null) {
            extras.putLong("live.intent.extra.USER_FROM", feedInfo.userFrom);
        }
        extras.putString("enter_from", "live");
        extras.putString("enter_from_merge", "live_merge");
        extras.putString("enter_method", "live_cover");
        if (feedItem.isRecommendCard) {
            extras.putString("enter_from_merge_recommend", "pop_card");
        }
        if (!TextUtils.isEmpty(feedItem.liveReason)) {
            extras.putString("live_reason", feedItem.liveReason);
        }
        // Releases first so the player, messages and widgets of the inline preview are torn down
        // before the room opens.
        release();
        enterLiveRoom(feedItem, true, "big_picture", extras);
    }

    /**
     * Binds a room to the card. It resets any previous preview, sizes the cover, cover view and
     * player container to the same 3:4 box, and binds the guide button and owner info.
     */
    @Override
    public final void bindRoom(FeedItem feedItem, Room room, int position) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{feedItem, room, position}, this,
                patchRedirect, false, 35830).isSupported) {
            return;
        }
        // The comment area stays hidden until bindExtra shows it.
        UIUtils.setViewVisibility(commentContainer, View.INVISIBLE);
        super.bindRoom(feedItem, room, position);
        resetPreview();
        currentRoom = room;
        // Computed only while the static width is unset. If app resources are null,
        // horizontalPadding stays 0 and the full screen width minus borders is used.
        if (previewWidth <= 0) {
            Resources resources = ResourceUtils.getAppResources();
            if (resources != null) {
                horizontalPadding = resources.getDimension(R.dimen.ttlive_feed_edit_padding_large);
            }
            // Screen width minus padding and a 1.5 dp border on each side, e.g. 1080 - 2*48 -
            // 2*4.5 = 975 px at density 3.
            previewWidth = (int) (UIUtils.getScreenWidth(coverImage.getContext()) - horizontalPadding * 2 - UIUtils.dip2Px(ResourceUtils.getAppContext(), 1.5F) * 2);
        }
        // A 3:4 box: 975 wide gives 1300 high.
        previewHeight = (int) (previewWidth * 1.3333334F);
        coverView.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth, previewHeight));
        playerContainer.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth, previewHeight));
        coverImage.setLayoutParams(new RelativeLayout.LayoutParams(previewWidth, previewHeight));

        this.topMarginOffset = (int) (previewHeight * 0.0721F);
        if (currentRoom != null && currentRoom.mGuideButton != null) {
            ImageBinder.bindImage(guideButtonImage, currentRoom.mGuideButton);
        }
        refreshOwnerInfo();
    }

    /**
     * Handles a mixed-stream layout update. It acts only with at least one item and a bound room,
     * and reads the first item as the host.
     */
    @Override
    public final void onInteractLayoutChanged(InteractSeiData seiData) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{seiData}, this, patchRedirect,
                false, 35846).isSupported) {
            return;
        }
        if (seiData.items == null || seiData.items.size() <= 0) {
            return;
        }
        if (currentRoom == null) {
            return;
        }
        InteractUserSei streamer = seiData.items.get(0);
        InteractVideoSize videoSize = seiData.getVideoSize();
        if (streamer == null) {
            return;
        }
        // A ratio of exactly 0.5 means a split layout. The host's region is placed 60 dp from the
        // top, with blank views filling above and below. Any other ratio just clears the split
        // flag.
        if (streamer.ratio == 0.5) {
            isSplitLayout = true;
            float scale = 1.0f * previewWidth / videoSize.videoHeight;
            int previewTopMargin = (int) UIUtils.dip2Px(coverView.getContext(), 60);
            // Example with previewWidth 975, SEI video 720x1280, offsetRatio 0.25 and heightRatio
            // 0.5 at density 3: scale 0.7617, offset 137, top margin 180-137=43, blankHeight 274,
            // bottom blank 1300-274-180=846.
            int topMarginOffset = (int) (videoSize.videoWidth * streamer.offsetRatio * scale);
            this.interactTopMargin = previewTopMargin - topMarginOffset;
            setPreviewTopMargin(this.interactTopMargin);

            int blankHeight = (int) (streamer.heightRatio * videoSize.videoWidth * scale);
            int newHeight = previewHeight;
            UIUtils.setViewVisibility(topBlankView, View.VISIBLE);
            ViewGroup.LayoutParams topLayoutParams = topBlankView.getLayoutParams();
            topLayoutParams.height = previewTopMargin;
            topBlankView.setLayoutParams(topLayoutParams);

            UIUtils.setViewVisibility(bottomBlankView, View.VISIBLE);
            ViewGroup.LayoutParams bottomLayoutParams = bottomBlankView.getLayoutParams();
            bottomLayoutParams.height = newHeight - blankHeight - previewTopMargin;
            bottomBlankView.setLayoutParams(bottomLayoutParams);

            // Split layout triggers a one-time room fetch guarded by canFetchRoom.
            fetchRoom();
        } else {
            isSplitLayout = false;
        }
    }

    /**
     * Requests the bound room with room_id and pack_level 4 on the io scheduler. The result goes
     * to LinkMicEffectConsumer on the main thread, and errors go to LogErrorConsumer.NOOP.
     */
    private void fetchRoom() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35853).isSupported) {
            return;
        }
        if (currentRoom == null) {
            return;
        }

        if (!canFetchRoom) {
            return;
        }

        // Closed before the request so repeated SEI while it is in flight cannot send another.
        canFetchRoom = false;
        RoomRetrofitApi api = ApiServiceProvider.getInstance().getService(RoomRetrofitApi.class);
        Map<String, String> map = new HashMap<>();
        map.put("room_id", String.valueOf(currentRoom.getId()));
        map.put("pack_level", "4");

        fetchRoomDisposable = api.fetchRoom(map)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LinkMicEffectConsumer(this), LogErrorConsumer.NOOP);
    }

    /**
     * Reacts to player callbacks; all view changes here assume the main thread.
     */
    @Override
    public final void onPlayerEvent(LivePlayer.PlayerEvent event, Object object) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{event, object}, this,
                patchRedirect, false, 35843).isSupported) {
            return;
        }
        switch (event) {
            // First frame shown: fades the player in over 100 ms at the card size and refits the
            // video. It shows the preview overlays, starts digg, starts messages if onPause left
            // them pending, and switches owner info to the city layout.
            case DISPLAYED_PLAY:
                if (playerContainer != null) {
                    playerContainer.setVisibility(View.VISIBLE);
                    playerContainer.setAlpha(0);
                    playerContainer.animate().alpha(1).setDuration(100).start();
                    ViewGroup.LayoutParams fl = playerContainer.getLayoutParams();
                    fl.height = previewHeight;
                    fl.width = previewWidth;
                    playerContainer.setLayoutParams(fl);
                    updateVideoScale();
                }
                UIUtils.setViewVisibility(previewContainer, View.VISIBLE);
                UIUtils.setViewVisibility(diggWidget, View.VISIBLE);
                UIUtils.setViewVisibility(guideButtonImage, View.VISIBLE);

                if (diggWidget != null) {
                    diggWidget.start();
                }
                if (pendingMessageStart) {
                    pendingMessageStart = false;
                    startMessageManager();
                }
                refreshCityLayout();
                break;
            // The SEI text is parsed here for the split flag, then passed to the stream-mix
            // helper, which exists only after onPause.
            case INTERACT_SEI:
                String text = (String) object;
                parseInteractSei(text);
                if (interactPresenter != null) {
                    interactPresenter.handleSei(text);
                }
                break;
            case VIDEO_SIZE_CHANGED:
                // width in the low 16 bits, height in the high bits
                int packedSize = Integer.parseInt((String) object);
                // Example: "83886800" is 0x050002D0, giving width 0x2D0 = 720 and height 0x500 =
                // 1280.
                videoWidth = packedSize & 0x0000FFFF;
                videoHeight = packedSize >> 16;
                // show the container transparent until the first frame is displayed
                if (playerContainer != null && playerContainer.getVisibility() != View.VISIBLE) {
                    playerContainer.setVisibility(View.VISIBLE);
                    playerContainer.setAlpha(0);
                }
                updateVideoScale();
                break;
            // Playback ending or failing tears the whole preview down, just like release.
            case MEDIA_ERROR:
            case COMPLETE_PLAY:
                release();
                break;
            default:
                break;
        }
    }

    /**
     * Post-playback owner area. With no city it shows the owner row with the mask and the
     * signature, or a default string when the signature is empty. With a city it shows the city
     * and the room's preview copy instead.
     */
    private void refreshCityLayout() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35836).isSupported) {
            return;
        }
        if (currentRoom == null || currentRoom.getOwner() == null) {
            UIUtils.setViewVisibility(ownerInfoLayout, View.GONE);
            UIUtils.setViewVisibility(cityLayout, View.GONE);
            return;
        }
        User owner = currentRoom.getOwner();

        String city = owner.getCity();
        if (TextUtils.isEmpty(city)) {
            UIUtils.setViewVisibility(cityLayout, View.GONE);
            UIUtils.setViewVisibility(ownerInfoLayout, View.VISIBLE);
            UIUtils.setViewVisibility(ownerMask, View.VISIBLE);
            ImageModel avatarThumb = owner.getAvatarThumb();
            if (avatarThumb != null) {
                ImageBinder.bindImage(this.ownerAvatar, avatarThumb);
            }
            UIUtils.setText(ownerNickname, owner.getNickName());
            String signature = owner.getSignature();
            UIUtils.setViewVisibility(waitCopyText, View.VISIBLE);
            if (!TextUtils.isEmpty(signature)) {
                waitCopyText.setText(signature);
            } else {
                waitCopyText.setText(R.string.live_feed_hippy_empty_signature);
            }
        } else {
            UIUtils.setViewVisibility(ownerInfoLayout, View.GONE);
            UIUtils.setViewVisibility(cityLayout, View.VISIBLE);
            UIUtils.setText(cityText, city);
            String previewText = currentRoom.mPreviewCopy;
            if (!TextUtils.isEmpty(previewText)) {
                UIUtils.setViewVisibility(previewCopyText, View.VISIBLE);
                previewCopyText.setText(previewText);
            } else {
                UIUtils.setViewVisibility(previewCopyText, View.INVISIBLE);
            }
        }
    }

    /**
     * Decides the split flag from the SEI JSON's "source". The three listed source strings mean a
     * non-split layout and hide both blank views, while any other value, including a missing key,
     * sets split. Malformed JSON leaves the flag unchanged.
     */
    private void parseInteractSei(String sei) {
        if (patchRedirect != null && PatchProxy.proxy(new Object[]{sei}, this, patchRedirect, false,
                35850).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(sei)) {
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(sei);
            // org.json's optString returns an empty string for a missing key, so that case falls
            // into the split branch.
            String source = jsonObject.optString("source");
            if (source == null || source.equals("TTLiveSDK_IOS") || source.equals("TTLiveSDK_Android") || source.equals("TTLiveSDK_Windows")) {
                isSplitLayout = false;
                UIUtils.setViewVisibility(topBlankView, View.GONE);
                UIUtils.setViewVisibility(bottomBlankView, View.GONE);
            } else {
                isSplitLayout = true;
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Full teardown: stops and releases the player, resets the views and messages, unloads the
     * comment widget, stops digg, and cancels the preview timer and any room fetch.
     */
    @Override
    public final void release() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35842).isSupported) {
            return;
        }
        releasePlayer();
        resetPreview();
        if (commentWidget != null) {
            widgetManager.unload(commentWidget);
        }
        if (diggWidget != null) {
            diggWidget.stop();
        }
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
        if (fetchRoomDisposable != null) {
            fetchRoomDisposable.dispose();
            fetchRoomDisposable = null;
        }
    }

    /**
     * True only while the player container is visible, i.e. from playback start or the first size
     * event until a reset hides it.
     */
    @Override
    public final boolean isEnabled() {
        if (patchRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                    35834);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
        }
        return UIUtils.isViewVisible(playerContainer);
    }

    /**
     * Reveals the comment area hidden by bindRoom and starts the bundled gun animation.
     */
    @Override
    public final void bindExtra() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35854).isSupported) {
            return;
        }
        UIUtils.setViewVisibility(commentContainer, View.VISIBLE);
        checkGunAnimationAsset();
    }

    /**
     * Loads a bundled animated WebP through Fresco with auto-play and makes its view visible.
     */
    private void checkGunAnimationAsset() {
        if (patchRedirect != null && PatchProxy.proxy(
                new Object[0],
                this,
                patchRedirect, false, 35828).isSupported) {
            return;
        }
        String gunAnimationUri = "asset://com.ss.android.ies.live.sdk/gun-webp.webp";
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(gunAnimationUri)
                .setAutoPlayAnimations(true)
                .build();
        gunAnimationView.setController(controller);
        gunAnimationView.setVisibility(View.VISIBLE);
    }

    /**
     * Starts the message stream if a manager exists; any exception is reported as event
     * feed_2_large_view_message with the exception text instead of propagating.
     */
    private void startMessageManager() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35851).isSupported) {
            return;
        }
        try {
            if (messageManager != null) {
                messageManager.startMessage();
            }
        } catch (Exception e) {
            JSONObject result = new JSONObject();
            JsonUtils.putString(result, "exception_msg", e.toString());
            EventReporter.report("feed_2_large_view_message", 0, result);
        }
    }

    private void resetSafely() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35829).isSupported) {
            return;
        }
        // play with empty arguments; failures are ignored
        try {
            playerCore.play(null, null, 0, null, null, null);
        } catch (Exception e) {
        }
    }

    /**
     * Starts the inline preview for the bound room. It hides the player until the first frame,
     * plays the pull URL into the texture view with audio, and creates the message manager and
     * comment widget. Message start waits for DISPLAYED_PLAY.
     */
    @Override
    public final void onPause() {
        if (patchRedirect != null && PatchProxy.proxy(new Object[0], this, patchRedirect, false,
                35837).isSupported) {
            return;
        }
        if (currentRoom == null) {
            return;
        }
        UIUtils.setViewVisibility(playerContainer, View.INVISIBLE);
        if (playerCore != null) {
            // A new stream-mix helper for each start, so SEI forwarded later goes to a helper
            // bound to this playback.
            interactPresenter = new StreamMixHelper(this);
            resetSafely();
            // Optional parameters: null when the room's stream extra has no SrConfig, otherwise
            // built from its mode, scale and level.
            StreamUrlExtra.SrConfig srConfig = currentRoom.getStreamUrlExtraSafely().getSrConfig();
            try {
                playerCore.play(currentRoom.buildPullUrl(), textureRenderView, currentRoom
                                .getStreamType().ordinal(),
                        srConfig == null ? null : LivePlayer.SrParams.builder().setMode(srConfig.mode)
                                .setScale(srConfig.scale).setLevel(srConfig.level).build(),
                        this, currentRoom.getSdkParams());
                playerCore.setAudioEnabled(true, textureRenderView.getContext());
            } catch (Exception e) {

            }

        }
        // Created even without a player, keyed by room id and limited to the chat and screen
        // methods.
        messageManager = LinkRouterLocator.getInstance()
                .createMessageManager(currentRoom.getId(), textureRenderView.getContext(),
                        wsMethods);

        if (messageManager != null) {
            // Stored before the widget is loaded so it is already in the data center at load time.
            // Any earlier comment widget is unloaded so only one stays attached to the preview
            // container.
            dataCenter.put("data_message_manager", messageManager);
            if (commentWidget != null) {
                widgetManager.unload(commentWidget);
            }
            commentWidget = widgetManager.load(previewContainer, CommentMessageWidget.class);
        }
        // Set unconditionally; DISPLAYED_PLAY consumes it, and stopMessages clears it.
        pendingMessageStart = true;
    }
}
