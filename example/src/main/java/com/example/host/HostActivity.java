package com.example.host;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.bytedance.android.dy.sdk.api.DSSharedPrefer;
import com.bytedance.android.dy.sdk.api.DSTools;
import com.bytedance.android.dy.sdk.api.log.DYLogger;
import com.bytedance.android.dy.sdk.api.router.DSRouter;
import com.bytedance.android.dy.sdk.api.router.DSRouterManager;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastApi;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastBridge;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastCallback;
import com.bytedance.android.openlive.broadcast.DouyinBroadcastConfig;
import com.bytedance.android.openlive.broadcast.api.model.CamType;
import com.bytedance.android.openlive.broadcast.api.model.LiveAngle;
import com.bytedance.android.openlive.broadcast.api.model.StartLiveResp;

/**
 * The example host: starts the SDKs as a host app does and shows what they call back.
 */
public class HostActivity extends Activity {
    TextView logView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        logView = new TextView(this);
        setContentView(logView);

        // the common API that every SDK uses
        DSTools.init(getApplication());
        DYLogger.setCallbacks(new DYLogger.Callbacks() {
            @Override
            public void onLog(int level, String className, String msg, Throwable tr) {
                show("log " + className + ": " + msg);
            }
        });
        DYLogger.openDebugMode();
        DSRouterManager.register(new DSRouter() {
            @Override
            public boolean match(Context context, Uri uri) {
                return "host".equals(uri.getHost());
            }

            @Override
            public boolean handle(Context context, Uri uri) {
                show("router opened " + uri);
                return true;
            }
        });
        DSRouterManager.open(this, "host/start");
        DSSharedPrefer prefer = new DSSharedPrefer();
        prefer.setValue("host_started", System.currentTimeMillis());
        show("prefs host_started=" + prefer.getString("host_started"));

        // the broadcast SDK: loads its plugin, signs in, opens the start dialog
        final DouyinBroadcastBridge broadcastBridge = new DouyinBroadcastBridge() {
            @Override
            public void onCreateResult(StartLiveResp resp) {
                show("broadcast room " + resp.openRoomId + " push " + resp.rtmpPushUrl);
            }

            @Override
            public void onError(int code, String msg) {
                show("broadcast error " + code + " " + msg);
            }
        };
        DouyinBroadcastConfig broadcastConfig = new DouyinBroadcastConfig();
        broadcastConfig.application = getApplication();
        broadcastConfig.params.appId = "example-app-id";
        broadcastConfig.params.appName = "Example host";
        broadcastConfig.sdkInitCallback = new DouyinBroadcastCallback() {
            @Override
            public void onUpdate(int code, String msg) {
                show("broadcast init " + code + " " + msg);
            }

            @Override
            public void onFailed(int code, String msg) {
                show("broadcast init failed " + code + " " + msg);
            }

            @Override
            public void onSuccess() {
                show("broadcast ready");
                DouyinBroadcastApi.login(HostActivity.this, false, true, new DouyinBroadcastCallback() {
                    @Override
                    public void onSuccess() {
                        show("broadcast signed in, token " + DouyinBroadcastApi.getAccessToken().accessToken);
                        DouyinBroadcastApi.startBroadcastWithDialog(HostActivity.this, LiveAngle.STANDARD, CamType.CAM, broadcastBridge);
                    }
                });
            }
        };
        DouyinBroadcastApi.init(broadcastConfig);
        DouyinBroadcastApi.showBroadcastInitLoading(this);

        // the video SDK: initialize it as a host app does; once it is up, open its feed in a layout
        final com.bytedance.android.dy.sdk.DouYinVideoSDK video = com.bytedance.android.dy.sdk.DouYinVideoSDK.getInstance();
        video.initialize(new com.bytedance.android.dy.sdk.api.SdkInitConfig.Builder(getApplication(), "host-app", "Example host", "1.0", 1)
                        .initializeListener(new com.bytedance.android.dy.sdk.api.InitializeListener() {
                            @Override
                            public void onInitializeSuccess() {
                                show("video initialized, device id " + video.getDeviceId());
                                addContentView(video.createFeedLayout(HostActivity.this).getView(), new android.view.ViewGroup.LayoutParams(-1, -2));
                            }

                            @Override
                            public void onInitializeFail(int errCode) {
                                show("video init failed " + errCode);
                            }
                        })
                        .adEventListener((event, params) -> show("video ad event " + event + " " + params)).build(),
                new com.bytedance.android.dy.sdk.internal.awemeopen.VideoInitConfig.Builder().build(),
                new com.bytedance.android.dy.sdk.internal.awemeopen.series.SeriesInitConfig.Builder().build(),
                new com.bytedance.android.dy.sdk.internal.awemeopen.IMaterialListener() {
                    @Override
                    public void onMaterialGetSuccess() {
                        show("video materials ready");
                    }

                    @Override
                    public void onMaterialGetFail(String errString) {
                        show("video materials failed: " + errString);
                    }
                });

        // the light broadcast API (sign-in, account, rooms) over the local open-platform server
        localserver.OpenPlatformServer.start();
        com.bytedance.android.openlive.broadcast.DouyinLiveApi.init(getApplication(), 1128, 6822, 1, "awhostclientkey");
        show("live did=" + com.bytedance.android.openlive.broadcast.DouyinLiveApi.getDid()
                + " authorized=" + com.bytedance.android.openlive.broadcast.DouyinLiveApi.isAuthorized());
        show("live start without sign-in: status "
                + com.bytedance.android.openlive.broadcast.DouyinLiveApi.startBroadcast().getStatusCode());
        com.bytedance.android.openlive.broadcast.DouyinLiveApi.login(this, new com.bytedance.android.openlive.broadcast.AccountAuthCallback() {
            @Override
            public void onSuccess() {
                new Thread(() -> {
                    com.bytedance.android.openlive.broadcast.model.AccountInfoResp me = com.bytedance.android.openlive.broadcast.DouyinLiveApi.getAccountInfo();
                    com.bytedance.android.openlive.broadcast.model.StartLiveResp room = com.bytedance.android.openlive.broadcast.DouyinLiveApi.startBroadcast();
                    long closed = com.bytedance.android.openlive.broadcast.DouyinLiveApi.turnOffBroadcast(room.openRoomId).getStatusCode();
                    runOnUiThread(() -> {
                        show("live signed in as " + me.getNickName() + ", avatar " + me.getAvatarThumb());
                        show("live room " + room.openRoomId + " push " + room.rtmpPushUrl + ", closed: status " + closed);
                        // 009: the light broadcast view, which the host lays out: it opens a room and tells its push address
                        addContentView((android.view.View) com.bytedance.android.openlive.broadcast.LiveViewManager.createBroadcastView(HostActivity.this,
                                LiveAngle.STANDARD, CamType.CAM, new com.bytedance.android.openlive.broadcast.ILiveViewCallback() {
                                    public void onGetPushUrl(String pushUrl) { }
                                    public void onHideClick() { }
                                    public void onMoreClick(Context context) { }
                                    public void onCloseClick() { }
                                    public void onTurnOffResult(Boolean s) { show("light broadcast view closed: " + s); }
                                    public void onResult(com.bytedance.android.openlive.broadcast.model.StartLiveResp resp) {
                                        show("light broadcast view: room " + resp.openRoomId + " push " + resp.rtmpPushUrl);
                                    }
                                    public void onContinueResult(com.bytedance.android.openlive.broadcast.model.ResumeLiveResp resp) {
                                        show("light broadcast view goes on with room " + resp.roomid);
                                    }
                                    public void onEvent(int event) { }
                                }), new android.view.ViewGroup.LayoutParams(-1, -2));
                    });
                }).start();
            }

            @Override
            public void onFailed(int errorCode, String error) {
                runOnUiThread(() -> show("live login failed " + errorCode + ": " + error));
            }
        });
        show("live login asked the sign-in app");

        // the live SDK's foundation: the host hands it its context and event log, the server's settings
        // reach the setting keys, and its events reach the host's log
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.platform.IHostLog.class,
                (com.bytedance.android.livehostapi.platform.IHostLog) (event, params) -> show("live sdk event " + event + " " + params));
        // the live SDK starts as the host app starts it: the host's live module registers its services
        // (its context among them), then the SDK's registrations run
        LiveStart.start(this::show);
        show("live sdk host app " + com.bytedance.android.livesdk.TTLiveSDKContext.getHostService().appContext().appName()
                + ", context handed in: " + (com.bytedance.android.livehostapi.HostServiceProvider.getContext() == getApplication()));
        try {
            com.bytedance.android.live.core.setting.SettingsCache.update(new org.json.JSONObject("{\"live_message_queue_max_length\": 50}"));
        } catch (org.json.JSONException e) {
            show("live sdk settings: " + e);
        }
        show("live sdk message queue length " + com.bytedance.android.livesdk.config.LiveSettingKeys.LIVE_MESSAGE_QUEUE_MAX_LENGTH.getValue());
        com.bytedance.android.livesdk.analytics.EventTracker.getInstance().sendLog("livesdk_host_start", new java.util.HashMap<String, String>());
        // the chat list's emojis and colours, which the host hands in (an emoji's code and its image; the chat
        // colours, a dependency of the SDK's that it declares no provider of); the SDK's start registered its emoji service
        final com.bytedance.android.live.base.model.emoji.CardItem smile = new com.bytedance.android.live.base.model.emoji.CardItem();
        smile.description = "[smile]";
        smile.drawable = new android.graphics.drawable.ColorDrawable(0xFFFFC83D);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.HostResourceProvider.class,
                new com.bytedance.android.livehostapi.business.HostResourceProvider() {
                    public android.graphics.drawable.Drawable getDrawable(String name) { return null; }
                    public java.util.List<com.bytedance.android.live.base.model.emoji.CardItem> getItems() { return new java.util.ArrayList<>(java.util.Collections.singletonList(smile)); }
                });
        ((com.bytedance.android.livesdk.services.ServiceLocator) com.bytedance.android.livesdk.services.AppDependenciesImpl.getInstance().getServiceLookup())
                .register(com.bytedance.android.livesdkapi.depend.live.CommonService.class, new com.bytedance.android.livesdk.services.CommonServiceImpl.Provider());
        android.text.Spanned chat = com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.emoji.api.EmojiService.class)
                .parseEmojiWithFontSize(this, "hi [smile] [wave]", 42f, false);
        show("live sdk chat \"" + chat + "\" shows " + chat.getSpans(0, chat.length(), android.text.style.ImageSpan.class).length + " emoji image(s)");

        // the host's live ad service and shop, handed to the SDK before the room opens
        RoomChatAndToolbar.setUpToolbar();
        RoomChatAndToolbar.setUpBanner(7001);
        // the anchor's coupon, put up on the server
        RoomGifts.setUpCoupon(7001);
        // the server's red packet gift
        RoomGifts.setUpRedPacketGift();
        RoomChatAndToolbar.setUpBacktrack();
        RoomChatAndToolbar.setUpRankAward();
        // voice comments on: the room's toolbar shows the audio comment button
        RoomChatAndToolbar.setUpAudioComment();
        // the host opens a room (its id, title, owner and viewer count) in the live SDK's room screen;
        // its viewer is a guest of the live SDK; the room has its viewers' link on and is in a PK with another anchor's room
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, new HostViewer());
        startActivity(RoomActivity.intent(this, 7001, "Evening show", 42, "anchor", 1234).putExtra("commerce_goods", true)
                .putExtra("with_linkmic", true).putExtra("pk_id", 9001L));
        show("room 7001 opened");
        // the host's live page opens a web page in the SDK's web dialog (its browser service registered at the
        // SDK's start), and its drawer feed of the rooms live on the server, whose rows enter their room; the live
        // search (registered at the SDK's start)
        startActivity(new android.content.Intent(this, LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_WEB_DIALOG, System.getProperty("douyin.webcast.host", "http://127.0.0.1") + "/falcon/live/help")
                .putExtra(LiveFeatureActivity.EXTRA_DRAWER_FEED, true)
                .putExtra(LiveFeatureActivity.EXTRA_WEB_SHEET, System.getProperty("douyin.webcast.host", "http://127.0.0.1") + "/falcon/live/rules")
                .putExtra(LiveFeatureActivity.EXTRA_SEARCH, true)
                .putExtra(LiveFeatureActivity.EXTRA_SEARCH_KEYWORD, "evening show")
                .putExtra(LiveFeatureActivity.EXTRA_HOST_WEB_PAGE, System.getProperty("douyin.webcast.host", "http://127.0.0.1") + "/falcon/live/share"));
        show("live sdk web dialog asked for the help page, pull-down web panel for the rules, drawer feed, search typed, a page in the host's web view");
        // the host's chat (recent contacts)
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostIM.class,
                new HostChat("Ann", "Bo"));
        // the SDK's main live feed (the host's live tab) and the old feed of the host's own tab
        startActivity(new android.content.Intent(this, LiveFeatureActivity.class).putExtra(LiveFeatureActivity.EXTRA_LIVE_FEED, true));
        startActivity(new android.content.Intent(this, LiveFeatureActivity.class).putExtra(LiveFeatureActivity.EXTRA_TAB_FEED, true));
        show("live feed and the host tab's feed opened");
        // the authorize guide of sending a lucky box, shown once the page is portrait
        startActivity(new android.content.Intent(this, LiveFeatureActivity.class)
                .putExtra(LiveFeatureActivity.EXTRA_AUTHORIZE_GUIDE, "LUCKY_BOX_SEND"));
        show("authorize guide asked for sending a lucky box");
        // the anchor's side: the host opens the start-live screen, where the anchor goes live
        // the server's addresses of the live streams' push host, which the broadcast module resolves ahead
        localserver.OpenPlatformServer.start().liveDns.put("push.live.example", java.util.Arrays.asList("127.0.0.1"));
        HostPromotion promotion = new HostPromotion();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdkapi.douplus.DouPlusService.class, promotion);
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdkapi.service.DouPlusService.class, promotion);
        startActivity(new android.content.Intent(this, AnchorActivity.class));
        show("start-live screen opened");
    }

    void show(String line) {
        System.out.println("[host] " + line);
        logView.append(line + "\n");
    }
}
