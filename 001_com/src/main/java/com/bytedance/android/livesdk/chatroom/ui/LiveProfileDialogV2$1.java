/*
 * Fills in the profile dialog once its user and room are set. It shows the root view, loads the
 * avatar, and picks a border or the default frame based on orientation. It then works out whether
 * the current user owns the room and sets the dialog's follow and restriction flags. Those flags
 * then decide which of the follow button, divider, personal card and hint text are visible. Last,
 * it binds the card or adversary helper, starts the personal card image fetch, hides border and
 * media views in media rooms, and sets the debug view.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.text.TextUtils;
import android.view.View;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder;
import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.model.ReportConfig;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveProfileDialogV2$1 implements Runnable {
    public static ChangeQuickRedirect patchRedirect;

    final LiveProfileDialogV2 dialog;

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 22113).isSupported) {
            return;
        }
        this.dialog.root.setVisibility(View.VISIBLE);
        ImageLoader.bindImage(this.dialog.avatarView, this.dialog.user.getAvatarThumb());
        // A requested orientation of 0 is SCREEN_ORIENTATION_LANDSCAPE. The first branch covers
        // every other orientation and a null activity. Only the landscape branch also clears the
        // avatar's padding when a border exists.
        if (this.dialog.activity == null || this.dialog.activity.getRequestedOrientation() != 0) {
            UIUtils.setViewVisibility(this.dialog.frameView, View.VISIBLE);
            if (this.dialog.user.getLiveRoomId() != 0) {
                this.dialog.user.getId();
                this.dialog.room.getOwnerUserId();
            }
            // frameView was just made VISIBLE. If the user has a border, frameView is hidden again
            // and the border image is loaded instead.
            if (this.dialog.frameView != null) {
                if (this.dialog.user.getBorder() != null) {
                    UIUtils.setViewVisibility(this.dialog.frameView, View.GONE);
                    ImageBinder.loadImage(this.dialog.borderImage, this.dialog.user.getBorder().icon);
                } else {
                    UIUtils.setViewVisibility(this.dialog.frameView, View.VISIBLE);
                }
            }
        } else {
            if (this.dialog.user.getLiveRoomId() != 0) {
                this.dialog.user.getId();
                this.dialog.room.getOwnerUserId();
            }
            if (this.dialog.user.getBorder() != null) {
                UIUtils.setViewVisibility(this.dialog.frameView, View.GONE);
                this.dialog.avatarView.setPadding(0, 0, 0, 0);
                this.dialog.avatarView.setBackgroundResource(0);
                ImageBinder.loadImage(this.dialog.borderImage, this.dialog.user.getBorder().icon);
            } else {
                this.dialog.avatarView.setBackgroundResource(0);
                UIUtils.setViewVisibility(this.dialog.frameView, View.VISIBLE);
            }
        }
        this.dialog.avatarView.setTag(R.id.bc, this.dialog.user);
        LiveProfileDialogV2 liveProfileDialogV2 = this.dialog;
        // isOwner is true only when the room has an owner whose id equals currentUserId. A room
        // with a null owner counts as not owned.
        boolean isOwner = true;
        if (!(liveProfileDialogV2.room.getOwner() != null && this.dialog.room.getOwner().getId() == this.dialog.currentUserId)) {
            isOwner = false;
        }
        liveProfileDialogV2.isOwner = isOwner;
        // An owner is treated as already following. Otherwise isFollowed comes from the user's
        // attributes and isRestricted is cleared. With no attributes, both flags keep their
        // earlier values.
        if (this.dialog.isOwner) {
            this.dialog.isFollowed = true;
        } else if (!(this.dialog.user == null || this.dialog.user.getUserAttr() == null)) {
            liveProfileDialogV2 = this.dialog;
            liveProfileDialogV2.isFollowed = liveProfileDialogV2.user.getUserAttr().isFollowed;
            this.dialog.isRestricted = false;
        }
        liveProfileDialogV2 = this.dialog;
        // If the patch proxy takes over here, none of the follow button, divider or personal card
        // rules below run.
        if (!PatchProxy.proxy(new Object[0], liveProfileDialogV2, LiveProfileDialogV2.patchRedirect, false, 22130).isSupported) {
            ReportConfig reportConfig;
            reportConfig = LiveSettingKeys.REPORT_CONFIG.getValue();
            // For an unauthorized user, the follow button, divider and extraView are hidden. The
            // personal card shows only when the report config sets showWhenUnauthorized. A null
            // config or null personalCardConfig hides the card.
            if (!liveProfileDialogV2.user.isVcdContentAuthorized()) {
                liveProfileDialogV2.followButton.setVisibility(View.GONE);
                liveProfileDialogV2.divider.setVisibility(View.GONE);
                liveProfileDialogV2.extraView.setVisibility(View.GONE);
                if (liveProfileDialogV2.isAdminView) {
                    liveProfileDialogV2.hintText.setVisibility(liveProfileDialogV2.hideActions ? View.GONE : View.VISIBLE);
                    liveProfileDialogV2.hintText.setText(ResourceUtils.getAppString(liveProfileDialogV2.isVip ? R.string.clo : R.string.clh));
                }
                if (!(reportConfig == null || reportConfig.personalCardConfig == null || !reportConfig.personalCardConfig.showWhenUnauthorized)) {
                    liveProfileDialogV2.applyReportConfig(reportConfig);
                    liveProfileDialogV2.personalCardView.setOnClickListener(new LiveProfileDialogV2$5(liveProfileDialogV2));
                    liveProfileDialogV2.bindBackground(liveProfileDialogV2.backgroundView, liveProfileDialogV2.backgroundDrawable);
                } else {
                    UIUtils.setViewVisibility(liveProfileDialogV2.personalCardView, View.GONE);
                }
            } else {
                if (liveProfileDialogV2.hideActions) {
                    liveProfileDialogV2.personalCardView.setVisibility(View.GONE);
                } else {
                    liveProfileDialogV2.personalCardView.setVisibility(View.VISIBLE);
                    liveProfileDialogV2.personalCardView.setOnClickListener(new LiveProfileDialogV2$6(liveProfileDialogV2));
                    liveProfileDialogV2.bindBackground(liveProfileDialogV2.backgroundView, liveProfileDialogV2.backgroundDrawable);
                }
                // The follow button shows only when all of these hold: not the owner; not
                // restricted, unless actions are hidden; following allowed or self view; admin
                // view, self view or not yet followed; admin view, self view or actions not
                // hidden; the user is not the cross-room guest; and relationType is not 2.
                // Example: a viewer who already follows, in neither admin nor self view, fails the
                // fourth check, so the button is hidden.
                if (!liveProfileDialogV2.isOwner
                        && (!liveProfileDialogV2.isRestricted || liveProfileDialogV2.hideActions)
                        && (liveProfileDialogV2.canFollow || liveProfileDialogV2.isSelfView)
                        && (liveProfileDialogV2.isAdminView || liveProfileDialogV2.isSelfView || !liveProfileDialogV2.isFollowed)
                        && (liveProfileDialogV2.isAdminView || liveProfileDialogV2.isSelfView || !liveProfileDialogV2.hideActions)
                        && LinkCrossRoomDataHolder.getInstance().guestUserId != liveProfileDialogV2.user.getId()
                        && liveProfileDialogV2.relationType != 2) {
                    // Admin and self views get one label. Any other viewer gets one label when the
                    // user has no attributes or isFollower is false, and another when isFollower
                    // is true.
                    if (liveProfileDialogV2.isAdminView || liveProfileDialogV2.isSelfView) {
                        liveProfileDialogV2.followButton.setText(R.string.d1i);
                    } else if (liveProfileDialogV2.user.getUserAttr() == null || !liveProfileDialogV2.user.getUserAttr().isFollower) {
                        liveProfileDialogV2.followButton.setText(R.string.d6n);
                    } else {
                        liveProfileDialogV2.followButton.setText(R.string.d6v);
                    }
                    liveProfileDialogV2.followButton.setVisibility(View.VISIBLE);
                    liveProfileDialogV2.followButton.setOnClickListener(liveProfileDialogV2);
                } else {
                    liveProfileDialogV2.followButton.setVisibility(View.GONE);
                }
                // With a personal card config, showWhenAuthorized false hides the card, but
                // applyReportConfig runs either way. With no config, the card keeps the visibility
                // set above.
                if (reportConfig != null && reportConfig.personalCardConfig != null) {
                    if (!reportConfig.personalCardConfig.showWhenAuthorized) {
                        UIUtils.setViewVisibility(liveProfileDialogV2.personalCardView, View.GONE);
                    }
                    liveProfileDialogV2.applyReportConfig(reportConfig);
                }
                // The divider shows only when the follow button is visible and the card or
                // extraView is visible as well. Example: follow VISIBLE, card GONE, extraView
                // VISIBLE gives a visible divider.
                if (liveProfileDialogV2.followButton.getVisibility() == View.VISIBLE && (liveProfileDialogV2.personalCardView.getVisibility() == View.VISIBLE || liveProfileDialogV2.extraView.getVisibility() == View.VISIBLE)) {
                    liveProfileDialogV2.divider.setVisibility(View.VISIBLE);
                } else {
                    liveProfileDialogV2.divider.setVisibility(View.GONE);
                }
            }
        }
        // cardHelper takes precedence. The adversary helper is bound only when there is no
        // cardHelper and adversaryUserStatus is 3.
        if (this.dialog.cardHelper != null) {
            this.dialog.cardHelper.bind(this.dialog.user, false);
        } else if (this.dialog.user.adversaryUserStatus == 3) {
            this.dialog.adversaryHelper.bind(this.dialog.user);
        }
        if (this.dialog.user.getPersonalCard() != null) {
            liveProfileDialogV2 = this.dialog;
            ImageModel personalCard = liveProfileDialogV2.user.getPersonalCard();
            // The fetch runs only if the patch proxy does not take over and the card image,
            // cardImageView, cardContainer and cardImageDisplay are all non-null. Results go to
            // BackgroundImageConsumer and errors to NoOpConsumer2.
            if (!PatchProxy.proxy(new Object[]{personalCard}, liveProfileDialogV2, LiveProfileDialogV2.patchRedirect, false, 22131).isSupported && personalCard != null && liveProfileDialogV2.cardImageView != null && liveProfileDialogV2.cardContainer != null && liveProfileDialogV2.cardImageDisplay != null) {
                ImageLoader.fetchImage(personalCard).compose(RxUtils.createSubject()).subscribe(new BackgroundImageConsumer(liveProfileDialogV2), NoOpConsumer2.INSTANCE);
            }
        }
        // In a media room, this overrides any border image loaded above.
        if (this.dialog.room.isMediaRoom()) {
            UIUtils.setViewVisibility(this.dialog.borderImage, View.GONE);
            UIUtils.setViewVisibility(this.dialog.mediaView, View.GONE);
        }
        // A null channel stays null and never equals local_test, so the debug view is hidden.
        // Lowercasing first lets a channel such as LOCAL_TEST match as well.
        String channel = TTLiveSDKContext.getHostService().appContext().getChannel();
        // The debug entry is only shown in local test builds
        if (TextUtils.equals(channel == null ? null : channel.toLowerCase(), "local_test")) {
            UIUtils.setViewVisibility(this.dialog.debugView, View.VISIBLE);
        } else {
            UIUtils.setViewVisibility(this.dialog.debugView, View.GONE);
        }
    }

    LiveProfileDialogV2$1(LiveProfileDialogV2 liveProfileDialogV2) {
        this.dialog = liveProfileDialogV2;
    }

}
