/*
 * Shows an incoming link invite as a dialog page: the inviter's profile and up to two already
 * linked guests, an animated avatar pulse and wave, and accept and reject buttons. Build it
 * through newInstance, which copies the invite message into inviteType, linkId, inviterId and
 * related fields and attaches the presenter and the host dialog. onCreate registers listeners on
 * the multi-anchor controller and anchor info, and the apply-list listener fills inviteeList and
 * binds the profile views. Direct accept and reject clicks, the reject confirmation and the count
 * reaching zero in showInviteCount each send a reply through linkController and dismiss
 * dialogView. onDestroy removes the listeners again.
 */
package com.bytedance.android.live.liveinteract.multianchor.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.TextFormatUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogCallbackContract;
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.contract.InteractDialogFragmentBaseContract;
import com.bytedance.android.live.liveinteract.multianchor.contract.AnchorLinkInviteContract;
import com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser;
import com.bytedance.android.live.liveinteract.multianchor.presenter.AnchorLinkInvitePresenter;
import com.bytedance.android.live.liveinteract.multianchor.seats.MultiAnchorManager;
import com.bytedance.android.live.liveinteract.multianchor.ui.AnchorLinkInfoInviteView;
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager;
import com.bytedance.android.live.liveinteract.plantform.base.MultiAnchorService;
import com.bytedance.android.live.liveinteract.plantform.core.BaseInteractListener;
import com.bytedance.android.live.liveinteract.plantform.core.LinkSessionManager;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.uikit.util.UiUtils;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkReplyResult;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.message.model.LinkMessage2;
import com.bytedance.android.livesdk.widget.LiveDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as its own click listener for the accept and reject buttons. Every method skips its body
 * when patchRedirect10 reports that a patch redirect handled the call.
 */
public class AnchorLinkInviteFragment extends AnchorLinkInviteContract.View implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect10;
    /**
     * Registered on linkController in onCreate and removed in onDestroy.
     */
    private BaseInteractListener inviteListener = new BaseInteractListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onUserListUpdated(LinkReplyResult user, int action) {
            if (PatchProxy.proxy(new Object[]{user, Integer.valueOf(action)}, this, changeQuickRedirect, false, 13079).isSupported) {
                return;
            }
            super.onUserListUpdated(user, action);
            // Action 4 leaves the dialog open; every other action dismisses it, as long as a host
            // dialog is set.
            if (AnchorLinkInviteFragment.this.dialogView != null && action != 4) {
                AnchorLinkInviteFragment.this.dialogView.dismiss();
            }
        }

        @Override
        public final void onReplyFailure(Throwable e) {
            if (PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 13080).isSupported) {
                return;
            }
            super.onReplyFailure(e);
        }
    };
    /**
     * Set only when an accept click conflicts with a draw-guess game or KTV; showInviteCount
     * closes it if it is still showing when the count reaches zero.
     */
    private LiveDialog confirmDialog;
    AnchorLinkInfoInviteView firstGuestView;
    /**
     * Taken from the invite message; used to find the inviter in the apply list and sent back in
     * every reply.
     */
    public long inviterId;
    String inviteExtra;
    /**
     * Rebuilt on each non-empty apply-list update: the inviter first when known, then the other
     * users whose linkStatus is 2.
     */
    public List<User> inviteeList = new ArrayList();
    /**
     * Used only for logging: 1 logs invitee_list as mutual_follow, 2 as recommend, and any other
     * value leaves the key out.
     */
    int inviteeListType;
    /**
     * 1 when the message type is 101, answered with replyAnchorInvite; 2 when it is 109, answered
     * with replyCrossRoomInvite; otherwise 0, and none of the reply branches run.
     */
    int inviteType;
    public User inviterUser;
    long anchorRoomId;
    private TextView acceptButton;
    /**
     * Null when the multi-anchor service could not be located in onCreate.
     */
    LinkSessionManager linkController;
    long linkId;
    /**
     * Anchor info from the multi-anchor service; it carries the apply-list listener and receives
     * status 4 in onCreateView.
     */
    private MultiAnchorManager linkListController;
    private LinkMicManager.MultiAnchorListenerAdapter linkListListener = new LinkMicManager.MultiAnchorListenerAdapter() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public final void onApplyListUpdated(List<AnchorLinkUser> user) {
            if (PatchProxy.proxy(new Object[]{user}, this, changeQuickRedirect, false, 13081).isSupported) {
                return;
            }
            super.onApplyListUpdated(user);
            // A null or empty list leaves inviteeList, inviterUser and the views as they were.
            if (user != null && !user.isEmpty()) {
                // The last user whose id matches inviterId wins. inviterUser is never reset, so a
                // match from an earlier update is kept when this list lacks the inviter.
                for (AnchorLinkUser anchorLinkUser : user) {
                    if (anchorLinkUser.getUser().getId() == AnchorLinkInviteFragment.this.inviterId) {
                        AnchorLinkInviteFragment.this.inviterUser = anchorLinkUser.getUser();
                    }
                }
                AnchorLinkInviteFragment.this.inviteeList.clear();
                if (AnchorLinkInviteFragment.this.inviterUser != null) {
                    AnchorLinkInviteFragment.this.inviteeList.add(AnchorLinkInviteFragment.this.inviterUser);
                }
                // Example: users A (id equal to inviterId), B (linkStatus 2) and C (linkStatus 1)
                // give inviteeList [A, B].
                for (AnchorLinkUser anchorLinkUser2 : user) {
                    if (anchorLinkUser2.getUser().getId() != AnchorLinkInviteFragment.this.inviterId && anchorLinkUser2.linkStatus == 2) {
                        AnchorLinkInviteFragment.this.inviteeList.add(anchorLinkUser2.getUser());
                    }
                }
                AnchorLinkInviteFragment anchorLinkInviteFragment = AnchorLinkInviteFragment.this;
                List<User> list = AnchorLinkInviteFragment.this.inviteeList;
                // This block is guarded by the fragment's own patch redirect and runs only once an
                // inviter is known.
                if (!PatchProxy.proxy(new Object[]{list}, anchorLinkInviteFragment, AnchorLinkInviteFragment.patchRedirect10, false, 13086).isSupported && anchorLinkInviteFragment.inviterUser != null) {
                    anchorLinkInviteFragment.bindGuestView(anchorLinkInviteFragment.selfInfoView, anchorLinkInviteFragment.inviterUser);
                    // Guest views are bound only when inviteType is 1. A two-entry list such as
                    // [A, B] shows B in firstGuestView, a three-entry list fills both views, and a
                    // longer list binds neither.
                    if (list.size() > 1 && anchorLinkInviteFragment.inviteType == 1) {
                        if (list.size() == 2) {
                            anchorLinkInviteFragment.bindGuestView(anchorLinkInviteFragment.firstGuestView, list.get(1));
                        } else if (list.size() == 3) {
                            anchorLinkInviteFragment.bindGuestView(anchorLinkInviteFragment.firstGuestView, list.get(1));
                            anchorLinkInviteFragment.bindGuestView(anchorLinkInviteFragment.secondGuestView, list.get(2));
                        }
                    }
                    // The animations were loaded in onCreate, so onCreate must have run before the
                    // first non-empty update.
                    anchorLinkInviteFragment.selfInfoView.getIvAvatar().startAnimation(anchorLinkInviteFragment.avatarPulseAnim);
                    anchorLinkInviteFragment.selfInfoView.getViewWave().setVisibility(View.VISIBLE);
                    anchorLinkInviteFragment.selfInfoView.getAnimWave().setVisibility(View.VISIBLE);
                    anchorLinkInviteFragment.selfInfoView.getAnimWave().startAnimation(anchorLinkInviteFragment.waveAnim);
                    // the pulse and fade animations restart each other in turn
                    anchorLinkInviteFragment.avatarPulseAnim.setAnimationListener(new AnchorLinkInviteFragment$3(anchorLinkInviteFragment));
                    anchorLinkInviteFragment.avatarFadeAnim.setAnimationListener(new AnchorLinkInviteFragment$4(anchorLinkInviteFragment));
                }
            }
        }
    };
    /**
     * Loaded in onCreate with infinite repeat and a linear interpolator; public so the pulse and
     * fade end listeners can restart it.
     */
    public Animation avatarPulseAnim;
    public Animation avatarFadeAnim;
    /**
     * Shows the inviter's profile, bound from inviterUser, and carries the pulse, fade and wave
     * animations.
     */
    public AnchorLinkInfoInviteView selfInfoView;
    AnchorLinkInfoInviteView secondGuestView;
    Animation waveAnim;
    private TextView rejectButton;
    /**
     * Set first by newInstance and replaced in onCreateView for inviteType 1 and 2; returned by
     * getTitle.
     */
    private String titleText;

    /**
     * Fills one profile view from a user and then makes the whole view visible.
     */
    void bindGuestView(AnchorLinkInfoInviteView anchorLinkInfoInviteView, User user) {
        if (!PatchProxy.proxy(new Object[]{anchorLinkInfoInviteView, user}, this, patchRedirect10, false, 13088).isSupported) {
            // The avatar is requested at the avatar view's current width and height, with a
            // placeholder drawable.
            ImageLoader.loadImage(anchorLinkInfoInviteView.getIvAvatar(), user.getAvatarThumb(), anchorLinkInfoInviteView.getIvAvatar().getWidth(), anchorLinkInfoInviteView.getIvAvatar().getHeight(), 2130844728);
            anchorLinkInfoInviteView.getTvNickname().setText(user.getNickName());
            // Gender 1 and 2 each get their own icon; any other value hides the icon.
            if (user.getGender() == 1) {
                anchorLinkInfoInviteView.getIvGender().setImageResource(2130844580);
                anchorLinkInfoInviteView.getIvGender().setVisibility(View.VISIBLE);
            } else if (user.getGender() == 2) {
                anchorLinkInfoInviteView.getIvGender().setImageResource(2130844577);
                anchorLinkInfoInviteView.getIvGender().setVisibility(View.VISIBLE);
            } else {
                anchorLinkInfoInviteView.getIvGender().setVisibility(View.GONE);
            }
            // Follow status 2 switches the top label on; nothing in this method switches it off.
            if (user.getFollowInfo().getFollowStatus() == 2L) {
                anchorLinkInfoInviteView.getTvLabelTop().setVisibility(View.VISIBLE);
            }
            // The location icon is hidden, and the distance text shows the follower count instead,
            // formatted by UiUtils.formatCount with the unit "w".
            anchorLinkInfoInviteView.getIvLocation().setVisibility(View.GONE);
            anchorLinkInfoInviteView.getTvDistance().setVisibility(View.VISIBLE);
            anchorLinkInfoInviteView.getTvDistance().setText(ResourceUtils.getAppStringWithArgs(2131569859, new Object[]{UiUtils.formatCount(user.getFollowInfo().getFollowerCount(), "w")}));
            anchorLinkInfoInviteView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public float getDimRatio() {
        return 224.0f;
    }

    @Override
    public String getTitle() {
        return this.titleText;
    }

    /**
     * Builds the fragment, attaches an AnchorLinkInvitePresenter and the host dialog, and copies
     * the invite message fields. When a patch redirect handles the call, its result is returned
     * instead.
     */
    public static AnchorLinkInviteFragment newInstance(InteractDialogCallbackContract.DialogView anchorDialog, DataCenter dataCenter, LinkMessage2 message) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{anchorDialog, dataCenter, message}, null, patchRedirect10, true, 13084);
        if (result.isSupported) {
            return (AnchorLinkInviteFragment) result.result;
        }
        AnchorLinkInviteFragment fragment = new AnchorLinkInviteFragment();
        ((InteractDialogFragmentBaseContract.View) fragment).presenter = new AnchorLinkInvitePresenter(fragment, dataCenter);
        fragment.dialogView = anchorDialog;
        // The default title depends on whether the multi-anchor service exists and has a nonzero
        // channel id.
        if (MultiAnchorService.MultiAnchorLocator.locate() == null || MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().getChannelId() == 0L) {
            fragment.titleText = ResourceUtils.getAppString(2131569874);
        } else {
            fragment.titleText = ResourceUtils.getAppString(2131569844);
        }
        if (message.messageType == 101) {
            fragment.inviteType = 1;
        } else if (message.messageType == 109) {
            fragment.inviteType = 2;
        }
        // The room id comes from the host dialog's room, not from the message, and is sent as the
        // room in every reply.
        fragment.anchorRoomId = anchorDialog.getRoom().getId();
        fragment.linkId = message.linkId;
        fragment.inviteeListType = message.inviteeListType;
        fragment.inviterId = message.inviterId;
        fragment.inviteExtra = message.inviteExtra;
        return fragment;
    }

    /**
     * Runs when the negative button of the conflict confirmation is pressed. It closes that dialog
     * first, then follows the same steps as rejectInvite: reply code 2, a log entry for inviteType
     * 1, dismissing the host dialog, clearing the stored invite for inviteType 1, and refetching
     * invites.
     */
    final void onRejectConfirmed(DialogInterface did, int which) {
        if (!PatchProxy.proxy(new Object[]{did, Integer.valueOf(which)}, this, patchRedirect10, false, 13095).isSupported) {
            did.dismiss();
            if (this.inviteType == 1) {
                this.linkController.replyAnchorInvite(this.linkId, this.anchorRoomId, 2, this.inviterId, this.inviteExtra);
                HashMap hashMap = new HashMap();
                if (MultiAnchorService.MultiAnchorLocator.locate() != null) {
                    hashMap.put("anchor_connect_status", String.valueOf(MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().getConnectStatus()));
                }
                hashMap.put("connection_type", "anchor");
                hashMap.put("inviter_id", String.valueOf(this.inviterId));
                hashMap.put("selection", "reject");
                if (this.inviteeListType == 1) {
                    hashMap.put("invitee_list", "mutual_follow");
                } else if (this.inviteeListType == 2) {
                    hashMap.put("invitee_list", "recommend");
                }
                EventTracker.getInstance().sendLog("livesdk_connection_invited", hashMap, new Object[]{LinkCrossRoomDataHolder.inst().getRoom(), Room.class});
            } else if (this.inviteType == 2) {
                this.linkController.replyCrossRoomInvite(LinkCrossRoomDataHolder.inst().channelId, 2, this.anchorRoomId, this.inviterId, this.inviteExtra);
            }
            this.dialogView.dismiss();
            if (this.inviteType == 1) {
                this.dataHolder.clearInvite();
            }
            this.presenter.fetchInvites();
        }
    }

    /**
     * Acts only on the reject button and the accept button; clicks from any other view do nothing.
     * Example: a reject click with inviteType 1 sends reply 2, logs selection "reject", dismisses
     * the dialog, clears the stored invite and refetches invites.
     */
    @Override
    public void onClick(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect10, false, 13089).isSupported) {
            int id = view.getId();
            if (id == 2131166221 || id == 2131166242) {
                // Only accept can be intercepted: it is when a draw-guess game is running, or when
                // KTV is running and the KTV conflict setting is not disabled.
                if (id == 2131166221 && (ServiceManager.getService(IBroadcastService.class).isInDrawGuessGame() || (!LiveSettingKeys.LIVE_KTV_LINK_CONTRADICTION_DISABLE.getValue().booleanValue() && ServiceManager.getService(IBroadcastService.class).isInKtv()))) {
                    // accepting conflicts with a running game or KTV, so ask first
                    String cmd;
                    int titleId;
                    int textId;
                    // When both a draw-guess game and KTV are active, the draw-guess command and
                    // texts are used.
                    if (ServiceManager.getService(IBroadcastService.class).isInDrawGuessGame()) {
                        cmd = "cmd_draw_guess";
                        titleId = 2131570423;
                        textId = 2131570424;
                    } else {
                        cmd = "cmd_ktv";
                        titleId = -1;
                        textId = 2131570966;
                    }
                    LiveDialog.AlertDialogBuilder cb = new LiveDialog.AlertDialogBuilder(getContext(), 4);
                    // The KTV case sets titleId to -1, so its dialog gets no title.
                    if (titleId != -1) {
                        cb.setTitle(2131570423);
                    }
                    // Button 0 rejects through AnchorLinkInviteClickListener and
                    // onRejectConfirmed; button 1 goes to InviteAcceptClickListener with the
                    // chosen command. The early return leaves the host dialog open until one of
                    // them runs.
                    this.confirmDialog = cb.setCancelable(false).setMessage(textId).setButton(0, 2131570079, new AnchorLinkInviteClickListener(this)).setButton(1, 2131571551, new InviteAcceptClickListener(this, cmd)).show();
                    return;
                } else if (this.inviteType == 1) {
                    LinkSessionManager linkSessionManager = this.linkController;
                    // Without a controller no reply is sent, but the click is still logged and the
                    // dialog still closes.
                    if (linkSessionManager != null) {
                        long currentLinkId = this.linkId;
                        long roomId = this.anchorRoomId;
                        int replyType;
                        // Reply code 2 is reject and 1 is accept, the same codes the cross-room
                        // branch sends.
                        if (id == 2131166242) {
                            replyType = 2;
                        } else {
                            replyType = 1;
                        }
                        linkSessionManager.replyAnchorInvite(currentLinkId, roomId, replyType, this.inviterId, this.inviteExtra);
                    }
                    HashMap hashMap = new HashMap();
                    if (MultiAnchorService.MultiAnchorLocator.locate() != null) {
                        hashMap.put("anchor_connect_status", String.valueOf(MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().getConnectStatus()));
                    }
                    hashMap.put("connection_type", "anchor");
                    hashMap.put("inviter_id", String.valueOf(this.inviterId));
                    if (id == 2131166221) {
                        hashMap.put("selection", "accept");
                    } else if (id == 2131166242) {
                        hashMap.put("selection", "reject");
                    }
                    if (this.inviteeListType == 1) {
                        hashMap.put("invitee_list", "mutual_follow");
                    } else if (this.inviteeListType == 2) {
                        hashMap.put("invitee_list", "recommend");
                    }
                    EventTracker.getInstance().sendLog("livesdk_connection_invited", hashMap, new Object[]{LinkCrossRoomDataHolder.inst().getRoom(), Room.class});
                } else if (this.inviteType == 2) {
                    LinkSessionManager linkSessionManager2 = this.linkController;
                    if (linkSessionManager2 != null) {
                        linkSessionManager2.replyCrossRoomInvite(LinkCrossRoomDataHolder.inst().channelId, id == 2131166242 ? 2 : 1, this.anchorRoomId, this.inviterId, this.inviteExtra);
                    }
                }
                this.dialogView.dismiss();
                // Only a rejected invite with inviteType 1 clears the stored invite; an accept
                // leaves it in place.
                if (id == 2131166242 && this.inviteType == 1) {
                    this.dataHolder.clearInvite();
                }
                this.presenter.fetchInvites();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect10, false, 13085).isSupported) {
            super.onCreate(savedInstanceState);
            // Both listeners are registered only when the service is located, which is why every
            // later use of the controllers checks for null or can meet null.
            if (MultiAnchorService.MultiAnchorLocator.locate() != null) {
                this.linkController = MultiAnchorService.MultiAnchorLocator.locate().getController();
                this.linkController.addListener(this.inviteListener);
                this.linkListController = MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo();
                this.linkListController.addListener(this.linkListListener);
            }
            // These three animations are needed by the apply-list listener and the pulse and fade
            // end listeners, so they must be loaded before any list update arrives.
            this.avatarPulseAnim = AnimationUtils.loadAnimation(getContext(), 2130968907);
            this.avatarFadeAnim = AnimationUtils.loadAnimation(getContext(), 2130968908);
            this.waveAnim = AnimationUtils.loadAnimation(getContext(), 2130968909);
            // -1 is Animation.INFINITE, so the pulse loops until it is cancelled in onDestroyView.
            this.avatarPulseAnim.setRepeatCount(-1);
            this.avatarPulseAnim.setInterpolator(new LinearInterpolator());
            this.waveAnim.setInterpolator(new LinearInterpolator());
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect10, false, 13094);
        if (result.isSupported) {
            return (View) result.result;
        }
        // Binds the buttons and the three profile views to fields; onClick tells the buttons apart
        // by these same ids.
        View contentView = inflater.inflate(2131693181, container, false);
        this.rejectButton = (TextView) contentView.findViewById(2131166242);
        this.acceptButton = (TextView) contentView.findViewById(2131166221);
        this.selfInfoView = (AnchorLinkInfoInviteView) contentView.findViewById(2131170643);
        this.firstGuestView = (AnchorLinkInfoInviteView) contentView.findViewById(2131170644);
        this.secondGuestView = (AnchorLinkInfoInviteView) contentView.findViewById(2131170645);
        this.rejectButton.setOnClickListener(this);
        this.acceptButton.setOnClickListener(this);
        this.acceptButton.setTextColor(ResourceUtils.getAppColor(2131626272));
        // Replaces the title chosen in newInstance for the two known invite types; for type 0 the
        // earlier title stays.
        if (this.inviteType == 1) {
            this.titleText = ResourceUtils.getAppString(2131569874);
        } else if (this.inviteType == 2) {
            this.titleText = ResourceUtils.getAppString(2131569844);
        }
        // Status 4 is set only when the anchor info was found in onCreate.
        if (this.linkListController != null) {
            this.linkListController.setStatus(4);
        }
        // Clears the host dialog's busy flag; onDestroy sets it back to true.
        this.dialogView.setBusy(false);
        this.presenter.invite(10);
        return contentView;
    }

    /**
     * Undoes onCreate and onCreateView: it marks the host dialog busy again and removes both
     * listeners. The null checks are needed because registration depended on the service being
     * found.
     */
    @Override
    public void onDestroy() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect10, false, 13090).isSupported) {
            super.onDestroy();
            this.dialogView.setBusy(true);
            if (this.linkController != null) {
                this.linkController.removeListener(this.inviteListener);
            }
            if (this.linkListController != null) {
                this.linkListController.removeListener(this.linkListListener);
            }
        }
    }

    /**
     * Asks the presenter to refetch invites and cancels all three animations so none keeps running
     * after its views are gone.
     */
    @Override
    public void onDestroyView() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect10, false, 13093).isSupported) {
            super.onDestroyView();
            this.presenter.fetchInvites();
            this.avatarPulseAnim.cancel();
            this.avatarFadeAnim.cancel();
            this.waveAnim.cancel();
        }
    }

    /**
     * Rejects without a confirmation dialog: reply code 2, a log entry for inviteType 1,
     * dismissing the host dialog, clearing the stored invite for inviteType 1, and refetching
     * invites.
     */
    public final void rejectInvite() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect10, false, 13092).isSupported) {
            if (this.inviteType == 1) {
                this.linkController.replyAnchorInvite(this.linkId, this.anchorRoomId, 2, this.inviterId, this.inviteExtra);
                HashMap hashMap = new HashMap();
                if (MultiAnchorService.MultiAnchorLocator.locate() != null) {
                    hashMap.put("anchor_connect_status", String.valueOf(MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().getConnectStatus()));
                }
                hashMap.put("connection_type", "anchor");
                hashMap.put("inviter_id", String.valueOf(this.inviterId));
                hashMap.put("selection", "reject");
                if (this.inviteeListType == 1) {
                    hashMap.put("invitee_list", "mutual_follow");
                } else if (this.inviteeListType == 2) {
                    hashMap.put("invitee_list", "recommend");
                }
                EventTracker.getInstance().sendLog("livesdk_connection_invited", hashMap, new Object[]{LinkCrossRoomDataHolder.inst().getRoom(), Room.class});
            } else if (this.inviteType == 2) {
                this.linkController.replyCrossRoomInvite(LinkCrossRoomDataHolder.inst().channelId, 2, this.anchorRoomId, this.inviterId, this.inviteExtra);
            }
            this.dialogView.dismiss();
            if (this.inviteType == 1) {
                this.dataHolder.clearInvite();
            }
            this.presenter.fetchInvites();
        }
    }

    /**
     * Does nothing until viewCreated is set, since rejectButton exists only after onCreateView.
     * Each count is formatted into the reject button's label; for example, 3 fills the label's
     * placeholder with 3.
     */
    @Override
    public final void showInviteCount(int count) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, patchRedirect10, false, 13087).isSupported && this.viewCreated) {
            this.rejectButton.setText(TextFormatUtils.format(getString(2131569872), Integer.valueOf(count)));
            // countdown reached zero: close the dialog and send the automatic reply
            if (count == 0) {
                // Any open conflict confirmation is closed first, so neither of its buttons can
                // act after the automatic reply.
                if (this.confirmDialog != null && this.confirmDialog.isShowing()) {
                    this.confirmDialog.dismiss();
                }
                if (this.inviteType == 1) {
                    // The reply uses code 5, while the log records selection "reject" just like a
                    // manual reject.
                    this.linkController.replyAnchorInvite(this.linkId, this.anchorRoomId, 5, this.inviterId, this.inviteExtra);
                    HashMap hashMap = new HashMap();
                    if (MultiAnchorService.MultiAnchorLocator.locate() != null) {
                        hashMap.put("anchor_connect_status", String.valueOf(MultiAnchorService.MultiAnchorLocator.locate().getAnchorInfo().getConnectStatus()));
                    }
                    hashMap.put("connection_type", "anchor");
                    hashMap.put("inviter_id", String.valueOf(this.inviterId));
                    hashMap.put("selection", "reject");
                    if (this.inviteeListType == 1) {
                        hashMap.put("invitee_list", "mutual_follow");
                    } else if (this.inviteeListType == 2) {
                        hashMap.put("invitee_list", "recommend");
                    }
                    EventTracker.getInstance().sendLog("livesdk_connection_invited", hashMap, new Object[]{LinkCrossRoomDataHolder.inst().getRoom(), Room.class});
                } else if (this.inviteType == 2) {
                    this.linkController.replyCrossRoomInvite(LinkCrossRoomDataHolder.inst().channelId, 5, this.anchorRoomId, this.inviterId, this.inviteExtra);
                }
                // Unlike the reject paths, this path neither clears the stored invite nor calls
                // fetchInvites.
                this.dialogView.dismiss();
            }
        }
    }
}
