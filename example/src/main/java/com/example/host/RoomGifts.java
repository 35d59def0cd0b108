package com.example.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;

/**
 * The gift and wallet parts of an open room as the host sees them: the room's gift button opens the gift
 * panel (its gifts from the server, the balance bar, the viewer's props, one of which is sent from its cell);
 * gifts sent from their cells with a balance of 0 (no diamonds are bought unpaid, and the host pays for none):
 * each is refused before any request, and the dearest opens the recharge dialog with its packages; a package
 * bought through the direct-pay SDK stays unpaid; the wallet's exchange link opens the exchange dialog; a room
 * page's pay panel; a gift message in the gift tray; a fan club message shows on the anchor card; the coupon the
 * anchor put up before the room opened; a red packet gift's cell. Each step is run by the caller, which lets the
 * SDK's requests answer in between.
 */
final class RoomGifts {
    private final RoomActivity room;
    private final LiveStart.Log log;
    private final LiveRoomFragment fragment;
    private GiftDialogFragmentV2 panel;
    private GiftViewModelManager gifts;
    private View comboCell;

    /** The dialog shown last. */
    private final java.util.function.Supplier<android.app.Dialog> shownDialog;

    RoomGifts(RoomActivity room, LiveStart.Log log, java.util.function.Supplier<android.app.Dialog> shownDialog) {
        this.room = room;
        this.log = log;
        this.shownDialog = shownDialog;
        this.fragment = room.roomFragment;
    }

    Runnable[] steps() {
        return new Runnable[]{this::openPanel, this::sendCheapest, this::showPropTab, this::sendProp, this::reportProp, this::reportHonorLevel, this::showGiftTab, this::sendCombo, this::tapCombo, this::reportCombo, this::sendDearest, this::showRecharge, this::reportRecharge, this::openExchange, this::reportExchange, this::confirmExchange, this::reopenPanel, this::sendRose, this::reportOwnGift, this::pagePayPanel, this::reportPayPanel, this::showTray, this::reportTray, this::fansClubMessage, this::reportFansClub, this::takeCoupon, this::reportCoupon, this::openRedPacketPanel, this::tapRedPacketGift, this::reportRedPacketGift};
    }

    /** The anchor puts up a coupon (5 yuan off orders over 30) on the server before the room opens; the room's coupon entry asks for it. */
    static void setUpCoupon(long roomId) {
        try {
            localserver.OpenPlatformServer.start().coupons.putUp(roomId, "host-coupon", 1, 500, 3000, 1, 600);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The viewer taps the room toolbar's gift button: the room opens its gift panel. */
    private void tapGiftButton() {
        View button = RoomChatAndToolbar.toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.FAST_GIFT);
        if (button != null) {
            button.performClick();
        }
    }

    /** The gift panel that the room opened, once it shows. */
    private GiftDialogFragmentV2 shownPanel() {
        androidx.fragment.app.Fragment shown = room.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.livesdk.gift.platform.business.dialog.v2.SendGiftPanelObserver.TAG);
        return shown instanceof GiftDialogFragmentV2 ? (GiftDialogFragmentV2) shown : null;
    }

    /** The viewer taps the panel's cell named {@code name} and its send button; false when no cell shows it. */
    private boolean tapCell(GiftDialogFragmentV2 panel, String name) {
        androidx.viewpager.widget.ViewPager pager = panel.getView().findViewById(com.bytedance.android.livesdk.R.id.viewpager);
        for (int p = 0; pager != null && p < pager.getChildCount(); p++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(p);
            for (int i = 0; i < page.getChildCount(); i++) {
                View cell = page.getChildAt(i);
                if (shows(cell, name)) {
                    cell.performClick();
                    View send = cell.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_send);
                    if (send != null) {
                        send.performClick();
                    }
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView) {
            return text.contentEquals(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    void openPanel() {
        // gifts are sent by a signed-in viewer: the guest signs in, and the host hands the SDK that user
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, new HostUser(77L, "viewer-sec-77", "viewer"));
        log.show("the viewer signs in");
        // the host's settings turn on the panel's honor level
        com.bytedance.android.livesdk.gift.settings.GiftSettings.getInstance().setValue(
                com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, true);
        tapGiftButton();
        log.show("the room's gift button tapped");
    }

    private GiftItemBase<?> item(boolean dearest) {
        panel = shownPanel();
        if (panel == null) {
            log.show("the gift button opened no gift panel");
            return null;
        }
        gifts = panel.getViewModelManager();
        if (gifts.getGiftDialogState().getCurrentItems().isEmpty()) {
            return null;
        }
        GiftItemBase<?> pick = null;
        StringBuilder names = new StringBuilder();
        for (GiftItemBase<?> item : gifts.getGiftDialogState().getCurrentItems()) {
            int price = ((BaseGiftItem<?>) item).getPrice();
            names.append(' ').append(item.getName()).append('(').append(price).append(')');
            if (pick == null || (dearest ? price > ((BaseGiftItem<?>) pick).getPrice() : price < ((BaseGiftItem<?>) pick).getPrice())) {
                pick = item;
            }
        }
        TextView balance = panel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_balance);
        log.show("gift panel shows " + gifts.getGiftDialogState().getCurrentItems().size() + " gifts:" + names
                + ", balance bar " + balance.getText());
        return pick;
    }

    void sendCheapest() {
        GiftItemBase<?> cheapest = item(false);
        if (cheapest == null) {
            log.show("gift panel: no gifts");
            return;
        }
        boolean tapped = tapCell(panel, cheapest.getName());
        log.show(!tapped ? "no cell shows " + cheapest.getName() : gifts.getGiftDialogState().status == 5
                ? "refused " + cheapest.getName() + ": balance " + coins() : "sent " + cheapest.getName());
    }

    /** The viewer taps the panel's tab of its props. */
    void showPropTab() {
        if (panel == null) {
            return;
        }
        ViewGroup tabs = panel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_tabs);
        for (int i = 0; tabs != null && i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().toLowerCase(java.util.Locale.ROOT).contains("prop")) {
                tabs.getChildAt(i).performClick();
            }
        }
    }

    /** The viewer taps the panel's first tab, its gifts. */
    void showGiftTab() {
        ViewGroup tabs = panel == null ? null : panel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_tabs);
        if (tabs != null && tabs.getChildCount() > 0) {
            tabs.getChildAt(0).performClick();
        }
    }

    /** The viewer's props, which the panel loaded with its gifts: the first one is sent from its cell. */
    void sendProp() {
        if (panel == null) {
            return;
        }
        java.util.List<com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem> props = gifts.getGiftDialogState().propItems;
        if (props.isEmpty()) {
            log.show("gift panel: no props");
            return;
        }
        com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem prop = props.get(0);
        log.show("gift panel holds " + props.size() + " prop: " + prop.data.name + " x" + prop.data.count
                + (tapCell(panel, prop.data.name) ? ", sending one from its cell" : ", but no cell shows it"));
    }

    void reportProp() {
        if (panel == null) {
            return;
        }
        java.util.List<com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem> props = gifts.getGiftDialogState().propItems;
        log.show("prop sent: " + (props.isEmpty() ? "no props left" : props.get(0).data.name + " x" + props.get(0).data.count + " left"));
    }

    /** The top bar's honor level after the send: the level the answer names and the picked gift's honor. */
    void reportHonorLevel() {
        if (panel == null) {
            return;
        }
        View view = panel.getView();
        TextView level = view.findViewById(com.bytedance.android.livesdk.R.id.ttlive_honor_level);
        TextView text = view.findViewById(com.bytedance.android.livesdk.R.id.ttlive_honor_text);
        View bar = view.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_honor_level_container);
        log.show("gift panel top bar: honor level " + (bar.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", " + (level == null ? "" : level.getText()) + ", " + (text == null ? "" : text.getText()));
    }

    /** The heart, a combo gift, sent from its cell as a viewer taps it. */
    void sendCombo() {
        if (panel == null) {
            return;
        }
        androidx.recyclerview.widget.RecyclerView page = ((androidx.viewpager.widget.ViewPager) panel.getView()
                .findViewById(com.bytedance.android.livesdk.R.id.viewpager)).findViewWithTag(1);
        comboCell = page == null ? null : page.getChildAt(1);
        if (comboCell == null) {
            log.show("gift panel: no cell for the combo gift");
            return;
        }
        comboCell.performClick();
        comboCell.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_send).performClick();
        log.show("combo gift " + ((TextView) comboCell.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_name)).getText()
                + (panel.getViewModelManager().getGiftDialogState().status == 5 ? " refused: balance " + coins() : " sent"));
    }

    /** Its combo button counts on with a tap; the bottom bar's tabs. */
    void tapCombo() {
        if (panel == null) {
            return;
        }
        ViewGroup tabs = panel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_tabs);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
        }
        log.show("gift panel tabs:" + names);
        if (comboButton() != null) {
            log.show("combo button " + comboButton().getComboText() + ", tapped");
            comboButton().performClick();
        }
    }

    void reportCombo() {
        log.show("combo button " + (comboButton() == null ? "not shown" : comboButton().getComboText()));
    }

    private com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftGroupComboViewNew comboButton() {
        com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftGroupComboViewNew combo = comboCell == null
                ? null : comboCell.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_combo);
        return combo != null && combo.isShowing() ? combo : null;
    }

    /** The viewer's diamonds as the SDK's wallet holds them. */
    private long coins() {
        return ServiceManager.getService(IWalletService.class).walletCenter().getCoins();
    }

    void sendDearest() {
        GiftItemBase<?> dearest = item(true);
        if (dearest == null) {
            return;
        }
        boolean tapped = tapCell(panel, dearest.getName());
        log.show("sending " + dearest.getName() + (!tapped ? ": no cell shows it" : gifts.getGiftDialogState().status == 5
                ? " refused: the balance does not cover it" : " asked"));
    }

    void showRecharge() {
        RechargeDialog recharge = (RechargeDialog) room.getSupportFragmentManager().findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG);
        View view = recharge == null ? null : recharge.getView();
        if (view != null) {
            RecyclerView packages = view.findViewById(com.bytedance.android.livesdk.R.id.recharge_packages);
            log.show("recharge dialog: " + ((TextView) view.findViewById(com.bytedance.android.livesdk.R.id.recharge_balance)).getText()
                    + ", " + (packages.getAdapter() == null ? 0 : packages.getAdapter().getItemCount()) + " packages");
            // the host's wallet names the direct-pay SDK's merchant: the package is paid through its cashier
            packages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            packages.layout(0, 0, 1080, packages.getMeasuredHeight());
            if (packages.getChildCount() > 0) {
                packages.getChildAt(0).performClick();
                log.show("buying the first package through the direct-pay SDK");
            }
        } else {
            log.show("no recharge dialog");
        }
    }

    void reportRecharge() {
        RechargeDialog recharge = (RechargeDialog) room.getSupportFragmentManager().findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG);
        if (recharge != null && recharge.getView() != null) {
            log.show("recharge: " + ((TextView) recharge.getView().findViewById(com.bytedance.android.livesdk.R.id.recharge_result)).getText());
            // the host's settings name the charge agreement's page; the viewer taps its link
            com.bytedance.android.livesdk.config.LiveConfigSettingKeys.CHARGE_PROTOCOL.setValue(System.getProperty("douyin.webcast.host", "http://127.0.0.1") + "/falcon/live/charge_protocol");
            recharge.getView().findViewById(com.bytedance.android.livesdk.R.id.recharge_protocol).performClick();
            room.getSupportFragmentManager().executePendingTransactions();
            androidx.fragment.app.Fragment web = room.getSupportFragmentManager().findFragmentByTag(com.ss.android.ugc.aweme.live.livehostimpl.HostActionImpl.BROWSER_TAG);
            if (web instanceof com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment) {
                com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment page = (com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment) web;
                log.show("the charge agreement opens in the host's web view: " + page.getWebView().getUrl());
                page.getHybridListener().onPageClosed();
            } else {
                log.show("the charge agreement's link opens nothing");
            }
            recharge.dismissAllowingStateLoss();
        }
        if (panel != null) {
            panel.dismissAllowingStateLoss();
        }
    }

    /** The wallet's exchange link (its page's exchange entry), handed to the SDK's link handler: the packages that the live income buys. */
    void openExchange() {
        ServiceManager.getService(com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler.class).handle(room, "sslocal://webcast_wallet_exchange");
        log.show("the wallet's exchange link opened, asking what income buys");
    }

    void reportExchange() {
        android.app.Dialog exchange = shownDialog.get();
        if (!(exchange instanceof com.bytedance.android.live.wallet.dialog.ExchangeDialog)) {
            log.show("the exchange link opened no exchange dialog");
            return;
        }
        java.util.List<String> offers = new java.util.ArrayList<>();
        choices(exchange.getWindow().getDecorView(), offers);
        log.show("exchange dialog offers " + offers + "; the viewer picks the first and taps exchange");
        tapFirst(exchange.getWindow().getDecorView(), android.widget.RadioButton.class);
        tapFirst(exchange.getWindow().getDecorView(), android.widget.Button.class);
    }

    /** The transfer dialog that the exchange opened: the viewer confirms, and the income buys the diamonds. */
    void confirmExchange() {
        android.app.Dialog transfer = shownDialog.get();
        log.show(transfer instanceof com.bytedance.android.live.wallet.dialog.TransferDialog
                && tapFirst(transfer.getWindow().getDecorView(), android.widget.Button.class) ? "exchange confirmed" : "no transfer dialog to confirm");
    }

    /** With the diamonds exchanged, the viewer taps the room's gift button again. */
    void reopenPanel() {
        log.show("balance after the exchange: " + coins());
        tapGiftButton();
    }

    void sendRose() {
        panel = shownPanel();
        log.show(panel != null && tapCell(panel, "Rose") ? "sent Rose" : "no Rose to send");
    }

    /** The viewer's own gift: its row in the room's chat list. */
    void reportOwnGift() {
        log.show("the viewer's gift in the chat list's last row: " + lastChatRow());
        if (panel != null) {
            panel.dismissAllowingStateLoss();
        }
    }

    /** Taps the first view under {@code view} of exactly the class {@code kind} (a dialog's choice or button). */
    private static boolean tapFirst(View view, Class<?> kind) {
        if (view.getClass() == kind) {
            view.performClick();
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (tapFirst(((android.view.ViewGroup) view).getChildAt(i), kind)) {
                return true;
            }
        }
        return false;
    }

    /** The texts of the choices under a view. */
    private static void choices(View view, java.util.List<String> out) {
        if (view instanceof android.widget.RadioButton) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                choices(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** A web page of the room (the browser service's) asks for the pay panel through the wallet's bridge method. */
    void pagePayPanel() {
        log.show("a page's payPanel call answered " + room.callPage("payPanel", new org.json.JSONObject()));
    }

    void reportPayPanel() {
        androidx.fragment.app.Fragment panel = room.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.live.wallet.jsbridge.methods.PayPanelMethod.TAG);
        log.show("after the page's payPanel call: " + (panel != null ? "the recharge dialog is open" : "nothing opened"));
        if (panel instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) panel).dismissAllowingStateLoss();
        }
    }

    void showTray() {
        // the server's gift message (its header, gift 9 once in combo group 31, the sender, the gift, its text), decoded by the live SDK
        byte[] wire = new RoomActivity.Wire()
                .message(1, new RoomActivity.Wire().string(1, "WebcastGiftMessage").varint(2, fragment.room.getId()).varint(3, 31))
                .varint(2, 9L).varint(3, 1L).varint(4, 1L).message(7, new RoomActivity.Wire().varint(1, 5L).string(3, "Alice"))
                .varint(13, 31L).message(15, new RoomActivity.Wire().varint(3, 9L).string(6, "Rose"))
                .string(16, "Alice: sent Rose x1").bytes();
        try {
            fragment.messageManager.insertMessage((com.ss.ugc.live.sdk.message.data.IMessage) ServiceManager
                    .getService(com.bytedance.android.live.network.api.INetworkService.class)
                    .getProtoDecoder(com.bytedance.android.livesdk.message.model.GiftMessage3.class)
                    .decode(new com.bytedance.android.tools.pbadapter.runtime.ProtoReader(wire)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        log.show("gift message (Alice sends a Rose) handed to the room, whose portrait layer holds the gift tray and the chat list");
    }

    void reportTray() {
        com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayAnimationView tray = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.gift_tray_view);
        if (tray == null) {
            log.show("the room holds no gift tray");
            return;
        }
        View row = tray.getTrays().get(0).getView();
        log.show("gift tray row: " + (row.getParent() == null ? "empty" : ((TextView) row.findViewById(com.bytedance.android.livesdk.R.id.gift_sender_name)).getText()
                + " " + ((TextView) row.findViewById(com.bytedance.android.livesdk.R.id.gift_description)).getText()
                + " x" + ((TextView) row.findViewById(com.bytedance.android.livesdk.R.id.bbb)).getText()));
        log.show("chat list's last row: " + lastChatRow());
    }

    /** The text of the last row of the room's chat list, laid out as a frame does. */
    private String lastChatRow() {
        RecyclerView chat = fragment.interactionFragment.textMessageWidget.recyclerView;
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        View last = chat.getChildAt(chat.getChildCount() - 1);
        return last == null ? "none" : ((TextView) last.findViewById(com.bytedance.android.livesdk.R.id.ttlive_text_message)).getText().toString();
    }

    void fansClubMessage() {
        com.bytedance.android.livesdk.message.model.FansclubStatisticMessage club = new com.bytedance.android.livesdk.message.model.FansclubStatisticMessage();
        club.name = "Stars";
        club.fansCount = 321;
        fragment.messageManager.insertMessage(club);
        log.show("fan club statistics message (Stars, 321 fans) handed to the room");
    }

    void reportFansClub() {
        TextView line = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.user_info_fans_club);
        log.show("anchor card's fan club line: " + (line == null || line.getVisibility() != View.VISIBLE ? "hidden" : line.getText()));
    }
    /** The room's coupon entry (its layer's coupon slot) shows the coupon put up before the room opened; the viewer taps it. */
    void takeCoupon() {
        View coupon = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.coupon_container);
        TextView label = coupon.findViewById(com.bytedance.android.livesdk.R.id.live_coupon_label);
        log.show("the room's coupon entry " + (label != null && label.isShown() ? "shows \"" + label.getText() + "\", tapped" : "hidden"));
        View icon = coupon.findViewById(com.bytedance.android.livesdk.R.id.live_coupon_icon);
        if (icon != null) {
            icon.performClick();
        }
    }

    void reportCoupon() {
        View coupon = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.coupon_container);
        TextView price = coupon.findViewById(com.bytedance.android.livesdk.R.id.coupon_title_textView);
        TextView label = coupon.findViewById(com.bytedance.android.livesdk.R.id.live_coupon_label);
        log.show("coupon taken: " + (price == null ? "none" : price.getText()) + ", entry says \"" + (label == null ? "" : label.getText()) + "\"");
    }

    private GiftDialogFragmentV2 redPacketPanel;

    /** The server puts up a red packet gift (type 3) before the room opens. */
    static void setUpRedPacketGift() {
        localserver.OpenPlatformServer.start().getGiftWallet().putUpGift(19L, "Red packet", 5, 3);
    }

    /** The gift button again: the panel shows the room's gifts. */
    void openRedPacketPanel() {
        tapGiftButton();
    }

    /** The viewer taps the red packet gift's cell. */
    void tapRedPacketGift() {
        redPacketPanel = shownPanel();
        if (redPacketPanel == null) {
            log.show("the gift button opened no gift panel");
            return;
        }
        RecyclerView page = ((androidx.viewpager.widget.ViewPager) redPacketPanel.getView()
                .findViewById(com.bytedance.android.livesdk.R.id.viewpager)).findViewWithTag(1);
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            RecyclerView.ViewHolder cell = page.getChildViewHolder(page.getChildAt(i));
            if (cell instanceof com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.SimpleGiftViewHolder) {
                TextView name = cell.itemView.findViewById(com.bytedance.android.livesdk.R.id.gift_name);
                log.show("gift panel shows the red packet gift in its own cell: " + name.getText());
                cell.itemView.performClick();
                return;
            }
        }
        log.show("gift panel shows no red packet gift");
    }

    void reportRedPacketGift() {
        if (redPacketPanel == null) {
            return;
        }
        Object action = fragment.dataCenter.get("cmd_chatroom_action", null);
        log.show("red packet gift tapped: gift panel " + (redPacketPanel.isAdded() ? "still open" : "closed")
                + (action instanceof com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent
                ? ", the room got action " + ((com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent) action).type : ""));
        if (redPacketPanel.isAdded()) {
            redPacketPanel.dismiss();
        }
        localserver.OpenPlatformServer.start().getGiftWallet().takeDownGifts();
    }
}
