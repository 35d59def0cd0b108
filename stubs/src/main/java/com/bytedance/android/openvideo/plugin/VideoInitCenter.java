/*
 * Stand-in for the video plugin's init center (see VideoPluginFacade and README, "Stubs"). It keeps
 * what the SDK hands it (base info, privacy switches, injections), answers init and materials from
 * that, shows its pages in the SDK's declared stub activities, and makes plain layouts and cards
 * that show what they were asked for, with the host's insert ads in them. Draw ads are reported to
 * the ad listener once the host has said that its ads have loaded.
 */
package com.bytedance.android.openvideo.plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.IOpenEESdkInitCenter;
import com.bytedance.android.dy.sdk.api.ad.AoCsjAdEventListener;
import com.bytedance.android.dy.sdk.api.c2card.C2CardActivityConfig;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.c2card.ad.C2CardAdConfig;
import com.bytedance.android.dy.sdk.api.c2card.ad.IHostC2CardInsertAd;
import com.bytedance.android.dy.sdk.api.c2card.ad.IHostC2CardInsertAdProvider;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.event.PrivacyConfig;
import com.bytedance.android.dy.sdk.api.feed.EEFeedsHomePageConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.feed.IGetMassTokenCallback;
import com.bytedance.android.dy.sdk.api.feed.ad.FeedDrawAdConfig;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAd;
import com.bytedance.android.dy.sdk.api.feed.ad.IHostFeedInsertAdProvider;
import com.bytedance.android.dy.sdk.api.initialize.InitBaseInfo;
import com.bytedance.android.dy.sdk.api.initialize.InitListener;
import com.bytedance.android.dy.sdk.api.live.AoLiveInjection;
import com.bytedance.android.dy.sdk.api.login.AoAuthInjection;
import com.bytedance.android.dy.sdk.api.material.IVideoMaterialGet;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeActivityConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesVideoActivityConfig;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAd;
import com.bytedance.android.dy.sdk.api.series.ad.IHostSeriesInsertAdProvider;
import com.bytedance.android.dy.sdk.api.series.ad.SeriesDrawAdConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLight;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Injections and ad configs passed to the setters are read only when a layout is made, so they
 * affect layouts created after they are set. Init must succeed first, because materials, profile
 * pages, cards, the debug device id and series layouts all read baseInfo. Init also clears the
 * ads-loaded flag, so notifyTTAdLoadFinished must come after init for draw ads to be reported.
 */
public class VideoInitCenter implements IOpenEESdkInitCenter {
    public static final int INIT_FAIL_NO_APP = 1;
    static final String STUB_ACTIVITY = "com.bytedance.android.dy.sdk.stub.VideoStubActivity$";
    static final int C2CARD_PARENT = 1;

    public InitBaseInfo baseInfo;
    public PrivacyConfig privacyConfig;
    AoCsjAdEventListener adEventListener;
    public AoLiveInjection liveInjection;
    public AoAuthInjection authInjection;
    public AoSeriesPlayConfig seriesPlayConfig;
    public SeriesDrawAdConfig seriesDrawAdConfig;
    public IHostSeriesInsertAdProvider seriesInsertAdProvider;
    public FeedDrawAdConfig feedDrawAdConfig;
    public IHostFeedInsertAdProvider feedInsertAdProvider;
    public C2CardAdConfig c2CardAdConfig;
    public IHostC2CardInsertAdProvider c2CardInsertAdProvider;
    boolean ttAdLoaded;
    boolean needPersonalRecommend = true;
    private ISeriesLight seriesLight;

    @Override
    public void init(InitBaseInfo initBaseInfo, PrivacyConfig privacyConfig, Boolean isDebug,
                     InitListener initListener, AoCsjAdEventListener adEventListener) {
        if (initBaseInfo == null || initBaseInfo.application == null || TextUtils.isEmpty(initBaseInfo.appId)) {
            initListener.onInitFail(INIT_FAIL_NO_APP);
            return;
        }
        this.baseInfo = initBaseInfo;
        this.privacyConfig = privacyConfig;
        this.adEventListener = adEventListener;
        // a new session waits for the host's ads again
        this.ttAdLoaded = false;
        initListener.onInitSuccess();
    }

    /**
     * The materials (tabs) are those of the app that init named.
     */
    @Override
    public void getMaterials(Application application, String appId, IVideoMaterialGet listener) {
        if (baseInfo == null) {
            listener.getMaterialFailed("video plugin not initialized");
        } else if (!baseInfo.appId.equals(appId)) {
            listener.getMaterialFailed("no materials for app " + appId);
        } else {
            listener.getMaterialSuccess();
        }
    }

    @Override
    public void notifyTTAdLoadFinished() {
        ttAdLoaded = true;
    }

    @Override
    public void setAoLiveInjection(AoLiveInjection injection) {
        liveInjection = injection;
    }

    @Override
    public void setAoAuthInjection(AoAuthInjection aoAuthInjection) {
        authInjection = aoAuthInjection;
    }

    @Override
    public void setSeriesPlayInjection(AoSeriesPlayConfig aoSeriesPlayConfig) {
        seriesPlayConfig = aoSeriesPlayConfig;
    }

    @Override
    public void setSeriesDrawAdConfigInjection(SeriesDrawAdConfig config) {
        seriesDrawAdConfig = config;
    }

    @Override
    public void setHostSeriesInsertAdProviderInjection(IHostSeriesInsertAdProvider adProvider) {
        seriesInsertAdProvider = adProvider;
    }

    @Override
    public void setFeedDrawAdConfigInjection(FeedDrawAdConfig config) {
        feedDrawAdConfig = config;
    }

    @Override
    public void setHostFeedInsertAdProviderInjection(IHostFeedInsertAdProvider adProvider) {
        feedInsertAdProvider = adProvider;
    }

    @Override
    public void setC2CardAdConfigInjection(C2CardAdConfig config) {
        c2CardAdConfig = config;
    }

    @Override
    public void setHostC2CardInsertAdProviderInjection(IHostC2CardInsertAdProvider adProvider) {
        c2CardInsertAdProvider = adProvider;
    }

    @Override
    public void openFeedActivity(Context context, EEFeedsHomePageConfig config) {
        Intent intent = page(context, "Activity_Portrait", "feed")
                .putExtra("show_back_button", config.showBackButton)
                .putExtra("teenager", config.isTeenagerModel)
                .putExtra("enter_from", config.enterFrom)
                .putExtra("enter_aids", config.enterAids)
                .putExtra("content_scene", config.contentScene)
                .putExtra("series", config.series == null ? null : config.series.toString());
        if (Boolean.TRUE.equals(config.startInNewTask)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public IFeedLayout createFeedLayout(Activity activity, FeedLayoutConfig config) {
        VideoLayout layout = new VideoLayout(activity, "feed" + (config.isTeenagerModel ? ", teenager mode" : "")
                + (config.series != null ? ", series " + config.series : ""));
        if (feedInsertAdProvider != null) {
            IHostFeedInsertAd ad = feedInsertAdProvider.provideInsertAd();
            View view = ad.createView(activity);
            ad.onBind(view, adData("feed"));
            layout.add(view);
        }
        if (feedDrawAdConfig != null && feedDrawAdConfig.getEnable()) {
            reportDrawAd("feed", feedDrawAdConfig.getInterval());
        }
        // Success is reported at once with no feed loaded, rather than after content has been
        // fetched.
        if (config.loadListener != null) {
            config.loadListener.onLoadSuccess();
        }
        return layout;
    }

    @Override
    public void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig config) {
        context.startActivity(page(context, "Activity_Portrait2", "series_home")
                .putExtra("show_back_button", config.showBackButton)
                .putExtra("series", config.series == null ? null : config.series.toString()));
    }

    @Override
    public ISeriesHomeLayout createSeriesHomeLayout(Activity activity, SeriesHomeLayoutConfig config) {
        return new VideoLayout(activity, "series home" + (config.hideTitle ? "" : ": title"));
    }

    @Override
    public ISeriesFeedLayout createSeriesFeedLayout(Activity activity, SeriesFeedLayoutConfig config) {
        Pair<Integer, Integer> lock = seriesPlayConfig == null ? null : seriesPlayConfig.getLockIndexAndUnLockNum(config.seriesId);
        VideoLayout layout = new VideoLayout(activity, "series " + config.seriesId
                + (lock == null ? "" : ", lock index " + lock.first + ", unlocked " + lock.second));
        if (seriesInsertAdProvider != null) {
            IHostSeriesInsertAd ad = seriesInsertAdProvider.provideInsertAd();
            View view = ad.createView(activity);
            ad.onBind(view, adData("series"));
            layout.add(view);
        }
        if (seriesDrawAdConfig != null && seriesDrawAdConfig.getEnable()) {
            reportDrawAd("series", seriesDrawAdConfig.getFreeSeriesInterval());
        }
        return layout;
    }

    @Override
    public void openSeriesVideoActivity(Context context, SeriesVideoActivityConfig config) {
        Intent intent = page(context, "Activity_Portrait3", "series_video")
                .putExtra("series_id", config.seriesId)
                .putExtra("current_index", config.currentIndex)
                .putExtra("default_lock_index", config.defaultLockIndex);
        if (seriesPlayConfig != null) {
            Pair<Integer, Integer> lock = seriesPlayConfig.getLockIndexAndUnLockNum(config.seriesId);
            intent.putExtra("lock_index", lock.first).putExtra("unlock_num", lock.second)
                    .putExtra("host_uid", seriesPlayConfig.getHostUid());
        }
        context.startActivity(intent);
    }

    @Override
    public IC2CardLayout createC2CardLayout(Activity activity, C2CardLayoutConfig config) {
        VideoLayout layout = new VideoLayout(activity, "C2 cards" + (config.maxCount == Integer.MAX_VALUE ? "" : ", at most " + config.maxCount));
        if (c2CardInsertAdProvider != null) {
            IHostC2CardInsertAd ad = c2CardInsertAdProvider.provideInsertAd();
            View view = ad.createView(activity, C2CARD_PARENT);
            ad.onBind(view, adData("c2card"));
            layout.add(view);
        }
        if (c2CardAdConfig != null && c2CardAdConfig.getEnable()) {
            reportDrawAd("c2card", c2CardAdConfig.getInterval());
        }
        return layout;
    }

    @Override
    public void openC2CardActivity(Context context, C2CardActivityConfig config) {
        context.startActivity(page(context, "Activity_Portrait4", "c2card")
                .putExtra("max_count", config.maxCount)
                .putExtra("background_color", config.backgroundColor));
    }

    @Override
    public void openUserProfilePage(String eeUserOpenId, Map<String, String> extraMap) {
        Intent intent = page(baseInfo.application, "Activity_Portrait5", "profile").putExtra("open_user_id", eeUserOpenId);
        if (extraMap != null) {
            for (Map.Entry<String, String> e : extraMap.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        baseInfo.application.startActivity(intent);
    }

    @Override
    public ICardView createVideoStdCard(int viewType, final IVideoStdCard videoStdCard) {
        return card("video card, style " + viewType, v -> videoStdCard.onItemClick());
    }

    @Override
    public ICardView createVideoHozScrollCard(final IVideoHozScrollCard videoHozScrollCard) {
        return card("video cards", v -> videoHozScrollCard.onItemClick(0));
    }

    @Override
    public ISeriesLight getSeriesLight() {
        if (seriesLight == null) {
            seriesLight = new SeriesLight(this);
        }
        return seriesLight;
    }

    /**
     * A device id made on first use and kept in the app's preferences; null before init.
     */
    @Override
    public String getDidInDebug() {
        if (baseInfo == null) {
            return null;
        }
        SharedPreferences sp = baseInfo.application.getSharedPreferences("openvideo_plugin", Context.MODE_PRIVATE);
        String did = sp.getString("did", null);
        if (did == null) {
            did = UUID.randomUUID().toString();
            sp.edit().putString("did", did).apply();
        }
        return did;
    }

    @Override
    public void getMaaSToken(String scene, IGetMassTokenCallback callback) {
        callback.onFail("no MaaS token service in the video plugin stand-in (scene " + scene + ")");
    }

    @Override
    public void setNeedPersonalRecommend(boolean need) {
        needPersonalRecommend = need;
    }

    @Override
    public boolean getNeedPersonalRecommend() {
        return needPersonalRecommend;
    }

    /**
     * 1 while the host's live injection says that live is supported, else 0.
     */
    @Override
    public int getLivePluginFlag() {
        return liveInjection != null && liveInjection.isLiveSupport() ? 1 : 0;
    }

    void reportAdEvent(String event, Map<String, Object> data) {
        if (adEventListener != null) {
            adEventListener.onAdEvent(event, data);
        }
    }

    private void reportDrawAd(String scene, int interval) {
        if (!ttAdLoaded) {
            return;
        }
        Map<String, Object> data = new HashMap<>();
        data.put("scene", scene);
        data.put("interval", interval);
        reportAdEvent("draw_ad_show", data);
    }

    private static JSONObject adData(String scene) {
        try {
            return new JSONObject().put("scene", scene).put("position", 0);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent page(Context context, String slot, String page) {
        Intent intent = new Intent().setClassName(context.getPackageName(), STUB_ACTIVITY + slot).putExtra("page", page);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private ICardView card(String text, View.OnClickListener onClick) {
        final TextView view = new TextView(baseInfo.application);
        view.setText(text);
        view.setOnClickListener(onClick);
        return () -> view;
    }
}
