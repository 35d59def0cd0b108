package com.bytedance.android.live.liveinteract.chatroom.chatroom;


import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeSingle;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.AudioTalkDialogFragment;
import com.bytedance.android.live.liveinteract.api.BaseLinkControlWidget;
import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.api.BitFlags;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog.PkCancelMatchDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.InteractState;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.automatch.AutoMatchManager;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.LinkInRoomVideoGuestDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.LinkDialog;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractAudienceInviteFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKInviteFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment.InteractPKMatchInviteFragment;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkControlPresenter;
import com.bytedance.android.live.liveinteract.multianchor.fragment.AnchorInteractEntranceFragment;
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi;
import com.bytedance.android.live.liveinteract.plantform.base.GuestService;
import com.bytedance.android.live.liveinteract.plantform.base.LinkInternalServiceContext;
import com.bytedance.android.live.liveinteract.plantform.base.LinkPanel;
import com.bytedance.android.live.liveinteract.plantform.dialog.AudienceTypeFragment;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.interact.model.LinkControlResult;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.message.model.LinkMessage;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;
import com.bytedance.ies.sdk.widgets.LiveWidget;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.live.datacontext.DataContexts;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * The room's link-mic control: it follows the room's link state and loads through the
 * {@link BaseLinkControlWidget.WidgetLookup} its host gave it the link widget of each kind that is
 * on (1 the viewer's link bar, in the anchor's room the anchor's side of the link, while the audience
 * link is on, 2 the cross-room link while it is on,
 * 4 the in-room battle while it runs, 8 the seats of a video talk; {@link #flags} holds the kinds
 * loaded), and unloads it once off. The room starts from the link that it came with
 * ({@link #linkStateOf}). On the anchor's side it is the {@link LinkControlPresenter}'s view:
 * another anchor's invite asks the anchor (and is dropped when unanswered in time), the link button
 * opens the link dialog or turns the audience link on, and a link refused for a ban shows the ban
 * dialog.
 */
public class LinkControlWidget extends BaseLinkControlWidget implements LinkControlPresenter.IView, Observer<KVData>, LinkPanel,
        ToolbarVideoInteractBehavior.OnInteractClickListener {
    public static ChangeQuickRedirect patchRedirect;

    /** The kinds of link widget, as the widget lookup knows them; also the bits of {@link #flags}. */
    public static final int KIND_GUEST = 1;
    public static final int KIND_CROSS_ROOM = 2;
    public static final int KIND_IN_ROOM = 4;
    public static final int KIND_VIDEO_TALK = 8;
    /** Error code of a link refused because the user is banned from linking. */
    public static final int ERROR_BANNED = 31011;
    /** The ban type of the link features (the latest ban record asked for). */
    public static final long BAN_TYPE_LINK = 13;
    /** Seconds another anchor's invite waits for an answer. */
    public static final long INVITE_TIMEOUT_SECONDS = 10;
    /** The link modes of the audience link: the viewers' link and the video talk. */
    public static final int AUDIENCE_LINK_MODES = 2 | 32;

    public Room roomInfo;
    /** The kinds of link widget loaded now (KIND_* bits). */
    public int flags;
    public LinkControlPresenter presenter;
    /** The other anchor's invite that waits for an answer, and the dialog that asks. */
    public LinkMessage pendingInvite;
    public LinkDialog inviteDialog;
    public LinkDialog linkDialog;
    /** The viewer's link sheet, shown last by the link button. */
    public LinkInRoomVideoGuestDialog guestDialog;
    private final WidgetLookup widgetLookup;
    private final Widget[] loaded = new Widget[KIND_VIDEO_TALK + 1];
    /** An audio room's voice link panel, while loaded. */
    public Widget audioLinkWidget;
    private Disposable inviteTimer;
    /** Where the room's link code finds this widget as its link service (LinkServiceLocator). */
    private LinkInternalServiceContext serviceContext;
    /**
     * The anchor's toolbar's PK button: the link dialog on its entrance page; while a PK
     * invite waits for its answer or a random match runs, it asks whether to give that up.
     */
    public final ToolbarListener.ToolbarViewListener pkButton = new ToolbarListener.ToolbarViewListener() {
        @Override
        public void onClick(android.view.View view) {
            if (isPkMatchPending()) {
                askCancelMatch();
            } else {
                openLinkDialog(false);
            }
        }

        @Override
        public void bindView(android.view.View view, DataCenter dataCenter) {
        }

        @Override
        public void onToolbarEvent(ToolbarCommand toolbarCommand) {
        }

        @Override
        public void unbindView(android.view.View view, DataCenter dataCenter) {
        }
    };

    /** The toolbar the room shows its link buttons on: the anchor's own toolbar in the anchor's room, else the room toolbar. */
    private ToolbarListener toolbar;

    /** The room toolbar's link button: its icon follows the link, its badge the applications; a tap is {@link #onInteractClick}. */
    public ToolbarVideoInteractBehavior interactButton;

    public LinkControlWidget(WidgetLookup widgetLookup) {
        this.widgetLookup = widgetLookup;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        roomInfo = dataCenter.get("data_room");
        presenter = new LinkControlPresenter(roomInfo, dataCenter);
        presenter.onLoad(this);
        // the room starts from the link it came with (in a PK, the PK's id)
        if (roomInfo != null && roomInfo.linkMap != null && roomInfo.linkMap.get(Room.LINK_KEY_PK) != null) {
            LinkCrossRoomDataHolder.inst().pkId = roomInfo.linkMap.get(Room.LINK_KEY_PK);
        }
        presenter.switchLinkState(linkStateOf(roomInfo), true);
        dataCenter.observe("data_link_state", this, true);
        dataCenter.observe("cmd_inroompk_state_change", this);
        dataCenter.observe("cmd_audience_turn_on_link", this);
        serviceContext = DataContexts.attach(new LinkInternalServiceContext(), "ILinkInternalService");
        serviceContext.getLinkService().tryInitialize(this);
        toolbar = isAnchor() ? ToolbarManager.getFansToolbar() : ToolbarManager.getRoomToolbar();
        if (isAnchor()) {
            toolbar.setButtonClickListener(ToolbarButton.PK, pkButton);
        }
        interactButton = new ToolbarVideoInteractBehavior(this, this);
        toolbar.setButtonClickListener(ToolbarButton.INTERACTION, interactButton);
    }

    @Override
    public void onDestroy() {
        dataCenter.removeObserver(this);
        toolbar.removeButtonListener(ToolbarButton.PK, pkButton);
        toolbar.removeButtonListener(ToolbarButton.INTERACTION, interactButton);
        closeInvite();
        for (int kind : new int[]{KIND_GUEST, KIND_CROSS_ROOM, KIND_IN_ROOM, KIND_VIDEO_TALK}) {
            unloadKind(kind);
        }
        showAudioLink(false);
        presenter.onUnload();
        if (serviceContext != null) {
            serviceContext.onCleared();
            serviceContext = null;
        }
        super.onDestroy();
    }

    @Override
    public void onChanged(KVData data) {
        if (data == null) {
            return;
        }
        if ("data_link_state".equals(data.getKey())) {
            Integer state = data.getData(0);
            int mode = state == null ? 0 : state;
            if (isAudioRoom()) {
                showAudioLink(BitFlags.hasAllFlags(mode, 2));
            } else {
                showKind(KIND_GUEST, BitFlags.hasAllFlags(mode, 2));
            }
            showKind(KIND_CROSS_ROOM, BitFlags.hasAllFlags(mode, 4));
            showKind(KIND_VIDEO_TALK, BitFlags.hasAllFlags(mode, 32));
        } else if ("cmd_audience_turn_on_link".equals(data.getKey())) {
            presenter.turnOn(2);
        } else if ("cmd_inroompk_state_change".equals(data.getKey())) {
            InteractState state = data.getData();
            if (state != null && state.state != 0) {
                showKind(KIND_IN_ROOM, state.state == 1);
            }
        }
    }

    /**
     * The link a room came with, as the server gives it with the room: viewers linked with the anchor
     * (with_linkmic), a video talk room (live_type_linkmic), a PK with another anchor's room
     * (linker_map's PK key).
     */
    public static int linkStateOf(Room room) {
        if (room == null) {
            return 0;
        }
        return (room.isWithLinkMic() ? 2 : 0) | (room.isLiveTypeLinkMic ? 32 : 0)
                | (room.linkMap != null && room.linkMap.containsKey(Room.LINK_KEY_PK) ? 4 : 0);
    }

    /** A battle that started the room's cross-room link: its PK panels, loaded with the link, take it. */
    @Override
    public void onBattleStarted(com.bytedance.android.livesdk.message.model.BattleInfoMessage message) {
        Widget link = loaded[KIND_CROSS_ROOM];
        if (link instanceof LinkCrossRoomWidget && ((LinkCrossRoomWidget) link).pkWidget != null) {
            ((LinkCrossRoomWidget) link).pkWidget.presenter.onMessage(message);
        }
    }

    private boolean isAnchor() {
        return Boolean.TRUE.equals(dataCenter.get("data_is_anchor", false));
    }

    private boolean isAudioRoom() {
        return roomInfo != null && roomInfo.getStreamType() == com.bytedance.android.livesdkapi.depend.model.live.LiveMode.AUDIO;
    }

    /**
     * An audio room's voice link (the anchor's and the viewers'): while the audience link is on, the
     * link service's audio link widget shows in the room's link frame.
     */
    private void showAudioLink(boolean on) {
        if (on && audioLinkWidget == null) {
            android.app.Activity activity = com.bytedance.android.live.core.utils.ActivityUtils.getActivity(context);
            android.view.View frame = activity == null ? null : activity.findViewById(R.id.link_video_frame);
            IInteractService service = com.bytedance.android.live.service.ServiceManager.getService(IInteractService.class);
            if (!(frame instanceof android.view.ViewGroup) || service == null) {
                return;
            }
            if (contentView == null) {
                contentView = frame;
            }
            enableSubWidgetManager();
            audioLinkWidget = service.createLinkInRoomAudioWidget(null, null);
            subWidgetManager.load(R.id.link_video_frame, audioLinkWidget);
        } else if (!on && audioLinkWidget != null) {
            subWidgetManager.unload(audioLinkWidget);
            audioLinkWidget = null;
        }
    }

    /** Loads (through the lookup) or unloads the link widget of {@code kind}. */
    private void showKind(int kind, boolean on) {
        if (!on) {
            unloadKind(kind);
        } else if (!BitFlags.hasAllFlags(flags, kind) && widgetLookup != null) {
            Widget widget = widgetLookup.findWidget(kind);
            if (widget != null) {
                loaded[kind] = widget;
                flags |= kind;
            }
        }
    }

    private void unloadKind(int kind) {
        Widget widget = loaded[kind];
        if (widget != null) {
            loaded[kind] = null;
            widgetLookup.registerWidget(widget);
        }
        flags &= ~kind;
    }

    /**
     * The room's link button: the anchor's link dialog; a viewer's sheet (LinkInRoomVideoGuestDialog),
     * which asks how to link (video or voice) or, once linked, offers to end the link.
     */
    public void onInteractClick() {
        if (isAudioRoom() && audioLinkWidget != null) {
            openAudioTalkDialog();
        } else if (isAnchor()) {
            openLinkDialog();
        } else if (context != null) {
            guestDialog = new LinkInRoomVideoGuestDialog(context, dataCenter);
            guestDialog.show();
        }
    }

    /** An audio room's talk dialog, while its voice link is on: the anchor's apply and invite pages, a viewer's link state. */
    public void openAudioTalkDialog() {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        AudioTalkDialogFragment talkDialog = new AudioTalkDialogFragment();
        talkDialog.setAnchor(isAnchor());
        talkDialog.setDataCenter(dataCenter);
        talkDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "audio_talk_dialog");
    }

    public void openLinkDialog() {
        openLinkDialog(true);
    }

    @Override
    public void onInteractClicked() {
        onInteractClick();
    }

    /** The room's link state (data_link_state bits), which the link button's icon follows. */
    @Override
    public int getInteractStatus() {
        return dataCenter.get("data_link_state", 0);
    }

    /**
     * The anchor's link dialog, on its page of viewers to invite (while the audience link is off,
     * on the page that picks how viewers link and turns it on), or, from the PK button, on its
     * entrance page (the anchor link and the PK).
     */
    public void openLinkDialog(boolean audience) {
        if (!(context instanceof FragmentActivity) || (linkDialog != null && linkDialog.isAdded())) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        boolean audienceOn = (dataCenter.get("data_link_state", 0) & AUDIENCE_LINK_MODES) != 0;
        linkDialog = LinkDialog.newInstance(dataCenter, activity).build();
        linkDialog.contentFragment = !audience ? entrancePage()
                : audienceOn ? InteractAudienceInviteFragment.newInstance(linkDialog, dataCenter)
                : AudienceTypeFragment.newInstance(linkDialog, dataCenter);
        linkDialog.show(activity.getSupportFragmentManager(), "link_dialog");
    }

    /** The link dialog's entrance page: the anchor link and the PK with other anchors. */
    private AnchorInteractEntranceFragment entrancePage() {
        AnchorInteractEntranceFragment page = new AnchorInteractEntranceFragment();
        page.dataCenter = dataCenter;
        page.room = roomInfo;
        return page;
    }

    /** A PK invite this anchor sent that is not answered yet (match type 0), or a random match running. */
    public boolean isPkMatchPending() {
        LinkCrossRoomDataHolder holder = LinkCrossRoomDataHolder.inst();
        if (holder.matchType != 0) {
            return AutoMatchManager.getInstance().isMatching();
        }
        return holder.channelId != 0 && holder.targetRoom != null && holder.inviteeUserId != 0
                && !BitFlags.hasAllFlags(dataCenter.get("data_link_state", 0), 4);
    }

    /** The sheet that takes the PK invite back or stops the random match (PkCancelMatchDialog). */
    public void askCancelMatch() {
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        PkCancelMatchDialog dialog = new PkCancelMatchDialog();
        dialog.dataCenter = dataCenter;
        dialog.show(((FragmentActivity) context).getSupportFragmentManager(), "PkCancelMatchDialog");
    }

    /**
     * Another anchor invites this one: the link dialog asks the anchor on its PK invite page (the
     * random match's page for a matched rival), and the invite is dropped if left unanswered.
     */
    @Override
    public void onInvited(LinkMessage message) {
        closeInvite();
        pendingInvite = message;
        inviteTimer = Observable.timer(INVITE_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(tick -> {
                    new CrossRoomTimeoutConsumer(this, message.channelId).accept(tick);
                    if (pendingInvite == message) {
                        closeInvite();
                    }
                });
        if (!(context instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity activity = (FragmentActivity) context;
        inviteDialog = LinkDialog.newInstance(dataCenter, activity).build();
        inviteDialog.contentFragment = message.matchType != 0
                ? InteractPKMatchInviteFragment.newInstance(inviteDialog, dataCenter, this)
                : InteractPKInviteFragment.newInstance(inviteDialog, dataCenter, message, this);
        inviteDialog.show(activity.getSupportFragmentManager(), "pk_invite");
    }

    /** The anchor's answer to the waiting invite (REPLY_AGREE or REPLY_REFUSE). */
    public void answerInvite(int replyStatus) {
        LinkMessage invite = pendingInvite;
        closeInvite();
        if (invite != null) {
            presenter.reply(invite, replyStatus);
        }
    }

    private void closeInvite() {
        pendingInvite = null;
        cancelInviteTimer();
        if (inviteDialog != null) {
            LinkDialog dialog = inviteDialog;
            inviteDialog = null;
            if (dialog.isAdded()) {
                dialog.dismiss();
            }
        }
    }

    private void cancelInviteTimer() {
        if (inviteTimer != null) {
            inviteTimer.dispose();
            inviteTimer = null;
        }
    }

    @Override
    public void onLinkEnded(LinkMessage message) {
        if (pendingInvite != null && pendingInvite.channelId == message.channelId) {
            closeInvite();
        }
        presenter.switchLinkState(presenter.linkStatus & ~4, true);
        LinkCrossRoomDataHolder.inst().reset();
    }

    /** The invite was agreed to: the cross-room link is on. */
    @Override
    public void onReplySucceeded() {
        presenter.switchLinkState(presenter.linkStatus | 4, true);
    }

    @Override
    public void onReplyResponse(long channelId, ApiResponse2 response, int matchType, int layoutType, String extraInfo) {
    }

    /** The audience link was turned on. */
    @Override
    public void onLinkResult(LinkControlResult result, Throwable throwable) {
        if (throwable == null && presenter.currentMode > 0) {
            presenter.switchLinkState(presenter.currentMode, true);
        }
    }

    @Override
    public void onLinkError(Throwable throwable) {
        showLinkError(throwable);
    }

    @Override
    public void onTurnOnFailed(Throwable throwable) {
        showLinkError(throwable);
    }

    @Override
    public void onInitFailed(Throwable throwable) {
        showLinkError(throwable);
    }

    @Override
    public void onBattleFinished() {
        dataCenter.put("cmd_inroompk_state_change", new InteractState(2));
    }

    @Override
    public void putData(String key, Object value) {
        dataCenter.put(key, value);
    }

    /** A link refused for a ban shows the ban and how long it lasts; any other failure its message. */
    @SuppressWarnings("unchecked")
    private void showLinkError(Throwable throwable) {
        if (throwable instanceof ApiException2 && ((ApiException2) throwable).getErrorCode() == ERROR_BANNED) {
            ((AutoDisposeSingle) ApiServiceProvider.getInstance().getService(LinkApi.class)
                    .getLatestBanRecord(BAN_TYPE_LINK)
                    .as(presenter.autoDispose()))
                    .subscribe(new LinkErrorConsumer(this, new WeakReference<>(context)), error -> presenter.logThrowable((Throwable) error));
            return;
        }
        ErrorHelper.showError(context, throwable);
    }

    /**
     * A link message handed on as JSON text (message_type, channel_id, inviter_id, match_type,
     * layout_type, extra, app_id): it goes the way of the room's decoded link messages.
     */
    @Override
    public void onLinkMessage(String value) {
        if (value == null || presenter == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(value);
            LinkMessage message = new LinkMessage();
            message.messageType = json.optInt("message_type");
            message.channelId = json.optLong("channel_id");
            message.inviterId = json.optLong("inviter_id");
            message.matchType = json.optInt("match_type");
            message.layoutType = json.optInt("layout_type");
            message.extraInfo = json.optString("extra", null);
            message.appId = json.optString("app_id", null);
            presenter.onMessage(message);
        } catch (JSONException e) {
            presenter.logThrowable(e);
        }
    }

    /** LinkPanel: the link of a mode opens, closes, or is asked about, in the room's link state. */
    @Override
    public void openLink(int linkMode) {
        presenter.switchLinkState(presenter.linkStatus | linkMode, true);
    }

    @Override
    public void closeLink(int linkMode) {
        presenter.switchLinkState(presenter.linkStatus & ~linkMode, true);
    }

    @Override
    public boolean isLinking(int linkMode) {
        return BitFlags.hasAllFlags(presenter.linkStatus, linkMode);
    }

    @Override
    public LiveWidget getWidget(int linkWidgetKey) {
        Widget widget = linkWidgetKey >= 0 && linkWidgetKey < loaded.length ? loaded[linkWidgetKey] : null;
        return widget instanceof LiveWidget ? (LiveWidget) widget : null;
    }

    @Override
    public void removeWidget(int linkWidgetKey) {
        if (linkWidgetKey >= 0 && linkWidgetKey < loaded.length) {
            unloadKind(linkWidgetKey);
        }
    }

    @Override
    public int getLinkMode() {
        return presenter.linkStatus;
    }

    @Override
    public LinkDialog getLinkDialog() {
        return linkDialog;
    }

    @Override
    public void dismissDialog() {
        if (linkDialog != null && linkDialog.isAdded()) {
            linkDialog.dismiss();
        }
    }
}
