package com.example.host;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.wallet.IWalletService;
import com.bytedance.android.live.wallet.dialog.RechargeDialog;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftDialogFragmentV2;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.LiveGiftBottomWidget;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.android.livesdk.honor.HonorUpgradeNotifyWidget;
import com.bytedance.android.livesdk.message.model.UserMessage2;
import com.bytedance.ies.sdk.widgets.WidgetManager;

/**
 * G07: the gift and wallet parts of an open room as the host sees them: the gift panel (its gifts
 * from the server, the balance bar, the viewer's props, one of which is sent), gifts sent with a balance of 0 (no diamonds
 * are bought unpaid, and the host pays for none): each is refused before any request, and the dearest
 * opens the recharge dialog with its packages, the wallet page with the balance, the change page with the change, an honor level-up notice from a message
 * handed to the room, and the koi entrance with the server's status, then a status message's; a
 * package bought through the direct-pay SDK stays unpaid; a fan club message shows on the anchor card; a star room's red
 * packet widget opens the packet's page. Each step is run by the caller, which lets the SDK's requests answer in between.
 */
final class RoomGifts {
    private final RoomActivity room;
    private final LiveStart.Log log;
    private final LiveRoomFragment fragment;
    private GiftDialogFragmentV2 panel;
    private GiftViewModelManager gifts;
    private int honorBox;
    private com.bytedance.android.live.wallet.fragment.MyWalletFragment wallet;
    private com.bytedance.android.live.wallet.fragment.VCDWalletAndDiamondFragment vcdWallet;
    private com.bytedance.android.live.wallet.fragment.MyChangeFragment myChange;
    private View comboCell;
    private com.bytedance.android.live.wallet.fragment.XGWalletChargeFragment xgCharge;
    private com.bytedance.android.live.wallet.dialog.ExchangeDialog exchange;
    private long xgBalance;
    private com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager nextStart;
    private java.util.List<androidx.fragment.app.Fragment> shownBeforeStar;
    private GiftDialogFragmentV2 linkPanel;
    private long balanceBeforeReceiver;

    RoomGifts(RoomActivity room, LiveStart.Log log) {
        this.room = room;
        this.log = log;
        this.fragment = room.roomFragment;
    }

    Runnable[] steps() {
        return new Runnable[]{this::openPanel, this::sendCheapest, this::sendProp, this::reportProp, this::loadKeptGifts, this::reportHonorLevel, this::reportKeptGifts, this::sendCombo, this::tapCombo, this::reportCombo, this::sendDearest, this::showRecharge, this::reportRecharge, this::openWallet, this::reportWallet, this::openMyChange, this::reportMyChange, this::openVcdWallet, this::reportVcdWallet, this::openExchange, this::reportExchange, this::openXgCharge, this::buyXgDeal, this::reportXgCharge, this::pagePayPanel, this::reportPayPanel, this::showHonor, this::reportHonor, this::showKoi, this::koiMessage, this::reportKoi, this::showTray, this::reportTray, this::fansClubMessage, this::reportFansClub, this::openAirdrop, this::reportAirdrop, this::sendToClosedAirdrop, this::reportClosedAirdrop, this::openFirstCharge, this::chargeFirstCharge, this::reportFirstCharge, this::openPeriodPackage, this::submitCertification, this::reportCertification, this::showCoupon, this::takeCoupon, this::reportCoupon, this::openStarRedPacket, this::waitStarRedPacket, this::reportStarRedPacket, this::openReceiverPanel, this::pickReceiver, this::reportReceiver, this::rankSendGift, this::reportRankSendGift, this::reportAirdropConsent, this::openLandscapePanel, this::reportLandscapePanel, this::putUpRedPacketGift, this::openRedPacketPanel, this::tapRedPacketGift, this::reportRedPacketGift, this::syncXgCoin};
    }

    private int container() {
        FrameLayout box = new FrameLayout(room);
        box.setId(View.generateViewId());
        ((ViewGroup) fragment.getView()).addView(box, new ViewGroup.LayoutParams(1080, 600));
        return box.getId();
    }

    void openPanel() {
        // gifts are sent by a signed-in viewer: the guest signs in, and the host hands the SDK that user
        ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, new HostUser(77L, "viewer-sec-77", "viewer"));
        log.show("G07 the viewer signs in");
        // the live SDK's network (its launch task), whose requests the local server answers
        new com.bytedance.android.livesdk.init.InternalServiceInitTask().run();
        // the live SDK's wallet service (registered at the SDK's start) asks for the viewer's balance
        ServiceManager.getService(IWalletService.class).walletCenter().refresh();
        // the host's settings turn on the panel's honor level
        com.bytedance.android.livesdk.gift.settings.GiftSettings.getInstance().setValue(
                com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys.KEY_GIFT_DIALOG_ENABLE_HONOR_LEVEL, true);
        panel = GiftDialogFragmentV2.newInstance(fragment.dataCenter);
        panel.show(room.getSupportFragmentManager(), "gift_panel");
        log.show("G07 gift panel opened, asking the room's gifts");
    }

    private GiftItemBase<?> item(boolean dearest) {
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
        log.show("G07 gift panel shows " + gifts.getGiftDialogState().getCurrentItems().size() + " gifts:" + names
                + ", balance bar " + balance.getText());
        return pick;
    }

    void sendCheapest() {
        GiftItemBase<?> cheapest = item(false);
        if (cheapest == null) {
            log.show("G07 gift panel: no gifts");
            return;
        }
        gifts.sendEvent(new ViewModelEvent(6, cheapest));
        gifts.sendEvent(new ViewModelEvent(8, null));
        log.show("G07 " + (gifts.getGiftDialogState().status == 5 ? "refused " + cheapest.getName() + ": balance " + coins() : "sent " + cheapest.getName()));
    }

    /** The viewer's props, which the panel loaded with its gifts: the first one is sent. */
    void sendProp() {
        java.util.List<com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem> props = gifts.getGiftDialogState().propItems;
        if (props.isEmpty()) {
            log.show("G07 gift panel: no props");
            return;
        }
        com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem prop = props.get(0);
        log.show("G07 gift panel holds " + props.size() + " prop: " + prop.data.name + " x" + prop.data.count + ", sending one");
        gifts.sendEvent(new ViewModelEvent(6, prop));
        gifts.sendEvent(new ViewModelEvent(8, null));
    }

    void reportProp() {
        java.util.List<com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem> props = gifts.getGiftDialogState().propItems;
        log.show("G07 prop sent: " + (props.isEmpty() ? "no props left" : props.get(0).data.name + " x" + props.get(0).data.count + " left"));
    }

    /** The gifts the panel's sync kept on disk, read as the SDK's next start reads them before its first sync. */
    void loadKeptGifts() {
        nextStart = new com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager();
        nextStart.loadLocal();
    }

    void reportKeptGifts() {
        com.bytedance.android.livesdk.gift.model.Gift rocket = nextStart.findGiftById(3L);
        log.show("G07 gift list kept on disk: a new start knows " + (rocket == null ? "no gift" : rocket.name + " (" + rocket.diamondCount + ")")
                + " before its first sync");
    }

    /** The top bar's honor level after the send: the level the answer names and the picked gift's honor. */
    void reportHonorLevel() {
        View view = panel.getView();
        TextView level = view.findViewById(com.bytedance.android.livesdk.R.id.ttlive_honor_level);
        TextView text = view.findViewById(com.bytedance.android.livesdk.R.id.ttlive_honor_text);
        View bar = view.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_honor_level_container);
        log.show("G07 gift panel top bar: honor level " + (bar.getVisibility() == View.VISIBLE ? "shown" : "hidden")
                + ", " + (level == null ? "" : level.getText()) + ", " + (text == null ? "" : text.getText()));
    }

    /** The heart, a combo gift, sent from its cell as a viewer taps it. */
    void sendCombo() {
        androidx.recyclerview.widget.RecyclerView page = ((androidx.viewpager.widget.ViewPager) panel.getView()
                .findViewById(com.bytedance.android.livesdk.R.id.viewpager)).findViewWithTag(1);
        comboCell = page == null ? null : page.getChildAt(1);
        if (comboCell == null) {
            log.show("G07 gift panel: no cell for the combo gift");
            return;
        }
        comboCell.performClick();
        comboCell.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_send).performClick();
        log.show("G07 combo gift " + ((TextView) comboCell.findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_name)).getText()
                + (panel.getViewModelManager().getGiftDialogState().status == 5 ? " refused: balance " + coins() : " sent"));
    }

    /** Its combo button counts on with a tap; the bottom bar's tabs. */
    void tapCombo() {
        ViewGroup tabs = panel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_tabs);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.append(' ').append(((TextView) tabs.getChildAt(i)).getText());
        }
        log.show("G07 gift panel tabs:" + names);
        if (comboButton() != null) {
            log.show("G07 combo button " + comboButton().getComboText() + ", tapped");
            comboButton().performClick();
        }
    }

    void reportCombo() {
        log.show("G07 combo button " + (comboButton() == null ? "not shown" : comboButton().getComboText()));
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
        gifts.sendEvent(new ViewModelEvent(6, dearest));
        gifts.sendEvent(new ViewModelEvent(8, null));
        log.show("G07 sending " + dearest.getName() + (gifts.getGiftDialogState().status == 5 ? " refused: the balance does not cover it" : " asked"));
    }

    void showRecharge() {
        RechargeDialog recharge = (RechargeDialog) room.getSupportFragmentManager().findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG);
        View view = recharge == null ? null : recharge.getView();
        if (view != null) {
            RecyclerView packages = view.findViewById(com.bytedance.android.livesdk.R.id.recharge_packages);
            log.show("G07 recharge dialog: " + ((TextView) view.findViewById(com.bytedance.android.livesdk.R.id.recharge_balance)).getText()
                    + ", " + (packages.getAdapter() == null ? 0 : packages.getAdapter().getItemCount()) + " packages");
            // the host's wallet names the direct-pay SDK's merchant: the package is paid through its cashier
            packages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            packages.layout(0, 0, 1080, packages.getMeasuredHeight());
            if (packages.getChildCount() > 0) {
                packages.getChildAt(0).performClick();
                log.show("G07 buying the first package through the direct-pay SDK");
            }
        } else {
            log.show("G07 no recharge dialog");
        }
    }

    void reportRecharge() {
        RechargeDialog recharge = (RechargeDialog) room.getSupportFragmentManager().findFragmentByTag(LiveGiftBottomWidget.RECHARGE_TAG);
        if (recharge != null && recharge.getView() != null) {
            log.show("G07 recharge: " + ((TextView) recharge.getView().findViewById(com.bytedance.android.livesdk.R.id.recharge_result)).getText());
            // the host's settings name the charge agreement's page; the viewer taps its link
            com.bytedance.android.livesdk.config.LiveConfigSettingKeys.CHARGE_PROTOCOL.setValue(System.getProperty("douyin.webcast.host", "http://127.0.0.1") + "/falcon/live/charge_protocol");
            recharge.getView().findViewById(com.bytedance.android.livesdk.R.id.recharge_protocol).performClick();
            room.getSupportFragmentManager().executePendingTransactions();
            androidx.fragment.app.Fragment web = room.getSupportFragmentManager().findFragmentByTag(com.ss.android.ugc.aweme.live.livehostimpl.HostActionImpl.BROWSER_TAG);
            if (web instanceof com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment) {
                com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment page = (com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment) web;
                log.show("G07 the charge agreement opens in the host's web view: " + page.getWebView().getUrl());
                page.getHybridListener().onPageClosed();
            } else {
                log.show("G07 the charge agreement's link opens nothing");
            }
            recharge.dismissAllowingStateLoss();
        }
        panel.dismissAllowingStateLoss();
    }

    /** The viewer's wallet page, over the room. */
    void openWallet() {
        // the wallet's operator has put up a banner on the page
        try {
            localserver.OpenPlatformServer.start().getGiftWallet().putUpBanner(1, "Charge week", "https://static.example/week.png", "https://wallet.test/week");
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        wallet = com.bytedance.android.live.wallet.fragment.MyWalletFragment.newInstance();
        room.getSupportFragmentManager().beginTransaction().add(container(), wallet).commitNow();
        log.show("G07 wallet page opened, asking the wallet");
    }

    void reportWallet() {
        View view = wallet.getView();
        TextView balance = view == null ? null : view.findViewById(com.bytedance.android.livesdk.R.id.wallet_diamond_balance);
        log.show("G07 wallet page: " + (balance == null ? "no card" : balance.getText() + " diamonds")
                + (wallet.getTooltipHolder() != null && wallet.getTooltipHolder().isTooltipShown() ? ", first charge tooltip shown" : ""));
        androidx.viewpager.widget.ViewPager banner = view == null ? null : view.findViewById(com.bytedance.android.live.wallet.R.id.banner);
        log.show("G07 wallet page banner: " + (banner == null || banner.getAdapter() == null || banner.getAdapter().getCount() == 0 ? "none"
                : ((com.bytedance.android.live.wallet.adapter.WalletBannerAdapter) banner.getAdapter()).getRealItem(banner.getCurrentItem()).title));
        room.getSupportFragmentManager().beginTransaction().remove(wallet).commitNow();
    }

    /**
     * The viewer's change page, as a host whose activity is the wallet's MyChangeHost opens it from the
     * wallet page's "my change" entry (this room's activity is none, so the host opens it here itself).
     */
    void openMyChange() {
        myChange = com.bytedance.android.live.wallet.fragment.MyChangeFragment.newInstance("wallet");
        room.getSupportFragmentManager().beginTransaction().add(container(), myChange).commitNow();
        log.show("G07 change page opened, asking the wallet");
    }

    void reportMyChange() {
        View view = myChange.getView();
        TextView change = view == null ? null : view.findViewById(com.bytedance.android.livesdk.R.id.ttlive_change_number_text);
        log.show("G07 change page: " + (change == null ? "no balance" : change.getText() + " yuan of change"));
        room.getSupportFragmentManager().beginTransaction().remove(myChange).commitNow();
    }

    /** The two-tab (cash and diamonds) wallet page, over the room. */
    void openVcdWallet() {
        vcdWallet = new com.bytedance.android.live.wallet.fragment.VCDWalletAndDiamondFragment();
        room.getSupportFragmentManager().beginTransaction().add(container(), vcdWallet).commitNow();
        log.show("G07 cash and diamond wallet page opened");
    }

    void reportVcdWallet() {
        log.show("G07 cash and diamond wallet page: cash " + vcdWallet.amountText.getText() + ", "
                + vcdWallet.countText.getText() + " diamonds");
        room.getSupportFragmentManager().beginTransaction().remove(vcdWallet).commitNow();
    }

    /** The exchange dialog of the wallet page's exchange entry: the packages that the live income buys. */
    void openExchange() {
        exchange = new com.bytedance.android.live.wallet.dialog.ExchangeDialog(room);
        exchange.show();
        log.show("G07 exchange dialog opened, asking what income buys");
    }

    void reportExchange() {
        java.util.List<String> offers = new java.util.ArrayList<>();
        choices(exchange.getWindow().getDecorView(), offers);
        log.show("G07 exchange dialog offers " + offers);
        exchange.dismiss();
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

    /** The full-screen charge page (another host app's), over the room. */
    void openXgCharge() {
        xgCharge = new com.bytedance.android.live.wallet.fragment.XGWalletChargeFragment();
        room.getSupportFragmentManager().beginTransaction().add(container(), xgCharge).commitNow();
        log.show("G07 charge page opened: " + ((TextView) xgCharge.getView().findViewById(com.bytedance.android.live.wallet.R.id.balance_text_view)).getText()
                + " diamonds, asking the deals");
    }

    void buyXgDeal() {
        android.widget.GridLayout deals = xgCharge.getView().findViewById(com.bytedance.android.live.wallet.R.id.grid_layout);
        xgBalance = localserver.OpenPlatformServer.start().getGiftWallet().getBalance();
        if (deals.getChildCount() > 0) {
            deals.getChildAt(0).performClick();
        }
        log.show("G07 charge page shows " + deals.getChildCount() + " deals, the first bought");
    }

    void reportXgCharge() {
        long balance = localserver.OpenPlatformServer.start().getGiftWallet().getBalance();
        log.show("G07 charge page after the purchase: balance " + ((TextView) xgCharge.getView().findViewById(com.bytedance.android.live.wallet.R.id.balance_text_view)).getText()
                + (balance == xgBalance ? ", not paid (the pay stand-in takes no payment)" : ", paid"));
        room.getSupportFragmentManager().beginTransaction().remove(xgCharge).commitNow();
    }

    /** A web page of the room (the browser service's) asks for the pay panel through the wallet's bridge method. */
    void pagePayPanel() {
        com.bytedance.android.live.browser.webview.WebViewHolder page = new com.bytedance.android.live.browser.BrowserServiceImpl().createWebViewRecord(room, null);
        java.util.List<Object> answers = new java.util.ArrayList<>();
        try {
            page.getJsBridge().bridge().call("payPanel", new org.json.JSONObject(),
                    new com.bytedance.ies.jsbridge.core.BridgeContext(room, "https://wallet.example/pay", (e, d) -> { }),
                    new com.bytedance.ies.jsbridge.typed.AbstractJsMethod.Callback() {
                        public void onResult(Object result) { answers.add(result); }
                        public void onFailure(Throwable error) { answers.add(error); }
                    });
        } catch (Exception e) {
            answers.add(e);
        }
        log.show("G07 a page's payPanel call answered " + answers);
    }

    void reportPayPanel() {
        androidx.fragment.app.Fragment panel = room.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.live.wallet.jsbridge.methods.PayPanelMethod.TAG);
        log.show("G07 after the page's payPanel call: " + (panel != null ? "the recharge dialog is open" : "nothing opened"));
        if (panel instanceof androidx.fragment.app.DialogFragment) {
            ((androidx.fragment.app.DialogFragment) panel).dismissAllowingStateLoss();
        }
    }

    void showHonor() {
        // the notice's avatar is a Fresco view: the host app sets Fresco up once
        if (!com.facebook.drawee.backends.pipeline.Fresco.hasBeenInitialized()) {
            com.facebook.drawee.backends.pipeline.Fresco.initialize(room.getApplication());
        }
        HonorUpgradeNotifyWidget honor = new HonorUpgradeNotifyWidget();
        honorBox = container();
        WidgetManager.of(fragment, fragment.getView()).setDataCenter(fragment.dataCenter).load(honorBox, honor);
        User user = new User();
        user.setId(3L);
        user.setNickName("viewer");
        UserMessage2 levelUp = new UserMessage2();
        levelUp.user = user;
        levelUp.level = 35;
        fragment.messageManager.insertMessage(levelUp);
        log.show("G07 honor level-up message handed to the room");
    }

    private com.bytedance.android.livesdk.koi.LiveKoiEntranceWidget koi;

    void showKoi() {
        koi = new com.bytedance.android.livesdk.koi.LiveKoiEntranceWidget();
        WidgetManager.of(fragment, fragment.getView()).setDataCenter(fragment.dataCenter).load(container(), koi);
        log.show("G07 koi entrance loaded, asking the draw's status");
    }

    void koiMessage() {
        log.show("G07 koi entrance: " + koiStatus());
        com.bytedance.android.livesdk.message.model.GiftBannerMessage over = new com.bytedance.android.livesdk.message.model.GiftBannerMessage();
        over.curRoundIndex = 1;
        over.status = 2;
        fragment.messageManager.insertMessage(over);
        log.show("G07 koi status message (draw over) handed to the room");
    }

    private String koiStatus() {
        TextView text = koi.contentView.findViewById(com.bytedance.android.livesdk.R.id.koi_entrance_status);
        return koi.contentView.getVisibility() == View.VISIBLE ? "shows \"" + text.getText() + "\"" : "hidden";
    }

    void reportKoi() {
        log.show("G07 koi entrance after the message: " + koiStatus());
    }

    void reportHonor() {
        ViewGroup notice = room.findViewById(honorBox);
        TextView level = notice.findViewById(com.bytedance.android.livesdk.R.id.honor_upgrade_level);
        log.show("G07 honor notice shows: " + (level == null ? "nothing" : level.getText()));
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
        log.show("G07 gift message (Alice sends a Rose) handed to the room, whose portrait layer holds the gift tray and the chat list");
    }

    void reportTray() {
        com.bytedance.android.livesdk.gift.platform.business.tray.GiftTrayAnimationView tray = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.gift_tray_view);
        if (tray == null) {
            log.show("G07 the room holds no gift tray");
            return;
        }
        View row = tray.getTrays().get(0).getView();
        log.show("G07 gift tray row: " + (row.getParent() == null ? "empty" : ((TextView) row.findViewById(com.bytedance.android.livesdk.R.id.gift_sender_name)).getText()
                + " " + ((TextView) row.findViewById(com.bytedance.android.livesdk.R.id.gift_description)).getText()
                + " x" + ((TextView) row.findViewById(com.bytedance.android.livesdk.R.id.bbb)).getText()));
        RecyclerView chat = fragment.interactionFragment.textMessageWidget.recyclerView;
        chat.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        chat.layout(0, 0, 1080, 1920);
        View last = chat.getChildAt(chat.getChildCount() - 1);
        log.show("G07 chat list's last row: " + (last == null ? "none" : ((TextView) last.findViewById(com.bytedance.android.livesdk.R.id.ttlive_text_message)).getText()));
    }

    void fansClubMessage() {
        com.bytedance.android.livesdk.message.model.FansclubStatisticMessage club = new com.bytedance.android.livesdk.message.model.FansclubStatisticMessage();
        club.name = "Stars";
        club.fansCount = 321;
        fragment.messageManager.insertMessage(club);
        log.show("G07 fan club statistics message (Stars, 321 fans) handed to the room");
    }

    void reportFansClub() {
        TextView line = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.user_info_fans_club);
        log.show("G07 anchor card's fan club line: " + (line == null || line.getVisibility() != View.VISIBLE ? "hidden" : line.getText()));
    }
    void openAirdrop() {
        // the room's airdrop is open (its config and status as the room keeps them); the toolbar's button is tapped
        com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig config = new com.bytedance.android.livesdk.gift.platform.airdropgift.AirDropGiftConfig();
        config.bottomSendTip = "Send one to take part";
        fragment.dataCenter.put("data_airdrop_gift_config", config);
        fragment.dataCenter.put("data_airdrop_gift_status", 3);
        View button = new View(room);
        ((ViewGroup) fragment.getView()).addView(button);
        com.bytedance.android.livesdk.gift.platform.airdropgift.ToolbarAirdropGiftBehavior airdrop =
                new com.bytedance.android.livesdk.gift.platform.airdropgift.ToolbarAirdropGiftBehavior(room);
        airdrop.bindView(button, fragment.dataCenter);
        button.setOnClickListener(airdrop);
        button.performClick();
        log.show("G07 the airdrop button tapped (the airdrop is open)");
    }

    void reportAirdrop() {
        androidx.fragment.app.DialogFragment airdrop = (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.livesdk.gift.platform.airdropgift.AirdropPanelConsumer.TAG);
        if (airdrop == null || airdrop.getView() == null) {
            log.show("G07 no airdrop panel opened");
            return;
        }
        androidx.recyclerview.widget.RecyclerView list = airdrop.getView().findViewById(com.bytedance.android.livesdk.R.id.airdrop_gift_list);
        TextView tip = airdrop.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_airdrop_gift_description_text);
        log.show("G07 airdrop panel shows " + list.getAdapter().getItemCount() + " gifts, tip: " + tip.getText());
    }

    private androidx.fragment.app.DialogFragment airdropPanel() {
        return (androidx.fragment.app.DialogFragment) room.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.livesdk.gift.platform.airdropgift.AirdropPanelConsumer.TAG);
    }

    void sendToClosedAirdrop() {
        // the server closes the room's airdrop; go sends the picked airdrop gift (the rose)
        localserver.OpenPlatformServer.start().getGiftWallet().setAirdropClosed(fragment.room.getId(), true);
        androidx.fragment.app.DialogFragment airdrop = airdropPanel();
        if (airdrop == null || airdrop.getView() == null) {
            return;
        }
        View panel = airdrop.getView();
        panel.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        panel.layout(0, 0, 1080, panel.getMeasuredHeight());
        panel.findViewById(com.bytedance.android.livesdk.R.id.ttlive_airdrop_gift_go_btn).performClick();
        log.show("G07 the airdrop closed on the server; go tapped on the airdrop panel");
    }

    void reportAirdropConsent() {
        // the airdrop panel's go asked the viewer's consent to be named (the config asks it) before its send
        log.show("G07 airdrop consent given before the send: "
                + localserver.OpenPlatformServer.start().getGiftWallet().isAirdropAuthorized(fragment.room.getId())
                + ", kept by the room: " + fragment.dataCenter.get("data_airdrop_gift_name_is_authorized", false));
    }

    void reportClosedAirdrop() {
        androidx.fragment.app.DialogFragment airdrop = airdropPanel();
        boolean unpaid = airdrop instanceof GiftDialogFragmentV2 && ((GiftDialogFragmentV2) airdrop).getViewModelManager().getGiftDialogState().status == 5;
        log.show("G07 airdrop send refused" + (unpaid ? " before any request (balance " + coins() + ")" : " by the server") + ": panel "
                + (airdrop == null ? "closed" : "still open") + ", toolbar status "
                + fragment.dataCenter.get("data_airdrop_gift_status", 0));
        if (airdrop != null) {
            airdrop.dismissAllowingStateLoss();
        }
        localserver.OpenPlatformServer.start().getGiftWallet().setAirdropClosed(fragment.room.getId(), false);
    }
    void openFirstCharge() {
        // the room toolbar's first charge button is tapped
        new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.ToolbarUserFirstRechargeBehavior(room, fragment.dataCenter)
                .onClick(new View(room));
        log.show("G07 the toolbar's first charge button tapped");
    }

    void chargeFirstCharge() {
        com.bytedance.android.live.wallet.fragment.FirstChargeDialogFragment deal = (com.bytedance.android.live.wallet.fragment.FirstChargeDialogFragment)
                room.getSupportFragmentManager().findFragmentByTag("FirstChargeDialogFragment");
        if (deal == null || deal.getView() == null) {
            log.show("G07 no first charge deal opened");
            return;
        }
        TextView title = deal.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_first_charge_title);
        deal.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_first_charge_button).performClick();
        log.show("G07 first charge deal \"" + title.getText() + "\" shown, charge tapped");
    }

    void reportFirstCharge() {
        androidx.fragment.app.Fragment deal = room.getSupportFragmentManager().findFragmentByTag("FirstChargeDialogFragment");
        if (deal == null || deal.getView() == null) {
            return;
        }
        TextView result = deal.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_first_charge_result);
        log.show("G07 first charge deal's payment: " + result.getText());
    }

    void openPeriodPackage() {
        // the recharge module's service registers itself when made; another module opens its period package page
        new com.bytedance.android.live.recharge.RechargeService();
        androidx.fragment.app.DialogFragment page = ServiceManager.getService(com.bytedance.android.live.recharge.IRechargeService.class)
                .getPeriodPackageFragment(room, new android.os.Bundle());
        page.show(room.getSupportFragmentManager(), "period_package");
        room.getSupportFragmentManager().executePendingTransactions();
        log.show("G07 the recharge service's period package page shown: " + page.isAdded());
        page.dismiss();
    }
    private com.bytedance.android.live.wallet.fragment.CommonVerifyFragment certification;

    void submitCertification() {
        // the host shows the SDK's real-name certification page in its verify screen; the viewer types name and ID
        certification = new com.bytedance.android.live.wallet.fragment.CommonVerifyFragment();
        room.getSupportFragmentManager().beginTransaction().add(container(), certification).commitNow();
        View page = certification.getView();
        ((android.widget.EditText) page.findViewById(com.bytedance.android.livesdk.R.id.ttlive_verify_real_name)).setText("Li Lei");
        ((android.widget.EditText) page.findViewById(com.bytedance.android.livesdk.R.id.ttlive_verify_id_card)).setText("110101199001011234");
        page.findViewById(com.bytedance.android.livesdk.R.id.ttlive_verify_submit).performClick();
        log.show("G07 certification page: name and ID submitted");
    }

    void reportCertification() {
        log.show("G07 certification page " + (room.isFinishing() ? "closed as verified" : "still open (the host has no face check)"));
        room.getSupportFragmentManager().beginTransaction().remove(certification).commitNowAllowingStateLoss();
    }

    private com.bytedance.android.livesdk.coupon.LiveCouponWidget coupon;

    void showCoupon() {
        // the anchor puts up a coupon (5 yuan off orders over 30) and the room's coupon entry asks for it
        try {
            localserver.OpenPlatformServer.start().coupons.putUp(fragment.room.getId(), "host-coupon", 1, 500, 3000, 1, 600);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // the room's layer loaded its coupon entry when the room opened (no coupon then); the entry is
        // loaded again into the layer's coupon slot, as when the viewer comes back into the room
        android.view.ViewGroup slot = fragment.getView().findViewById(com.bytedance.android.livesdk.R.id.coupon_container);
        log.show("G07 the room's coupon entry " + (slot.getChildCount() > 0 && slot.getChildAt(0).getVisibility() == View.VISIBLE ? "shows" : "is hidden (no coupon yet)"));
        coupon = new com.bytedance.android.livesdk.coupon.LiveCouponWidget();
        WidgetManager.of(fragment, fragment.getView()).setDataCenter(fragment.dataCenter).load(slot.getId(), coupon);
        log.show("G07 coupon entry loaded in the room's coupon slot, asking for the room's coupon");
    }

    void takeCoupon() {
        TextView label = coupon.contentView.findViewById(com.bytedance.android.livesdk.R.id.live_coupon_label);
        log.show("G07 coupon entry " + (coupon.contentView.getVisibility() == View.VISIBLE ? "shows \"" + label.getText() + "\", tapped" : "hidden"));
        coupon.contentView.findViewById(com.bytedance.android.livesdk.R.id.live_coupon_icon).performClick();
    }

    void reportCoupon() {
        TextView price = coupon.contentView.findViewById(com.bytedance.android.livesdk.R.id.coupon_title_textView);
        TextView label = coupon.contentView.findViewById(com.bytedance.android.livesdk.R.id.live_coupon_label);
        log.show("G07 coupon taken: " + (price == null ? "none" : price.getText()) + ", entry says \"" + label.getText() + "\"");
    }

    /**
     * A star room's red packet: the widget the SDK's LiveWidgetSource names for star rooms is loaded into the room, as a
     * star room loads it; the room's packet is open at once on the server.
     */
    void openStarRedPacket() {
        localserver.OpenPlatformServer.start().luckyBoxes.openPacketTask(fragment.room.getId(), 0, "https://static.example/star-packet.html", 1);
        com.bytedance.android.livesdk.source.LiveWidgetSource star = com.bytedance.android.livesdk.services.ServiceRegistry
                .getService(com.bytedance.android.livesdk.source.LiveWidgetSource.class);
        shownBeforeStar = new java.util.ArrayList<>(room.getSupportFragmentManager().getFragments());
        WidgetManager.of(fragment, fragment.getView()).setDataCenter(fragment.dataCenter).load(container(), star.getRedPacketWidgetClass());
        log.show("G07 star room red packet widget loaded: " + star.getRedPacketWidgetClass().getSimpleName());
    }

    /** A guest's default page comes after a 2 s countdown. */
    void waitStarRedPacket() {
    }

    void reportStarRedPacket() {
        String page = null;
        for (androidx.fragment.app.Fragment shown : room.getSupportFragmentManager().getFragments()) {
            if (!shownBeforeStar.contains(shown) && shown.getArguments() != null && shown.getArguments().containsKey("arg_url")) {
                page = shown.getArguments().getString("arg_url");
            }
        }
        log.show("G07 star room red packet page " + (page == null ? "not opened" : "opened: " + page));
    }

    /**
     * A multi-anchor link that lets viewers send to its other anchors (the link's settings flag): the panel shows
     * who receives, the room's anchor first.
     */
    void openReceiverPanel() {
        User owner = fragment.room.getOwner();
        User other = new User();
        other.setId(4343L);
        other.setNickName("Bob");
        com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser first = new com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser();
        first.user = owner;
        first.linkmicIdStr = "a1";
        com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser second = new com.bytedance.android.live.liveinteract.multianchor.model.AnchorLinkUser();
        second.user = other;
        second.linkmicIdStr = "a2";
        ((com.bytedance.android.live.liveinteract.api.InteractService) ServiceManager.getService(com.bytedance.android.live.liveinteract.api.IInteractService.class))
                .setMultiAnchorLink(java.util.Arrays.asList(first, second));
        com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.inst().linkMicIdList = java.util.Arrays.asList("a1", "a2");
        ServiceManager.getService(com.bytedance.android.live.gift.IGiftService.class).setAllowSendToOtherAnchors(true);
        balanceBeforeReceiver = ServiceManager.getService(IWalletService.class).walletCenter().getCoins();
        linkPanel = GiftDialogFragmentV2.newInstance(fragment.dataCenter);
        linkPanel.show(room.getSupportFragmentManager(), "gift_panel_link");
    }

    /** The receiver tapped: the link's anchors are listed; the second is picked and a rose sent to him. */
    void pickReceiver() {
        View receiver = linkPanel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_select_receiver_container);
        log.show("G07 gift panel in a multi-anchor link: receiver " + ((TextView) receiver.findViewById(com.bytedance.android.livesdk.R.id.nickname)).getText());
        receiver.performClick();
        room.getSupportFragmentManager().executePendingTransactions();
        com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftUserListFragment list =
                (com.bytedance.android.livesdk.gift.platform.business.dialog.v2.GiftUserListFragment) room.getSupportFragmentManager().findFragmentByTag("GiftUserListFragment");
        RecyclerView users = list.getView().findViewById(com.bytedance.android.livesdk.R.id.user_list);
        users.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        users.layout(0, 0, 1080, users.getMeasuredHeight());
        log.show("G07 receiver list shows " + users.getChildCount() + " anchors");
        users.getChildAt(users.getChildCount() - 1).performClick();
        GiftViewModelManager link = linkPanel.getViewModelManager();
        for (GiftItemBase<?> item : link.getGiftDialogState().getCurrentItems()) {
            if (((BaseGiftItem<?>) item).getPrice() == 1) {
                link.sendEvent(new ViewModelEvent(6, item));
                link.sendEvent(new ViewModelEvent(8, null));
                break;
            }
        }
    }

    void reportReceiver() {
        View receiver = linkPanel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_select_receiver_container);
        User to = linkPanel.getViewModelManager().getToUser();
        log.show("G07 receiver picked: " + ((TextView) receiver.findViewById(com.bytedance.android.livesdk.R.id.nickname)).getText()
                + " (user " + (to != null ? to.getId() : 0) + "), balance " + balanceBeforeReceiver + " -> "
                + ServiceManager.getService(IWalletService.class).walletCenter().getCoins());
        linkPanel.dismiss();
        ServiceManager.getService(com.bytedance.android.live.gift.IGiftService.class).setAllowSendToOtherAnchors(false);
        com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.inst().linkMicIdList = null;
        ((com.bytedance.android.live.liveinteract.api.InteractService) ServiceManager.getService(com.bytedance.android.live.liveinteract.api.IInteractService.class))
                .setMultiAnchorLink(null);
    }

    /** A rank list's send button names its user ("cmd_send_gift"): the room opens the gift panel for that user. */
    void rankSendGift() {
        User linked = new User();
        linked.setId(4455L);
        linked.setNickName("Linked guest");
        fragment.dataCenter.put("cmd_send_gift", linked);
    }

    void reportRankSendGift() {
        GiftDialogFragmentV2 opened = (GiftDialogFragmentV2) room.getSupportFragmentManager()
                .findFragmentByTag(com.bytedance.android.livesdk.gift.platform.business.dialog.v2.SendGiftPanelObserver.TAG);
        User to = opened != null ? opened.getViewModelManager().getToUser() : null;
        log.show("G07 rank list's send button: gift panel " + (opened == null ? "not opened" : "opened for " + to.getNickName() + " (user " + to.getId() + ")"));
        if (opened != null) {
            opened.dismiss();
        }
    }

    private GiftDialogFragmentV2 landscapePanel;
    private Boolean portraitBefore;

    /** A landscape room's gift panel: its list is one horizontal grid of gift pages. */
    void openLandscapePanel() {
        portraitBefore = fragment.dataCenter.get("data_is_portrait", Boolean.TRUE);
        fragment.dataCenter.put("data_is_portrait", Boolean.FALSE);
        landscapePanel = GiftDialogFragmentV2.newInstance(fragment.dataCenter);
        landscapePanel.show(room.getSupportFragmentManager(), "gift_panel_landscape");
    }

    void reportLandscapePanel() {
        RecyclerView grid = landscapePanel.getView().findViewById(com.bytedance.android.livesdk.R.id.ttlive_gift_list_recycler);
        log.show("G07 landscape gift panel: a grid of " + grid.getAdapter().getItemCount() + " gifts"
                + (landscapePanel.getView().findViewById(com.bytedance.android.livesdk.R.id.viewpager) == null ? ", no pager" : ""));
        landscapePanel.dismiss();
        fragment.dataCenter.put("data_is_portrait", portraitBefore);
    }

    private GiftDialogFragmentV2 redPacketPanel;

    /** The server puts up a red packet gift (type 3); the room's gift list is asked again. */
    void putUpRedPacketGift() {
        localserver.OpenPlatformServer.start().getGiftWallet().putUpGift(9L, "Red packet", 5, 3);
        com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager.inst().syncGiftList(null, fragment.room.getId(), 1, true,
                fragment.room.getOwner() != null ? fragment.room.getOwner().getSecUid() : "");
    }

    void openRedPacketPanel() {
        redPacketPanel = GiftDialogFragmentV2.newInstance(fragment.dataCenter);
        redPacketPanel.show(room.getSupportFragmentManager(), "gift_panel_red_packet");
    }

    /** The viewer taps the red packet gift's cell. */
    void tapRedPacketGift() {
        RecyclerView page = ((androidx.viewpager.widget.ViewPager) redPacketPanel.getView()
                .findViewById(com.bytedance.android.livesdk.R.id.viewpager)).findViewWithTag(1);
        for (int i = 0; page != null && i < page.getChildCount(); i++) {
            RecyclerView.ViewHolder cell = page.getChildViewHolder(page.getChildAt(i));
            if (cell instanceof com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.SimpleGiftViewHolder) {
                TextView name = cell.itemView.findViewById(com.bytedance.android.livesdk.R.id.gift_name);
                log.show("G07 gift panel shows the red packet gift in its own cell: " + name.getText());
                cell.itemView.performClick();
                return;
            }
        }
        log.show("G07 gift panel shows no red packet gift");
    }

    void reportRedPacketGift() {
        Object action = fragment.dataCenter.get("cmd_chatroom_action", null);
        log.show("G07 red packet gift tapped: gift panel " + (redPacketPanel.isAdded() ? "still open" : "closed")
                + (action instanceof com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent
                ? ", the room got action " + ((com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent) action).type : ""));
        if (redPacketPanel.isAdded()) {
            redPacketPanel.dismiss();
        }
        localserver.OpenPlatformServer.start().getGiftWallet().takeDownGifts();
    }

    /** The gift manager syncs the viewer's XG coins with each gift list sync; asked once more here. */
    void syncXgCoin() {
        com.bytedance.android.livesdk.gift.platform.core.manager.GiftManager.inst()
                .syncXgCoin(coins -> log.show("G07 XG coins synced: " + coins));
    }
}
