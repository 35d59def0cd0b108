package com.bytedance.android.livesdk.gift.platform.core.ui.honor;

import android.animation.ValueAnimator;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.UserDiamondGrade;
import com.bytedance.android.live.base.model.user.UserHonor;
import com.bytedance.android.live.core.rxutils.autodispose.AutoDisposeObservable;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.core.response.PrivilegeInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.model.LevelPanelConfig;
import com.bytedance.common.utility.UIUtils;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * The gift panel's honor level: the viewer's level, its progress and description, and for the
 * selected gift the honor it would add. A sent gift's answer names the viewer with the raised honor:
 * the bar moves and the gain ("+N") grows out of the level badge, collapses 1.5 s later and is
 * hidden after 5 s. A tap on the level shows the points the next level needs; the privilege
 * entrance opens the honor page.
 */
public class LiveGiftHonorLevelWidget extends LiveRecyclableWidget {
    public static ChangeQuickRedirect patchRedirect;

    final GiftViewModelManager viewModelManager;
    Handler handler;
    View container;
    ViewGroup honorContainer;
    /** The gain text: shown while the badge grows, faded out as it collapses. */
    View fadeInView;
    /** The gift's honor text: hidden while a gain shows, faded back in as the badge collapses. */
    View fadeOutView;
    LiveGiftHonorProgressView progressView;
    TextView gainText;
    TextView honorText;
    TextView levelText;
    TextView regionText;
    View privilegeEntrance;
    PopupWindow tipsPopup;
    ValueAnimator animator;

    Room room;
    CurrentUser currentUser;
    UserDiamondGrade userHonor;
    GiftItemBase selectedItem;
    GiftListData lastGiftList;
    /** The honor page from the level panel settings, opened when no privilege page is known. */
    PrivilegeInfo entry;
    PrivilegeInfo privilegeInfo;
    boolean hasPrivilegeData;
    int gainValue;
    boolean ignoreGain;
    boolean isFetching;
    boolean refreshPending;
    Disposable refreshDisposable;
    Disposable fetchDisposable;

    public LiveGiftHonorLevelWidget(GiftViewModelManager viewModelManager) {
        this.viewModelManager = viewModelManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ttlive_gift_honor_level;
    }

    @Override
    public void onInit(Object... args) {
        handler = new Handler(Looper.getMainLooper());
        container = contentView;
        honorContainer = findViewById(R.id.ttlive_honor_gain_container);
        gainText = findViewById(R.id.ttlive_honor_gain);
        fadeInView = gainText;
        honorText = findViewById(R.id.ttlive_honor_text);
        fadeOutView = honorText;
        levelText = findViewById(R.id.ttlive_honor_level);
        regionText = findViewById(R.id.ttlive_honor_region);
        progressView = findViewById(R.id.ttlive_honor_progress);
        privilegeEntrance = findViewById(R.id.ttlive_honor_privilege);
        progressView.setProgressListener(new ProgressChangeListener(this));
        privilegeEntrance.setOnClickListener(new PrivilegeClickListener(this));
        levelText.setOnClickListener(v -> showTips());
    }

    @Override
    public void onLoad(Object... args) {
        room = viewModelManager.getRoom();
        LevelPanelConfig config = LiveSettingKeys.LIVE_HONOR_LEVEL_SETTINGS_SETTING_KEY.getValue();
        if (config != null && !TextUtils.isEmpty(config.detailPageUrl)) {
            entry = new PrivilegeInfo();
            entry.url = config.detailPageUrl;
        }
        privilegeEntrance.setVisibility(entry != null ? View.VISIBLE : View.GONE);
        UserHostService users = ServiceManager.getService(UserHostService.class);
        currentUser = users != null ? users.user().getCurrentUser() : null;
        bindHonor(currentUser != null ? currentUser.getUserHonor() : null, true);
        showGiftItem(viewModelManager.getCurrentState().selectedItem);
        viewModelManager.observe(this, new LiveGiftHonorLevelWidget$$Lambda$1(this));
        if (users != null) {
            ((AutoDisposeObservable) users.user().observeUpdate().as(autoDispose())).subscribe(new UserHonorConsumer2(this));
        }
    }

    @Override
    public void onUnload() {
        viewModelManager.removeObservers(this);
        if (animator != null) {
            animator.cancel();
        }
        if (fetchDisposable != null) {
            fetchDisposable.dispose();
        }
        isFetching = false;
        handler.removeCallbacksAndMessages(null);
        dismiss();
    }

    /** The honor a user's grade has reached. */
    static long scoreOf(UserDiamondGrade honor) {
        return honor instanceof UserHonor ? ((UserHonor) honor).getCurrentScore() : honor.nowDiamond;
    }

    /** The points of the level's span: the grade's max less its min (read as create and update time), at least 1. */
    float calculateRatio(long createTime, long updateTime) {
        return Math.max(1f, (float) (createTime - updateTime));
    }

    /** The selected gift (or none): its honor text and the share of the level it would add. */
    void showGiftItem(GiftItemBase item) {
        selectedItem = item;
        if (item == null) {
            handler.post(new HonorRefreshRunnable(this));
        }
        updateHonor(item, true);
    }

    void updateHonor(GiftItemBase item, boolean fromSelection) {
        if (item == null || shouldShowDefaultText()) {
            setHonorText(context.getString(R.string.ttlive_gift_honor_default_text));
            progressView.setSecondaryOffset(0f);
            return;
        }
        setHonorText(item.getId());
        if (userHonor != null && item instanceof BaseGiftItem) {
            progressView.setSecondaryOffset(((BaseGiftItem) item).getPrice()
                    / calculateRatio(userHonor.getCreateTime(), userHonor.getUpdateTime()));
        }
    }

    /** A fetched honor; the gain is not shown for a honor that no signed-in user holds. */
    void updateHonor(UserDiamondGrade honor, boolean withoutCurrentUser) {
        ignoreGain = withoutCurrentUser;
        bindHonor(honor, false);
        ignoreGain = false;
    }

    /**
     * Shows a honor: its level, region and progress. A honor that raises the one shown (and is not
     * forced) shows the gain.
     */
    void bindHonor(UserDiamondGrade honor, boolean force) {
        if (honor == null) {
            return;
        }
        long gain = userHonor != null && !force ? scoreOf(honor) - scoreOf(userHonor) : 0;
        userHonor = honor;
        levelText.setText(context.getString(R.string.ttlive_gift_honor_level, honor.level));
        float span = calculateRatio(honor.getCreateTime(), honor.getUpdateTime());
        progressView.setProgress((scoreOf(honor) - honor.getUpdateTime()) / span);
        if (gain > 0 && !ignoreGain) {
            handler.post(new HonorGainRunnable(this, (int) gain));
        } else {
            bindRegion(honor.getRegion());
        }
        if (selectedItem != null) {
            updateHonor(selectedItem, false);
        }
    }

    void bindRegion(String region) {
        regionText.setText(region);
        regionText.setVisibility(TextUtils.isEmpty(region) ? View.GONE : View.VISIBLE);
    }

    /** The selected gift's honor: its price in diamonds, one point each. */
    void setHonorText(long giftId) {
        if (selectedItem instanceof BaseGiftItem && selectedItem.getId() == giftId) {
            setHonorText(context.getString(R.string.ttlive_gift_honor_gain_hint, ((BaseGiftItem) selectedItem).getPrice()));
        }
    }

    void setHonorText(String text) {
        honorText.setText(text);
    }

    /** Without a honor, or for a gift that gives none, the panel's default text shows. */
    boolean shouldShowDefaultText() {
        return userHonor == null || !(selectedItem instanceof BaseGiftItem) || ((BaseGiftItem) selectedItem).getPrice() <= 0;
    }

    /** The gain grows out of the badge (then collapses), or goes. */
    void setGainVisible(boolean visible) {
        if (!visible) {
            honorContainer.setVisibility(View.GONE);
            fadeOutView.setAlpha(1f);
            return;
        }
        honorContainer.setVisibility(View.VISIBLE);
        fadeInView.setAlpha(1f);
        fadeOutView.setAlpha(0f);
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new WidthAlphaUpdater(this, UIUtils.dip2Px(context, 48f)));
        animator.addListener(new LiveGiftHonorLevelWidget$1(this));
        animator.setDuration(200).start();
    }

    void dismissGain() {
        gainValue = 0;
        gainText.setText("");
        setGainVisible(false);
        if (userHonor != null) {
            bindRegion(userHonor.getRegion());
        }
    }

    /** Fetches the signed-in user again; the answer's honor is shown (UserHonorConsumer). */
    void refreshUserHonor() {
        UserHostService users = ServiceManager.getService(UserHostService.class);
        if (isFetching || users == null || !users.user().isLogin()) {
            return;
        }
        isFetching = true;
        fetchDisposable = users.user().queryUser(users.user().getCurrentUserId(), users.user().getSecUid2(users.user().getCurrentUserId()))
                .map(UserHonorExtractor.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSuccess(new ErrorResetConsumer(this))
                .subscribe(new UserHonorConsumer(this), new ErrorResetConsumer(this));
    }

    /** A user update asks for the honor once, on the main thread's next turn. */
    void refreshHonor() {
        refreshPending = true;
        handler.post(() -> {
            refreshPending = false;
            refreshUserHonor();
        });
    }

    /** The level's tip: the points the next level needs. It closes by itself after 3 s. */
    void showTips() {
        if (userHonor == null || context == null) {
            return;
        }
        dismiss();
        TextView tip = new TextView(context);
        long left = Math.max(0, userHonor.getCreateTime() - scoreOf(userHonor));
        tip.setText(context.getString(R.string.ttlive_gift_honor_next_level, left));
        tipsPopup = new PopupWindow(tip, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipsPopup.showAsDropDown(levelText);
        ((AutoDisposeObservable) Observable.timer(3, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                .as(autoDispose())).subscribe(new CountdownConsumer(this));
    }

    /** After a fetched honor shows, an open tip (of the old honor) closes. */
    void autoDismiss() {
        handler.post(new WidgetDismissRunnable(this));
    }

    void dismiss() {
        if (tipsPopup != null && tipsPopup.isShowing()) {
            tipsPopup.dismiss();
        }
    }
}
