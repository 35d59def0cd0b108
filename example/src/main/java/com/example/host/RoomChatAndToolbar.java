package com.example.host;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.CommentBehavior;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;

/**
 * G02: the room's view modules as the host sees them. Before a room opens, its toolbar gets the
 * comment button with its behaviour (the room screen's toolbar widget shows it); once the room is
 * open, the viewers' decoded chat messages handed to the room's message manager reach its chat list.
 * The room's activity banners (top left, top right, bottom right) come from the live server (here the
 * local one). The toolbar's turntable button shows a bonus handed to it. The room's gift vote shows as an icon of its short-term bar, whose tap opens the vote page.
 * A mini app's live stamp shows the toolbar's mini app button, whose click opens it through the host's live ad service.
 */
final class RoomChatAndToolbar {
    private RoomChatAndToolbar() {
    }

    static void setUpToolbar() {
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        toolbar.setButtonClickListener(ToolbarButton.COMMENT, new CommentBehavior());
        toolbar.addButton(ToolbarButton.COMMENT.extended());
        turntable = new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.TurntableIconBehavior(ToolbarButton.TURNTABLE);
        toolbar.setButtonClickListener(ToolbarButton.TURNTABLE, turntable);
        toolbar.addButton(ToolbarButton.TURNTABLE.extended());
        // the host's live ad service (a plain stand-in: one ad for every room) and the toolbar's live ad button
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostLiveAd.class,
                com.bytedance.android.live.service.ServiceWrapper.wrap(new HostLiveAd(), com.bytedance.android.livehostapi.business.IHostLiveAd.class));
        toolbar.setButtonClickListener(ToolbarButton.COMMERCE, new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarLiveAdBehavior());
        toolbar.addButton(ToolbarButton.COMMERCE.extended());
        // the recreation center (setting live_entertainment_center_config) on the room toolbar
        try {
            org.json.JSONObject settings = com.bytedance.android.live.core.setting.SettingsCache.mapSettingFlag(false);
            settings.put("live_entertainment_center_config", new org.json.JSONObject("{\"bubble_duration\": 600,"
                    + " \"bubble_text\": \"New: the lucky wheel\", \"item_list\": [{\"id\": 1, \"title\": \"Lucky wheel\","
                    + " \"url\": \"sslocal://webcast_webview?url=wheel\", \"version\": 1}]}"));
            com.bytedance.android.live.core.setting.SettingsCache.update(settings);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        toolbar.setButtonClickListener(ToolbarButton.INTERACTION_ROOM,
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarRecreationCenterBehavior(ToolbarButton.INTERACTION_ROOM));
        toolbar.addButton(ToolbarButton.INTERACTION_ROOM.extended());
    }

    /** The host app's live ad service (a plain stand-in of an ad service): every room's commerce config is one ad. */
    public static final class HostLiveAd {
        static final java.util.List<String> opened = new java.util.concurrent.CopyOnWriteArrayList<>();

        public void requestCommerceConfig(String source, String urlTemplate, java.util.List<Long> cartList,
                com.bytedance.android.livehostapi.business.depend.livead.CommerceConfigCallback callback) {
            callback.onAdLoaded((com.bytedance.android.livehostapi.business.depend.livead.AdInfo) java.lang.reflect.Proxy.newProxyInstance(
                    HostLiveAd.class.getClassLoader(), new Class<?>[]{com.bytedance.android.livehostapi.business.depend.livead.AdInfo.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "getTitle": return "Summer sale";
                            case "getLinkUrl": return "sslocal://webcast_webview?url=summer_sale";
                            case "getImageUrl": return "https://static.example/summer_sale.png";
                            case "getModel": return new com.bytedance.android.live.base.model.AdDataBundle();
                            case "getButtonText": return null;
                            default: return method.getReturnType() == String.class ? "" : null;
                        }
                    }));
        }

        public kotlin.Pair<Boolean, String> handleOpenUrl(String openUrl, boolean isAdCard, android.content.Context context) {
            opened.add(openUrl);
            return new kotlin.Pair<>(true, openUrl);
        }

        static final java.util.List<String> miniApps = new java.util.concurrent.CopyOnWriteArrayList<>();

        public Boolean openMiniApp(android.content.Context context, String appId, boolean isHost, java.util.Map<String, String> extraParams) {
            miniApps.add(appId);
            return true;
        }
    }

    /** A mini app goes live in the open room (its stamp message): whether the toolbar's mini app button shows, and what a click opened. */
    static String miniApp(LiveRoomFragment room, Runnable idle) {
        com.bytedance.android.livesdk.message.model.StampMessageInfo stamp = new com.bytedance.android.livesdk.message.model.StampMessageInfo();
        stamp.type = 4;
        stamp.id = "mp_lucky";
        stamp.title = "Lucky draw";
        stamp.openUrl = "sslocal://microapp?app_id=mp_lucky";
        stamp.status = com.bytedance.android.livehostapi.business.depend.livead.miniapp.MiniAppCardInfo.statusLive();
        com.bytedance.android.livesdk.message.model.StampMessage message = new com.bytedance.android.livesdk.message.model.StampMessage();
        message.stamps = java.util.Collections.singletonList(stamp);
        room.messageManager.insertMessage(message);
        idle.run();
        android.view.View button = ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) ToolbarManager.getRoomToolbar())
                .getViewMap().get(ToolbarButton.MINI_APP.extended());
        if (button == null || button.getVisibility() != android.view.View.VISIBLE) {
            return "mini app button: not shown";
        }
        button.performClick();
        idle.run();
        return "mini app button shows; a click opened " + HostLiveAd.miniApps;
    }

    /** The open room's live ad button: its title, and what a click (and the toast's open) opened. */
    static String liveAd(LiveRoomFragment room, Runnable idle, java.util.function.Supplier<android.app.AlertDialog> latestDialog) {
        android.view.ViewGroup row = room.getView().findViewById(com.bytedance.android.livesdk.R.id.toolbar_button_container);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            android.widget.TextView title = row.getChildAt(i).findViewById(com.bytedance.android.livesdk.R.id.toolbar_text);
            if (title != null && "Summer sale".contentEquals(title.getText()) && row.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                row.getChildAt(i).performClick();
                idle.run();
                android.app.AlertDialog toast = latestDialog.get();
                if (toast != null && toast.isShowing()) {
                    toast.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
                    idle.run();
                }
                return "live ad button \"" + title.getText() + "\": a click opened " + HostLiveAd.opened;
            }
        }
        return "live ad button: none";
    }

    /** The open room's recreation center button: its bubble, and the entries a click lists. */
    static String recreationCenter(LiveRoomFragment room, Runnable idle, java.util.function.Supplier<android.app.AlertDialog> latestDialog,
            java.util.List<android.view.View> windows) {
        String shown = "no bubble";
        for (android.view.View window : windows) {
            android.widget.TextView text = window.findViewById(com.bytedance.android.livesdk.R.id.recreation_bubble_text);
            if (text != null && text.isShown()) {
                shown = "bubble \"" + text.getText() + "\"";
            }
        }
        android.view.ViewGroup row = room.getView().findViewById(com.bytedance.android.livesdk.R.id.toolbar_button_container);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            android.widget.TextView title = row.getChildAt(i).findViewById(com.bytedance.android.livesdk.R.id.toolbar_text);
            if (title != null && "interaction room".contentEquals(title.getText())) {
                row.getChildAt(i).performClick();
                idle.run();
                android.app.AlertDialog center = latestDialog.get();
                StringBuilder entries = new StringBuilder();
                for (int j = 0; center != null && j < center.getListView().getAdapter().getCount(); j++) {
                    entries.append(j == 0 ? "" : ", ").append(center.getListView().getAdapter().getItem(j));
                }
                return "recreation center: " + shown + "; a click lists [" + entries + "]";
            }
        }
        return "recreation center: no button";
    }

    /**
     * The host's commerce (a plain stand-in of a shop): its cart view, the rooms whose goods list it opened, and the
     * room's goods button that it tells of its flash sale.
     */
    static final class HostCommerce implements com.bytedance.android.livehostapi.business.IHostCommerce {
        final java.util.List<Long> opened = new java.util.ArrayList<>();
        android.view.View cart;
        com.bytedance.android.livesdk.commerce.CommerceCallback callback;

        @Override
        public void registerCallback(com.bytedance.android.livesdk.commerce.CommerceCallback callback, com.bytedance.ies.sdk.widgets.DataCenter dataCenter) {
            this.callback = callback;
        }

        /** The shop pauses its flash sale: the goods button it joined hears so. */
        void pauseFlashSale() {
            callback.onFlashInfo(new com.bytedance.android.livesdkapi.state.StatusQuery() {
                @Override
                public boolean isActive() {
                    return true;
                }

                @Override
                public boolean isPaused() {
                    return true;
                }
            });
        }

        @Override
        public com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView createCommerceView(android.content.Context context,
                String source, androidx.lifecycle.ViewModel dataCenter) {
            android.widget.TextView view = new android.widget.TextView(context);
            view.setText("Cart");
            cart = view;
            return new com.bytedance.android.livesdkapi.state.commerce.MiniAppCommerceView() {
                @Override
                public android.view.View getView() {
                    return view;
                }

                @Override
                public void setOnClickListener(android.view.View.OnClickListener listener) {
                    view.setOnClickListener(listener);
                }
            };
        }

        @Override
        public void openCommerce(android.content.Context context, com.bytedance.android.livesdkapi.depend.model.live.Room room) {
            opened.add(room == null ? 0L : room.id);
        }
    }

    /** The more toolbar's commerce button joins the open room; the room's goods get ready and the host's cart view opens them. */
    static String commerce(LiveRoomFragment room, Runnable idle) {
        HostCommerce shop = new HostCommerce();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostCommerce.class, shop);
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        toolbar.setButtonClickListener(ToolbarButton.COMMERCE_MORE,
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarMoreCommerceBehavior(room.getActivity()));
        toolbar.addButton(ToolbarButton.COMMERCE_MORE.extended());
        idle.run();
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState state = new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarRedDotState();
        state.setHasNewGame(true);
        state.setOnline(true);
        room.dataCenter.put("data_live_mini_app_commerce_status", state);
        room.dataCenter.put("cmd_douyin_commerce_ready", new com.bytedance.android.livesdkapi.state.CommerceReady(true, true, false));
        idle.run();
        if (shop.cart == null) {
            return "commerce button: no cart";
        }
        shop.cart.performClick();
        idle.run();
        return "commerce button: the host's cart opened the goods of rooms " + shop.opened;
    }

    private static com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.TurntableIconBehavior turntable;

    /** A turntable bonus (a sticker message) handed to the room toolbar's turntable button: what its bubble shows. */
    static String turntableBonus(LiveRoomFragment room, long odds, long seconds) {
        com.bytedance.android.livesdk.message.model.ImageStickerMessage sticker = new com.bytedance.android.livesdk.message.model.ImageStickerMessage();
        sticker.image = new com.bytedance.android.live.base.model.ImageModel("turntable_bonus",
                java.util.Collections.singletonList("https://static.example/turntable_bonus.png"));
        sticker.bonusFlag = 1;
        sticker.bonusCount = odds;
        sticker.duration = seconds;
        turntable.setTurntableInfo(sticker);
        android.widget.TextView count = room.getView().findViewById(com.bytedance.android.livesdk.R.id.turntable_bonus_count);
        return "turntable bonus: " + (count == null || ((android.view.View) count.getParent()).getVisibility() != android.view.View.VISIBLE
                ? "none" : count.getText() + " for " + seconds + " s");
    }

    /** A chat message as the message SDK decodes it, handed to the open room. */
    static void handChat(LiveRoomFragment room, long userId, String nickName, String content) {
        User user = new User();
        user.setId(userId);
        user.setNickName(nickName);
        ChatTextMessage chat = new ChatTextMessage();
        chat.user = user;
        chat.content = content;
        room.messageManager.insertMessage(chat);
    }

    /** The live server's activity banners of the room, before the room opens. */
    static void setUpBanner(long roomId) {
        localserver.OpenPlatformServer.start().roomBanners.setBanner(roomId, "top_left", 21, "Weekly task",
                "https://static.example/task.png", "sslocal://webcast_webview?url=task");
        localserver.OpenPlatformServer.start().roomBanners.setBanner(roomId, "activity_top_right", 22, "Festival",
                "https://static.example/festival.png", "sslocal://webcast_webview?url=festival");
        localserver.OpenPlatformServer.start().roomBanners.setBanner(roomId, "bottom_right", 23, "Lottery",
                "https://static.example/lottery.png", "sslocal://webcast_webview?url=lottery");
    }

    /** What the open room's banner rows (top left, bottom right) and top-right activity banner show. */
    static String describeTopLeftBanner(LiveRoomFragment room) {
        android.view.ViewGroup activity = room.getView().findViewById(com.bytedance.android.livesdk.R.id.activity_banner_container);
        return describeRow(room, com.bytedance.android.livesdk.R.id.ttlive_banner_anchor_container, "top-left")
                + "; " + describeRow(room, com.bytedance.android.livesdk.R.id.bottom_right_banner_container, "bottom-right")
                + "; top-right activity banner " + (activity != null && activity.getChildCount() > 0 ? "shows" : "hidden");
    }

    private static String describeRow(LiveRoomFragment room, int id, String name) {
        android.view.ViewGroup row = room.getView().findViewById(id);
        return name + " banner row shows " + (row == null ? 0 : row.getChildCount()) + " banner(s)"
                + (row != null && row.getVisibility() == android.view.View.VISIBLE ? "" : " (hidden)");
    }

    /** With backtrack on when the room opens, the room's record button records the room's last seconds. */
    static void setUpBacktrack() {
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_ENABLE.setValue(true);
    }

    /** What the open room's record button shows; later rooms go without backtrack again. */
    static String describeRecordButton(LiveRoomFragment room) {
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_ANCHOR_BACKTRACK_ENABLE.setValue(null);
        android.view.ViewGroup row = room.getView().findViewById(com.bytedance.android.livesdk.R.id.toolbar_button_container);
        for (int i = 0; row != null && i < row.getChildCount(); i++) {
            android.view.View icon = row.getChildAt(i).findViewById(com.bytedance.android.livesdk.R.id.backtrack_record_icon);
            if (icon != null) {
                android.view.View progress = row.getChildAt(i).findViewById(com.bytedance.android.livesdk.R.id.select_game_progress);
                return "record button records the room's last seconds: "
                        + (icon.getVisibility() == android.view.View.VISIBLE ? "record icon" : "")
                        + (progress.getVisibility() == android.view.View.VISIBLE ? "progress" : "") + " shown";
            }
        }
        return "record button records clips";
    }

    /** A lucky box that the live server pushes to the open room (its LUCKY_BOX message, decoded). */
    static void handLuckyBox(LiveRoomFragment room, long boxId, String senderName, long diamonds) {
        User sender = new User();
        sender.setNickName(senderName);
        com.bytedance.android.livesdk.message.model.LuckyBoxMessage box = new com.bytedance.android.livesdk.message.model.LuckyBoxMessage();
        box.boxId = boxId;
        box.amount = diamonds;
        box.user = sender;
        room.messageManager.insertMessage(box);
    }

    /** The viewer double-taps the open room {@code times} times: each double tap is a like (the room's digg widget). */
    static String likeRoom(LiveRoomFragment room, int times) {
        android.view.View container = room.getView().findViewById(com.bytedance.android.livesdk.R.id.digg_container);
        com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider likes = com.bytedance.android.live.service.ServiceManager
                .getService(com.bytedance.android.livesdk.barrage.DiggBarrageWidgetProvider.class);
        if (container == null || likes == null) {
            return "room likes: none (no digg widget)";
        }
        android.view.View layer = (android.view.View) container.getParent();
        long at = android.os.SystemClock.uptimeMillis();
        for (int i = 0; i < times; i++, at += 1000) {
            for (long down : new long[]{at, at + 100}) {
                layer.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down, android.view.MotionEvent.ACTION_DOWN, 160, 100, 0));
                layer.dispatchTouchEvent(android.view.MotionEvent.obtain(down, down + 30, android.view.MotionEvent.ACTION_UP, 160, 100, 0));
            }
        }
        android.view.ViewGroup hearts = room.getView().findViewById(com.bytedance.android.livesdk.R.id.digg_layer);
        return "room likes: " + likes.getDiggCount() + ", hearts on the room: " + hearts.getChildCount();
    }

    /** The room's gift vote in the short-term bar (settings sti_framework_vote, live_vote_config), set before the room opens. */
    static void setUpVote() {
        try {
            org.json.JSONObject settings = com.bytedance.android.live.core.setting.SettingsCache.mapSettingFlag(false);
            settings.put("sti_framework_vote", true).put("live_vote_config",
                    new org.json.JSONObject().put("enable", 1).put("url", "https://vote.example/page"));
            com.bytedance.android.live.core.setting.SettingsCache.update(settings);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A vote starts in the open room: its icon shows in the short-term bar, and a tap on it opens the vote page. */
    static String voteInRoom(LiveRoomFragment room, Runnable idle) {
        room.dataCenter.put("data_vote_state", 1);
        idle.run();
        android.view.ViewGroup bar = room.getView().findViewById(com.bytedance.android.livesdk.R.id.short_term_icon_layout);
        if (bar == null || bar.getChildCount() == 0) {
            return "room vote: no icon in the short-term bar";
        }
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        idle.run();
        String page = "none";
        for (androidx.fragment.app.Fragment shown : room.getActivity().getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.bytedance.android.live.browser.webview.fragment.WebDialogFragment) {
                page = ((com.bytedance.android.live.browser.webview.fragment.WebDialogFragment) shown).getUrl();
            }
        }
        return "room vote: " + bar.getChildCount() + " icon(s) in the short-term bar; a tap opened the vote page " + page;
    }

    /** The fans rank award's pictures (settings rank_list_award_webp_di/_light), set before the room opens. */
    static void setUpRankAward() {
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_DI.setValue("https://static.example/rank_award_di.webp");
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_LIGHT.setValue("https://static.example/rank_award_light.webp");
    }

    /** The daily rank's award to the anchor's fans (rank type 100) reaches the open room: whether its award plays under the card. */
    static String rankAward(LiveRoomFragment room, int rank, Runnable idle) {
        com.bytedance.android.livesdk.message.model.RankListAwardMessage award = new com.bytedance.android.livesdk.message.model.RankListAwardMessage();
        award.rankType = 100;
        award.rank = rank;
        room.messageManager.insertMessage(award);
        idle.run();
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_DI.setValue(null);
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_LIGHT.setValue(null);
        android.view.View shown = room.getView().findViewById(com.bytedance.android.livesdk.R.id.award_container);
        return "fans rank award No. " + rank + ": " + (shown != null && shown.getVisibility() == android.view.View.VISIBLE ? "plays under the card" : "none");
    }

    /** Voice comments on (setting live_audio_comment_enable), with the toolbar's audio comment button, before the room opens. */
    static void setUpAudioComment() {
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.setValue(true);
        ToolbarManager.getRoomToolbar().addButton(ToolbarButton.AUDIO_COMMENT.extended());
    }

    /**
     * The viewer taps the open room's audio comment button and holds the recorder's button while {@code hold} runs
     * ({@code shown} gives the dialog shown last): what the room's chat list gets.
     */
    static String voiceComment(LiveRoomFragment room, java.util.function.Supplier<android.app.Dialog> shown, Runnable hold, Runnable idle) {
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.setValue(null);
        android.view.View button = ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) ToolbarManager.getRoomToolbar())
                .getViewMap().get(ToolbarButton.AUDIO_COMMENT.extended());
        if (button == null) {
            return "voice comment: no audio comment button";
        }
        button.performClick();
        idle.run();
        android.app.Dialog dialog = shown.get();
        android.view.View talk = dialog == null ? null : dialog.findViewById(com.bytedance.android.livesdk.R.id.audio_comment_hold);
        if (talk == null) {
            return "voice comment: no recorder";
        }
        StringBuilder chat = new StringBuilder();
        room.messageManager.addMessageListener(new ChatTextMessage().getIntType(), m -> chat.append(((ChatTextMessage) m).content));
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        android.view.View wave = room.getView().findViewById(com.bytedance.android.livesdk.R.id.audio_comment_wave);
        boolean waveShown = wave != null && wave.getVisibility() == android.view.View.VISIBLE;
        hold.run();
        talk.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_UP, 0, 0, 0));
        dialog.dismiss();
        idle.run();
        return "voice comment: its wave " + (waveShown ? "shows" : "does not show") + " while held; the chat list gets "
                + (chat.length() == 0 ? "nothing (the viewer is a guest)" : "\"" + chat + "\"");
    }
}
