package com.bytedance.android.livesdk.gift.platform.core.manager;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.GsonHelper;
import com.bytedance.android.live.core.utils.ResUtil;
import com.bytedance.android.live.gift.GiftSyncListener;
import com.bytedance.android.live.gift.GiftSyncResult;
import com.bytedance.android.live.gift.GiftType;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig;
import com.bytedance.android.livesdk.gift.platform.core.GiftLogger;
import com.bytedance.android.livesdk.gift.platform.core.api.GiftApi;
import com.bytedance.android.livesdk.gift.platform.core.response.ComboInfo;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftListResponse;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.SingleSubject;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The gifts of the room the user watches or hosts: the room's gift list is synced from the server
 * (syncGiftList) and kept by id for the panel and the gift messages (findGiftById); the gift lists
 * of the other anchors of a link are merged in (updateAnchorGiftList); gifts and props are sent
 * with sendGift and sendProp. The room's gifts of the last sync are kept on disk (LOCAL_GIFT_FILE), so a
 * new start knows them before its first sync answers (loadLocal).
 */
public class GiftManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** The scene of a gift list fetched for gifts the room's messages name (GiftSyncScheduler). */
    static final int SCENE_ROOM_GIFTS = 4;
    /** The file, in the app's files folder, that keeps the gifts of the last sync. */
    public static final String LOCAL_GIFT_FILE = "live_gift_list.json";
    private static final String TAG = "GiftManager";

    private static volatile GiftManager instance;

    final Map<Long, Gift> giftMap = new ConcurrentHashMap<>();
    final Set<Long> anchorRoomIds = Collections.newSetFromMap(new ConcurrentHashMap<>());
    List<GiftPage> giftPages = new ArrayList<>();
    long syncedRoomId;
    List<ComboInfo> comboInfos = new ArrayList<>();

    /** The user's XG coins of the last sync (syncXgCoin). */
    long xgCoin;

    /** Told the user's XG coins when their sync answers. */
    public interface XgCoinCallback {
        void onXgCoinSynced(long xgCoin);
    }

    /** Told when the gift that the panel should select changes. */
    public interface GiftIdListener {
        void onGiftIdChanged(long giftId);
    }

    public static GiftManager inst() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    private static GiftApi api() {
        return ApiServiceProvider.getInstance().getService(GiftApi.class);
    }

    /** The known gift with this id, or null. */
    public Gift findGiftById(long giftId) {
        return giftMap.get(giftId);
    }

    public GiftType getGiftType(Gift gift) {
        return gift != null && gift.type == 1 ? GiftType.NORMAL_GIFT : GiftType.SPECIAL_GIFT;
    }

    /**
     * Fetches the gift list of a room and tells the listener (held weakly) the pages. Unless
     * forceUpdate is set, a room whose list is already here is answered at once.
     */
    public void syncGiftList(GiftSyncListener listener, long roomId, int scene, boolean forceUpdate, String secAnchorId) {
        WeakReference<GiftSyncListener> callbackRef = new WeakReference<>(listener);
        if (!forceUpdate && roomId == syncedRoomId && !giftPages.isEmpty()) {
            if (listener != null) {
                listener.onSyncSuccess(giftPages);
            }
            return;
        }
        if (giftMap.isEmpty()) {
            loadLocal();
        }
        User user = ServiceManager.getService(UserHostService.class).user().getCurrentUser();
        boolean isAnchor = user != null && !TextUtils.isEmpty(secAnchorId) && secAnchorId.equals(user.getSecUid());
        long startTime = SystemClock.uptimeMillis();
        AirDropGiftConfig airDropGiftConfig = null;
        syncXgCoin(null);
        api().getGiftList(roomId, scene, secAnchorId)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(response -> keepGiftList(new AirdropGiftSubscriber(this, response, isAnchor,
                        roomId, callbackRef, startTime, forceUpdate, scene, airDropGiftConfig)))
                .map(GiftManager::pageList)
                .observeOn(AndroidSchedulers.mainThread())
                // a sync sends nothing: no sender, count or extra id, and its list is the last
                .subscribe(new GiftListResponseConsumer(this, scene, forceUpdate, roomId, callbackRef, 0L, false, 0,
                        airDropGiftConfig, 0L, true), new SyncGiftListErrorConsumer(isAnchor, callbackRef, scene, airDropGiftConfig));
    }

    /** The synced pages as the list answer that GiftListResponseConsumer takes. */
    private static ListResponse<GiftPage> pageList(List<GiftPage> pages) {
        ListResponse<GiftPage> list = new ListResponse<>();
        list.data = pages;
        return list;
    }

    /** The listener of a sync, if still there, is told the pages. */
    public final void _lambda$syncGiftList$2$GiftManager(int scene, boolean forceUpdate, long roomId, WeakReference callbackRef,
                                                         long senderId, boolean isAnonymous, int count, AirDropGiftConfig airDropGiftConfig,
                                                         long extraId, boolean isLast, ListResponse response) {
        GiftSyncListener callback = (GiftSyncListener) callbackRef.get();
        if (callback != null) {
            callback.onSyncSuccess(response.data);
        }
    }

    /** Fetches the user's XG coins; they are kept, and the callback, if any, is told. */
    public void syncXgCoin(XgCoinCallback callback) {
        api().getXgCoin()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SyncXgCoinSuccessConsumer(this, callback), SyncXgCoinErrorConsumer.INSTANCE);
    }

    public final void _lambda$syncXgCoin$4$GiftManager(XgCoinCallback callback, ApiResponse2 response) {
        if (response.data != null) {
            xgCoin = ((Number) response.data).longValue();
        }
        if (callback != null) {
            callback.onXgCoinSynced(xgCoin);
        }
    }

    public static void _lambda$syncXgCoin$5$GiftManager(Throwable error) {
        Log.w(TAG, "XG coins not synced", error);
    }

    @SuppressWarnings("unchecked")
    private static Single<List<GiftPage>> keepGiftList(AirdropGiftSubscriber subscriber) {
        return Single.create(subscriber);
    }

    /** Keeps the room's gift list (onSyncGiftListSuccess) and answers its pages. */
    public final void _lambda$null$1$GiftManager(ApiResponse2 response, boolean isAnchor, long roomId, WeakReference callbackRef,
                                                 long startTime, boolean forceUpdate, int scene,
                                                 AirDropGiftConfig airDropGiftConfig, SingleEmitter emitter) {
        GiftListResponse data = (GiftListResponse) response.data;
        if (data == null) {
            emitter.onError(new IllegalStateException("empty gift list of room " + roomId));
            return;
        }
        GiftLogger.logGiftListSuccess(ServiceManager.getService(UserHostService.class).user().getCurrentUserId(), roomId,
                response.logId, SystemClock.uptimeMillis() - startTime);
        GiftSyncResult result = new GiftSyncResult(roomId, scene, data);
        (scene == SCENE_ROOM_GIFTS ? onSyncSceneGiftListSuccess(result) : onSyncGiftListSuccess(result))
                .subscribe(emitter::onSuccess, emitter::onError);
    }

    /** The answered gifts are kept by id (and on disk), then the room's pages and combo steps. */
    @SuppressWarnings("unchecked")
    Single<List<GiftPage>> onSyncGiftListSuccess(GiftSyncResult result) {
        return Single.create((SingleOnSubscribe<List<Gift>>) new SyncGiftResultSubscriber(result))
                .flatMap(gifts -> Single.create((SingleOnSubscribe<List<Gift>>) new SyncGiftListSubscriber(this, gifts)))
                .flatMap(gifts -> Single.create((SingleOnSubscribe<List<GiftPage>>) new SyncGiftListSceneSubscriber(this, result, gifts)));
    }

    /**
     * A sync for the gifts that the room's messages name (SCENE_ROOM_GIFTS, GiftSyncScheduler): its gifts join the
     * known ones, and its pages are answered; the panel's pages, their room and the kept file stay as they were.
     */
    @SuppressWarnings("unchecked")
    Single<List<GiftPage>> onSyncSceneGiftListSuccess(GiftSyncResult result) {
        return Single.create((SingleOnSubscribe<List<Gift>>) new SyncGiftResultSubscriber(result))
                .flatMap(gifts -> {
                    for (Gift gift : gifts) {
                        giftMap.put(gift.id, gift);
                    }
                    return Single.create((SingleOnSubscribe<List<GiftPage>>) new SyncSceneGiftListSubscriber(result, gifts));
                });
    }

    /** The scene's own pages are answered, not kept. */
    public static void _lambda$onSyncSceneGiftListSuccess$10$GiftManager(GiftSyncResult result, List gifts, SingleEmitter emitter) {
        result.pages = result.response.pages != null ? result.response.pages : new ArrayList<>();
        emitter.onSuccess(result.pages);
    }

    /** The gifts of the answer, in its order; none when it lists none. */
    @SuppressWarnings("unchecked")
    public static void _lambda$onSyncGiftListSuccess$7$GiftManager(GiftSyncResult result, SingleEmitter emitter) {
        List<Gift> gifts = result.response.gifts;
        emitter.onSuccess(gifts != null ? gifts : new ArrayList<Gift>());
    }

    /** The room's gifts replace the known ones and are kept on disk for the next start. */
    @SuppressWarnings("unchecked")
    public final void _lambda$onSyncGiftListSuccess$8$GiftManager(List gifts, SingleEmitter emitter) {
        giftMap.clear();
        anchorRoomIds.clear();
        for (Object gift : gifts) {
            giftMap.put(((Gift) gift).id, (Gift) gift);
        }
        File file = localGiftFile();
        if (file != null) {
            try (Writer writer = new FileWriter(file)) {
                GsonHelper.get().toJson(gifts, writer);
            } catch (Exception e) {
                Log.w(TAG, "gift list not kept", e);
            }
        }
        emitter.onSuccess(gifts);
    }

    /** The room's pages and the list's combo steps (by count) are kept; the pages are answered. */
    @SuppressWarnings("unchecked")
    public final void _lambda$onSyncGiftListSuccess$9$GiftManager(GiftSyncResult result, List gifts, SingleEmitter emitter) {
        giftPages = result.response.pages != null ? result.response.pages : new ArrayList<>();
        syncedRoomId = result.roomId;
        List<ComboInfo> combos = new ArrayList<>();
        if (result.response.giftsInfo != null && result.response.giftsInfo.giftComboInfos != null) {
            combos.addAll(result.response.giftsInfo.giftComboInfos);
            Collections.sort(combos, GiftComboComparator.INSTANCE);
        }
        comboInfos = combos;
        result.pages = giftPages;
        emitter.onSuccess(giftPages);
    }

    /** The combo steps of the room's gift list, fewest sends first. */
    public List<ComboInfo> getGiftComboInfo() {
        return comboInfos;
    }

    public static int _lambda$getGiftComboInfo$0$GiftManager(ComboInfo first, ComboInfo second) {
        return Integer.compare(first.comboCount, second.comboCount);
    }

    /** Reads the gifts kept by the last sync into the known gifts; those already known keep their entries. */
    @SuppressWarnings("unchecked")
    public void loadLocal() {
        Flowable.create((FlowableOnSubscribe<Map<Long, Gift>>) new LocalGiftSubscriber(this), BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .flatMapSingle(map -> Single.create((SingleOnSubscribe<Map<Long, Gift>>) new GiftMapSubscriber(this, map)))
                .subscribe(new LoadLocalMapConsumer(this), LoadLocalErrorConsumer.INSTANCE);
    }

    private static File localGiftFile() {
        Context context = ResUtil.getContext();
        return context == null ? null : new File(context.getFilesDir(), LOCAL_GIFT_FILE);
    }

    /** The kept gifts by id; nothing when no sync has kept any. */
    @SuppressWarnings("unchecked")
    public final void _lambda$loadLocal$11$GiftManager(FlowableEmitter emitter) throws Exception {
        File file = localGiftFile();
        if (file != null && file.exists()) {
            List<Gift> gifts;
            try (Reader reader = new FileReader(file)) {
                gifts = GsonHelper.get().fromJson(reader, new TypeToken<List<Gift>>() { }.getType());
            }
            Map<Long, Gift> map = new java.util.LinkedHashMap<>();
            if (gifts != null) {
                for (Gift gift : gifts) {
                    map.put(gift.id, gift);
                }
            }
            emitter.onNext(map);
        }
        emitter.onComplete();
    }

    @SuppressWarnings("unchecked")
    public final void _lambda$null$12$GiftManager(Map map, SingleEmitter emitter) {
        for (Object entry : map.entrySet()) {
            Map.Entry<Long, Gift> gift = (Map.Entry<Long, Gift>) entry;
            giftMap.putIfAbsent(gift.getKey(), gift.getValue());
        }
        emitter.onSuccess(map);
    }

    public final void _lambda$loadLocal$13$GiftManager(Map map) {
        Log.i(TAG, "kept gifts loaded: " + map.size());
    }

    public static void _lambda$loadLocal$14$GiftManager(Throwable error) {
        Log.w(TAG, "kept gifts not loaded", error);
    }

    /** The listener of a failed sync, if still there, is told. */
    public static void _lambda$syncGiftList$3$GiftManager(boolean isAnchor, WeakReference callbackRef, int scene,
                                                         AirDropGiftConfig airDropGiftConfig, Throwable error) {
        GiftSyncListener callback = (GiftSyncListener) callbackRef.get();
        if (callback != null) {
            callback.onSyncFail();
        }
    }

    /** Fetches, once per room, the gift lists of the other anchors' rooms so their gifts are known. */
    public void updateAnchorGiftList(List<Long> roomIds) {
        for (Long roomId : roomIds) {
            if (roomId == null || !anchorRoomIds.add(roomId)) {
                continue;
            }
            api().getGiftList(roomId, SCENE_ROOM_GIFTS, "")
                    .subscribeOn(Schedulers.io())
                    .flatMapSingle(response -> Single.<GiftListResponse>create(
                            new CurrentAnchorGiftListSubscriber(this, response.data, SCENE_ROOM_GIFTS)))
                    .subscribe(list -> {
                    }, error -> anchorRoomIds.remove(roomId));
        }
    }

    /** Adds an anchor's gifts to the known ones; the room's own gifts keep their entries. */
    public final void _lambda$onCurrentAnchorSyncGiftListSuccess$6$GiftManager(GiftListResponse response, int scene, SingleEmitter emitter) {
        if (response != null && response.gifts != null) {
            for (Gift gift : response.gifts) {
                giftMap.putIfAbsent(gift.id, gift);
            }
        }
        emitter.onSuccess(response);
    }

    /** Sends count of a gift to a user in a room; the Single answers the server's send result. */
    public Single<GiftListData> sendGift(long giftId, User toUser, long roomId, int count) {
        SingleSubject<GiftListData> subject = SingleSubject.create();
        long startTime = SystemClock.uptimeMillis();
        api().sendGift(giftId, roomId, toUser == null ? 0L : toUser.getId(), count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendGiftSuccessConsumer(subject, giftId, toUser, roomId, startTime),
                        new SendGiftErrorConsumer(subject, giftId, startTime));
        return subject;
    }

    /** Sends count of a prop; the props of the answer replace the known ones. */
    public Single<GiftListData> sendProp(long propId, User toUser, long roomId, int count) {
        SingleSubject<GiftListData> subject = SingleSubject.create();
        long startTime = SystemClock.uptimeMillis();
        api().sendProp(propId, roomId, toUser == null ? 0L : toUser.getId(), count)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SendPropSuccessConsumer(subject, propId, toUser, roomId, startTime),
                        new SendPropErrorConsumer(subject, propId, startTime));
        return subject;
    }

    public static void _lambda$sendGiftInternal$15$GiftManager(SingleSubject subject, long giftId, User toUser, long roomId,
                                                              long startTime, ApiResponse2 response) {
        GiftListData data = (GiftListData) response.data;
        if (data == null) {
            subject.onError(new IllegalStateException("no send result for gift " + giftId));
            return;
        }
        data.logId = response.logId;
        subject.onSuccess(data);
    }

    public static void _lambda$sendGiftInternal$16$GiftManager(SingleSubject subject, long giftId, long startTime, Throwable error) {
        subject.onError(error);
    }

    public static void _lambda$sendPropInternal$17$GiftManager(SingleSubject subject, long propId, User toUser, long roomId,
                                                              long startTime, ApiResponse2 response) {
        GiftListData data = (GiftListData) response.data;
        if (data == null) {
            subject.onError(new IllegalStateException("no send result for prop " + propId));
            return;
        }
        data.logId = response.logId;
        if (data.props != null) {
            PropManager.getInstance().updateProps(data.props);
        }
        subject.onSuccess(data);
    }

    public static void _lambda$sendPropInternal$18$GiftManager(SingleSubject subject, long propId, long startTime, Throwable error) {
        subject.onError(error);
    }
}
