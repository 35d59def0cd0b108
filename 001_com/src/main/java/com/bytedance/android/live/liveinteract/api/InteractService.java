package com.bytedance.android.live.liveinteract.api;

import com.bytedance.android.live.liveinteract.videotalk.emoji.DynamicEmojiDialog;
import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.audio.AudioConfig;
import com.bytedance.android.live.broadcast.api.game.interactgame.CountPair;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkCrossRoomWidget;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.PkState;
import com.bytedance.android.live.linkpk.LinkInRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkControlWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog.PkFeedbackDialog;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk.LinkInRoomWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoAnchorWidget;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkInRoomVideoGuestWidget;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.plantform.base.AnchorService;
import com.bytedance.android.live.liveinteract.plantform.base.GuestService;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.liveinteract.plantform.core.InteractRoomState;
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser;
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.DynamicEmojiView;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.chatroom.audio.AudioParams;
import com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams;
import com.bytedance.android.livesdk.widget.CommonBottomDialog;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.ss.avframework.livestreamv2.core.Client;

import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * The link-mic service that the SDK registers as {@link IInteractService}
 * (LiveService$$liveinteractimpl). It answers from the link state the presenters keep: the link
 * mode bits in {@link LinkCrossRoomDataHolder#linkMode} (2 a viewer link, 4 a cross-room link, 8 an
 * audio talk, 32 a video talk, 64 a multi-anchor link), the PK and game state under
 * "data_pk_state", this device's own link in {@link LinkInRoomDataHolder} and the guest side's and
 * the anchor side's {@link InteractRoomState}; it creates the link widgets that the room loads.
 */
public class InteractService implements IInteractService {
    public static final int MODE_AUDIENCE = 2;
    public static final int MODE_CROSS_ROOM = 4;
    public static final int MODE_AUDIO_TALK = 8;
    public static final int MODE_VIDEO_TALK = 32;
    public static final int MODE_MULTI_ANCHOR = 64;

    private final PublishSubject<String> pkInvited = PublishSubject.create();
    private final List<AnchorLinkUser> multiAnchorLinks = new ArrayList<>();
    private final List<LinkMicManager.LinkListener<AnchorLinkUser>> multiAnchorListeners = new ArrayList<>();
    private final LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
    private LinkCrossRoomWidget crossRoomWidget;
    /** The link control of the room open now, once made. */
    private LinkControlWidget linkControlWidget;

    @Override
    public DynamicEmojiView createDynamicEmojiView(Context context) {
        return new DynamicEmojiView(context);
    }

    /** The room's link control; it loads the link widgets through the host's lookup, and answers the link button. */
    @Override
    public BaseLinkControlWidget createLinkControlWidget(BaseLinkControlWidget.WidgetLookup widgetLookup) {
        linkControlWidget = new LinkControlWidget(widgetLookup);
        return linkControlWidget;
    }

    /** The anchor's bar of a link with another anchor's room, over the room's link frame. */
    @Override
    public BaseLinkWidget createLinkCrossRoomWidget(CrossRoomParams crossRoomParams, FrameLayout frameLayout) {
        crossRoomWidget = new LinkCrossRoomWidget(frameLayout);
        return crossRoomWidget;
    }

    /** An audio room's voice link: the anchor's and the viewers' panel over LinkInRoomAudioPresenter. */
    @Override
    public BaseLinkWidget createLinkInRoomAudioWidget(AudioConfig audioConfig, AudioParams audioParams) {
        return new com.bytedance.android.live.liveinteract.chatroom.chatroom.LinkInRoomAudioWidget();
    }

    /** The anchor's side of the viewer link; loaded, it opens the link and serves as AnchorService. */
    @Override
    public LiveWidget createLinkInRoomVideoAnchorWidget(CrossRoomParams crossRoomParams) {
        return new LinkInRoomVideoAnchorWidget();
    }

    /** The viewer's own link bar; the room's widget manager puts it in its container. */
    @Override
    public LiveWidget createLinkInRoomVideoGuestWidget(FrameLayout frameLayout) {
        return new LinkInRoomVideoGuestWidget();
    }

    /** The in-room battle: its PK entry, the battle's channel and the gift PK with a random rival. */
    @Override
    public LiveWidget createLinkInRoomWidget() {
        return new LinkInRoomWidget();
    }

    /** The anchor's window on its video talk room: its seats; a tap on a guest opens the guest's sheet. */
    @Override
    public BaseLinkWidget createLinkVideoTalkRoomAnchorWidget(CrossRoomParams crossRoomParams) {
        return new com.bytedance.android.live.liveinteract.chatroom.chatroom.VideoTalkRoomAnchorWidget();
    }

    /** A viewer's window on a video talk room: its seats; an empty one applies for the talk. */
    @Override
    public LiveWidget createLinkVideoTalkRoomGuestWidget() {
        return new com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkRoomGuestWidget();
    }

    @Override
    public BaseLinkWidget createMultiAnchorWidget(CrossRoomParams crossRoomParams) {
        return null;
    }

    /** Ends the running PK or game PK: the PK panel's presenter takes it to its end. */
    @Override
    public void finishPk() {
        if (currentPkState() != PkState.DISABLED) {
            holder.put("cmd_pk_finish", true);
        }
    }

    /** The anchor's two-player game is over; {@code countPair} is its score (this side first). */
    @Override
    public void finishTwoPlayerGame(boolean flag, CountPair countPair) {
        if (countPair != null) {
            holder.put("cmd_interact_two_player_game_pk_result", countPair);
        }
        gameOver();
    }

    /** The landscape toolbar's link button: the room's link control opens the link dialog (a viewer applies). */
    @Override
    public void handleInteractClick() {
        if (linkControlWidget != null && linkControlWidget.isViewValid()) {
            linkControlWidget.onInteractClick();
        }
    }

    @Override
    public Boolean isOnlineGuestLinkEmpty(boolean flag) {
        return getLinkAudienceNum() == 0;
    }

    @Override
    public boolean isUserInAudioTalk(boolean isAnchor, long userId) {
        return isLinked(MODE_AUDIO_TALK, isAnchor, userId);
    }

    @Override
    public boolean isUserInInteractAudience(boolean isAnchor, User user) {
        return user != null && isLinked(MODE_AUDIENCE, isAnchor, user.getId());
    }

    @Override
    public boolean isUserInVideoTalk(boolean isAnchor, long userId) {
        return isLinked(MODE_VIDEO_TALK, isAnchor, userId);
    }

    @Override
    public boolean isUserWaitingAudioTalk(boolean isAnchor, User user) {
        return isWaiting(MODE_AUDIO_TALK, isAnchor, user);
    }

    @Override
    public boolean isUserWaitingInteractAudience(boolean isAnchor, User user) {
        return isWaiting(MODE_AUDIENCE, isAnchor, user);
    }

    @Override
    public boolean isUserWaitingVideoTalk(boolean isAnchor, User user) {
        return isWaiting(MODE_VIDEO_TALK, isAnchor, user);
    }

    /** The viewer learns the game's result from the stream: it is the anchor's, shown the same way. */
    @Override
    public void notifyAudienceGameResult(CountPair countPair) {
        finishTwoPlayerGame(false, countPair);
    }

    /** The stream says a game is being played: a viewer who came in late sees it as started. */
    @Override
    public void notifyAudienceGameState() {
        PkState state = currentPkState();
        if (state != PkState.GAME && state != PkState.GAME_PK) {
            holder.put("data_pk_state", PkState.GAME);
        }
    }

    @Override
    public void notifyGameInReadyState() {
        holder.put("data_pk_state", PkState.GAME);
    }

    /** A PK inside the two-player game starts: its type, game and rival. */
    @Override
    public void openGamePk(int type, long gameId, long targetId, long extra) {
        holder.battleType = type;
        if (targetId != 0) {
            holder.rivalUserId = targetId;
        }
        holder.put("data_pk_state", PkState.GAME_PK);
    }

    @Override
    public void openTwoPlayerGame() {
        holder.put("data_pk_state", PkState.GAME);
    }

    /** The PK feedback sheet, about the room being watched. */
    @Override
    public void showPkFeedbackDialog(FragmentActivity fragmentActivity) {
        RoomService2 rooms = ServiceManager.getService(RoomService2.class);
        PkFeedbackDialog.newInstance(false, rooms != null ? rooms.getCurrentRoom() : null, "dislike", null)
                .show(fragmentActivity.getSupportFragmentManager(), PkFeedbackDialog.TAG);
    }

    /** The anchor the room is linked or matched with, as the user whose avatar the game shows. */
    @Override
    public CurrentUser getPkRival() {
        User rival = holder.matchedUser;
        if (rival instanceof CurrentUser || rival == null) {
            return (CurrentUser) rival;
        }
        CurrentUser user = new CurrentUser();
        user.setId(rival.getId());
        user.setNickName(rival.getNickName());
        user.avatarThumb = rival.getAvatarThumb();
        return user;
    }

    @Override
    public PublishSubject<String> getPkInvitedObservable() {
        return pkInvited;
    }

    /** The ordinal of the room's {@link PkState}: 0 with no PK, 1 while a PK runs. */
    @Override
    public int getPkState() {
        return currentPkState().ordinal();
    }

    @Override
    public VideoTalkRoomHolder VideoTalkRoomWidget() {
        return null;
    }

    /**
     * Whether the room may start {@code source} (a small game) now: not while a cross-room link,
     * a PK, a talk or a multi-anchor link is on, which {@code listener} hears as the link mode that
     * stops it; else the listener starts the task.
     */
    @Override
    public void handleInteractState(DataCenter dataCenter, String key, PkTaskListener listener) {
        int mode = getLinkMode();
        if (dataCenter != null) {
            Integer state = dataCenter.get("data_link_state", 0);
            mode |= state != null ? state : 0;
        }
        int blocking = mode & (MODE_CROSS_ROOM | MODE_AUDIO_TALK | MODE_VIDEO_TALK | MODE_MULTI_ANCHOR);
        if (blocking != 0 || currentPkState() != PkState.DISABLED) {
            listener.onTaskResult(blocking != 0 ? blocking : MODE_CROSS_ROOM);
        } else {
            listener.onTaskStarted();
        }
    }

    /** The cross-room bar made last (its video area's size), or null. */
    @Override
    public LinkCounter linkCrossRoomWidget() {
        return crossRoomWidget;
    }

    @Override
    public boolean isAudioInviteEnabled() {
        return BitFlags.hasAllFlags(getLinkMode(), MODE_AUDIO_TALK);
    }

    /** This viewer applies to join the audio talk: the guest side's request goes out. */
    @Override
    public void applyAudioTalk() {
        applyGuest();
    }

    @Override
    public void applyVideoTalk() {
        applyGuest();
    }

    @Override
    public CommonBottomDialog getDynamicEmojiDialog(Context context, DataCenter dataCenter, String source) {
        return new DynamicEmojiDialog(context, dataCenter, source);
    }

    @Override
    public boolean isUserInMultiAnchorLink(long userId) {
        for (AnchorLinkUser link : multiAnchorLinks) {
            if (link.getUser() != null && link.getUser().getId() == userId) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void audienceOpenTwoPlayerGame() {
        openTwoPlayerGame();
    }

    @Override
    public void audienceFinishTwoPlayerGame() {
        holder.put("data_pk_state", PkState.DISABLED);
    }

    @Override
    public void audienceOpenGamePk() {
        holder.put("data_pk_state", PkState.GAME_PK);
    }

    @Override
    public void audienceTwoPlayerGameOver() {
        gameOver();
    }

    /** No RTC engine runs here: there is no link client. */
    @Override
    public Client getLinkClient() {
        return null;
    }

    @Override
    public int getMultiAnchorLinkNum() {
        return multiAnchorLinks.size();
    }

    @Override
    public boolean isEnableTalkRoomEmoji() {
        return BitFlags.hasAllFlags(getLinkMode(), MODE_VIDEO_TALK) || BitFlags.hasAllFlags(getLinkMode(), MODE_AUDIO_TALK);
    }

    /** The link is mixed on the server (the local one too), not on the anchor's client. */
    @Override
    public boolean isClientStreamMix() {
        return false;
    }

    /** The link mode as the gift and rank logs name it ("send_gift_scene", "link_mode"). */
    @Override
    public String changeMode2String(int mode) {
        if (BitFlags.hasAllFlags(mode, MODE_MULTI_ANCHOR)) {
            return "anchor_multi_linkmic";
        }
        if (BitFlags.hasAllFlags(mode, MODE_CROSS_ROOM)) {
            return currentPkState() == PkState.DISABLED ? "anchor_linkmic" : "pk";
        }
        if (BitFlags.hasAllFlags(mode, MODE_VIDEO_TALK)) {
            return "video_talk";
        }
        if (BitFlags.hasAllFlags(mode, MODE_AUDIO_TALK)) {
            return "audio_talk";
        }
        if (BitFlags.hasAllFlags(mode, MODE_AUDIENCE)) {
            return "audience_linkmic";
        }
        return "normal";
    }

    @Override
    public void unloadChijiBanner() {
        holder.put("data_chiji_banner_visible", false);
    }

    @Override
    public void reloadChijiBanner() {
        if (holder.isChijiMode || holder.inChijiMatch) {
            holder.put("data_chiji_banner_visible", true);
        }
    }

    /** Whether viewers are linked with the anchor (the audience link is on). */
    @Override
    public boolean isLinkAudience() {
        return BitFlags.hasAllFlags(getLinkMode(), MODE_AUDIENCE);
    }

    /** Whether this device's user is linked as a guest. */
    @Override
    public boolean isAudienceLinkEngineOn() {
        return LinkInRoomDataHolder.inst().value;
    }

    @Override
    public int getLinkMode() {
        return holder.linkMode;
    }

    @Override
    public int getLinkAudienceNum() {
        return isLinkAudience() ? holder.linkUserCount : 0;
    }

    @Override
    public boolean isMatching() {
        return holder.isMatching || holder.autoMatching || holder.chijiMatching;
    }

    @Override
    public List<AnchorLinkUser> getMultiAnchorLink() {
        return new ArrayList<>(multiAnchorLinks);
    }

    @Override
    public void addMultiAnchorLinkedListListener(LinkMicManager.LinkListener<AnchorLinkUser> linkListener) {
        if (linkListener != null && !multiAnchorListeners.contains(linkListener)) {
            multiAnchorListeners.add(linkListener);
        }
    }

    @Override
    public void removeMultiAnchorLinkedListListener(LinkMicManager.LinkListener<AnchorLinkUser> linkListener) {
        multiAnchorListeners.remove(linkListener);
    }

    /** The multi-anchor link's anchors changed: the list is kept and its listeners told. */
    public void setMultiAnchorLink(List<AnchorLinkUser> links) {
        multiAnchorLinks.clear();
        if (links != null) {
            multiAnchorLinks.addAll(links);
        }
        for (LinkMicManager.LinkListener<AnchorLinkUser> listener : new ArrayList<>(multiAnchorListeners)) {
            listener.onGuestsUpdated(getMultiAnchorLink());
        }
    }

    /** The rival's user is set from the link's rival: the matched user, or the target room's owner. */
    @Override
    public void updatePkRival() {
        if (holder.targetRoom != null && holder.targetRoom.getOwner() != null) {
            holder.matchedUser = holder.targetRoom.getOwner();
        }
    }

    private PkState currentPkState() {
        PkState state = holder.get("data_pk_state", PkState.DISABLED);
        return state != null ? state : PkState.DISABLED;
    }

    private void gameOver() {
        holder.put("data_pk_state", currentPkState() == PkState.GAME_PK ? PkState.GAMEOVER_PK : PkState.GAMEOVER);
    }

    private long selfId() {
        UserHostService users = ServiceManager.getService(UserHostService.class);
        return users != null && users.user() != null ? users.user().getCurrentUserId() : 0;
    }

    /** The anchor sees {@code userId} among the linked guests; a viewer sees this device's user linked in {@code mode}. */
    private boolean isLinked(int mode, boolean isAnchor, long userId) {
        if (userId == 0 || (!isAnchor && userId != selfId()) || !BitFlags.hasAllFlags(getLinkMode(), mode)) {
            return false;
        }
        if (isAnchor) {
            InteractRoomState anchor = anchorState();
            if (anchor != null) {
                for (LinkMicUser guest : anchor.onlineUsers) {
                    if (guest.getUser() != null && guest.getUser().getId() == userId) {
                        return true;
                    }
                }
            }
            return false;
        }
        InteractRoomState state = guestState();
        return LinkInRoomDataHolder.inst().value || (state != null && state.getState() == InteractRoomState.STATE_LINKED);
    }

    /** The anchor sees {@code user} among the applicants; a viewer sees itself applying. */
    private boolean isWaiting(int mode, boolean isAnchor, User user) {
        InteractRoomState state = isAnchor ? anchorState() : guestState();
        if (user == null || state == null || !BitFlags.hasAllFlags(getLinkMode(), mode)) {
            return false;
        }
        if (isAnchor) {
            for (LinkMicUser applicant : state.applyList) {
                if (applicant.getUser() != null && applicant.getUser().getId() == user.getId()) {
                    return true;
                }
            }
            return false;
        }
        return user.getId() == selfId() && state.getState() == InteractRoomState.STATE_APPLYING;
    }

    private static InteractRoomState guestState() {
        GuestService guest = GuestService.GuestLocator.locate();
        return guest != null ? guest.getGuestController() : null;
    }

    private static InteractRoomState anchorState() {
        AnchorService anchor = AnchorService.AnchorLocator.locate();
        return anchor != null ? anchor.getLinkController() : null;
    }

    private static void applyGuest() {
        GuestService guest = GuestService.GuestLocator.locate();
        if (guest != null) {
            guest.startGuestLink();
        }
    }
}
