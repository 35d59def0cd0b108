/*
 * Bridges the host app to a video and series SDK reached through a reflection facade, and to an
 * optional live service that arrives later. init obtains the init center, registers the host's ad,
 * series and auth injections, starts SDK initialization and reports the outcome to the config
 * listener and to registered listeners. onLiveInitSuccess supplies the live service that the live
 * injection set up in init reads at call time. Other public methods forward to the init center and
 * return null, false, "" or nothing while it is absent. Card and series-light calls also require
 * the success flag that only the init success callback sets.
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
import com.bytedance.android.dy.sdk.api.base.CommonErrorInfo;
import com.bytedance.android.dy.sdk.api.base.VideoCommonCallback;
import com.bytedance.android.dy.sdk.api.c2card.C2CardActivityConfig;
import com.bytedance.android.dy.sdk.api.c2card.C2CardLayoutConfig;
import com.bytedance.android.dy.sdk.api.c2card.IC2CardLayout;
import com.bytedance.android.dy.sdk.api.card.ICardView;
import com.bytedance.android.dy.sdk.api.card.IVideoHozScrollCard;
import com.bytedance.android.dy.sdk.api.card.IVideoStdCard;
import com.bytedance.android.dy.sdk.api.event.PrivacyConfig;
import com.bytedance.android.dy.sdk.api.feed.EEFeedsHomePageConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedActivityConfig;
import com.bytedance.android.dy.sdk.api.feed.FeedLayoutConfig;
import com.bytedance.android.dy.sdk.api.feed.IFeedLayout;
import com.bytedance.android.dy.sdk.api.feed.IGetMassTokenCallback;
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
import com.bytedance.android.dy.sdk.api.series.AoSeriesPayResultCallback;
import com.bytedance.android.dy.sdk.api.series.AoSeriesPlayConfig;
import com.bytedance.android.dy.sdk.api.series.ISeriesFeedLayout;
import com.bytedance.android.dy.sdk.api.series.ISeriesHomeLayout;
import com.bytedance.android.dy.sdk.api.series.SeriesFeedLayoutConfig;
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
import com.bytedance.android.dy.sdk.internal.live.AwemeLiveEntrance;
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
     * Set only by onLiveInitSuccess and read at call time by the live injection built in init, so
     * live support can become available after init has run.
     */
    private IOuterLiveService liveService = null;

    /**
     * Fixed value sent as distribution_scene in every live status query and cache call made
     * through the live service.
     */
    private final long distributionScene = 3;

    /**
     * Obtained by getInitCenter during init; while it is null, the forwarding methods below become
     * no-ops or return defaults.
     */
    IOpenEESdkInitCenter openEESdkInitCenter = null;

    /**
     * Extra listeners told about the init outcome in addition to config.initializeListener.
     * registerInitListener keeps out duplicates.
     */
    ArrayList<InitializeListener> initializeListenersList = new ArrayList<>();
    /**
     * Becomes true only in onInitSuccess and is never reset here, so a failed init leaves it false
     * and the card and series-light methods keep returning null.
     */
    public boolean awemeInitialize = false;

    /**
     * config, config.initializeListener and config.privacyConfig are dereferenced without checks,
     * so they must be non-null; videoConfig and seriesInitConfig may be null, and the related
     * injections are then skipped or fall back to defaults.
     */
    public void init(final SdkInitConfig config,
                     final VideoInitConfig videoConfig,
                     final SeriesInitConfig seriesInitConfig) {
        DYLogger.d("AwemeOpenSdkWrapper.init(...)");
        // Refreshes the field from the reflection facade, so the null check below reflects whether
        // the SDK class could be reached on this attempt.
        getInitCenter();

        if (openEESdkInitCenter == null) {
            DYLogger.d("openEESdkInitCenter = null, errorCode = -1");
            // The config listener is told first and is not wrapped, so an exception from it ends
            // init here. The registered listeners that follow are each wrapped, so one failing
            // listener does not keep the rest from being told.
            config.initializeListener.onInitializeFail(-1);
            for (InitializeListener listener : initializeListenersList) {
                try {
                    listener.onInitializeFail(-1);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            return;
        }
        // Built before the SDK is started and passed into openEESdkInitCenter.init, so the outcome
        // is delivered asynchronously or synchronously, depending on the SDK.
        InitListener initListener = new InitListener() {
            @Override
            public void onInitSuccess() {
                DYLogger.d("Video onInitSuccess");
                // Set before any listener runs, so a listener that calls back into
                // createVideoStdCard or the series-light methods already passes the initialization
                // check.
                awemeInitialize = true;
                config.initializeListener.onInitializeSuccess();
                for (InitializeListener listener : initializeListenersList) {
                    try {
                        listener.onInitializeSuccess();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }

            @Override
            public void onInitFail(int code) {
                DYLogger.d("Video onInitFail, code = " + code);
                config.initializeListener.onInitializeFail(code);
                for (InitializeListener listener : initializeListenersList) {
                    try {
                        listener.onInitializeFail(code);
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        };

        // Stays null when the host gave no ad event listener, and null is then passed to init;
        // otherwise every ad event is forwarded unchanged to the host's listener.
        AoCsjAdEventListener adEventListener = null;
        if (config.adEventListener != null) {
            adEventListener = new AoCsjAdEventListener() {
                @Override
                public void onAdEvent(String event, Map<String, Object> data) {
                    config.adEventListener.onAdEvent(event, data);
                }
            };
        }

        //setAoAuthInjection
        if (config.authInjection != null) {
            // The host's auth injection is wrapped in HostAuthInjection before being handed to the
            // SDK, and only when the host supplied one.
            openEESdkInitCenter.setAoAuthInjection(new HostAuthInjection(config.authInjection));
        }
        // setSeriesPlayInjection
        {
            // Always registered, even when seriesInitConfig is null. Each method forwards to the
            // host's series play config when there is one and otherwise returns a fixed default.
            openEESdkInitCenter.setSeriesPlayInjection(new AoSeriesPlayConfig() {
                @Override
                public void showAd(Activity activity, AoSeriesAdListener listener) {
                    if (seriesInitConfig != null) {
                        if (seriesInitConfig.seriesPlayConfig != null) {
                            seriesInitConfig.seriesPlayConfig.showAd(activity, listener);
                        }
                    }
                }

                @Override
                public Pair<Integer, Integer> getLockIndexAndUnLockNum(Long seriesId) {
                    if (seriesInitConfig != null) {
                        if (seriesInitConfig.seriesPlayConfig != null) {
                            return seriesInitConfig.seriesPlayConfig.getLockIndexAndUnLockNum(seriesId);
                        }
                    }
                    // Default when the host has no series play config: both lock index and unlock
                    // count are -1.
                    return new Pair<>(-1, -1);
                }

                @Override
                public String getHostUid() {
                    if (seriesInitConfig != null) {
                        if (seriesInitConfig.seriesPlayConfig != null) {
                            return seriesInitConfig.seriesPlayConfig.getHostUid();
                        }
                    }
                    // An empty host uid is returned when the host has no series play config.
                    return "";
                }

                @Override
                public View getPayDialogView(JSONObject payInfo, AoSeriesPayResultCallback callback) {
                    if (seriesInitConfig != null) {
                        if (seriesInitConfig.seriesPlayConfig != null) {
                            return seriesInitConfig.seriesPlayConfig.getPayDialogView(payInfo, callback);
                        }
                    }
                    // No pay dialog view is returned without a host series play config.
                    return null;
                }

                @Override
                public boolean isAutoShowSeriesPayDialog() {
                    if (seriesInitConfig != null) {
                        if (seriesInitConfig.seriesPlayConfig != null) {
                            return seriesInitConfig.seriesPlayConfig.isAutoShowSeriesPayDialog();
                        }
                    }
                    // Defaults to true, so the pay dialog is shown automatically unless a host
                    // config says otherwise.
                    return true;
                }

                @Override
                public int getDefaultLockIndex(Long seriesId, int mLastUnlockIndex) {
                    if (seriesInitConfig != null) {
                        if (seriesInitConfig.seriesPlayConfig != null) {
                            return seriesInitConfig.seriesPlayConfig.getDefaultLockIndex(seriesId, mLastUnlockIndex);
                        }
                    }
                    // Default lock index is 0 without a host config, whatever mLastUnlockIndex is.
                    return 0;
                }

                @Override
                public int getAdUnLockNum(Long seriesId, int type, int columnId, int episodeCount, int freeEpisodeCount) {
                    if (seriesInitConfig != null) {
                        if (seriesInitConfig.seriesPlayConfig != null) {
                            return seriesInitConfig.seriesPlayConfig.getAdUnLockNum(seriesId, type, columnId, episodeCount, freeEpisodeCount);
                        }
                    }
                    // The ad unlock count defaults to 0 when there is no host config.
                    return 0;
                }
            });
        }

        /// setFeedDrawAdConfigInjection
        if (videoConfig != null) {
            // Each video-side ad injection is registered only when videoConfig and that particular
            // field are both non-null; a missing one is skipped, not passed as null.
            if (videoConfig.feedDrawAdConfig != null) {
                openEESdkInitCenter.setFeedDrawAdConfigInjection(videoConfig.feedDrawAdConfig);
            }
        }
        if (videoConfig != null) {
            if (videoConfig.hostFeedInsertAdProvider != null) {
                openEESdkInitCenter.setHostFeedInsertAdProviderInjection(videoConfig.hostFeedInsertAdProvider);
            }
        }

        /// setC2CardAdConfigInjection
        if (videoConfig != null) {
            if (videoConfig.c2CardAdConfig != null) {
                openEESdkInitCenter.setC2CardAdConfigInjection(videoConfig.c2CardAdConfig);
            }
        }
        if (videoConfig != null) {
            if (videoConfig.hostC2CardInsertAdProvider != null) {
                openEESdkInitCenter.setHostC2CardInsertAdProviderInjection(videoConfig.hostC2CardInsertAdProvider);
            }
        }

        // build privacy
        PrivacyConfig privacyConfig = new PrivacyConfig();

        // Field-by-field copy of the host's privacy switches into the SDK's own PrivacyConfig
        // type. A switch added to one type and not copied here keeps the SDK's default.
        privacyConfig.isCanUseMac = config.privacyConfig.isCanUseMac;
        privacyConfig.isCanUseImei = config.privacyConfig.isCanUseImei;
        privacyConfig.isCanUseOaId = config.privacyConfig.isCanUseOaId;
        privacyConfig.isCanUseIccId = config.privacyConfig.isCanUseIccId;
        privacyConfig.isCanUseAndroidId =
                config.privacyConfig.isCanUseAndroidId;
        privacyConfig.isCanUseOperatorInfo = config.privacyConfig.isCanUseOperatorInfo;

        DYLogger.d("call video init(...)");
        // The onlySeries flag is false when there is no series config, and collectJumpDY is false
        // when there is no video config, as shown in the arguments.
        openEESdkInitCenter.init(
                new InitBaseInfo(
                        config.application,
                        config.appId,
                        config.appName,
                        config.versionName,
                        config.versionCode,
                        config.channel,
                        seriesInitConfig != null && seriesInitConfig.onlySeries,
                        videoConfig != null && videoConfig.collectJumpDY,
                        config.isNightMode,
                        config.initExtra
                ),
                privacyConfig, // PrivacyConfig
                config.isDebug,
                initListener, // InitListener
                adEventListener
        );
        // Replays an ad-load-finished signal that came through onTTAdLoadFinished before the init
        // center existed. The flag is not cleared here, so only resetAdLoadFinished clears it.
        if (adLoadFinished) openEESdkInitCenter.notifyTTAdLoadFinished();

        // Every method reads the liveService field when it runs, not when the injection is
        // created. isLiveSupport therefore turns true once onLiveInitSuccess has stored a service.
        // The other methods dereference liveService, so they depend on it having been set.
        AoLiveInjection liveInject = new AoLiveInjection() {

            @Override
            public boolean isLiveSupport() {
                return liveService != null;
            }

            @Override
            public void enterLiveRoom(Context context, Long roomId, Bundle extra) {
                liveService.enterLiveRoom(context, roomId, extra);
            }

            @Override
            public EELivePreviewCoverView makePreviewCoverView(Context context, Bundle bundle) {
                // The live service's cover view is adapted to the SDK's EELivePreviewCoverView
                // interface by wrapping it rather than returning it directly.
                final ILiveOuterPreviewCoverView previewCoverView = liveService.makePreviewCoverView(context, bundle);
                return new EELivePreviewCoverView() {
                    @Override
                    public View getView() {
                        // If getView throws, the preview object itself is cast to View and
                        // returned instead.
                        try {
                            return previewCoverView.getView();
                        } catch (Throwable t) {
                            t.printStackTrace();
                        }
                        return (View) previewCoverView;
                    }

                    @Override
                    public void play(String streamUrl) {
                        // The stream URL is set before onShow, so the view has a source when it is
                        // shown.
                        previewCoverView.stream(streamUrl);
                        previewCoverView.onShow();
                    }

                    @Override
                    public void release() {
                        previewCoverView.release();
                    }
                };
            }

            @Override
            public EELiveFollowListView makeFollowListView(Context context, Bundle bundle) {
                // The third argument is passed as null; every wrapper method below tolerates a
                // null list view, returning a null view or doing nothing.
                final IBaseHorizontalLiveListView followListView = liveService.makeFollowListView(context, bundle, null);
                return new EELiveFollowListView() {
                    @Override
                    public View getView() {
                        return followListView != null ? followListView.self() : null;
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
                            // Adapts the SDK's Callback to the live library's Callback type,
                            // passing each room count through unchanged. Nothing is registered
                            // when either side is null.
                            followListView.setRoomCountListener(new com.bytedance.android.live.base.api.callback.Callback<Integer>() {
                                @Override
                                public void invoke(Integer integer) {
                                    listener.invoke(integer);
                                }
                            });
                        }
                    }
                };
            }

            @Override
            public void detectLiveStatusAsync(List<EEDetectLiveStatusRequestItem> list, final EEDetectLiveStatusCallback callback) {
                // Builds one JSON object per request item. For example, openId "u1" with isLiving
                // true becomes
                // {"open_user_id":"u1","distribution_scene":3,"relative_log_id":imprId,"is_living":1}.
                // If put throws, the partly filled object is still appended, so the array keeps
                // one entry per item.
                JSONArray jsonArray = new JSONArray();
                for (EEDetectLiveStatusRequestItem item : list) {
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("open_user_id", item.openId);
                        jsonObject.put("distribution_scene", distributionScene);
                        jsonObject.put("relative_log_id", item.imprId);
                        jsonObject.put("is_living", item.isLiving ? 1 : 0);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    jsonArray.put(jsonObject);
                }
                try {
                    // The live service's extension method name is passed as a string. Errors
                    // thrown synchronously are caught below and reported through callback.onFail,
                    // so the caller gets a single result either way.
                    liveService.callExpandMethod("asyncCheckRoomAlive", jsonArray,
                            new CommonCallback<JSONArray, String>() {

                                @Override
                                public void onSuccess(JSONArray param) {
                                    if (param != null) {
                                        ArrayList<EELiveStatus> list = new ArrayList<>();
                                        try {
                                            // Converts every returned entry. One malformed entry
                                            // fails the whole request through onFail, and no
                                            // partial list is delivered.
                                            for (int i = 0; i < param.length(); i++) {
                                                list.add(toLiveStatus(param.getJSONObject(i)));
                                            }
                                            callback.onSuccess(list);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            callback.onFail(e.toString());
                                        }
                                    } else {
                                        // A null result from the live service counts as a failure,
                                        // with a fixed message rather than an empty list.
                                        callback.onFail("回调结果为null");
                                    }
                                }

                                @Override
                                public void onFail(String msg) {
                                    // A null failure message is replaced with a fixed text, so the
                                    // caller's onFail never receives null.
                                    callback.onFail(msg != null ? msg : "回调失败但是msg为null");
                                }
                            });
                } catch (Throwable t) {
                    t.printStackTrace();
                    callback.onFail(t.toString());
                }
            }

            @Override
            public EELiveStatus getLiveStatusCache(String aoOpenId) {
                // Returns null when the call throws, when the result is not a JSONObject, or when
                // toLiveStatus cannot parse it. Callers cannot tell these cases apart from a plain
                // cache miss.
                Object result = null;
                try {
                    result = liveService.callExpandMethod("getRoomStatusFromCache", distributionScene, aoOpenId);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                if (result != null && result instanceof JSONObject) {
                    try {
                        return toLiveStatus((JSONObject) result);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            public void setLiveStatusCachePeriod(Long period) {
                try {
                    // Errors from the live service are printed and swallowed here and in
                    // sendLiveEvent, so the caller gets no signal of failure.
                    liveService.callExpandMethod("setRoomStatusCachePeriod", distributionScene, period);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }

            @Override
            public void sendLiveEvent(String event, Map<String, String> params) {
                try {
                    liveService.callExpandMethod("sendLiveAppLog", event, params);
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        };
        // Registered after openEESdkInitCenter.init has been called, so the SDK receives the live
        // injection only after initialization has started.
        openEESdkInitCenter.setAoLiveInjection(liveInject);

        // The series ad injections follow the same rule as the video ones: each is set only when
        // seriesInitConfig and that field are both non-null.
        if (seriesInitConfig != null) {
            if (seriesInitConfig.seriesDrawAdConfig != null) {
                openEESdkInitCenter.setSeriesDrawAdConfigInjection(seriesInitConfig.seriesDrawAdConfig);
            }
        }

        /// setHostSeriesInsertAdProviderInjection
        if (seriesInitConfig != null) {
            if (seriesInitConfig.hostSeriesInsertAdProvider != null) {
                openEESdkInitCenter.setHostSeriesInsertAdProviderInjection(seriesInitConfig.hostSeriesInsertAdProvider);
            }
        }
    }

    /**
     * Overwrites the field on each call, including with null when the facade cannot supply the SDK
     * class.
     */
    void getInitCenter() {
        openEESdkInitCenter = AwemeReflectFacade.getOpenEESdkClass();
    }

    /**
     * Does nothing when the init center is absent, and videoMaterialGet is then never called back.
     */
    public void getMaterials(Application application, String appId, IVideoMaterialGet videoMaterialGet) {
        if (openEESdkInitCenter == null) {
            return;
        }
        openEESdkInitCenter.getMaterials(application, appId, videoMaterialGet);
    }

    /**
     * Duplicates are detected with contains, which uses equals, so registering the same listener
     * twice notifies it only once.
     */
    public void registerInitListener(InitializeListener listener) {
        if (!initializeListenersList.contains(listener)) {
            initializeListenersList.add(listener);
        }
    }

    public void unregisterInitListener(InitializeListener listener) {
        // Removing a listener that was never registered leaves the list unchanged.
        initializeListenersList.remove(listener);
    }

    public void registerZeusLoadPluginListener(PluginStateListener listener) {
        // Registers for a fixed default plugin name; the overload below takes the plugin name from
        // the caller.
        ZeusPlatformUtils.registerZeusPluginLoadStateListener("com.zaltatro.saas.video", listener);
    }

    public void registerZeusLoadPluginListener(String pluginName, PluginStateListener listener) {
        ZeusPlatformUtils.registerZeusPluginLoadStateListener(pluginName, listener);
    }

    /**
     * Clears the pending flag, so a later init will not replay an ad-load-finished signal that
     * came earlier.
     */
    public void resetAdLoadFinished() {
        this.adLoadFinished = false;
    }

    /**
     * Stays true after being replayed in init until resetAdLoadFinished is called.
     */
    public boolean adLoadFinished = false;
    /**
     * Before the init center exists the signal is stored in adLoadFinished for init to replay;
     * afterwards it goes straight to the SDK.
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

        // Copies each host feed option into the SDK's EEFeedsHomePageConfig. A field not listed
        // here keeps that type's default when the feed opens.
        EEFeedsHomePageConfig config1 = new EEFeedsHomePageConfig();
        config1.showBackButton = config.showBackButton;
        config1.isTeenagerModel = config.isTeenagerModel;
        config1.uselessFollowChannel = config.uselessFollowChannel;
        config1.showSeriesChannel = config.showSeriesChannel;
        config1.series = config.series;
        config1.enterAid = config.enterAid;
        config1.enterAids = config.enterAids;
        config1.enterOpenAid = config.enterOpenAid;
        config1.enterOpenAids = config.enterOpenAids;
        config1.enterFrom = config.enterFrom;
        config1.liveRoomId = config.liveRoomId;
        config1.contentScene = config.contentScene;
        config1.showComment = config.showComment;
        config1.showCollect = config.showCollect;
        config1.needRefresh = config.needRefresh;
        config1.needLoadMore = config.needLoadMore;
        config1.needCustomLoadMore = config.needCustomLoadMore;
        config1.startInNewTask = config.startInNewTask;

        openEESdkInitCenter.openFeedActivity(context, config1);
    }

    /**
     * This and the following create and open methods forward unchanged. Create methods return null
     * and open methods do nothing while the init center is absent; they do not check
     * awemeInitialize.
     */
    public IFeedLayout createFeedLayout(Activity activity, FeedLayoutConfig config) {
        if (openEESdkInitCenter == null) {
            return null;
        }
        return openEESdkInitCenter.createFeedLayout(activity, config);
    }

    public ISeriesHomeLayout createSeriesHomeLayout(final Activity activity,
                                                    final SeriesHomeLayoutConfig config) {
        if (openEESdkInitCenter == null) {
            return null;
        }
        return openEESdkInitCenter.createSeriesHomeLayout(activity, config);
    }

    public void openSeriesHomeActivity(final Context context, final SeriesHomeActivityConfig config) {
        if (openEESdkInitCenter == null) {
            return;
        }
        openEESdkInitCenter.openSeriesHomeActivity(context, config);
    }

    public ISeriesFeedLayout createSeriesFeedLayout(
            Activity activity, SeriesFeedLayoutConfig config) {
        if (openEESdkInitCenter == null) {
            return null;
        }
        return openEESdkInitCenter.createSeriesFeedLayout(activity, config);
    }

    public void openSeriesVideoActivity(final Context context, final SeriesVideoActivityConfig config) {
        if (openEESdkInitCenter == null) {
            return;
        }
        openEESdkInitCenter.openSeriesVideoActivity(context, config);
    }

    public IC2CardLayout createC2CardLayout(
            Activity activity, C2CardLayoutConfig config) {
        if (openEESdkInitCenter == null) {
            return null;
        }
        return openEESdkInitCenter.createC2CardLayout(activity, config);
    }

    public void openC2CardActivity(
            final Context context, final C2CardActivityConfig config) {
        if (openEESdkInitCenter == null) {
            return;
        }
        openEESdkInitCenter.openC2CardActivity(context, config);
    }

    /**
     * Call once the live side is ready. It obtains the live service and registers a small-video
     * method object through the extension method. Any Throwable is swallowed, and if the
     * registration call throws after the cast, liveService stays set.
     */
    public void onLiveInitSuccess() {
        try {
            AwemeLiveEntrance awemeLiveEntrance = new AwemeLiveEntrance();
            liveService = (IOuterLiveService) awemeLiveEntrance.getLiveOuterRoomService();
            liveService.callExpandMethod("add_small_video_method_obj", new ISmallVideoMethodInvoker() {
                @Override
                public boolean isCanOpenHostProfilePage() {
                    // Always reports that the host profile page can be opened, whether or not the
                    // init center exists yet.
                    return true;
                }

                @Override
                public void openUserProfilePage(String openUserId,
                                                Map<String, String> params) {
                    // Profile requests arriving before the init center exists are dropped without
                    // notice.
                    if (openEESdkInitCenter != null) {
                        openEESdkInitCenter.openUserProfilePage(openUserId, params);
                    }
                }
            });
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public String getDeviceId() {
        // Calls getDidInDebug twice, once to test for null and once to return. A null from the
        // SDK, or a missing init center, becomes "".
        if (openEESdkInitCenter != null && openEESdkInitCenter.getDidInDebug() != null) {
            return openEESdkInitCenter.getDidInDebug();
        } else {
            return "";
        }
    }

    public void getMaaSToken(String token, IGetMassTokenCallback callback) {
        if (openEESdkInitCenter != null) {
            // Does nothing when the init center is absent, and the callback is then never invoked.
            openEESdkInitCenter.getMaaSToken(token, callback);
        }
    }

    public int getLivePluginFlag() {
        if (openEESdkInitCenter != null) {
            return openEESdkInitCenter.getLivePluginFlag();
        }
        // Returns 1 when there is no init center; other values come only from the SDK.
        return 1;
    }

    /**
     * Requires open_user_id, open_live_status and room_id, and throws JSONException when any is
     * missing, even when the room id would be discarded. Only status 1 keeps the room id. For
     * example, {"open_live_status":2,"room_id":77} gives room 0.
     */
    private EELiveStatus toLiveStatus(JSONObject jsonObject) throws JSONException {
        String openId = jsonObject.getString("open_user_id");
        int liveStatus = jsonObject.getInt("open_live_status");
        long liveNo = jsonObject.getLong("room_id");
        if (liveStatus == 1) {
            return new EELiveStatus(openId, liveNo);
        } else {
            return new EELiveStatus(openId, 0);
        }
    }

    public ICardView createVideoStdCard(int type, IVideoStdCard listener) {
        // Unlike the layout methods above, the card methods also require a successful init, not
        // just an init center.
        if (!awemeInitialize || openEESdkInitCenter == null) {
            return null;
        }
        return openEESdkInitCenter.createVideoStdCard(type, listener);
    }

    public ICardView createVideoHozScrollCard(IVideoHozScrollCard listener) {
        if (!awemeInitialize || openEESdkInitCenter == null) {
            return null;
        }
        return openEESdkInitCenter.createVideoHozScrollCard(listener);
    }

    /**
     * Lazily cached by getSeriesLightReuse and shared by the series-light methods below.
     */
    ISeriesLight seriesLight = null;

    /**
     * 当前追剧对象是单例，首次调用时创建并缓存复用
     */
    public ISeriesLight getSeriesLightReuse() {
        // Only a non-null result is cached. If the SDK returns null, the next call asks again. The
        // method dereferences the init center without a check, and the callers below check it
        // before calling.
        if (seriesLight == null) {
            seriesLight = openEESdkInitCenter.getSeriesLight();
        }
        return seriesLight;
    }

    @Deprecated
    public void getSeriesDetail(Long seriesId, int apiChannel, int seriesPageCount,
                                int sortType, String token,
                                VideoCommonCallback<OpenSeriesDetail, String> callback) {
        // Returns without invoking the callback when init has not succeeded. This overload reports
        // errors as String, while the one below uses CommonErrorInfo and takes no sortType.
        if (!awemeInitialize || openEESdkInitCenter == null) {
            return;
        }
        getSeriesLightReuse().getSeriesDetail(seriesId, apiChannel, seriesPageCount, sortType, token, callback);
    }

    public void getSeriesDetail(Long seriesId, int apiChannel, int seriesPageCount,
                                String token,
                                VideoCommonCallback<OpenSeriesDetail, CommonErrorInfo> callback) {
        if (!awemeInitialize || openEESdkInitCenter == null) {
            return;
        }
        getSeriesLightReuse().getSeriesDetail(seriesId, apiChannel, seriesPageCount, token, callback);
    }

    /**
     * Both series-light entry points go through the shared cached series-light object and return
     * null before a successful init.
     */
    public ISeriesLightLayout createSeriesLightView(SeriesLightViewConfig config) {
        if (!awemeInitialize || openEESdkInitCenter == null) {
            return null;
        }
        return getSeriesLightReuse().createSeriesLightView(config);
    }

    public ISeriesLightManager initSeriesLight(SeriesLightManagerConfig config) {
        if (!awemeInitialize || openEESdkInitCenter == null) {
            return null;
        }
        return getSeriesLightReuse().initSeriesLight(config);
    }

    /**
     * The setting is pushed to each side present, live service and init center alike. A side that
     * appears later does not get it here.
     */
    public void setNeedPersonalRecommend(boolean isNeed) {
        if (liveService != null) {
            liveService.setNeedPersonalRecommend(isNeed);
        }
        if (openEESdkInitCenter != null) {
            openEESdkInitCenter.setNeedPersonalRecommend(isNeed);
        }
    }

    /**
     * Reads the setting only from the init center, never from the live service, and returns false
     * when there is no init center.
     */
    public boolean getNeedPersonalRecommend() {
        if (openEESdkInitCenter == null) {
            return false;
        }
        return openEESdkInitCenter.getNeedPersonalRecommend();
    }
}
