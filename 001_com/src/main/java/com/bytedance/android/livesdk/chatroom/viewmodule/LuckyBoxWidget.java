package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.live.core.widget.HSImageView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.RoomContext;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.WidgetRegistry;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.IndicatorController;
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIcon;
import com.bytedance.android.livesdk.chatroom.presenter.LuckyBoxPresenter;
import com.bytedance.android.livesdk.chatroom.ui.RushRedEnvelopeDialog;
import com.bytedance.android.livesdk.chatroom.viewmodule.shortterm.LuckyBoxIconModel;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.message.model.LuckyBoxMessage;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

/**
 * The lucky box entrance of an ordinary room: an envelope with the number of the room's running
 * boxes (from {@link LuckyBoxPresenter}: the room's box list, its LUCKY_BOX messages and the bus's
 * box events); a tap opens the current box's {@link RushRedEnvelopeDialog}, which counts down the
 * seconds left to rush it. With the setting sti_framework_lucky_box, in a room with a short-term icon bar,
 * the entrance is the bar's lucky box icon instead ({@link LuckyBoxIconModel}), which also opens the
 * send dialog while no box runs. A box that a LUCKY_BOX message brings is announced for
 * {@link #NOTICE_MILLIS} under the entrance: its sender, what it holds ({@link #onIconRectReady}).
 */
public class LuckyBoxWidget extends LiveRecyclableWidget implements LuckyBoxPresenter.IView, DialogInterface.OnDismissListener,
        LuckyBoxIconModel.IView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /** How long a new box's notice shows. */
    static final long NOTICE_MILLIS = 3000L;
    /** The notice of the last box a message brought, while it shows. */
    PopupWindow notice;
    private Disposable noticeRect;
    /** Keeps the room's boxes; the entrance opens its current one. */
    LuckyBoxPresenter luckyBoxManager;
    /** The room's short-term icon column and the entrance's icon in it, when the room has one. */
    IndicatorController indicatorManager;
    ShortTermIcon shortTermIcon;
    TextView countView;
    RushRedEnvelopeDialog dialog;
    /** The lucky box icon in the room's short-term bar, when the entrance is there. */
    LuckyBoxIconModel.ViewImpl iconView;

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_lucky_box_widget;
    }

    @Override
    public void onInit(Object... args) {
        countView = contentView.findViewById(R.id.lucky_box_count);
        contentView.setOnClickListener(new LuckyBoxClickListener(this));
        luckyBoxManager = new LuckyBoxPresenter();
    }

    @Override
    public void onLoad(Object... args) {
        contentView.setVisibility(View.GONE);
        Room room = dataCenter.get("data_room", null);
        RoomContext roomContext = RoomContext.Companion.getOrCreate(dataCenter, room != null ? room.getId() : 0L);
        WidgetRegistry icons = roomContext != null ? roomContext.getShortTermIconFramework().getValue() : null;
        if (icons != null && roomContext.getShortTermIndicatorManager().getValue() != null
                && LiveConfigSettingKeys.STI_FRAMEWORK_LUCKY_BOX.getValue()) {
            iconView = new LuckyBoxIconModel.ViewImpl(new LuckyBoxIconModel(this, luckyBoxManager, room != null ? room.getId() : 0L));
            icons.bindWidget(iconView, LuckyBoxIconModel.class);
        }
        luckyBoxManager.onBind(this);
    }

    @Override
    public void onUnload() {
        luckyBoxManager.onUnload();
        if (noticeRect != null) {
            noticeRect.dispose();
        }
        if (notice != null) {
            notice.dismiss();
            notice = null;
        }
        if (iconView != null) {
            iconView.dispose();
            iconView = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showBox(FollowMessage message) {
        if (iconView != null) {
            iconView.refresh();
        } else {
            contentView.setVisibility(View.VISIBLE);
            new LuckyBoxCountConsumer(this).accept(luckyBoxManager.getBoxCount());
        }
        if (message instanceof LuckyBoxMessage && message.fromPush) {
            // the entrance's place on screen once it is laid out, then the notice under it
            View anchor = contentView;
            if (noticeRect != null) {
                noticeRect.dispose();
            }
            noticeRect = Single.<Rect>create(emitter -> anchor.post(() -> {
                int[] at = new int[2];
                anchor.getLocationOnScreen(at);
                emitter.onSuccess(new Rect(at[0], at[1], at[0] + anchor.getWidth(), at[1] + anchor.getHeight()));
            })).subscribe(new LuckyBoxIconRectConsumer(this, (LuckyBoxMessage) message), LuckyBoxWidgetErrorConsumer.INSTANCE);
        }
    }

    /** Shows the new box's notice under the entrance (its sender's name, what it holds); it goes after {@link #NOTICE_MILLIS}. */
    void onIconRectReady(LuckyBoxMessage message, Rect rect) {
        if (!isViewValid()) {
            return;
        }
        if (notice != null) {
            notice.dismiss();
        }
        View view = LayoutInflater.from(context).inflate(R.layout.ttlive_lucky_box_notice, null);
        ImageView icon = view.findViewById(R.id.lucky_box_notice_icon);
        TextView title = view.findViewById(R.id.lucky_box_notice_title);
        TextView desc = view.findViewById(R.id.lucky_box_notice_desc);
        HSImageView cover = view.findViewById(R.id.lucky_box_notice_cover);
        title.setText(message.user != null ? message.user.getNickName() : "");
        desc.setText(context.getString(R.string.ttlive_lucky_box_amount, message.amount));
        notice = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        notice.showAtLocation(contentView, Gravity.TOP | Gravity.START, rect.left, rect.bottom);
        view.postDelayed(new LuckyBoxNoticeHideRunnable(icon, title, desc, cover), NOTICE_MILLIS);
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
    public void onRushLuckyBox(FollowMessage box) {
        showLuckyBox(box);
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
