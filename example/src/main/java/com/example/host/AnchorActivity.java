package com.example.host;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.broadcast.LiveBroadcastFragment;
import com.bytedance.android.live.broadcast.StartLiveActivityProxy;
import com.bytedance.android.live.broadcast.R;
import com.bytedance.android.live.broadcast.preview.StartLivePreviewFragment;

/**
 * The host's page for going live: the SDK's start-live page (StartLiveActivityProxy) starts the
 * broadcast module and opens the camera preview, which shows the start-live screen over it once its camera runs; what the anchor then does there (title, category, go live, the
 * buttons of the broadcast screen and of the anchor's layer over it, end) its methods do as the anchor's taps would. Going live, the SDK
 * opens the host's broadcast page with the broadcast screen (broadcastPage), where the anchor's taps on that screen run.
 */
public class AnchorActivity extends FragmentActivity {
    /** The host's broadcast page that the SDK opened as the anchor went live, once the run opened it as Android would. */
    FragmentActivity broadcastPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // the live server's settings for anchors: draw and guess, the games on the stream and the lottery (its create
        // page served by the local server) are offered
        try {
            org.json.JSONObject settings = com.bytedance.android.live.core.setting.SettingsCache.mapSettingFlag(false);
            settings.put("draw_something_enable", true).put("live_broadcast_game_enable", true).put("lottery_config", new org.json.JSONObject()
                    .put("live_lottery_enable", 1).put("live_lottery_anchor_create_page",
                            System.getProperty("douyin.webcast.host", "http://127.0.0.1") + "/falcon/live/lottery/create"));
            com.bytedance.android.live.core.setting.SettingsCache.update(settings);
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        // the SDK's start-live page: it starts the broadcast module and, once the live resources are
        // loaded, shows the camera preview
        new StartLiveActivityProxy(this).registerObserver();
    }

    /**
     * Types the title, picks the first category the category dialog offers, and goes live; idle
     * lets the main thread run what the requests post to it.
     */
    String goLive(String title, Runnable idle) {
        await(() -> getSupportFragmentManager().findFragmentById(R.id.start_live_container) != null, idle);
        Fragment start = getSupportFragmentManager().findFragmentById(R.id.start_live_container);
        // a video broadcast: the first of the types the screen offers
        ((android.view.ViewGroup) start.getView().findViewById(R.id.detail_live_type)).getChildAt(0).performClick();
        idle.run();
        ((EditText) start.getView().findViewById(R.id.start_live_title)).setText(title);
        start.getView().findViewById(R.id.start_live_category).performClick();
        idle.run();
        Fragment dialog = getSupportFragmentManager().findFragmentByTag("GameCategoryDialog");
        Fragment page = dialog.getChildFragmentManager().findFragmentById(R.id.fragment_container);
        ViewPager pager = page.getView().findViewById(R.id.viewpager);
        await(() -> pager.getChildCount() > 0, idle);
        RecyclerView group = (RecyclerView) pager.getChildAt(0);
        group.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        group.layout(0, 0, 1080, 1500);
        TextView category = group.getChildAt(0).findViewById(R.id.category_text);
        category.performClick();
        idle.run();
        start.getView().findViewById(R.id.start_live_button).performClick();
        idle.run();
        return category.getText().toString();
    }

    /**
     * The anchor picks the streaming-app type (the last of the type bar): what the screen says of its
     * application to stream from its computer.
     */
    String pickThirdPartyStream(Runnable idle) {
        await(() -> getSupportFragmentManager().findFragmentById(R.id.start_live_container) != null, idle);
        Fragment start = getSupportFragmentManager().findFragmentById(R.id.start_live_container);
        android.view.ViewGroup types = start.getView().findViewById(R.id.detail_live_type);
        types.getChildAt(types.getChildCount() - 1).performClick();
        TextView notice = start.getView().findViewById(R.id.start_live_intercept_notify);
        await(() -> notice.getVisibility() == View.VISIBLE, idle);
        // the companion's application, which the type shows beside its download
        TextView application = start.getView().findViewById(R.id.start_live_companion_certification).findViewById(R.id.preview_tool_label);
        return (notice.getVisibility() == View.VISIBLE ? "\"" + notice.getText() + "\"" : "nothing")
                + (application != null && application.isShown() ? ", \"" + application.getText() + "\"" : "");
    }

    /**
     * The anchor taps the start-live screen's help tool: the anchors' common questions open full
     * screen, in the host's own web view; the host then closes them.
     */
    String openHelp(Runnable idle) {
        await(() -> getSupportFragmentManager().findFragmentById(R.id.start_live_container) != null, idle);
        android.view.ViewGroup tool = getSupportFragmentManager().findFragmentById(R.id.start_live_container).getView()
                .findViewById(R.id.start_live_tool_help);
        if (tool == null || tool.getChildCount() == 0) {
            return "no help tool";
        }
        tool.getChildAt(0).performClick();
        idle.run();
        Fragment page = getSupportFragmentManager().findFragmentByTag(com.ss.android.ugc.aweme.live.livehostimpl.HostActionImpl.BROWSER_TAG);
        if (!(page instanceof com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment)) {
            return "its page opens nothing";
        }
        com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment web =
                (com.bytedance.android.live.browser.webview.fragment.LiveHostBrowserFragment) page;
        String shown = "its page opens full screen in the host's web view: " + web.getWebView().getUrl();
        web.getHybridListener().onPageClosed();
        idle.run();
        return shown;
    }

    /** The anchor taps the start-live screen's settings button: the settings dialog before going live, and what it offers. */
    String openLiveSettings(Runnable idle) {
        await(() -> getSupportFragmentManager().findFragmentById(R.id.start_live_container) != null, idle);
        View icon = getSupportFragmentManager().findFragmentById(R.id.start_live_container).getView().findViewById(R.id.setting_icon);
        if (icon == null) {
            return "no settings button";
        }
        icon.performClick();
        idle.run();
        Fragment settings = getSupportFragmentManager().findFragmentByTag("PreLiveSettingDialog");
        if (settings == null || settings.getView() == null) {
            return "no settings dialog";
        }
        StringBuilder texts = new StringBuilder();
        RoomActivity.describe(settings.getView(), texts);
        ((androidx.fragment.app.DialogFragment) settings).dismiss();
        idle.run();
        return "the settings dialog offers \"" + texts.toString().trim().replace("\n", "\", \"") + "\"";
    }

    /** The broadcast screen's picture of the anchor: its view, and the camera's frames that it handed the stream. */
    String describePicture() {
        LiveBroadcastFragment screen = broadcast();
        View picture = screen.previewContainer.getChildAt(0);
        return picture.getClass().getSimpleName() + (screen.stream == null ? ""
                : ", frames on the stream " + ((com.bytedance.android.live.broadcast.stream.DefaultStreamer) screen.stream).getFrameCount());
    }

    /** The anchor taps the start-live screen's cover, which opens the cover chooser. */
    void tapCover(Runnable idle) {
        await(() -> getSupportFragmentManager().findFragmentById(R.id.start_live_container) != null, idle);
        Fragment start = getSupportFragmentManager().findFragmentById(R.id.start_live_container);
        ((android.view.ViewGroup) start.getView().findViewById(R.id.start_live_cover)).getChildAt(0).performClick();
        idle.run();
    }

    /** What the cover chooser shows: its title and the cover mode it keeps (1 smart, 2 chosen); it then closes. */
    static String describeCoverChooser(android.app.Dialog chooser) {
        com.bytedance.android.live.broadcast.cover.AutoCoverChooserFragment cover =
                (com.bytedance.android.live.broadcast.cover.AutoCoverChooserFragment) chooser;
        String shown = "\"" + ((TextView) cover.findViewById(R.id.ttlive_confirm_title)).getText() + "\", \""
                + ((TextView) cover.findViewById(R.id.auto_cover_update_text)).getText() + "\", cover mode "
                + cover.viewModel.getRoomIdData().getValue();
        cover.dismiss();
        return shown;
    }

    /**
     * The anchor leaves the app while live (leave: the system stops the broadcast page) and a comment comes in: what the
     * float window shows; back in the app (back: the page starts again), whether it went. aSecondOn lets the main
     * thread run a second on.
     */
    String leaveAppAndComeBack(Runnable leave, Runnable back, Runnable aSecondOn) {
        LiveBroadcastFragment screen = broadcast();
        com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowManager windows =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class)
                        .broadcastFloatWindowManager();
        leave.run();
        aSecondOn.run();
        comment(screen, "Mia", "Still watching!");
        aSecondOn.run();
        com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowWidget window = windows.getWidget();
        StringBuilder shown = new StringBuilder(window == null ? "no float window" : "float window after "
                + ((TextView) window.view.findViewById(R.id.broadcast_float_duration)).getText() + " shows");
        if (window != null) {
            for (int i = 0; i < window.getMessageView().getChildCount(); i++) {
                shown.append(" \"").append(((TextView) window.getMessageView().getChildAt(i).findViewById(R.id.nickname_tv)).getText()).append('"');
            }
        }
        back.run();
        return shown + ", back in the app: float window " + (windows.getWidget() == null ? "gone" : "still up");
    }

    /** A viewer's comment comes in from the server to the broadcast's room. */
    static void comment(LiveBroadcastFragment screen, String nickName, String text) {
        com.ss.ugc.live.sdk.message.MessageManager messages = screen.dataCenter.get("data_message_manager", null);
        com.bytedance.android.livesdk.message.model.ChatTextMessage chat = new com.bytedance.android.livesdk.message.model.ChatTextMessage();
        chat.user = new com.bytedance.android.live.base.model.user.User();
        chat.user.nickName = nickName;
        chat.content = text;
        messages.insertMessage(chat);
    }

    /** Lets the main thread run until the condition holds, for five seconds at most. */
    static void await(java.util.function.BooleanSupplier condition, Runnable idle) {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            idle.run();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return;
            }
        }
        idle.run();
    }

    /**
     * The camera preview under the start-live screen: its camera's status, whether it put the start-live screen
     * up, and whether it closes its page (the broadcast's start, on the host's broadcast page, tells it to).
     */
    String describePreview() {
        StartLivePreviewFragment preview = (StartLivePreviewFragment) getSupportFragmentManager().findFragmentById(R.id.link_dialog_pages);
        return "camera " + (preview.capturer == null ? "released" : "status " + preview.capturer.getStatus())
                + ", start-live screen shown " + preview.started + ", preview page closing " + isFinishing();
    }

    /**
     * The anchor drags a finger on the camera preview (its touch effect takes it once the camera
     * runs) and lifts it; gives where the touch effect held the finger.
     */
    String touchPreview(float x, float y) {
        StartLivePreviewFragment preview = (StartLivePreviewFragment) getSupportFragmentManager().findFragmentById(R.id.link_dialog_pages);
        View gestures = preview.getView().findViewById(2131172298);
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, x / 2, y / 2, 0));
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 5, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        android.graphics.PointF finger = com.bytedance.android.live.effect.api.LiveEffectManager.getInstance()
                .getStickerService().getTouchHandler().liveTouchEffect.getTouches().get(0);
        gestures.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 9, android.view.MotionEvent.ACTION_UP, x, y, 0));
        return finger == null ? "no finger" : "the finger at (" + finger.x + ", " + finger.y + ")";
    }

    /** The host's shop pauses the room's flash sale (it tells the goods button): whether the broadcast screen's shortcut to it shows. */
    String pauseFlashSale() {
        Object shop = com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.livehostapi.business.IHostCommerce.class);
        if (!(shop instanceof RoomChatAndToolbar.HostCommerce) || ((RoomChatAndToolbar.HostCommerce) shop).callback == null) {
            return "no host shop joined the goods button";
        }
        ((RoomChatAndToolbar.HostCommerce) shop).pauseFlashSale();
        View shortcut = broadcast().getView().findViewById(com.bytedance.android.live.broadcast.R.id.commerce_flash_shortcut);
        return "flash sale paused: its shortcut " + (shortcut.getVisibility() == View.VISIBLE ? "shows \"" + ((TextView) shortcut).getText() + "\"" : "is hidden");
    }

    /**
     * The location guide that asked a while into the broadcast: the anchor shows the room's location;
     * gives whom it asked and whether it closed once the server took the location.
     */
    static String showLocation(android.app.Dialog guide, Runnable idle) {
        if (!(guide instanceof com.bytedance.android.live.broadcast.dialog.LocationGuideDialog) || !guide.isShowing()) {
            return "no guide";
        }
        String asked = ((TextView) guide.findViewById(com.bytedance.android.live.broadcast.R.id.guide_title)).getText().toString();
        guide.findViewById(com.bytedance.android.live.broadcast.R.id.guide_button_tv).performClick();
        await(() -> !guide.isShowing(), idle);
        return "asked " + asked + ", location shown and guide closed " + !guide.isShowing();
    }

    /**
     * The anchor taps the toolbar's topic button and picks the topic from the host's list (the host's topics
     * set first); gives the hashtag the room then carries.
     */
    String pickTopic(String id, String name, java.util.function.Supplier<android.app.Dialog> latestDialog, Runnable idle) {
        System.setProperty("host.hashtags", id + ":" + name);
        LiveBroadcastFragment screen = broadcast();
        toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.HASH_TAG).performClick();
        idle.run();
        android.app.Dialog topics = latestDialog.get();
        if (!(topics instanceof android.app.AlertDialog) || !topics.isShowing()) {
            return "the host's topic list did not show";
        }
        android.widget.ListView list = ((android.app.AlertDialog) topics).getListView();
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        await(() -> screen.room.getLiveHashTagInfo() != null, idle);
        com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo tag = screen.room.getLiveHashTagInfo();
        return tag == null ? "no hashtag" : "the room is filed under #" + tag.tagName + " (" + tag.id + ")";
    }

    /** The view of a button of the anchor's toolbar (the anchor's layer over the broadcast shows it). */
    static View toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton button) {
        return ((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager)
                com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager.getFansToolbar()).getViewMap().get(button.extended());
    }

    /** The anchor taps the toolbar's interaction button, then the entry of its menu named so; whether the menu had it. */
    static boolean tapInteractionMenu(String entry, java.util.function.Supplier<android.app.Dialog> latestDialog, Runnable idle) {
        toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.INCOME_MORE).performClick();
        idle.run();
        RecyclerView menu = latestDialog.get().findViewById(com.bytedance.android.livesdk.R.id.button_list);
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        menu.layout(0, 0, 1080, 800);
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (entry.contentEquals(((TextView) menu.getChildAt(i).findViewById(com.bytedance.android.livesdk.R.id.item_title)).getText())) {
                menu.getChildAt(i).performClick();
                idle.run();
                return true;
            }
        }
        latestDialog.get().dismiss();
        return false;
    }

    /** The anchor's layer over the broadcast: the buttons its toolbar shows, and the chat list's rows once a viewer's comment came. */
    String describeLayer(Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        StringBuilder buttons = new StringBuilder();
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager toolbar =
                (com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager)
                        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager.getFansToolbar();
        for (com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem item : toolbar.getEntries()) {
            View button = toolbar.getViewMap().get(item);
            if (button != null && button.getVisibility() == View.VISIBLE
                    && item instanceof com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem.Button) {
                buttons.append(buttons.length() == 0 ? "" : ", ").append(((com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarItem.Button) item)
                        .button.name().toLowerCase(java.util.Locale.ROOT).replace('_', ' '));
            }
        }
        comment(screen, "Leo", "Great show");
        idle.run();
        RecyclerView list = screen.interactionFragment.textMessageWidget.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 800);
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.append(" \"").append(((TextView) list.getChildAt(i).findViewById(com.bytedance.android.livesdk.R.id.ttlive_text_message)).getText()).append('"');
        }
        return "toolbar [" + buttons + "], chat list" + (rows.length() == 0 ? " empty" : rows);
    }

    /** The room the broadcast screen shows on the host's broadcast page (in its container 2131168521), once the anchor went live. */
    LiveBroadcastFragment broadcast() {
        Fragment shown = broadcastPage == null ? null : broadcastPage.getSupportFragmentManager().findFragmentById(2131168521);
        return shown instanceof LiveBroadcastFragment ? (LiveBroadcastFragment) shown : null;
    }

    /**
     * The anchor opens the KTV songs panel from the interaction menu's "ktv" and picks the first song it lists;
     * once its lyrics are fetched it plays, and the broadcast screen shows its name.
     */
    String singFirstSong(java.util.function.Supplier<android.app.Dialog> latestDialog, Runnable idle) {
        View screen = broadcast().getView();
        if (!tapInteractionMenu("ktv", latestDialog, idle)) {
            return "the interaction menu offers no KTV";
        }
        Fragment panel = broadcastPage.getSupportFragmentManager().findFragmentByTag("ktv_songs");
        RecyclerView list = panel.getView().findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1, idle);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1500);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.songs_select).performClick();
        TextView song = screen.findViewById(R.id.ktv_song_name);
        await(() -> song.getText().length() > 0, idle);
        return song.getText().toString();
    }

    /**
     * The anchor taps the toolbar's lottery button, which asks the host's content grant: refused, nothing opens;
     * granted, the lottery's create page opens in the SDK's web dialog, which the anchor then closes.
     */
    String openLottery(java.util.function.Supplier<android.app.Dialog> latestDialog, Runnable idle) {
        View lottery = toolbarButton(com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton.LOTTERY);
        lottery.performClick();
        idle.run();
        android.app.AlertDialog grant = (android.app.AlertDialog) latestDialog.get();
        String asked = ((TextView) grant.findViewById(android.R.id.message)).getText().toString();
        grant.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        idle.run();
        String refused = webDialog() == null ? "nothing opens" : "a page opens";
        lottery.performClick();
        idle.run();
        ((android.app.AlertDialog) latestDialog.get()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle.run();
        androidx.fragment.app.DialogFragment page = webDialog();
        String shown = "the host asks \"" + asked + "\": refused, " + refused + "; granted, " + (page != null
                ? "the web dialog opens " + page.getArguments().getString("arg_url")
                : "nothing opens");
        if (page != null) {
            page.dismiss();
            idle.run();
        }
        return shown;
    }

    /** The SDK's web dialog shown over the broadcast page, if any. */
    private androidx.fragment.app.DialogFragment webDialog() {
        for (Fragment shown : broadcastPage.getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment) {
                return (androidx.fragment.app.DialogFragment) shown;
            }
        }
        return null;
    }

    /**
     * The anchor taps the game entry of the toolbar's interaction menu: the game on the stream (the room's
     * eyes-blinked game) starts, if the room's link allows, and its panel asks the server how it is played; gives
     * what the screen then shows: the panel's text and what its close does, or the toast the tap brought.
     */
    String playGames(java.util.function.Supplier<android.app.Dialog> latestDialog, java.util.function.Supplier<CharSequence> latestToast, Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        String toastBefore = String.valueOf(latestToast.get());
        if (!tapInteractionMenu("douyin game", latestDialog, idle)) {
            return "the interaction menu offers no game";
        }
        TextView info = screen.getView().findViewById(R.id.game_control_info);
        await(() -> info.getText().length() > 0 || !toastBefore.equals(String.valueOf(latestToast.get())), idle);
        if (info.getText().length() == 0) {
            com.bytedance.android.live.broadcast.api.model.InteractItem game = screen.dataCenter.get("data_eyes_blinked_game_item", null);
            return "taps the interaction menu's game (" + (game == null ? "naming no game" : game.getName()) + "): "
                    + (toastBefore.equals(String.valueOf(latestToast.get())) ? "nothing shows" : "\"" + latestToast.get() + "\"");
        }
        String shown = "taps the interaction menu's game: its panel shows \"" + info.getText() + "\"";
        screen.getView().findViewById(R.id.game_control_close).performClick();
        return shown + ", which its close " + (screen.getView().findViewById(R.id.game_control_panel).getVisibility() == View.GONE
                ? "hides" : "leaves showing");
    }

    /**
     * The anchor taps the draw-and-guess entry of the toolbar's interaction menu: the broadcast screen asks for the
     * round's words and opens the game with them; the anchor picks the first and the game is left.
     */
    String drawAndGuess(java.util.function.Supplier<android.app.Dialog> latestDialog, Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        if (!tapInteractionMenu("draw and guess", latestDialog, idle)) {
            return "the interaction menu offers no draw and guess";
        }
        await(() -> screen.drawPictionaryDialog != null, idle);
        com.bytedance.android.live.broadcast.draw.DrawPictionaryDialog game = screen.drawPictionaryDialog;
        if (game == null) {
            return "draw and guess did not open";
        }
        String words = String.valueOf(game.getWordsSelectView().getWords());
        game.getWordsSelectView().pick(game.getWordsSelectView().getWords().get(0));
        String drawing = game.getPanelContainer().getWordView().getText().toString();
        game.release();
        game.dismiss();
        return "draws and guesses: words " + words + ", \"" + drawing + "\"";
    }

    /**
     * The anchor's message filter entry, which the filtered-message panel of the anchor's layer holds:
     * the anchor opens it, keeps out users below the second level offered, and turns fans-only on;
     * gives what the entry and the settings then show.
     */
    String filterMessages(Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        android.view.ViewGroup holder = screen.interactionFragment.getView().findViewById(com.bytedance.android.livesdk.R.id.broadcast_filter_widget);
        if (holder == null || holder.getChildCount() == 0) {
            return "no message filter entry";
        }
        View entry = holder.getChildAt(0);
        await(() -> Boolean.TRUE.equals(com.bytedance.android.live.broadcast.filter.message.MessageFilterManager.getInstance()
                .getConfigLiveData().getValue()), idle);
        entry.performClick();
        idle.run();
        com.bytedance.android.live.broadcast.filter.message.dialog.MsgFilterDialog settings =
                (com.bytedance.android.live.broadcast.filter.message.dialog.MsgFilterDialog)
                        broadcastPage.getSupportFragmentManager().findFragmentByTag("MsgFilterDialog");
        TextView userLevel = settings.getView().findViewById(R.id.ttlive_user_level_value);
        userLevel.performClick();
        idle.run();
        for (Fragment shown : broadcastPage.getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.bytedance.android.live.broadcast.filter.message.dialog.MsgValueFilterDialog) {
                android.widget.RadioGroup options = shown.getView().findViewById(R.id.ttlive_filter_value_options);
                options.getChildAt(2).performClick();
                shown.getView().findViewById(R.id.ttlive_filter_confirm).performClick();
            }
        }
        idle.run();
        settings.getOnlySeeFans().setChecked(true);
        idle.run();
        TextView count = entry.findViewById(R.id.anchor_filter_repel_text);
        String shown = "filters messages: user level \"" + userLevel.getText() + "\", fans only "
                + settings.getOnlySeeFans().isChecked() + ", filters on " + count.getText();
        // the gift sum's value opens its own filter dialog
        settings.getView().findViewById(R.id.ttlive_total_consume_value).performClick();
        idle.run();
        Fragment sumGift = broadcastPage.getSupportFragmentManager().findFragmentByTag("SumGiftFilterDialog");
        shown += ", gift sum filter dialog " + (sumGift != null && sumGift.isAdded() ? "shown" : "not shown");
        if (sumGift != null) {
            ((androidx.fragment.app.DialogFragment) sumGift).dismiss();
        }
        settings.dismiss();
        idle.run();
        return shown;
    }

    /**
     * The addresses of a live stream host that the broadcast module's DNS optimizer (set up by its
     * start) got ahead from the server, once they are there.
     */
    String resolvedStreamHost(String host, Runnable idle) {
        com.bytedance.android.live.broadcast.stream.dns.DnsOptimizerImpl optimizer =
                com.bytedance.android.live.broadcast.LiveService.getInstance().dnsOptimizer;
        if (optimizer == null || optimizer.dnsOptimizer == null) {
            return "no DNS optimizer";
        }
        await(() -> !optimizer.dnsOptimizer.resolve(host).isEmpty(), idle);
        return host + " resolved ahead to " + optimizer.dnsOptimizer.resolve(host);
    }

    /** The anchor taps the close button of the layer on the broadcast screen, which asks before it ends the room. */
    void askToEnd() {
        broadcast().interactionFragment.getView().findViewById(com.bytedance.android.livesdk.R.id.close).performClick();
    }
}
