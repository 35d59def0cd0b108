package com.bytedance.android.live.liveinteract.videotalk.manager;

import android.util.Log;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.livesdkapi.depend.model.live.Room;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The video talk's queue of one room: the guests linked with the anchor and the viewers applying to
 * talk, each loaded from the room's link list (InteractListUpdater, ListRefreshConsumer) and told to
 * the listeners; a guest no longer listed is told as gone.
 */
public class VideoTalkManager implements LinkMicManager<LinkMicUser> {
    /** link_status of the list requests: those applying, those linked. */
    public static final int STATUS_APPLYING = 1;
    public static final int STATUS_LINKED = 2;
    /** list_type of the list of those waiting for the anchor's answer. */
    public static final int LIST_WAITING = 1;

    private final Room room;
    /** The linked guests, in the order they came (read while the list updaters change it). */
    private final List<LinkMicUser> guests = new CopyOnWriteArrayList<>();
    /** The viewers applying to talk. */
    private final List<LinkMicUser> audienceList = new CopyOnWriteArrayList<>();
    private final List<LinkMicManager.LinkListener<LinkMicUser>> listeners = new CopyOnWriteArrayList<>();
    /** Whether each guest (by link id) sits in the first seat. */
    private final Map<String, Boolean> interactStatusMap = new ConcurrentHashMap<>();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private volatile boolean guestListLoading;
    private volatile boolean audienceListLoading;
    private volatile boolean operating;
    private String accessKey;
    private int mode;

    public VideoTalkManager(Room room) {
        this.room = room;
    }

    private LinkApi api() {
        return ApiServiceProvider.getInstance().getService(LinkApi.class);
    }

    /** Loads the linked guests again; {@code notify} tells the listeners of their users too. */
    public void refreshGuests(boolean notify) {
        if (guestListLoading) {
            return;
        }
        guestListLoading = true;
        disposables.add(api().getList(room.getId(), room.getOwnerUserId(), STATUS_LINKED, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new InteractListUpdater(this, notify), new GuestListErrorHandler(this)));
    }

    /** Loads the viewers applying to talk again; {@code notify} tells the listeners of their users too. */
    public void refreshAudience(boolean notify) {
        if (audienceListLoading) {
            return;
        }
        audienceListLoading = true;
        disposables.add(api().getList(room.getId(), room.getOwnerUserId(), STATUS_APPLYING, LIST_WAITING, 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ListRefreshConsumer(this, notify), new AudienceListErrorHandler(this)));
    }

    public void handleError(Throwable throwable) {
        LiveLogger.logStackTrace(Log.ERROR, "VideoTalkManager", throwable.getStackTrace());
    }

    public void notifyUsersUpdated(List<LinkMicUser> users) {
        List<User> list = new ArrayList<>();
        for (LinkMicUser user : users) {
            if (user.getUser() != null) {
                list.add(user.getUser());
            }
        }
        for (LinkMicManager.LinkListener<LinkMicUser> listener : listeners) {
            listener.onUsersUpdated(list);
        }
    }

    public void notifyGuestRemoved(LinkMicUser guest) {
        interactStatusMap.remove(guest.getLinkId());
        for (LinkMicManager.LinkListener<LinkMicUser> listener : listeners) {
            listener.onGuestLeft(guest.getUser() == null ? 0 : guest.getUser().getId(), guest.getLinkId());
        }
    }

    /** The same guest: the same user. */
    public boolean isEqualGuest(LinkMicUser a, LinkMicUser b) {
        return a.getUser() != null && b.getUser() != null && a.getUser().getId() == b.getUser().getId();
    }

    /** How many viewers are linked now. */
    public int numberOfAudience() {
        return guests.size();
    }

    /** The linked guest who is the user {@code userId}; the anchor ({@code anchorId}) is none of them. */
    public LinkMicUser findUser(long userId, String anchorId) {
        if (anchorId != null && anchorId.equals(String.valueOf(userId))) {
            return null;
        }
        for (LinkMicUser guest : guests) {
            if (guest.getUser() != null && guest.getUser().getId() == userId) {
                return guest;
            }
        }
        return null;
    }

    public List<LinkMicManager.LinkListener<LinkMicUser>> getListeners() {
        return listeners;
    }

    public Map<String, Boolean> getInteractStatusMap() {
        return interactStatusMap;
    }

    public List<LinkMicUser> getAudienceList() {
        return audienceList;
    }

    public boolean isGuestListLoading() {
        return guestListLoading;
    }

    public void setGuestListLoading(boolean loading) {
        guestListLoading = loading;
    }

    public boolean isAudienceListLoading() {
        return audienceListLoading;
    }

    public void setAudienceListLoading(boolean loading) {
        audienceListLoading = loading;
    }

    public boolean isOperating() {
        return operating;
    }

    public void setOperating(boolean operating) {
        this.operating = operating;
    }

    @Override
    public void addListener(LinkMicManager.LinkListener<LinkMicUser> linkListener) {
        if (!listeners.contains(linkListener)) {
            listeners.add(linkListener);
        }
    }

    @Override
    public void removeListener(LinkMicManager.LinkListener<LinkMicUser> linkListener) {
        listeners.remove(linkListener);
    }

    @Override
    public void clear() {
        guests.clear();
        audienceList.clear();
        interactStatusMap.clear();
    }

    @Override
    public LinkMicUser createGuest(long userId, String linkId) {
        LinkMicUser guest = new LinkMicUser();
        guest.user = new User();
        guest.user.id = userId;
        guest.linkMicIdStr = linkId;
        return guest;
    }

    @Override
    public List<LinkMicUser> getAudience() {
        return audienceList;
    }

    @Override
    public List<LinkMicUser> getGuests() {
        return guests;
    }

    @Override
    public User getUser(long userId) {
        LinkMicUser guest = findUser(userId, null);
        return guest == null ? null : guest.getUser();
    }

    @Override
    public String getUserLinkId(long userId) {
        LinkMicUser guest = findUser(userId, null);
        return guest == null ? null : guest.getLinkId();
    }

    @Override
    public User findUser(String linkId) {
        for (LinkMicUser guest : guests) {
            if (guest.getLinkId().equals(linkId)) {
                return guest.getUser();
            }
        }
        return null;
    }

    @Override
    public void setAccessKey(String key) {
        accessKey = key;
    }

    @Override
    public void setMode(int mode) {
        this.mode = mode;
    }

    @Override
    public void start() {
        refreshGuests(true);
        refreshAudience(true);
    }

    @Override
    public void stop() {
        disposables.clear();
        guestListLoading = false;
        audienceListLoading = false;
    }

    @Override
    public void release() {
        stop();
        clear();
        listeners.clear();
    }
}
