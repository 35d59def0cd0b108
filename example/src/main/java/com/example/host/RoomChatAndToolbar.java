package com.example.host;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.message.model.ChatTextMessage;

/**
 * The room's view modules as the host sees them. The room's toolbar has the viewer's buttons
 * (comment, gift, voice comment, and live ad or, in a room with goods, cart) of its own; the host hands the SDK its live ad service
 * and its shop before the room opens. Once the room is open, the viewers' decoded chat messages handed
 * to the room's message manager reach its chat list. The room's activity banners (top left, top right,
 * bottom right) come from the live server (here the local one). A mini app's live stamp shows the
 * toolbar's mini app button, whose click opens it through the host's live ad service.
 */
final class RoomChatAndToolbar {
    private RoomChatAndToolbar() {
    }

    /** The host's shop, handed to the SDK before the room opens. */
    static final HostCommerce shop = new HostCommerce();

    static void setUpToolbar() {
        // the host's live ad service (a plain stand-in: one ad for every room): the room's live ad button shows it
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostLiveAd.class,
                com.bytedance.android.live.service.ServiceWrapper.wrap(new HostLiveAd(), com.bytedance.android.livehostapi.business.IHostLiveAd.class));
        // the host's shop: a room with goods gets the toolbar's cart
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livehostapi.business.IHostCommerce.class, shop);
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
        android.view.View button = toolbarButton(ToolbarButton.MINI_APP);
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

    /**
     * The host's commerce (a plain stand-in of a shop): its cart view, the rooms whose goods list it opened, and the
     * room's goods button that it tells of its flash sale.
     */
    static final class HostCommerce implements com.bytedance.android.livehostapi.business.IHostCommerce {
        final java.util.List<Long> opened = new java.util.ArrayList<>();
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

    /**
     * The open room has goods (as the server gives it): the host's mini app tells the SDK how many it shows, and the
     * viewer taps the toolbar's cart once it shows.
     */
    static String commerce(LiveRoomFragment room, Runnable idle) {
        com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livehostapi.business.depend.livead.LiveMiniAppServiceKey.class)
                .updateCommerceCount(2);
        idle.run();
        android.view.View cart = toolbarButton(ToolbarButton.COMMERCE);
        if (cart == null || cart.getVisibility() != android.view.View.VISIBLE) {
            return "cart: not shown";
        }
        cart.performClick();
        idle.run();
        return "cart shows for the room's 2 goods; a tap opened the goods of rooms " + shop.opened;
    }

    /** The view of the room toolbar's {@code button}, as the open room shows it (null: not shown). */
    static android.view.View toolbarButton(ToolbarButton button) {
        return ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager) ToolbarManager.getRoomToolbar())
                .getViewMap().get(button.extended());
    }

    /** The viewer taps the open room's comment button, types {@code text} and sends it: what the room's chat list's last row shows. */
    static String comment(LiveRoomFragment room, String text, Runnable idle) {
        android.view.View button = toolbarButton(ToolbarButton.COMMENT);
        if (button == null) {
            return "comment button: none";
        }
        button.performClick();
        idle.run();
        androidx.fragment.app.Fragment input = room.interactionFragment.getChildFragmentManager().findFragmentByTag("SimpleInputDialogFragment");
        if (input == null || input.getView() == null) {
            return "comment button: no input opened";
        }
        ((android.widget.TextView) input.getView().findViewById(com.bytedance.android.livesdk.R.id.simple_input_edit)).setText(text);
        input.getView().findViewById(com.bytedance.android.livesdk.R.id.simple_input_send).performClick();
        idle.run();
        androidx.recyclerview.widget.RecyclerView chat = room.interactionFragment.textMessageWidget.recyclerView;
        chat.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        android.view.View last = chat.getChildAt(chat.getChildCount() - 1);
        return "comment button opened the input; sent, the chat list's last row: "
                + (last == null ? "none" : ((android.widget.TextView) last.findViewById(com.bytedance.android.livesdk.R.id.ttlive_text_message)).getText());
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

    /** Voice comments on (setting live_audio_comment_enable) before the room opens: its toolbar shows the audio comment button. */
    static void setUpAudioComment() {
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.setValue(true);
    }

    /**
     * The viewer taps the open room's audio comment button and holds the recorder's button while {@code hold} runs
     * ({@code shown} gives the dialog shown last): what the room's chat list gets.
     */
    static String voiceComment(LiveRoomFragment room, java.util.function.Supplier<android.app.Dialog> shown, Runnable hold, Runnable idle) {
        com.bytedance.android.livesdk.config.LiveConfigSettingKeys.LIVE_AUDIO_COMMENT_ENABLE.setValue(null);
        android.view.View button = toolbarButton(ToolbarButton.AUDIO_COMMENT);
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
