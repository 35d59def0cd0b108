package com.bytedance.android.livesdk.chatroom.official;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.TextMessageWidget;
import com.bytedance.android.livesdk.official.OfficialInfoWidget;
import com.bytedance.android.livesdk.official.OfficialOnlineCountWidget;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxWidget;
import com.bytedance.android.livesdk.official.taskpacket.OfficialTaskEntryWidget;
import com.bytedance.android.livesdk.official.sendpacket.OfficialSendPacketWidget;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * An official room in portrait: the channel's header (its owner and viewers), its viewer count, its
 * lucky box, its packet task (a web dialog), the chat list and the close button.
 */
public class OfficialPortraitInteractionFragment extends OfficialInteractionFragment {
    public static ChangeQuickRedirect patchRedirect;
    public static ChangeQuickRedirect changeRedirect;
    /** Seconds that the long-press panel stays. */
    public static final int PANEL_SECONDS = 5;

    /** The long-press panel over the layer (gone until a long press); its close hides it ({@link PortraitHideClickListener}). */
    public View toggleView;
    /** The same panel as it fades out at its end ({@code OfficialPortraitInteractionFragment$2}). */
    public View interactionView;
    TextView timerView;
    View closeView;
    final CompositeDisposable panelTimer = new CompositeDisposable();

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        toggleView = contentView.findViewById(R.id.interaction_overlay);
        interactionView = toggleView;
        timerView = contentView.findViewById(R.id.interaction_overlay_timer);
        closeView = contentView.findViewById(R.id.interaction_overlay_close);
        contentView.setOnLongClickListener(this::showPanel);
        closeView.setOnClickListener(new PortraitHideClickListener(this, timerView, closeView));
    }

    /** A long press on the layer opens its panel, which counts down {@link #PANEL_SECONDS} and fades out. */
    boolean showPanel(View view) {
        panelTimer.clear();
        toggleView.clearAnimation();
        toggleView.setVisibility(View.VISIBLE);
        toggleView.setClickable(true);
        timerView.setVisibility(View.VISIBLE);
        closeView.setVisibility(View.VISIBLE);
        showSeconds(PANEL_SECONDS);
        panelTimer.add(Observable.range(1, PANEL_SECONDS - 1)
                .concatMap(second -> Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                        .map(tick -> PANEL_SECONDS - second))
                .subscribe(this::showSeconds));
        panelTimer.add(Observable.timer(PANEL_SECONDS, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> fadePanel()));
        return true;
    }

    private void showSeconds(int secondsLeft) {
        timerView.setText(getString(R.string.ttlive_interaction_overlay_timer, secondsLeft));
    }

    private void fadePanel() {
        toggleView.setClickable(false);
        AlphaAnimation fade = new AlphaAnimation(1f, 0f);
        fade.setDuration(200L);
        fade.setAnimationListener(new OfficialPortraitInteractionFragment$2(this));
        interactionView.startAnimation(fade);
    }

    @Override
    public void onDestroyView() {
        panelTimer.clear();
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ttlive_fragment_portrait_interaction;
    }

    @Override
    protected void loadWidgets(Bundle savedInstanceState) {
        loadWidget(R.id.user_info_container, OfficialInfoWidget.class);
        loadWidget(R.id.online_count_container, OfficialOnlineCountWidget.class);
        loadWidget(R.id.lucky_box_container, OfficialLuckyBoxWidget.class);
        widgetManager.load(new OfficialSendPacketWidget());
        loadWidget(R.id.official_task_entry_container, OfficialTaskEntryWidget.class);
        textMessageWidget = loadWidget(R.id.text_message_widget_container, TextMessageWidget.class);
    }
}
