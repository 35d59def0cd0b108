/*
 * Connects the host's SDK setup to a video-plugin init center that is obtained by reflection, and
 * forwards feed, series, card, material and live calls to it. init must run first. It looks up the
 * center and sends the init result to both the config's listener and every registered listener. It
 * also installs the auth, series-play and live injections, and replays an ad-load signal that
 * arrived while the center was still null. Live calls read liveService, which only
 * onLiveInitSuccess fills in. Most forwarding methods return null or do nothing while the center
 * is null, and the card and series-light methods also wait for the init-success flag.
 */
package com.bytedance.android.dy.sdk.internal.awemeopen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.bytedance.android.dy.sdk.api.IOpenEESdkInitCenter;
import com.bytedance.android.dy.sdk.api.InitializeListener;
import com.bytedance.android.dy.sdk.api.SdkInitConfig;
import com.bytedance.android.dy.sdk.api.ad.AoCsjAdEventListener;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.event.PrivacyConfig;
import com.bytedance.android.dy.sdk.api.feed.EEFeedsHomePageConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedActivityConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.initialize.InitBaseInfo;
import com.bytedance.android.dy.sdk.api.initialize.InitListener;
import com.bytedance.android.dy.sdk.api.live.AoLiveInjection;
import com.bytedance.android.dy.sdk.api.live.Callback;
import com.bytedance.android.dy.sdk.api.live.EEDetectLiveStatusCallback;
import com.bytedance.android.dy.sdk.api.live.EEDetectLiveStatusRequestItem;
import com.bytedance.android.dy.sdk.api.live.EELiveFollowListView;
import com.bytedance.android.dy.sdk.api.live.EELivePreviewCoverView;
import com.bytedance.android.dy.sdk.api.live.EELiveStatus;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.api.material.IVideoMaterialGet;
import com.bytedance.android.dy.sdk.api.series.AoSeriesAdListener;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeActivityConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesHomeLayoutConfig;
import com.bytedance.android.dy.sdk.api.series.SeriesVideoActivityConfig;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLight;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightLayout;
import com.bytedance.android.dy.sdk.api.series.light.ISeriesLightManager;
import com.bytedance.android.dy.sdk.api.series.model.OpenSeriesDetail;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightManagerConfig;
import com.bytedance.android.dy.sdk.api.series.model.SeriesLightViewConfig;
import com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig;
import com.bytedance.android.dy.sdk.internal.live.ISmallVideoMethodInvoker;
import com.bytedance.android.dy.sdk.platform.PluginStateListener;
import com.bytedance.android.dy.sdk.platform.ZeusPlatformUtils;
import com.bytedance.android.live.base.api.IBaseHorizontalLiveListView;
import com.bytedance.android.live.base.api.ILiveOuterPreviewCoverView;
import com.bytedance.android.live.base.api.IOuterLiveService;
import com.bytedance.android.live.base.api.callback.CommonCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AwemeOpenSdkWrapper {

    /**
     * Assigned only in onLiveInitSuccess; isLiveSupport reports false while it is null.
     */
    private IOuterLiveService liveService = null;

    /**
     * Scene value sent with every live-status request, cache lookup and cache-period call.
     */
    private final long distributionScene = 3L;

    /**
     * Replaced by getInitCenter on each init call; it stays null both before init and after a
     * failed plugin lookup, which is why most methods check it before forwarding.
     */
    IOpenEESdkInitCenter openEESdkInitCenter = null;

    /**
     * Listeners added through registerInitListener; each one receives the same success or failure
     * code as the config's own listener.
     */
    ArrayList<InitializeListener> initializeListenersList = new ArrayList<>();

    /**
     * Set to true only in onInitSuccess and never cleared here; the card and series-light methods
     * refuse to work until it is true.
     */
    public boolean awemeInitialize = false;
    //中插组件预加载标志
    public boolean adLoadFinished = false;

    /**
     * Filled lazily by getSeriesLightReuse and then reused for all later series-light calls.
     */
    ISeriesLight seriesLight = null;
    /**
     * config.initializeListener and config.privacyConfig are dereferenced without checks, so both
     * must be non-null; seriesInitConfig may be null.
     */
    public void init(final SdkInitConfig config, final SeriesInitConfig seriesInitConfig) {
        DYLogger.d("AwemeOpenSdkWrapper.init(...)");
        getInitCenter();
        if (openEESdkInitCenter == null) {
            DYLogger.d("openEESdkInitCenter = null, errorCode = -1");
            // The config's listener is called without a try, so an exception there stops the loop
            // before the registered listeners run; each registered listener is individually
            // guarded.
            config.initializeListener.onInitializeFail(-1);
            for(InitializeListener listener : initializeListenersList) {
                try {
                    listener.onInitializeFail(-1);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            return;
        }
        // The flag is set before any listener runs, so a listener that creates cards inside its
        // callback already passes the awemeInitialize check.
        InitListener initListener = new InitListener() {
            @Override
            public void onInitSuccess() {
                DYLogger.d("Video onInitSuccess");
                awemeInitialize = true;
                config.initializeListener.onInitializeSuccess();
                for (InitializeListener listener: initializeListenersList) {
                    try {
                        listener.onInitializeSuccess();
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }

            @Override
            public void onInitFail(int code) {
                DYLogger.d("Video onInitFail, code = " + code);
                config.initializeListener.onInitializeFail(code);
                for (InitializeListener listener: initializeListenersList) {
                    try {
                        listener.onInitializeFail(code);
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            }
        };

        // Built only when the host supplied an ad listener; otherwise null is passed to the
        // center's init.
        AoCsjAdEventListener csjAdEventListener = null;
        if (config.adEventListener != null) {
            csjAdEventListener = new AoCsjAdEventListener() {
                @Override
                public void onAdEvent(String eventName, Map<String, Object> eventParams) {
                    config.adEventListener.onAdEvent(eventName, eventParams);
                }
            };
        }

        // Wraps the host's auth injection so that host tokens are converted into the plugin's
        // token type.
        if (config.authInjection != null) {
            openEESdkInitCenter.setAoAuthInjection(new HostAuthInjection(config.authInjection));
        }

        // Always installed, but it only delegates when seriesInitConfig and its seriesPlayConfig
        // both exist; otherwise showAd does nothing and never calls the listener back.
        openEESdkInitCenter.setSeriesPlayInjection(new AoSeriesPlayConfig() {
            @Override
            public void showAd(Activity activity, AoSeriesAdListener listener) {
                if (seriesInitConfig != null && seriesInitConfig.seriesPlayConfig != null) {
                    seriesInitConfig.seriesPlayConfig.showAd(activity, listener);
                }
            }

            @Override
            public Pair<Integer, Integer> getLockIndexAndUnLockNum(Long idlIn) {
                if (seriesInitConfig != null && seriesInitConfig.seriesPlayConfig != null) {
                    return  seriesInitConfig.seriesPlayConfig.getLockIndexAndUnLockNum(idlIn);
                }
                // (-1, -1) is the answer when no series play config was given.
                return new Pair(-1, -1);
            }
        });

        // Copies each of the six host privacy flags into the center's own PrivacyConfig type.
        final PrivacyConfig privacy = new PrivacyConfig();
        privacy.isCanUseMac = config.privacyConfig.isCanUseMac;
        privacy.isCanUseImei = config.privacyConfig.isCanUseImei;
        privacy.isCanUseOaId = config.privacyConfig.isCanUseOaId;
        privacy.isCanUseIccId = config.privacyConfig.isCanUseIccId;
        privacy.isCanUseAndroidId = config.privacyConfig.isCanUseAndroidId;
        privacy.isCanUseOperatorInfo = config.privacyConfig.isCanUseOperatorInfo;

        DYLogger.d("call video init(...)");
        // onlySeries is true only when seriesInitConfig is non-null and its flag is set; the auth
        // and series injections are installed before this call, and the live injection after it.
        openEESdkInitCenter.init(new InitBaseInfo(config.application, config.appId, config.appName, config.versionName, config.versionCode,
                config.channel, seriesInitConfig != null && seriesInitConfig.onlySeries, config.isNightMode, config.initExtra), privacy, config.isDebug, initListener, csjAdEventListener);

        // Replays a signal recorded by onTTAdLoadFinished while the center was null; the flag is
        // not cleared here, so a later init call sends it again unless resetAdLoadFinished ran.
        if (adLoadFinished) {
            openEESdkInitCenter.notifyTTAdLoadFinished();
        }

        // Every method reads liveService when it is called, so a service stored by
        // onLiveInitSuccess after init still takes effect.
        AoLiveInjection liveInjection = new AoLiveInjection() {


            @Override
            public boolean isLiveSupport() {
                return liveService != null;
            }

            @Override
            public void enterLiveRoom(Context context, Long openUserId, Bundle mobEventExtra) {
                liveService.enterLiveRoom(context, openUserId, mobEventExtra);
            }

            @Override
            public EELivePreviewCoverView makePreviewCoverView(Context context, Bundle mobEventExtra) {

                final ILiveOuterPreviewCoverView previewCoverView = liveService.makePreviewCoverView(context, mobEventExtra);

                EELivePreviewCoverView view = new EELivePreviewCoverView() {
                    @Override
                    public View getView() {
                        // If getView throws, the preview object itself is cast to View as a
                        // fallback.
                        try {
                            return previewCoverView.getView();
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                            return (View) previewCoverView;
                        }
                    }

                    @Override
                    public void play(String streamUrl) {
                        // The stream URL is set before onShow is called.
                        previewCoverView.stream(streamUrl);
                        previewCoverView.onShow();
                    }

                    @Override
                    public void release() {
                        previewCoverView.release();
                    }
                };
                return view;
            }

            @Override
            public EELiveFollowListView makeFollowListView(Context context, Bundle mobEventExtra) {
                // Passes no room-count listener here; setRoomCountListener attaches one later
                // through an adapter.
                final IBaseHorizontalLiveListView followListView =
                        liveService.makeFollowListView(context, mobEventExtra, null/*无需设置房间数量监听*/);

                EELiveFollowListView listView = new EELiveFollowListView() {
                    @Override
                    public View getView() {
                        // When the live service returned no list, getView yields null and refresh
                        // does nothing.
                        if (followListView != null) {
                            return followListView.self();
                        }
                        return null;
                    }

                    @Override
                    public void refresh() {
                        if (followListView != null) {
                            followListView.refresh();
                        }
                    }

                    @Override
                    public void setRoomCountListener(final Callback<Integer> listener) {
                        if (listener != null && followListView != null) {
                            // Adapts the live library's Callback type to the API Callback, passing
                            // the count through unchanged.
                            followListView.setRoomCountListener(new com.bytedance.android.live.base.api.callback.Callback<Integer>() {
                                @Override
                                public void invoke(Integer count) {
                                    listener.invoke(count);
                                }
                            });
                        }
                    }
                };
                return listView;
            }

            @Override
            public void detectLiveStatusAsync(List<EEDetectLiveStatusRequestItem> requstList
                    , final EEDetectLiveStatusCallback callback) {
                // Builds one JSON object per request item; for example openId "a", imprId "x",
                // isLiving true gives
                // {"open_user_id":"a","distribution_scene":3,"relative_log_id":"x","is_living":1}.
                // If a put fails, the object is still added without its remaining keys.
                JSONArray array = new JSONArray();
                for (EEDetectLiveStatusRequestItem item : requstList) {
                    JSONObject obj = new JSONObject();
                    try {
                        obj.put("open_user_id", item.openId);
                        obj.put("distribution_scene", distributionScene);
                        obj.put("relative_log_id", item.imprId);
                        obj.put("is_living", item.isLiving ? 1 : 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    array.put(obj);
                }

                try {
                    // Called by name through callExpandMethod, with arguments in the order [array,
                    // callback]. If the call throws, the callback gets onFail with the error.
                    liveService.callExpandMethod("asyncCheckRoomAlive", new Object[]{array, new CommonCallback<JSONArray, String>() {
                        @Override
                        public void onSuccess(JSONArray jsonList) {
                            // A null result is reported as a failure with a fixed message.
                            if (jsonList == null) {
                                callback.onFail("回调结果为null");
                                return;
                            }

                            // One element that fails to parse fails the whole request with the
                            // exception text, so no partial list is ever delivered.
                            ArrayList<EELiveStatus> retList = new ArrayList<EELiveStatus>();
                            try {
                                for (int i = 0; i < jsonList.length(); ++i) {
                                    retList.add(toLiveStatus(jsonList.getJSONObject(i)));
                                }

                                callback.onSuccess(retList);
                            } catch (Exception e) {
                                e.printStackTrace();
                                callback.onFail(e.toString());
                            }
                        }

                        @Override
                        public void onFail(String msg) {
                            // A null failure message is replaced with a fixed one, so the callback
                            // never receives null.
                            if (msg == null) msg = "回调失败但是msg为null";
                            callback.onFail(msg);
                        }
                    } });
                } catch (Throwable e) {
                    e.printStackTrace();
                    callback.onFail(e.toString());
                }
            }

            // All three fields are required, and getString, getInt and getLong throw when one is
            // missing. The room id is kept only for status 1; for example
            // {"open_user_id":"u","open_live_status":2,"room_id":55} becomes a status for "u" with
            // room 0.
            private EELiveStatus toLiveStatus(JSONObject obj) throws JSONException {
                String openId = obj.getString("open_user_id");
                int status = obj.getInt("open_live_status");
                long roomId = obj.getLong("room_id");
                if (status == 1) {
                    return new EELiveStatus(openId, roomId);
                } else {
                    return new EELiveStatus(openId, 0L);
                }
            }


            @Override
            public EELiveStatus getLiveStatusCache(String openUserId) {
                // Arguments are [scene, openUserId]. The method returns null when the call throws,
                // when the result is not a JSONObject, or when parsing fails.
                Object obj = null;
                try {
                    obj = liveService.callExpandMethod("getRoomStatusFromCache", new Object[] {distributionScene, openUserId});
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                if (obj != null && obj instanceof JSONObject) {
                    try {
                        return toLiveStatus(((JSONObject)obj));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void setLiveStatusCachePeriod(Long periodInMs) {
                try {
                    // Arguments are [scene, period in ms]; a failure is only printed.
                    liveService.callExpandMethod("setRoomStatusCachePeriod", new Object[]{distributionScene, periodInMs});
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void sendLiveEvent(String event, Map<String, String> params) {
                try {
                    // Forwards the event name and params map in that order; a failure is only
                    // printed.
                    liveService.callExpandMethod("sendLiveAppLog", new Object[]{event, params});
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
        };

        openEESdkInitCenter.setAoLiveInjection(liveInjection);
    }

    /**
     * Overwrites the field on every call, possibly with null when the plugin lookup fails.
     */
    void getInitCenter() {
        openEESdkInitCenter = AwemeReflectFacade.getOpenEESdkClass();
    }

    /**
     * Returns quietly while the center is null, and materialGet is then never called.
     */
    public void getMaterials(Application application, String value, IVideoMaterialGet materialGet) {
        if (openEESdkInitCenter == null) {
            return;
        }
        openEESdkInitCenter.getMaterials(application, value, materialGet);
    }

    public void registerInitListener(final InitializeListener initializeListener) {
        // Uses equals through contains, so registering the same listener twice adds it only once.
        if (!initializeListenersList.contains(initializeListener)) {
            initializeListenersList.add(initializeListener);
        }
    }

    /**
     * Uses the default video plugin name; the overload below accepts any plugin name.
     */
    public void registerZeusLoadPluginListener(PluginStateListener listener) {
        ZeusPlatformUtils.registerZeusPluginLoadStateListener("com.zaltatro.saas.video", listener);
    }

    public void registerZeusLoadPluginListener(String pluginName, PluginStateListener listener) {
        ZeusPlatformUtils.registerZeusPluginLoadStateListener(pluginName, listener);
    }

    public void resetAdLoadFinished() {
        adLoadFinished = false;
    }

    /**
     * Before the center exists, the signal is only recorded for init to replay; once the center
     * exists it is notified at once.
     */
    public void onTTAdLoadFinished() {
        if (openEESdkInitCenter == null) {
            adLoadFinished = true;
        } else {
            openEESdkInitCenter.notifyTTAdLoadFinished();
        }
    }


    public void openFeedActivity(Context context, FeedActivityConfig config) {
        if (openEESdkInitCenter == null) {
            return;
        }
        // Copies the listed fields one by one into the center's config type; any other
        // FeedActivityConfig field is not carried over.
        EEFeedsHomePageConfig feedConfig = new EEFeedsHomePageConfig();
        feedConfig.showBackButton = config.showBackButton;
        feedConfig.isTeenagerModel = config.isTeenagerModel;
        feedConfig.uselessFollowChannel = config.uselessFollowChannel;
        feedConfig.showSeriesChannel = config.showSeriesChannel;
        feedConfig.series = config.series;
        feedConfig.enterAid = config.enterAid;
        feedConfig.liveRoomId = config.liveRoomId;
        feedConfig.contentScene = config.contentScene;
        feedConfig.showComment = config.showComment;
        feedConfig.showCollect = config.showCollect;


        openEESdkInitCenter.openFeedActivity(context, feedConfig);
    }

    public IFeedLayout createFeedLayout(Activity activity, FeedLayoutConfig config) {
        if (openEESdkInitCenter == null) {
            return null;
        }
        return openEESdkInitCenter.createFeedLayout(activity, config);
    }

    public void openSeriesHomeActivity(Context context, SeriesHomeActivityConfig config){
        if (openEESdkInitCenter == null)  {
            return;
        }
        openEESdkInitCenter.openSeriesHomeActivity(context, config);
    }

    public ISeriesHomeLayout createSeriesHomeLayout(Activity activity, SeriesHomeLayoutConfig config) {
        if (openEESdkInitCenter == null)  {
            return null;
        }
        return openEESdkInitCenter.createSeriesHomeLayout(activity, config);
    }

    public void openSeriesVideoActivity(Context context, SeriesVideoActivityConfig config){
        if (openEESdkInitCenter == null) {
            return;
        }
        openEESdkInitCenter.openSeriesVideoActivity(context, config);
    }

    /**
     * If the reflection lookup returns null, liveService becomes null and the callExpandMethod NPE
     * is caught. If the cast fails, liveService keeps its previous value; every error is only
     * printed.
     */
    public void onLiveInitSuccess() {
        try {
            liveService = (IOuterLiveService) AwemeReflectFacade.getLiveOuterRoomService();
            liveService.callExpandMethod("add_small_video_method_obj", new Object[] {new ISmallVideoMethodInvoker() {
                @Override
                public boolean isCanOpenHostProfilePage() {
                    // Always reports that the host profile page can be opened.
                    return true;
                }

                @Override
                public void openUserProfilePage(String userId, Map<String, String> enterFromInfoMap) {
                    // Profile opens are forwarded to the center when it exists and are otherwise
                    // dropped.
                    if (openEESdkInitCenter != null) {
                        openEESdkInitCenter.openUserProfilePage(userId, enterFromInfoMap);
                    }
                }
            }});
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the center's debug device id, or an empty string when the center or the id is null.
     */
    public String getDeviceId() {
        if (openEESdkInitCenter != null) {
            if (openEESdkInitCenter.getDidInDebug() != null) {
                return openEESdkInitCenter.getDidInDebug();
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * Needs both the init-success flag and the center, and returns null otherwise.
     */
    public ICardView createVideoStdCard(int whiteBgState, IVideoStdCard card) {
        if (awemeInitialize && openEESdkInitCenter != null) {
            return openEESdkInitCenter.createVideoStdCard(whiteBgState, card);
        } else return null;
    }

    public ICardView createVideoHozScrollCard(IVideoHozScrollCard card) {
        if (awemeInitialize && openEESdkInitCenter != null) {
            return openEESdkInitCenter.createVideoHozScrollCard(card);
        } else return null;
    }

    /**
     * Returns null if the center is null and nothing has been cached yet. Once cached, the same
     * instance is kept even after init replaces the center.
     */
    public ISeriesLight getSeriesLightReuse() {
        if (seriesLight == null && openEESdkInitCenter != null) {
            seriesLight = openEESdkInitCenter.getSeriesLight();
        }
        return seriesLight;
    }

    public void getSeriesDetail(Long seriesId, int from, int to, int desc, String episodePrefixTitle, VideoCommonCallback<OpenSeriesDetail, String> callback) {
        if (awemeInitialize && openEESdkInitCenter != null) {
            // Does nothing before init succeeds, and the callback is then never invoked.
            getSeriesLightReuse().getSeriesDetail(seriesId, from, to, desc, episodePrefixTitle, callback);
        }
    }

    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config) {
        if (awemeInitialize && openEESdkInitCenter != null) {
            return getSeriesLightReuse().createSeriesLightView(config);
        } else return null;
    }

    public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config) {
        if (awemeInitialize && openEESdkInitCenter != null) {
            return getSeriesLightReuse().initSeriesLight(config);
        } else return null;
    }

    /**
     * Applies the setting to the live service and to the center, each only if it is present.
     */
    public void setNeedPersonalRecommend(boolean needRecommend) {
        if (liveService != null) {
            liveService.setNeedPersonalRecommend(needRecommend);
        }
        if (openEESdkInitCenter != null) {
            openEESdkInitCenter.setNeedPersonalRecommend(needRecommend);
        }
    }
    /**
     * Reads only the center, so it gives false before init whatever was set on the live service.
     */
    public boolean getNeedPersonalRecommend() {
        if (openEESdkInitCenter == null) {
            return false;
        }
        return openEESdkInitCenter.getNeedPersonalRecommend();
    }

}
