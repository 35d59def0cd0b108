package com.bytedance.android.live.linkpk;

import com.bytedance.android.livesdkapi.depend.model.live.BattleInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.liveinteract.api.data.StealTowerResponse;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shared state of a cross-room link or PK in the current room: ids of the link and its
 * rival, match and invite flags, and a key-value store ("data_pk_state", "data_link_state",
 * "data_guest_user", ...) that presenters put and widgets read. One instance, reached through
 * inst(), getInstance() or shared(); reset() clears it in place when a link or match ends. It is a
 * DataCenter, so widgets observe its keys as they observe the room's; reset() forgets the values
 * without telling them.
 */
public final class LinkCrossRoomDataHolder extends DataCenter {

    public enum PkState { DISABLED, PK, PENAL, FINISHED, GAME, GAME_PK, GAMEOVER, GAMEOVER_PK }

    public enum PkResult { LEFT_WON, RIGHT_WON, EVEN }

    public enum LinkState { INIT, FINISH_SUCCEED, FINISH_FAILED }

    /** The per-room PK information that the state machine reads. */
    public static final class PkRoomInfo {
        public boolean gameOver;
    }

    private static final LinkCrossRoomDataHolder INSTANCE = new LinkCrossRoomDataHolder();

    /** The one instance; callers compare inst() with it to know the holder is the shared one. */
    public static final LinkCrossRoomDataHolder EMPTY = INSTANCE;

    private final PkRoomInfo pkRoomInfo = new PkRoomInfo();

    public long roomId;
    public long userId;
    public long anchorId;
    public long channelId;
    public long pkId;
    public long battleId;
    public long mLinkId;
    public String linkMicId;
    public List<String> linkMicIdList;
    public int vendor;
    public int connectionType;
    public int linkMode;
    public int linkState;
    public int linkUserCount;
    public String accessKey;
    public int confluenceType;
    public int battleType;
    public int battleMode;
    public String battleTitle;
    public int pkMode;
    public boolean isPkMode;
    public int pkDuration;
    public long pkTime;
    public long guestUserId;
    public String selfInteractId;
    public String guestInteractId;
    public long targetUserId;
    public long rivalUserId;
    public long opponentId;
    public long inviteeUserId;
    public int inviteType;
    /** The invite source of a rival found by a search by name. */
    public static final int INVITE_SOURCE_SEARCH = 5;
    /** Where the rival of the link's invite was picked (INVITE_SOURCE_SEARCH, ...). */
    public int inviteSource;
    /** Whether this anchor sent the link's invite (else it answered one). */
    public boolean inviter;
    /** The reason the last PK invite went out with (a random match, a search, ...). */
    public String inviteReason;
    public Room targetRoom;
    public User matchedUser;
    public int matchType;
    public int matchMode;
    public long autoMatchFlag;
    public boolean isMatching;
    public boolean autoMatching;
    public boolean chijiMatching;
    public boolean inChijiMatch;
    public boolean isChijiMode;
    public boolean rematching;
    public boolean isReinvite;
    public boolean reinviteRequested;
    public boolean isOnceMore;
    public boolean pkContinuing;
    public boolean isMirror;
    public boolean isAnchorMutedMic;
    public boolean isOppositeInRotateLayout;
    public long connectionStartTime;
    public String logId;
    /** The impression id of the anchor list the link's rival was picked from, for the link's events. */
    public String logPb;
    public Map<String, Long> memberScores = new HashMap<>();
    public Map<String, String> mixStreamParams = new HashMap<>();
    /** Whether the room is in a battle, and the battle's extra text. */
    public boolean inBattle;
    public String battleExtra;
    /** The in-room battle: its theme, the other anchor, its start (ms) and length (s), whether a random match made it and whether it is opened. */
    public String theme;
    public User guestUser;
    public long startTime;
    public int duration;
    public boolean isRandomMatch;
    public boolean isBattleOpened;
    /** The steal tower of the PK running (none before the server gives one) and its states ("data_steal_tower_state"). */
    public StealTowerResponse.StealTowerInfo stealTowerInfo;
    public final StealTowerState stealTowerState = new StealTowerState();

    public static final class StealTowerState {
        public final int idle = 0;
        public final int counting = 1;
        public final int finished = 2;
    }
    private Room room;

    private LinkCrossRoomDataHolder() {
    }

    public static LinkCrossRoomDataHolder inst() {
        return INSTANCE;
    }

    public static LinkCrossRoomDataHolder getInstance() {
        return INSTANCE;
    }

    public static LinkCrossRoomDataHolder shared() {
        return INSTANCE;
    }

    public static PkRoomInfo getPkRoomInfo() {
        return INSTANCE.pkRoomInfo;
    }

    @Override
    public LinkCrossRoomDataHolder put(String key, Object value) {
        super.put(key, value);
        return this;
    }

    public void setRoom(Room room) {
        this.room = room;
        this.roomId = room != null ? room.getId() : 0;
    }

    public Room getRoom() {
        return room;
    }

    public Room getRoomInfo() {
        return room;
    }

    public Room currentRoom() {
        return room;
    }

    /** The room the link logs are reported against. */
    public Room getLogParams() {
        return room;
    }

    public Room logParams() {
        return room;
    }

    public Room getLogParam() {
        return room;
    }

    public Room getLogData() {
        return room;
    }

    public void setLogPb(String logPb) {
        this.logPb = logPb;
    }

    /**
     * Takes the battle that the battle-info request answered for {@code room}: its id, channel,
     * settings, and that the room is in it.
     */
    public void updateBattleInfo(BattleInfo battleInfo, Room room) {
        battleId = battleInfo.battleId;
        if (battleInfo.channelId != 0) {
            channelId = battleInfo.channelId;
        }
        if (battleInfo.config != null) {
            battleMode = battleInfo.config.mode;
            pkDuration = (int) battleInfo.config.duration;
        }
        setRoom(room);
        inBattle = true;
    }

    public void setLogId(String logId) {
        this.logId = logId;
    }

    public String getSelfInteractId() {
        return selfInteractId;
    }

    /** Forgets the invite in progress: its rival, type and source. */
    public void clearInvite() {
        inviteType = 0;
        inviteeUserId = 0;
        inviteSource = 0;
        inviter = false;
        inviteReason = null;
        targetUserId = 0;
        targetRoom = null;
    }

    /** Ends the link or match: every id, flag and stored value goes back to its start; the room stays. */
    public void reset() {
        clearValues();
        theme = null;
        guestUser = null;
        startTime = 0;
        duration = 0;
        isRandomMatch = false;
        isBattleOpened = false;
        stealTowerInfo = null;
        pkRoomInfo.gameOver = false;
        channelId = 0;
        pkId = 0;
        battleId = 0;
        mLinkId = 0;
        linkMicId = null;
        linkMicIdList = null;
        vendor = 0;
        connectionType = 0;
        linkMode = 0;
        linkState = 0;
        linkUserCount = 0;
        accessKey = null;
        confluenceType = 0;
        battleType = 0;
        battleMode = 0;
        battleTitle = null;
        pkMode = 0;
        isPkMode = false;
        pkDuration = 0;
        pkTime = 0;
        guestUserId = 0;
        selfInteractId = null;
        guestInteractId = null;
        rivalUserId = 0;
        opponentId = 0;
        clearInvite();
        matchedUser = null;
        matchType = 0;
        matchMode = 0;
        autoMatchFlag = 0;
        isMatching = false;
        autoMatching = false;
        chijiMatching = false;
        inChijiMatch = false;
        isChijiMode = false;
        rematching = false;
        isReinvite = false;
        reinviteRequested = false;
        isOnceMore = false;
        pkContinuing = false;
        isMirror = false;
        isAnchorMutedMic = false;
        isOppositeInRotateLayout = false;
        connectionStartTime = 0;
        inBattle = false;
        battleExtra = null;
        logId = null;
        logPb = null;
        memberScores.clear();
        mixStreamParams.clear();
    }
}
