package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIcon;
import com.bytedance.android.livesdk.chatroom.presenter.LuckyBoxPresenter;
import com.bytedance.android.livesdk.chatroom.ui.RushRedEnvelopeDialog;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * The lucky box entrance of an ordinary room: an envelope with the number of the room's running
 * boxes (from {@link LuckyBoxPresenter}: the room's box list, its LUCKY_BOX messages and the bus's
 * box events); a tap opens the current box's {@link RushRedEnvelopeDialog}, which counts down the
 * seconds left to rush it.
 */
public class LuckyBoxWidget extends LiveRecyclableWidget implements LuckyBoxPresenter.IView, DialogInterface.OnDismissListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** Keeps the room's boxes; the entrance opens its current one. */
    LuckyBoxPresenter luckyBoxManager;
    /** The room's short-term icon column and the entrance's icon in it, when the room has one. */
    IndicatorController indicatorManager;
    ShortTermIcon shortTermIcon;
    TextView countView;
    RushRedEnvelopeDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_lucky_box_widget;
    }

    @Override
    public void onInit(Object... args) {
        countView = contentView.findViewById(R.id.lucky_box_count);
        contentView.setOnClickListener(new cx(this));
        luckyBoxManager = new LuckyBoxPresenter();
    }

    @Override
    public void onLoad(Object... args) {
        contentView.setVisibility(View.GONE);
        luckyBoxManager.onBind(this);
    }

    @Override
    public void onUnload() {
        luckyBoxManager.onUnload();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showBox(FollowMessage message) {
        contentView.setVisibility(View.VISIBLE);
        countView.setText(formatCount(luckyBoxManager.getBoxCount()));
    }

    String formatCount(int count) {
        return count > 99 ? "99+" : String.valueOf(count);
    }

    /** Opens the rush dialog of the box (none while one is open). */
    void showLuckyBox(FollowMessage box) {
        if (box == null || dialog != null) {
            return;
        }
        Room room = dataCenter.get("data_room");
        dialog = new RushRedEnvelopeDialog(context, box, room.getId(), luckyBoxManager.rushCountdown(box));
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        dialog = null;
    }

    @Override
    public void onResult(ActionResult result) {
    }

    @Override
    public void onError(Throwable throwable) {
        handleError(throwable);
    }
}
