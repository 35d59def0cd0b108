/*
 * Drives the lucky box dialog from one of three starting states chosen in onCreate: the result,
 * the countdown, or a status request to the server. From there, a tap on the status image starts
 * the rush request. The countdown subscription and every request go into one CompositeDisposable,
 * which dismiss clears. A successful rush is recorded under the box id in a plugin property, so
 * reopening the dialog for that box goes straight to the result. Every view is looked up in
 * onCreate, so the other methods need onCreate to have run first.
 */
package com.bytedance.android.livesdk.official.red;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.user.LoginDialogBuilder;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The official room's lucky box, opened from its widget. While the box's delay runs it counts down;
 * then it asks the server whether the viewer may rush: if so the open button rushes the box and the
 * viewer's result shows with the list of who got what, else the box shows as locked with that list.
 */
public class LuckyBoxDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /** The HTTP status of a rush that the server refuses because the viewer rushed the box already. */
    public static final int RUSH_ERROR_STATUS_CODE = 409;
    /**
     * RUSH_URL is also handed to ErrorHelper when a rush response carries a nonzero status.
     */
    static final String RUSH_URL = "https://api.example/webcast/luckybox/rush/";
    static final String RESULT_URL = "https://api.example/webcast/luckybox/rushed/result/";

    /** The box shown. */
    public static final class Config {
        public final FollowMessage box;
        public final OfficialLuckyBoxPresenter.RedEnvelopeState state;

        /**
         * The box is read from state.message once here, so a later reassignment of state.message
         * leaves this box as it was.
         */
        Config(OfficialLuckyBoxPresenter.RedEnvelopeState state) {
            this.state = state;
            this.box = state.message;
        }
    }

    /** What the dialog works with: the presenter, and through it the widget that shows the box. */
    public static final class DataHolder {
        final OfficialLuckyBoxPresenter presenter;
        final DataCenter dataCenter;

        DataHolder(OfficialLuckyBoxPresenter presenter, DataCenter dataCenter) {
            this.presenter = presenter;
            this.dataCenter = dataCenter;
        }

        /**
         * Asks the presenter each time rather than keeping a view of its own.
         */
        public OfficialLuckyBoxPresenter.IView getBoxController() {
            return presenter.getView();
        }
    }

    public final Config config;
    public final DataHolder dataHolder;
    /**
     * Holds the countdown and every request subscription, so dismiss can dispose whatever is still
     * pending.
     */
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Set only when the close button starts the shrink animation.
     */
    public boolean closeAfterAnimation;
    public ImageView statusImage;
    public View progressView;
    public TextView countdownView;
    public View loadingView;
    public RecyclerView listView;
    public View errorView;
    public TextView resultView;
    private View closeView;

    public LuckyBoxDialog(Context context, OfficialLuckyBoxPresenter.RedEnvelopeState state, OfficialLuckyBoxPresenter presenter, DataCenter dataCenter) {
        super(context);
        this.config = new Config(state);
        this.dataHolder = new DataHolder(presenter, dataCenter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ttlive_official_lucky_box_dialog);
        statusImage = findViewById(R.id.lucky_box_status);
        progressView = findViewById(R.id.lucky_box_progress);
        countdownView = findViewById(R.id.lucky_box_countdown);
        loadingView = findViewById(R.id.lucky_box_loading);
        listView = findViewById(R.id.lucky_box_rush_list);
        errorView = findViewById(R.id.lucky_box_error);
        resultView = findViewById(R.id.lucky_box_result);
        closeView = findViewById(R.id.lucky_box_close);
        closeView.setOnClickListener(this);
        ((TextView) findViewById(R.id.lucky_box_amount)).setText(getContext().getString(R.string.ttlive_lucky_box_amount, config.box.amount));
        // Posting queues the runnable on the UI thread, so it runs after onCreate returns and the
        // content view is set.
        progressView.post(new RushScaleRunnable(this));

        MessageInfo result = config.box.result;
        // For example, a box whose id maps to TRUE in the property, or whose message already holds
        // a successful result, opens on the result. A box with neither but with a countdown shows
        // the progress view. Any other box fetches its status.
        if (Boolean.TRUE.equals(LivePluginProperties.OFFICIAL_LUCKY_BOX_RUSHED.getValue().get(config.box.boxId))
                || (result != null && result.success)) {
            showResult(result);
        } else if (config.state.rushCountdown != null) {
            statusImage.setVisibility(View.INVISIBLE);
            progressView.setVisibility(View.VISIBLE);
            // The countdown emissions go to RushProgressConsumer, and its errors go to the shared
            // RushErrorLogConsumer instance.
            disposables.add(config.state.rushCountdown.subscribe(new RushProgressConsumer(this), RushErrorLogConsumer.instance));
        } else {
            showLoading();
            // The loading view is already shown. The answer goes to the refresh consumer, and a
            // failure goes to the toast consumer.
            disposables.add(requestStatus().subscribe(new RushStatusRefreshConsumer(this), new RushErrorToastConsumer(this)));
        }
    }

    /**
     * Builds the status request from the box's id, type, send time and delay plus the room id.
     * Each answer updates the presenter's state through BoxUpdateConsumer before any subscriber
     * sees it, and a failure reaches the presenter through BoxResultErrorConsumer.
     */
    private Observable<ApiResponse2<MessageInfo>> requestStatus() {
        FollowMessage box = config.box;
        return ApiServiceProvider.getInstance().getService(OfficialLuckyBoxApi.class)
                .fetchRushedResult(RESULT_URL, box.boxId, dataHolder.presenter.room.getId(), box.boxType, box.sendTime, box.delayTime)
                .compose(RxUtils.createSubject())
                .doOnNext(new BoxUpdateConsumer(dataHolder.presenter, config.state))
                .doOnError(new BoxResultErrorConsumer(dataHolder.presenter));
    }

    /** The seconds left before the box opens. */
    public void setProgress(int seconds) {
        countdownView.setText(getContext().getString(R.string.ttlive_lucky_box_countdown, seconds));
    }

    /** The delay is over: the server tells whether the viewer may rush. */
    public void finishProgress() {
        progressView.setVisibility(View.GONE);
        // Uses different consumers from onCreate's first status request: the answer goes to
        // RushStatusConsumer and errors are only logged.
        disposables.add(requestStatus().subscribe(new RushStatusConsumer(this), RushErrorLogConsumer.instance));
    }

    /**
     * Shows the open image and makes it clickable, which leads to onClick's rush or login path.
     */
    public void showBoxReady() {
        progressView.setVisibility(View.GONE);
        statusImage.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.ttlive_official_lucky_box_open);
        statusImage.setOnClickListener(this);
    }

    /** The viewer can't rush (rushed before, or none left): the box stays shut and the rushers show. */
    public void showBoxLocked() {
        progressView.setVisibility(View.GONE);
        statusImage.setVisibility(View.VISIBLE);
        statusImage.setImageResource(R.drawable.ttlive_official_lucky_box_locked);
        // Without a listener, taps on the locked image do nothing.
        statusImage.setOnClickListener(null);
        refreshRushList();
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        // INVISIBLE keeps the loading view's space in the layout, unlike GONE.
        loadingView.setVisibility(View.INVISIBLE);
    }

    private void rush() {
        FollowMessage box = config.box;
        showLoading();
        // Removing the listener stops a second rush while this one is pending. On success it stays
        // removed, because showResult hides the image.
        statusImage.setOnClickListener(null);
        disposables.add(ApiServiceProvider.getInstance().getService(OfficialLuckyBoxApi.class)
                .rush(RUSH_URL, box.boxId, dataHolder.presenter.room.getId(), box.boxType, box.sendTime, box.delayTime, "")
                .map(response -> {
                    // a rush the server refuses (the box not open yet) fails as an unanswered one does
                    if (response.statusCode != 0) {
                        // Turns a nonzero status into a thrown error, so the response skips the
                        // success path and reaches BoxRushErrorConsumer and
                        // RushErrorStatusConsumer.
                        ErrorHelper.throwRequestError(response.statusCode, response.error, null, RUSH_URL);
                    }
                    return response;
                })
                .compose(RxUtils.createSubject())
                .doOnNext(new RedEnvelopeResponseConsumer(dataHolder.presenter, config.state))
                .doOnError(new BoxRushErrorConsumer(dataHolder.presenter))
                .subscribe(response -> {
                    hideLoading();
                    // Marks the box as rushed, which is what onCreate checks the next time a
                    // dialog opens for this box id.
                    LivePluginProperties.OFFICIAL_LUCKY_BOX_RUSHED.getValue().put(box.boxId, Boolean.TRUE);
                    showResult(((ApiResponse2<MessageInfo>) response).data);
                }, new RushErrorStatusConsumer(this)));
    }

    /** What the viewer got from the box, and who got what. */
    private void showResult(MessageInfo result) {
        progressView.setVisibility(View.GONE);
        statusImage.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        // For example, a result with success true and diamondCount 10 shows the got text with 10.
        // A null result, or one without success, shows the missed text.
        resultView.setText(result != null && result.success
                ? getContext().getString(R.string.ttlive_lucky_box_got, result.diamondCount)
                : getContext().getString(R.string.ttlive_lucky_box_missed));
        refreshRushList();
    }

    private void refreshRushList() {
        loadingView.setVisibility(View.VISIBLE);
        // Hides any earlier list error before the retry; a click on errorView comes back here.
        errorView.setVisibility(View.INVISIBLE);
        disposables.add(dataHolder.presenter.requestRushedList(config.state).subscribe(new RushListConsumer(this), new RushErrorViewConsumer(this)));
    }

    @Override
    public void onClick(View view) {
        if (view == closeView) {
            // The dialog stays open while the content shrinks from full size to zero over 200 ms;
            // AnimationEndListener receives the end.
            closeAfterAnimation = true;
            ObjectAnimator out = ObjectAnimator.ofPropertyValuesHolder(findViewById(R.id.lucky_box_content),
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 0f));
            out.setDuration(200);
            out.addListener(new AnimationEndListener(this));
            out.start();
        } else if (view == errorView) {
            refreshRushList();
        } else if (view == statusImage) {
            // A viewer who is not logged in is sent to login first; UserSubscribeObserver receives
            // the login's outcome instead of a rush starting at once.
            if (ServiceManager.getService(UserHostService.class).user().isLogin()) {
                rush();
            } else {
                ServiceManager.getService(UserHostService.class).user().login(getContext(), LoginDialogBuilder.create()
                        .setSource(5).setEnterFrom("official_room").setEnterMethod("red_envelope").setLiveType("live").build())
                        .subscribe(new UserSubscribeObserver(this));
            }
        }
    }

    public void close() {
        dismiss();
    }

    @Override
    public void dismiss() {
        // clear disposes the pending subscriptions but leaves the composite usable, unlike
        // dispose.
        disposables.clear();
        super.dismiss();
    }
}
