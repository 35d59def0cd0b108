/*
 * Process-wide singleton that holds the state of a PK link between rooms: ids, status, mode, text,
 * member scores, sec-user-id mappings, link settings and score rules. It extends
 * ObservableValue<Boolean>, so its value is an observable on/off flag, and setting that flag to
 * true also latches pkEnabled. Most fields are public and written directly, while the LinkPkInfo
 * methods set or read a subset of them. reset returns the PK fields to defaults but leaves pkId,
 * linkType, state, defaultText, the settings map, the score-rule fields, battleId, sessionId,
 * linkMicId and linkConfig as they were.
 */
package com.bytedance.android.live.linkpk;

import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkSettingItem;
import com.bytedance.android.livesdk.observable.LongSparseArray2;
import com.bytedance.android.livesdk.observable.ObservableValue;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * just a memory cache for pk state
 **/
public final class LinkPkDataManager extends ObservableValue<Boolean> implements LinkPkInfo {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Created on the first getInstance call and never cleared; reset empties its fields instead of
     * replacing the object.
     */
    private static LinkPkDataManager instance;
    public int pkCount;
    public long roomId;
    public boolean pkEnabled;
    public String opponentId;
    public String anchorId;
    public String pkId;
    public int pkStatus;
    public String linkRoomId;
    public int retryCount;
    public int pkMode;
    public boolean micEnabled;
    public int sequence;
    public String pkText;
    public String defaultText;
    /**
     * Keyed by whatever string putMemberScore is given, and emptied in place by reset.
     */
    public Map<String, Long> memberScores;
    public long anchorUserId;
    /** The user ids of the sec user ids the link has named. */
    public final Map<String, Long> secUserIds = new HashMap<>();
    public String extraInfo;
    public LongSparseArray2 state;
    public int linkType;
    /** Whether the anchor has turned the room's audience link on. */
    public Boolean audienceLinkTurnedOn = Boolean.FALSE;
    /** The score rules of the audience link (LinkInitResult), kept when the link is turned on. */
    public long scoreBalancePoint;
    public boolean isDynamic;
    public String thresholdStr;
    public String scoreMagicKey;
    public long initScoreDiff;
    public int scoreSystemType;
    public long battleId;
    public String sessionId;
    /** The link's settings by type: whether each is on. */
    public final Map<Integer, Boolean> settings = new HashMap<>();
    /** This viewer's link as its apply's answer gave it: the numeric link-mic id and the RTC config. */
    public long linkMicId;
    public String linkConfig;

    /**
     * Private, so getInstance is the only way to get an instance; value is assigned FALSE directly
     * rather than through setValue, so pkEnabled starts false.
     */
    private LinkPkDataManager() {
        this.memberScores = new HashMap<>();
        this.defaultText = "";
        this.value = Boolean.FALSE;
        this.state = new LongSparseArray2();
    }

    /** The name the link's consumers give {@link #getInstance}. */
    public static LinkPkDataManager inst() {
        return getInstance();
    }

    public static LinkPkDataManager getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, quickRedirect, true, 10167);
        if (proxy.isSupported) {
            return (LinkPkDataManager) proxy.result;
        }
        // Lazy creation on the first call, after which every call returns the same object.
        if (LinkPkDataManager.instance == null) {
            LinkPkDataManager.instance = new LinkPkDataManager();
        }
        return LinkPkDataManager.instance;
    }

    @Override
    public String getPkId() { return this.pkId; }

    /** Keeps the link's settings the server gave (null keeps those kept before). */
    public void updateSettings(List<LinkSettingItem> items) {
        if (items == null) {
            return;
        }
        for (LinkSettingItem item : items) {
            // A repeated type overwrites the earlier entry, so the last item of a type wins, and
            // types missing from the list keep their old entries.
            this.settings.put(item.type, item.isOn());
        }
    }

    @Override
    public void setPkStatus(int pkStatus) {
        this.pkStatus = pkStatus;
    }

    @Override
    public void setRoomId(long roomId) {
    }

    @Override
    public void setValue(Boolean value) {
        // When a patch takes the call, neither the observable value nor pkEnabled changes here.
        if (PatchProxy.proxy(new Object[]{value}, this, quickRedirect, false, 10166).isSupported) {
            return;
        }
        super.setValue(value);
        // The flag is only latched: true sets pkEnabled, while false or null leaves it as it was,
        // and only reset or a direct write clears it.
        if (value != null && value) {
            this.pkEnabled = true;
        }
    }

    @Override
    public void setOpponentId(String opponentId) {
        this.opponentId = opponentId;
    }

    @Override
    public void putMemberScore(String key, Long value) {
        if (PatchProxy.proxy(new Object[]{key, value}, this, quickRedirect, false, 10168).isSupported) {
            return;
        }
        // A repeated key replaces its earlier score, and HashMap also accepts a null key or value.
        this.memberScores.put(key, value);
    }

    @Override
    public void setAnchorUserId(long anchorUserId) {
        this.anchorUserId = anchorUserId;
    }

    @Override
    public void mapSecUserId(String secUserId, long userId) {
        // A null sec user id is ignored, and a repeated one is remapped to the newer user id.
        if (secUserId != null) {
            this.secUserIds.put(secUserId, userId);
        }
    }

    @Override
    public void setMicEnabled(boolean micEnabled) {
        this.micEnabled = micEnabled;
    }

    @Override
    public String getAnchorId() {
        return this.anchorId;
    }

    @Override
    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    @Override
    public void setPkId(String pkId) {
        this.pkId = pkId;
    }

    @Override
    public int getPkStatus() {
        return this.pkStatus;
    }

    @Override
    public void setPkMode(int pkMode) {
        this.pkMode = pkMode;
    }

    @Override
    public void setAnchorId(String anchorId) {
        this.anchorId = anchorId;
    }

    @Override
    public String getPkText() {
        return this.pkText;
    }

    @Override
    public void setLinkRoomId(String linkRoomId) {
        this.linkRoomId = linkRoomId;
    }

    @Override
    public long getCurrentRoomId() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10170);
        if (proxy.isSupported) {
            return (Long) proxy.result;
        }
        // Reads the room from RoomService2 rather than the roomId field, so with no current room
        // this returns 0 whatever roomId holds.
        Room room = ServiceManager.getService(RoomService2.class).getCurrentRoom();
        return room != null ? room.getId() : 0;
    }

    @Override
    public void setPkText(String pkText) {
        this.pkText = pkText;
    }

    @Override
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 10169).isSupported) {
            return;
        }
        this.roomId = 0;
        this.pkCount = 0;
        // As in the constructor, value is assigned directly rather than through setValue.
        this.value = Boolean.FALSE;
        this.pkEnabled = false;
        this.opponentId = null;
        this.anchorId = null;
        this.pkStatus = 0;
        this.linkRoomId = null;
        this.retryCount = 0;
        this.pkMode = 0;
        this.micEnabled = false;
        this.sequence = 0;
        // Text fields go back to empty strings, while opponentId, anchorId and linkRoomId go back
        // to null.
        this.pkText = "";
        this.extraInfo = "";
        // Both maps are cleared in place rather than replaced, so anyone holding a reference to
        // them sees them empty.
        this.memberScores.clear();
        this.anchorUserId = 0;
        this.secUserIds.clear();
        this.audienceLinkTurnedOn = Boolean.FALSE;
    }
}
