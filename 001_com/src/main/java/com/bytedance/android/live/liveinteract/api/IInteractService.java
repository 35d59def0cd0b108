/*
 * Service contract for live interaction. Its factory methods build the widgets for each link mode:
 * cross-room, in-room audio and video, video talk room and multi-anchor. Its query methods report
 * whether a user is linked or waiting, and its command methods drive PK and two-player games.
 * Other methods expose link state such as the mode, counts, the link client and the multi-anchor
 * user list, with add and remove methods for listeners on that list.
 */
package com.bytedance.android.live.liveinteract.api;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.audio.AudioConfig;
import com.bytedance.android.live.broadcast.api.game.interactgame.CountPair;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.liveinteract.videotalk.emoji.widget.DynamicEmojiView;
import com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams;
import com.bytedance.android.livesdk.chatroom.audio.AudioParams;
import com.bytedance.android.livesdk.widget.CommonBottomDialog;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.ss.avframework.livestreamv2.core.Client;

import io.reactivex.subjects.PublishSubject;

import java.util.List;

import javax.annotation.Nullable;

public interface IInteractService extends LiveService {
    DynamicEmojiView createDynamicEmojiView(Context context);

    /**
     * The given WidgetLookup is how the control widget finds widgets by index and registers new
     * ones.
     */
    BaseLinkControlWidget createLinkControlWidget(BaseLinkControlWidget.WidgetLookup widgetLookup);

    BaseLinkWidget createLinkCrossRoomWidget(CrossRoomParams crossRoomParams, FrameLayout frameLayout);

    BaseLinkWidget createLinkInRoomAudioWidget(AudioConfig audioConfig, AudioParams audioParams);

    LiveWidget createLinkInRoomVideoAnchorWidget(CrossRoomParams crossRoomParams);

    LiveWidget createLinkInRoomVideoGuestWidget(FrameLayout frameLayout);

    LiveWidget createLinkInRoomWidget();

    BaseLinkWidget createLinkVideoTalkRoomAnchorWidget(CrossRoomParams crossRoomParams);

    LiveWidget createLinkVideoTalkRoomGuestWidget();

    BaseLinkWidget createMultiAnchorWidget(CrossRoomParams crossRoomParams);

    void finishPk();

    void finishTwoPlayerGame(boolean flag, CountPair countPair);

    void handleInteractClick();

    /**
     * Returns a boxed Boolean, unlike the primitive boolean queries that follow it.
     */
    Boolean isOnlineGuestLinkEmpty(boolean flag);

    /**
     * The isUser queries take the isAnchor flag first; the audio and video in-talk forms take a
     * user id, and the rest take a full User.
     */
    boolean isUserInAudioTalk(boolean isAnchor, long userId);

    boolean isUserInInteractAudience(boolean isAnchor, User user);

    boolean isUserInVideoTalk(boolean isAnchor, long userId);

    boolean isUserWaitingAudioTalk(boolean isAnchor, User user);

    boolean isUserWaitingInteractAudience(boolean isAnchor, User user);

    boolean isUserWaitingVideoTalk(boolean isAnchor, User user);

    void notifyAudienceGameResult(CountPair countPair);

    void notifyAudienceGameState();

    void notifyGameInReadyState();

    /**
     * The arguments after the type are three longs, in this order: the game id, the target id and
     * an extra value.
     */
    void openGamePk(int type, long gameId, long targetId, long extra);

    void openTwoPlayerGame();

    void showPkFeedbackDialog(FragmentActivity fragmentActivity);

    CurrentUser getPkRival();

    /**
     * This is a PublishSubject, so a subscriber gets only the strings emitted after it subscribes;
     * earlier ones are not replayed.
     */
    PublishSubject<String> getPkInvitedObservable();

    int getPkState();

    VideoTalkRoomHolder VideoTalkRoomWidget();

    void handleInteractState(DataCenter dataCenter, String key, PkTaskListener pkTaskListener);

    LinkCounter linkCrossRoomWidget();

    boolean isAudioInviteEnabled();

    void applyAudioTalk();

    void applyVideoTalk();

    CommonBottomDialog getDynamicEmojiDialog(Context context, DataCenter dataCenter, String source);

    boolean isUserInMultiAnchorLink(long userId);

    /**
     * Audience-side counterparts of the open, finish and open-PK game calls above.
     */
    void audienceOpenTwoPlayerGame();

    void audienceFinishTwoPlayerGame();

    void audienceOpenGamePk();

    void audienceTwoPlayerGameOver();

    /**
     * May return null, so callers must check before using the client.
     */
    @Nullable
    Client getLinkClient();

    int getMultiAnchorLinkNum();

    boolean isEnableTalkRoomEmoji();

    boolean isClientStreamMix();

    String changeMode2String(int mode);

    void unloadChijiBanner();

    void reloadChijiBanner();

    boolean isLinkAudience();

    boolean isAudienceLinkEngineOn();

    int getLinkMode();

    int getLinkAudienceNum();

    boolean isMatching();

    List<AnchorLinkUser> getMultiAnchorLink();

    void addMultiAnchorLinkedListListener(LinkMicManager.LinkListener<AnchorLinkUser> linkListener);

    /** Removes a listener that addMultiAnchorLinkedListListener registered. */
    void removeMultiAnchorLinkedListListener(LinkMicManager.LinkListener<AnchorLinkUser> linkListener);

    void updatePkRival();
}
