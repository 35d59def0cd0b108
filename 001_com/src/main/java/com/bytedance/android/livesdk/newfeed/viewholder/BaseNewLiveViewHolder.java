/*
 * Base RecyclerView holder for live-room cards in the feed. bind casts the item to a Room, sets
 * the long-press listener and a refresh subscription, then hands off to the subclass's bindRoom.
 * attach and true refresh signals each log a "livesdk_live_show" event for the bound room.
 * enterLiveRoom checks the room, the network and the preview plugin, then records the entry start.
 * It then builds an enter bundle with the card's list position, starts the room through the host's
 * live starter and emits the item on enterRoomSubject. onDislikeClicked sends a dislike request
 * and logs it, and onDislikeSuccess removes the card from the feed repository.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.live.base.model.live.DislikeResult;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.room.RoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livehostapi.HostServiceProvider;
import com.bytedance.android.livesdk.feed.FeedRepositoryCore;
import com.bytedance.android.livesdk.feed.FeedTabProvider;
import com.bytedance.android.livesdk.feed.FeedViewCallback;
import com.bytedance.android.livesdk.feed.dislike.DislikeHandler;
import com.bytedance.android.livesdk.feed.log.FeedLogger;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.feed.model.FeedTabInfo;
import com.bytedance.android.livesdk.newfeed.fragment.NewFeedLiveFragment;
import com.bytedance.android.livesdk.newfeed.listprovider.FeedListProvider;
import com.bytedance.android.livesdk.utils.LiveRoomUtils;
import com.bytedance.android.livesdkapi.LinkRouterLocator;
import com.bytedance.android.livesdkapi.depend.live.EnterRoomRecorder;
import com.bytedance.android.livesdkapi.depend.live.LiveEnterBundle;
import com.bytedance.android.livesdkapi.depend.live.ToolbarEventListener;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.room.RoomHolder;
import com.bytedance.common.utility.NetworkUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseNewLiveViewHolder extends BaseViewHolder {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected final DislikeHandler dislikeService;
    protected final FeedRepositoryCore feedRepositoryCore;
    protected final FeedActionCallback feedConfig;
    protected final RoomHolder roomEnterHandler;
    /**
     * Holds the Room from the last bind, or null when the bound item was not a Room.
     * reportLiveShow and enterLiveRoom both read it.
     */
    public Room room;

    protected boolean longClickEnabled;
    protected FeedViewCallback feedProvider;
    /**
     * Set in the constructor, then replaced on every bind by feedProvider.getCurrentTab(), which
     * can leave it null.
     */
    protected FeedTabInfo feedInfo;
    /**
     * Updated only when a Room item is bound; reportLiveShow reads its isRecommendCard flag.
     */
    private FeedItem currentFeedItem;
    protected String liveCoverMode;
    private final PublishSubject<FeedItem> enterRoomSubject;
    private final PublishSubject<Boolean> refreshSubject;
    private final PublishSubject<Object> actionSubject;
    private final PublishSubject<Object> dataSubject;

    public BaseNewLiveViewHolder(View itemView, DislikeHandler dislikeService, FeedRepositoryCore feedRepositoryCore, FeedActionCallback feedConfig, FeedTabProvider tabProvider, RoomHolder roomEnterHandler, PublishSubject<FeedItem> enterRoomSubject, PublishSubject<Boolean> refreshSubject, PublishSubject<Object> dataSubject, PublishSubject<Object> actionSubject, FeedViewCallback feedProvider) {
        super(itemView);
        this.dislikeService = dislikeService;
        this.feedRepositoryCore = feedRepositoryCore;
        this.feedConfig = feedConfig;
        this.roomEnterHandler = roomEnterHandler;
        this.enterRoomSubject = enterRoomSubject;
        this.refreshSubject = refreshSubject;
        this.actionSubject = actionSubject;
        this.dataSubject = dataSubject;
        this.feedProvider = feedProvider;
        // feedConfig and its source must be non-null. A "live" source takes the fragment's static
        // current tab; any other source looks its tab up by tabKey.
        if (feedConfig.source.equals("live")) {
            feedInfo = NewFeedLiveFragment.currentFeedTab;
        } else {
            feedInfo = tabProvider.getTab(feedConfig.tabKey);
        }
    }

    private void reportLiveShow(Room room) {
        // Stays 0 when the room has no owner, and is then logged as "0".
        long anchorId = 0;
        if (PatchProxy.proxy(new Object[]{room}, this, changeQuickRedirect, false, 35804).isSupported) {
            return;
        }
        if (room == null) {
            return;
        }
        if (room.getOwner() != null) {
            anchorId = room.getOwner().getId();
        }
        Map<String, String> map = new HashMap<>();
        String enterFromKey = "enter_from_merge";
        // Falls back to "live" when there is no current tab or its enterFrom is empty.
        String enterFrom = (NewFeedLiveFragment.currentFeedTab == null || TextUtils.isEmpty(NewFeedLiveFragment.currentFeedTab.enterFrom)) ? "live" : NewFeedLiveFragment.currentFeedTab.enterFrom;
        map.put(enterFromKey, enterFrom);
        map.put("enter_method", "live_cover");
        map.put("log_pb", room.getLog_pb());
        map.put("anchor_id", String.valueOf(anchorId));
        map.put("request_id", room.getRequestId());
        map.put("room_id", String.valueOf(room.getId()));
        map.put("show_type", "stay");

        String liveType = room.isLiveTypeAudio() ? "voice_live" : "video_live";
        map.put("live_type", liveType);

        String streamingType = room.isThirdParty ? "thirdparty" : "general";
        map.put("streaming_type", streamingType);

        map.put("event_belong", "live_view");
        map.put("event_page", "live");
        map.put("event_type", "core");
        map.put("event_module", "live");
        map.put("action_type", "click");
        map.put("live_cover_mode", liveCoverMode);

        // The is_popcard key is added only for recommend cards; for other cards it is absent.
        if (currentFeedItem != null && currentFeedItem.isRecommendCard) {
            map.put("is_popcard", "1");
        }

        FeedLogger.getInstance().addCommonParams(map, itemView.getContext());

        // Interaction parameters are added last, so they overwrite any earlier key with the same
        // name.
        map.putAll(LiveRoomUtils.instance.getInteractParams(room));

        FeedLogger.getInstance().logEvent("livesdk_live_show", map);
    }

    public final boolean enterLiveRoom(
            FeedItem feedItem, boolean needAddSendMsgGuideView, String enterFrom, Bundle bundle) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{feedItem, (byte) 1, enterFrom, bundle}, this, changeQuickRedirect, false, 35812);
        if (proxy.isSupported) {
            return (Boolean) proxy.result;
        }
        // Returns false, without entering, when the item is not a Room, its pull URL is invalid,
        // or there is no network (which also shows a toast).
        if (feedItem == null || !(feedItem.item instanceof Room)) {
            return false;
        }
        Room room = (Room) feedItem.item;
        if (!room.isPullUrlValid()) {
            return false;
        }
        // Tags the room with the card's log_pb and request id before entry, so logging done
        // afterwards carries them.
        room.setLog_pb(feedItem.logPb);
        room.setRequestId(feedItem.resId);
        Context context = itemView.getContext();
        if (!NetworkUtils.isNetworkAvailable(context)) {
            UiUtils.showToast(context, R.string.ttlive_network_anomaly_retry);
            return false;
        }

        // If a patch handles the entry step, the call reports success without running the rest of
        // the method.
        if (PatchProxy.proxy(new Object[]{context, feedItem, (byte) 1, enterFrom, bundle}, this, changeQuickRedirect, false, 35808).isSupported) {
            return true;
        }
        // With no link router or preview player, the plugin is treated as not ready: a failure
        // event is logged, a loading toast is shown and the method still returns true.
        if (LinkRouterLocator.get() == null || LinkRouterLocator.get().getPreviewPlayer() == null) {
            FeedLogger.getInstance().logEvent("livesdk_rd_plugin_init_failed", new HashMap<String, String>());
            UiUtils.showToast(context, R.string.ttlive_plugin_loading);
            return true;
        }
        EnterRoomRecorder roomSerImplement = ServiceManager.getService(RoomService.class);
        // Start time; both "feed_enter_room" events report the milliseconds elapsed since this
        // point.
        long s = System.currentTimeMillis();
        Map<String, String> map = new HashMap<>();
        if (roomSerImplement != null) {
            // FEED_WITH_PREVIEW is chosen only when the preview player is currently playing the
            // same URL that the bound room builds; otherwise FEED is recorded.
            if (LinkRouterLocator.get().getPreviewPlayer().isPreviewing() && TextUtils.equals(LinkRouterLocator.get().getPreviewPlayer().getPreviewUrl(), this.room.buildPullUrl())) {
                roomSerImplement.recordEnterStart(ToolbarEventListener.FEED_WITH_PREVIEW);
            } else {
                roomSerImplement.recordEnterStart(ToolbarEventListener.FEED);
            }
        }

        FeedListProvider listProvider = new FeedListProvider(feedConfig, feedRepositoryCore);
        // The list provider is stored on roomEnterHandler, and the room's position in that list
        // goes into the enter bundle.
        int curPosition = listProvider.getPosition(this.room.getId());
        roomEnterHandler.setState(listProvider);

        Bundle roomBundle = LiveEnterBundle.build(context, curPosition, "live_cover", enterFrom, 1, false, bundle);

        // When the bundle is null, no room is started, but the second event and the emit below
        // still happen.
        if (roomBundle != null) {
            map.put("time", String.valueOf(System.currentTimeMillis() - s));
            map.put("location", "before start activity");
            // A USER_ID already in the bundle is kept; the owner's id is filled in only when none
            // is present.
            if (roomBundle.get("live.intent.extra.USER_ID") == null) {
                roomBundle.putString("live.intent.extra.USER_ID", String.valueOf(this.room.getOwnerUserId()));
            }

            // Only double-stream tabs get the feed URL added to the bundle.
            if (feedInfo != null && feedInfo.isDoubleStream()) {
                roomBundle.putString("double_stream_feed_url", feedConfig.feedUrl);
            }
            FeedLogger.getInstance().logEvent("feed_enter_room", map);
            // The room is started only when the host service and its live starter both exist;
            // otherwise nothing starts, yet the method still returns true.
            if (HostServiceProvider.getHostService() != null && HostServiceProvider.getHostService().getLiveStarter() != null) {
                FeedLogger.getInstance().onEnterRoom(context, bundle);
                HostServiceProvider.getHostService().getLiveStarter().startLive(context, this.room.getId(), roomBundle);
            }
        }

        // Reuses the same map, overwriting time and location for the second event.
        map.put("time", String.valueOf(System.currentTimeMillis() - s));
        map.put("location", "after sp");
        FeedLogger.getInstance().logEvent("feed_enter_room", map);

        // Emitted on every path that reaches here, whether or not the host starter ran.
        enterRoomSubject.onNext(feedItem);
        return true;
    }

    @Override
    public final void bind(Object data, int position) {
        FeedItem item = (FeedItem) data;
        if (!PatchProxy.proxy(new Object[]{item, position}, this, changeQuickRedirect, false, 35803).isSupported) {
            // The tab is read again on each bind; a null provider leaves feedInfo null.
            feedInfo = feedProvider != null ? feedProvider.getCurrentTab() : null;
            if (item != null && item.item instanceof Room) {
                currentFeedItem = item;
                room = (Room) item.item;
                // The long-press listener is set or cleared on every bind, so a recycled view
                // never keeps the previous card's listener.
                if (longClickEnabled) {
                    itemView.setOnLongClickListener(new BubbleLongPressListener(this));
                } else {
                    itemView.setOnLongClickListener(null);
                }
                bindRoom(item, room, position);
                // Subscribes on each Room bind and adds the subscription to the holder's
                // disposables; errors go to NoOpConsumer.NOOP.
                if (refreshSubject != null) {
                    addDisposable(refreshSubject.subscribe(
                            new BooleanResultConsumer(this),
                            NoOpConsumer.NOOP));
                }
            } else {
                // Non-room items clear the room, so attach logs nothing for them.
                itemView.setOnLongClickListener(null);
                room = null;
            }
        }
    }

    /**
     * Called from bind only for Room items, with a non-null room, to fill the card's views.
     */
    public abstract void bindRoom(FeedItem feedItem, Room room, int position);

    /** Whether the feed may refresh this card now ({@code source}: what asks). */
    public boolean shouldAllowRefresh(int source) {
        return true;
    }

    final void onDislikeClicked(final Room room, final PopupWindow popupWindow, View view) {
        if (PatchProxy.proxy(new Object[]{room, popupWindow, view}, this, changeQuickRedirect, false, 35807).isSupported) {
            return;
        }
        String originalFeedSource = feedConfig.source;
        // If a patch replaces the request and logging, the popup is still dismissed below.
        if (!PatchProxy.proxy(new Object[]{room, originalFeedSource}, this, changeQuickRedirect, false, 35806).isSupported) {
            // The response is observed on the main thread. Success goes to DislikeResultConsumer
            // with this room, and failure goes to ErrorToastConsumer.
            addDisposable(dislikeService.dislike(room.getId(), room.getOwnerUserId(), room.getRequestId(), originalFeedSource, room.getLog_pb()).observeOn(AndroidSchedulers.mainThread()).subscribe(new DislikeResultConsumer(this, room),
                    new ErrorToastConsumer(this)));
            String eventModule = originalFeedSource;

            // For a source such as "live" with a tab whose enterFrom is "x", event_module becomes
            // "x". Any other source is logged unchanged.
            if (originalFeedSource.contains("live") && feedInfo != null) {
                eventModule = feedInfo.enterFrom;
            }
            Map<String, String> map = new HashMap<>();
            map.put("enter_from_merge", "live_merge");
            map.put("enter_method", "live_cover");
            map.put("log_pb", room.getLog_pb());
            map.put("anchor_id", String.valueOf(room.getOwnerUserId()));
            map.put("request_id", room.getRequestId());
            map.put("room_id", String.valueOf(room.getId()));

            map.put("event_belong", "live_interact");
            map.put("event_page", "live");
            map.put("event_type", "core");
            map.put("event_module", eventModule);

            FeedLogger.getInstance().logEvent("live_dislike", map);
        }
        // popupWindow must be non-null; it is dismissed even when the inner step is patched.
        PopupDismisser.dismissWindow(popupWindow);
    }

    final void onDislikeSuccess(Room room, DislikeResult dislikeResult) throws Exception {
        if (PatchProxy.proxy(new Object[]{room, dislikeResult}, this, changeQuickRedirect, false, 35802).isSupported) {
            return;
        }
        // The item is removed by the room id as a string; for example, id 123 becomes "123".
        feedRepositoryCore.removeItem(feedConfig, String.valueOf(room.getId()));
        UiUtils.showToast(itemView.getContext(), R.string.ttlive_not_interested_live);
    }

    @Override
    public void attach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35813).isSupported) {
            return;
        }
        super.attach();
        // Logs a show event on each attach; reportLiveShow returns early when no room is bound.
        reportLiveShow(room);
    }

    final void onRefreshTriggered(Boolean bool) throws Exception {
        if (PatchProxy.proxy(new Object[]{bool}, this, changeQuickRedirect, false, 35811).isSupported) {
            return;
        }
        // Only a true refresh signal, and only while the holder is attached, logs the show again.
        if (bool && attached) {
            reportLiveShow(room);
        }
    }
}
