package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.ImagePicker;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.bus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent;
import com.bytedance.android.livesdk.chatroom.presenter.RadioViewPresenter;
import com.bytedance.android.livesdk.widget.LiveLoadingDialog;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.Widget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The panel of an audio ("radio") room: the anchor's avatar on the room's cover, the room's title
 * and tips fading in and out, and, while someone is linked with the anchor, the anchor's name and
 * a seat that shows the anchor's link status. The link list ("data_online_changed_list") and the
 * linking flag ("data_radio_linking", a FlagHolder) come from the data center. The anchor changes
 * or removes the room's background from a menu that the room's action {@link #ACTION_EDIT_BACKGROUND}
 * opens.
 */
public class RadioWidget extends Widget implements RadioViewPresenter.IView, IWidget {
    public static ChangeQuickRedirect patchRedirect;
    /** The room's action (on the event bus) that opens the anchor's background menu. */
    public static final int ACTION_EDIT_BACKGROUND = 41;
    static final long TITLE_MILLIS = 600L;
    static final long TIP_MILLIS = 3000L;

    public Room room;
    public RadioViewPresenter presenter;
    public ImageView avatarView;
    public ImageView coverView;
    public TextView titleText;
    public TextView ownerNameText;
    public View hintView;
    public View firstTipView;
    public TextView firstTipText;
    public View secondTipView;
    public TextView secondTipText;
    /** The anchor's background menu and the shade behind it. */
    public View popupView;
    public View popupBackgroundView;
    public SeatView seatView;
    public LiveLoadingDialog loadingView;
    public ConstraintLayout.LayoutParams avatarParams;
    public ConstraintLayout.LayoutParams coverParams;
    public boolean isLinking;
    public DialogFragment linkerRankDialog;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    private AnimatorSet titleAnimator;
    private final RadioWidget$$Lambda$0 linkListObserver = new RadioWidget$$Lambda$0(this);
    private final RadioWidget$$Lambda$1 linkingObserver = new RadioWidget$$Lambda$1(this);

    /** The anchor's seat: its link status as a word, none until the link list names the anchor. */
    public static class SeatView extends FrameLayout {
        public final TextView statusText;
        public int status = -1;

        public SeatView(Context context) {
            super(context);
            statusText = new TextView(context);
            addView(statusText);
        }

        public void updateStatus(int status) {
            this.status = status;
            statusText.setText(getResources().getString(status == 2 ? R.string.ttlive_radio_seat_linked
                    : R.string.ttlive_radio_seat_waiting));
        }

        public void reset() {
            status = -1;
            statusText.setText("");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_radio_widget;
    }

    @Override
    public void onInit(Object... args) {
        avatarView = contentView.findViewById(R.id.radio_avatar);
        coverView = contentView.findViewById(R.id.radio_cover);
        titleText = contentView.findViewById(R.id.radio_title);
        ownerNameText = contentView.findViewById(R.id.radio_owner_name);
        hintView = contentView.findViewById(R.id.radio_hint);
        firstTipView = contentView.findViewById(R.id.radio_first_tip);
        firstTipText = contentView.findViewById(R.id.radio_first_tip_text);
        secondTipView = contentView.findViewById(R.id.radio_second_tip);
        secondTipText = contentView.findViewById(R.id.radio_second_tip_text);
        popupView = contentView.findViewById(R.id.radio_popup);
        popupBackgroundView = contentView.findViewById(R.id.radio_popup_background);
        seatView = new SeatView(context);
        seatView.setVisibility(View.GONE);
        ((FrameLayout) contentView.findViewById(R.id.radio_seat_container)).addView(seatView);
        popupBackgroundView.setOnClickListener(v -> hidePopup());
        contentView.findViewById(R.id.radio_change_background).setOnClickListener(v -> pickBackground());
        contentView.findViewById(R.id.radio_remove_background).setOnClickListener(v -> confirmRemoveBackground());
    }

    @Override
    public void onLoad(Object... args) {
        room = dataCenter.get("data_room", null);
        loadingView = new LiveLoadingDialog.AlertDialogBuilder(context, 0).setMessage(R.string.ttlive_radio_uploading).create();
        presenter = new RadioViewPresenter();
        presenter.attachView(this);
        refreshLayout();
        dataCenter.observe("data_online_changed_list", linkListObserver);
        dataCenter.observe("data_radio_linking", linkingObserver);
        subscriptions.add(EventBus.getInstance().register(ChatroomActionEvent.class).subscribe(new RadioWidget$3(this)));
    }

    @Override
    public void onUnload() {
        subscriptions.clear();
        dataCenter.removeObserver(linkListObserver);
        dataCenter.removeObserver(linkingObserver);
        if (titleAnimator != null) {
            titleAnimator.cancel();
        }
        if (loadingView != null && loadingView.isShowing()) {
            loadingView.dismiss();
        }
        presenter.detachView();
    }

    /** Shows the room's title, and the hint while nobody is linked. */
    public void refreshLayout() {
        if (room == null) {
            return;
        }
        titleText.setText(room.getTitle());
        hintView.setVisibility(isLinking ? View.GONE : View.VISIBLE);
    }

    /** Someone linked with the anchor: the title fades in and out, then the anchor's seat shows. */
    public void onLinkStart() {
        if (titleAnimator != null) {
            titleAnimator.cancel();
        }
        titleText.setAlpha(0f);
        ObjectAnimator in = ObjectAnimator.ofFloat(titleText, "alpha", 0f, 1f).setDuration(TITLE_MILLIS);
        in.addListener(new RadioWidget$6(this));
        ObjectAnimator out = ObjectAnimator.ofFloat(titleText, "alpha", 1f, 0f).setDuration(TITLE_MILLIS);
        out.addListener(new RadioWidget$9(this));
        titleAnimator = new AnimatorSet();
        titleAnimator.playSequentially(in, out);
        titleAnimator.start();
    }

    /** The link ended: the seat is cleared. */
    public void onLinkEnd() {
        if (titleAnimator != null) {
            titleAnimator.cancel();
        }
        seatView.reset();
    }

    /** Shows a tip in the first free place; it fades in and out and then clears itself. */
    public void showTip(String tip) {
        boolean first = TextUtils.isEmpty(firstTipText.getText());
        TextView text = first ? firstTipText : secondTipText;
        View view = first ? firstTipView : secondTipView;
        text.setText(tip);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f, 1f, 0f).setDuration(TIP_MILLIS);
        animator.addListener(first ? new RadioWidget$7(this) : new RadioWidget$8(this));
        animator.addListener(first ? new RadioWidget$10(this) : new RadioWidget$11(this));
        animator.start();
    }

    /** A room action from the bus; {@link #ACTION_EDIT_BACKGROUND} opens the anchor's background menu. */
    public void onEvent(ChatroomActionEvent event) {
        if (event.type == ACTION_EDIT_BACKGROUND && isViewValid()
                && dataCenter.get("data_is_anchor", Boolean.FALSE)) {
            popupView.setVisibility(View.VISIBLE);
            popupBackgroundView.setVisibility(View.VISIBLE);
        }
    }

    public void hidePopup() {
        popupView.setVisibility(View.GONE);
        popupBackgroundView.setVisibility(View.GONE);
    }

    /** Lets the anchor pick a picture; the picked one is uploaded as the background. */
    public void pickBackground() {
        hidePopup();
        ILiveSDKService sdk = ServiceManager.getService(ILiveSDKService.class);
        if (sdk == null || !(context instanceof Activity)) {
            return;
        }
        ImagePicker picker = sdk.createImagePicker((Activity) context, null, "live_take_detail", 9, 16,
                0, 0, new RadioWidget$4(this), null);
        if (picker != null) {
            picker.show();
        }
    }

    /** Asks the anchor to confirm, then removes the room's background. */
    public void confirmRemoveBackground() {
        hidePopup();
        new AlertDialog.Builder(context)
                .setMessage(R.string.ttlive_radio_remove_background)
                .setPositiveButton(R.string.ttlive_radio_confirm, new RemoveBackgroundImageClickListener(this))
                .setNegativeButton(R.string.ttlive_radio_cancel, DismissDialogClickListener.dismissListener)
                .show();
    }

    @Override
    public void onSuccess() {
        loadingView.dismiss();
        ToastUtils.show(R.string.ttlive_radio_background_changed);
    }

    @Override
    public void onFailure() {
        loadingView.dismiss();
        ToastUtils.show(R.string.ttlive_radio_background_failed);
    }
}
