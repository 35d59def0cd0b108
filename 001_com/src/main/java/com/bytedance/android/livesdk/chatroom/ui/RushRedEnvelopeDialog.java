/*
 * Shows one lucky box from a follow message, and lets the viewer rush it through a server request.
 * onCreate binds the views, starts the entry animations, and hands the sender and the countdown
 * stream to their consumers. A tap on the envelope calls rush(), which turns a nonzero status into
 * an error. A success goes to handleResponse, which shows the viewer's share and then fetches the
 * rushers with refreshRushedList. Every subscription lives in one CompositeDisposable that dismiss
 * clears.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.rxutils.RxUtils;
import com.bytedance.android.live.core.utils.ErrorHelper;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.android.livesdk.official.red.OfficialLuckyBoxApi;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The rush dialog of an ordinary room's lucky box: the box's diamonds and the seconds left to rush
 * it (the dialog closes when they run out), a follow button while the viewer does not follow its
 * sender, a tap on the envelope that rushes it (asked of the server), then the viewer's share and
 * the rushers.
 */
public class RushRedEnvelopeDialog extends Dialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;
    static final String RUSH_URL = "https://api.example/webcast/luckybox/rush/";
    static final String RUSHED_LIST_URL = "https://api.example/webcast/luckybox/rushed/list/";

    /**
     * Supplies the id, type, send and delay times, amount and sender for the requests and views;
     * handleResponse writes the rush result back into it.
     */
    final FollowMessage box;
    final long roomId;
    /**
     * May be null, in which case no countdown is subscribed and the countdown text is never
     * updated.
     */
    private final Observable<Integer> countdown;
    /**
     * Each request and stream subscription is added here, so dismiss can cancel them all at once.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    View contentView;
    /** The rushers' part under the envelope, which moves into place as the dialog opens. */
    View bottomView;
    View closeView;
    View envelopeView;
    View followView;
    View loadingView;
    View errorView;
    RecyclerView rushListView;
    TextView countdownView;
    TextView resultView;
    boolean isFollowing;
    /** Set once the box is rushed: the entry animation's end then closes the dialog. */
    boolean canDismiss;
    /**
     * Guards startDismissAnimation so the exit animation runs at most once, however often it is
     * asked for.
     */
    private boolean dismissing;

    public RushRedEnvelopeDialog(Context context, FollowMessage box, long roomId, Observable<Integer> countdown) {
        super(context);
        this.box = box;
        this.roomId = roomId;
        this.countdown = countdown;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Android window must get its features before setContentView, or the call throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ttlive_rush_red_envelope_dialog);
        contentView = findViewById(R.id.rush_content);
        bottomView = findViewById(R.id.rush_bottom);
        closeView = findViewById(R.id.rush_close);
        envelopeView = findViewById(R.id.rush_envelope);
        followView = findViewById(R.id.rush_follow);
        loadingView = findViewById(R.id.rush_loading);
        errorView = findViewById(R.id.rush_error);
        rushListView = findViewById(R.id.rush_list);
        countdownView = findViewById(R.id.rush_countdown);
        resultView = findViewById(R.id.rush_result);
        ((TextView) findViewById(R.id.rush_amount)).setText(getContext().getString(R.string.ttlive_lucky_box_amount, box.amount));
        rushListView.setLayoutManager(new LinearLayoutManager(getContext()));
        closeView.setOnClickListener(this);
        envelopeView.setOnClickListener(this);
        // The follow check runs only when the box names a sender; Observable.just hands it to the
        // consumer at once on subscribe.
        if (box.user != null) {
            disposables.add(Observable.just(box.user).subscribe(new FollowVisibilityConsumer(this), ErrorLogConsumer2.INSTANCE));
        }
        // Posting delays the translation until the envelope is laid out, so its measured size is
        // known.
        envelopeView.post(new TranslationRunnable(this));
        envelopeView.animate().scaleX(1f).scaleY(1f).setDuration(300L).setListener(new RushRedEnvelopeDialog$1(this));
        new AnimatorHelper(this).playHeaderAnimation(envelopeView);
        // Ticks keep arriving until dismiss clears the disposables.
        if (countdown != null) {
            disposables.add(countdown.subscribe(new ProgressConsumer(this), ErrorLogger.INSTANCE));
        }
    }

    @Override
    public void onClick(View view) {
        // Views are matched by identity, and the error-view branch retries the rushers' fetch.
        if (view == closeView) {
            dismiss();
        } else if (view == envelopeView) {
            rush();
        } else if (view == errorView) {
            refreshRushedList();
        }
    }

    void rush() {
        // Showing loading and removing the envelope's listener first stops a second tap from
        // sending a second rush while one is in flight; resetState puts the listener back.
        loadingView.setVisibility(View.VISIBLE);
        envelopeView.setOnClickListener(null);
        disposables.add(ApiServiceProvider.getInstance().getService(OfficialLuckyBoxApi.class)
                .rush(RUSH_URL, box.boxId, roomId, box.boxType, box.sendTime, box.delayTime, "")
                .map(response -> {
                    // a rush the server refuses (the box not open yet) fails as an unanswered one does
                    if (response.statusCode != 0) {
                        ErrorHelper.throwRequestError(response.statusCode, response.error, null, RUSH_URL);
                    }
                    return response;
                })
                .compose(RxUtils.createSubject())
                .subscribe(new ResponseConsumer2(this), new ErrorConsumer(this)));
    }

    /** The rush's answer: the viewer's share, then the rushers. */
    void handleResponse(ApiResponse2 response) {
        loadingView.setVisibility(View.INVISIBLE);
        // A null data field counts as a miss; storing it in box.result keeps the outcome with the
        // message.
        MessageInfo result = (MessageInfo) response.data;
        box.result = result;
        resultView.setVisibility(View.VISIBLE);
        // For example, a successful result with diamondCount 20 shows the got text with 20, while
        // a failed or null result shows the missed text.
        resultView.setText(result != null && result.success
                ? getContext().getString(R.string.ttlive_lucky_box_got, result.diamondCount)
                : getContext().getString(R.string.ttlive_lucky_box_missed));
        // The rushers are fetched after both a win and a miss.
        refreshRushedList();
    }

    void refreshRushedList() {
        // Hides any earlier error while the new fetch runs, so loading and error never show
        // together from this call.
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.INVISIBLE);
        disposables.add(ApiServiceProvider.getInstance().getService(OfficialLuckyBoxApi.class)
                .fetchRushedList(RUSHED_LIST_URL, box.boxId, roomId, box.boxType)
                .compose(RxUtils.createSubject())
                .subscribe(new RushListSuccessConsumer(this), new RushListErrorConsumer(this)));
    }

    /** After a failed rush: the envelope can be tapped again. */
    void resetState() {
        loadingView.setVisibility(View.INVISIBLE);
        // Re-registering this dialog makes the envelope tappable again after a failed rush.
        envelopeView.setOnClickListener(this);
    }

    void updateCountdown(int secondsLeft) {
        // Writes the given seconds into the countdown string for each value the countdown stream
        // delivers.
        countdownView.setText(getContext().getString(R.string.ttlive_countdown_seconds_left, secondsLeft));
    }

    void startDismissAnimation() {
        if (dismissing) {
            return;
        }
        dismissing = true;
        // Runs a value from 0 to 1 over 300 ms, giving each frame to the update listener before
        // the end closes the dialog.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(300L);
        animator.addUpdateListener(new AnimationUpdateListener(this));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                dismiss();
            }
        });
        animator.start();
    }

    @Override
    public void dismiss() {
        // Clearing before super.dismiss stops any in-flight response or countdown tick from
        // touching views after close; clear leaves the container usable if the dialog is shown
        // again.
        disposables.clear();
        super.dismiss();
    }
}
