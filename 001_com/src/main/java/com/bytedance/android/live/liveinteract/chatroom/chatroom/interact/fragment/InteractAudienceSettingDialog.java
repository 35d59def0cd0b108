/*
 * A dialog built on CommonBottomDialog that shows the audience-interaction switches. Each switch
 * starts from its stored LivePluginProperties value and then gets its own change listener. Two
 * rows are shown only when remote settings allow them. Opening slides the panel in and plays the
 * show animation on the close view. The back key and the close view both go through
 * hideWithAnimation, which dismisses only after the slide-out ends. The window dim is cleared on
 * attach, and the shared CompositeDisposable is disposed on detach.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.widget.CommonBottomDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.disposables.CompositeDisposable;

public class InteractAudienceSettingDialog extends CommonBottomDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View closeView;

    private LinearLayout panelLayout;
    private Switch pkInviteSwitch;
    private Switch micSwitch;
    private Switch giftSwitch;
    private Switch sendGiftToLinkerSwitch;
    private View sendGiftContainer;
    private View adminContainer;
    private Switch adminOperateSwitch;

    /**
     * All four are loaded once in the constructor. The slide pair moves panelLayout and the
     * show/hide pair plays on closeView.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private Animation showAnimation;
    private Animation hideAnimation;

    public Room room;
    boolean allowAdminOperate;

    /**
     * Public and disposed in onDetachedFromWindow, so any subscription added to it is cancelled
     * when the window goes away. A disposed CompositeDisposable also disposes anything added to it
     * afterwards.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    public InteractAudienceSettingDialog(Room room, Context context, boolean allowAdminOperate) {
        super(context);
        this.room = room;
        this.showAnimation = AnimationUtils.loadAnimation(context, 2130968926);
        this.hideAnimation = AnimationUtils.loadAnimation(context, 2130968927);
        this.slideInAnimation = AnimationUtils.loadAnimation(context, 2130968928);
        this.slideOutAnimation = AnimationUtils.loadAnimation(context, 2130968929);
        this.allowAdminOperate = allowAdminOperate;
    }

    @Override
    public final int getLayoutId() {
        return 2131692966;
    }

    public final void hideWithAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11624).isSupported) {
            return;
        }
        // The duration is set in code to 250 ms, the same as the entrance slide in onCreate.
        this.slideOutAnimation.setDuration(250);
        this.panelLayout.startAnimation(this.slideOutAnimation);
        // Dismissing in onAnimationEnd instead of right away lets the panel finish sliding out
        // before the window is removed.
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public final void onAnimationEnd(Animation animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 11616).isSupported) {
                    return;
                }
                InteractAudienceSettingDialog.this.dismiss();
            }

            public final void onAnimationRepeat(Animation animation) {
            }

            public final void onAnimationStart(Animation animation) {
            }
        });
        this.closeView.startAnimation(this.hideAnimation);
    }

    @Override
    public void onAttachedToWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11617).isSupported) {
            return;
        }
        super.onAttachedToWindow();
        // getWindow can return null before the dialog has a window. A dim amount of 0 leaves the
        // content behind the dialog undimmed.
        if (getWindow() != null) {
            getWindow().setDimAmount(0.0f);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11621).isSupported) {
            return;
        }
        // Back is routed to the animated hide instead of the default immediate dismiss.
        hideWithAnimation();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11618).isSupported) {
            return;
        }
        super.onCreate(bundle);
        this.pkInviteSwitch = (Switch) findViewById(2131174870);
        this.micSwitch = (Switch) findViewById(2131174871);
        this.giftSwitch = (Switch) findViewById(2131174868);
        this.sendGiftToLinkerSwitch = (Switch) findViewById(2131174873);
        this.sendGiftContainer = findViewById(2131165478);
        this.adminOperateSwitch = (Switch) findViewById(2131174876);
        this.adminContainer = findViewById(2131174805);
        this.panelLayout = (LinearLayout) findViewById(2131174100);
        this.closeView = findViewById(2131172254);
        // Checked states are restored before any listener is attached, so these setChecked calls
        // fire no change callback.
        this.giftSwitch.setChecked(LivePluginProperties.INTERACT_GIFT_SWITCH.getValue().booleanValue());
        this.pkInviteSwitch.setChecked(LivePluginProperties.INTERACT_PK_INVITE_SWITCH.getValue().booleanValue());
        this.micSwitch.setChecked(LivePluginProperties.INTERACT_MIC_SWITCH.getValue().booleanValue());
        this.sendGiftToLinkerSwitch.setChecked(LivePluginProperties.SEND_GIFT_TO_LINKER_SWITCH.getValue().booleanValue());
        this.adminOperateSwitch.setChecked(LivePluginProperties.ADMIN_OPERATE_SWITCH.getValue().booleanValue());
        this.micSwitch.setOnCheckedChangeListener(new MicSwitchListener(this));
        this.pkInviteSwitch.setOnCheckedChangeListener(new PkInviteSwitchListener(this));
        this.giftSwitch.setOnCheckedChangeListener(new GiftSwitchListener(this));
        // The send-gift row needs both enable and showSwitch. Otherwise it is hidden and its
        // switch gets no listener, although its checked state was still set above.
        if (LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.getValue().enable && LiveConfigSettingKeys.SEND_GIFT_TO_LINKER_SETTING.getValue().showSwitch) {
            this.sendGiftContainer.setVisibility(View.VISIBLE);
            this.sendGiftToLinkerSwitch.setOnCheckedChangeListener(new SendGiftToLinkerSwitchListener(this));
        } else {
            this.sendGiftContainer.setVisibility(View.GONE);
        }
        // The admin row needs both admin-operate settings on and
        // LIVE_DISABLE_INVITE_IN_DOUBLE_INTERACT off. A hidden row gets no listener.
        if (LiveSettingKeys.LIVE_TALK_ROOM_SUPPORT_ADMIN_OPERATE.getValue().booleanValue() && LiveSettingKeys.LIVE_ALLOW_ADMIN_OPERATE_AUDIENCE_FOR_ANCHOR.getValue().booleanValue() && !LiveSettingKeys.LIVE_DISABLE_INVITE_IN_DOUBLE_INTERACT.getValue().booleanValue()) {
            this.adminContainer.setVisibility(View.VISIBLE);
            this.adminOperateSwitch.setOnCheckedChangeListener(new AdminOperateSwitchListener(this));
        } else {
            this.adminContainer.setVisibility(View.GONE);
        }
        this.closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11615).isSupported) {
                    return;
                }
                InteractAudienceSettingDialog.this.hideWithAnimation();
            }
        });
        // Entrance animation: the panel slides in over 250 ms while the close view plays its show
        // animation.
        final Animation translateAnimation = this.slideInAnimation;
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11622).isSupported) {
            return;
        }
        translateAnimation.setDuration(250);
        this.panelLayout.startAnimation(translateAnimation);
        this.closeView.startAnimation(this.showAnimation);
        // fillAfter keeps the close view in the show animation's end state instead of snapping
        // back when it finishes.
        this.showAnimation.setFillAfter(true);
    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11625).isSupported) {
            return;
        }
        super.onDetachedFromWindow();
        // Disposing here stops callbacks from subscriptions in the composite from running against
        // a dialog whose window is gone.
        this.disposables.dispose();
    }
}
