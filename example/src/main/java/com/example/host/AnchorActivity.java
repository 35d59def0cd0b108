package com.example.host;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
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
 * The host's broadcast page (G06): the SDK's start-live page (StartLiveActivityProxy) starts the
 * broadcast module and opens the camera preview, which shows the start-live screen over it once its camera runs; what the anchor then does there (title, category, go live, end) is done by
 * goLive and end, as the anchor's taps would.
 */
public class AnchorActivity extends FragmentActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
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
        await(() -> broadcast() != null, idle);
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
     * screen, in the host's own web view; its back button then closes them.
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

    /** The broadcast screen's picture of the anchor: its view, and the frames that it handed the stream. */
    String describePicture() {
        LiveBroadcastFragment screen = broadcast();
        View picture = screen.previewContainer.getChildAt(0);
        if (picture instanceof com.bytedance.android.live.broadcast.widget.LiveView) {
            ((com.bytedance.android.live.broadcast.widget.LiveView) picture).updateFrame(null, 720, 1280, 0, 0, android.os.SystemClock.elapsedRealtime());
        }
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

    /** The cover check's refused-cover dialog: what it says and offers; the anchor removes the cover. */
    String refuseCover(Runnable idle) {
        com.bytedance.android.live.broadcast.widget.PreviewCoverPickerWidget cover =
                new com.bytedance.android.live.broadcast.widget.PreviewCoverPickerWidget();
        cover.context = this;
        cover.coverUri = "cover/1";
        android.app.AlertDialog dialog = new com.bytedance.android.live.broadcast.widget.BroadcastConstants(this, cover).showCoverRefusedDialog();
        String shown = "\"" + getString(R.string.ttlive_cover_check_refused) + "\" [" + dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).getText()
                + "] [" + dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).getText() + "]";
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle.run();
        return shown + ", the cover after removing: " + cover.coverUri;
    }

    /**
     * The anchor leaves the app while live and a comment comes in: what the float window shows; back
     * in the app, whether it went. aSecondOn lets the main thread run a second on.
     */
    String leaveAppAndComeBack(Runnable aSecondOn) {
        LiveBroadcastFragment screen = broadcast();
        com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowManager windows =
                com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class)
                        .broadcastFloatWindowManager();
        getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.CREATED).commitNow();
        aSecondOn.run();
        com.ss.ugc.live.sdk.message.MessageManager messages = screen.dataCenter.get("data_message_manager", null);
        messages.startMessage();
        com.bytedance.android.livesdk.message.model.ChatTextMessage chat = new com.bytedance.android.livesdk.message.model.ChatTextMessage();
        chat.user = new com.bytedance.android.live.base.model.user.User();
        chat.user.nickName = "Mia";
        chat.content = "Still watching!";
        messages.insertMessage(chat);
        aSecondOn.run();
        com.bytedance.android.live.broadcast.floatview.BroadcastFloatWindowWidget window = windows.getWidget();
        StringBuilder shown = new StringBuilder(window == null ? "no float window" : "float window after "
                + ((TextView) window.view.findViewById(R.id.broadcast_float_duration)).getText() + " shows");
        if (window != null) {
            for (int i = 0; i < window.getMessageView().getChildCount(); i++) {
                shown.append(" \"").append(((TextView) window.getMessageView().getChildAt(i).findViewById(R.id.nickname_tv)).getText()).append('"');
            }
        }
        getSupportFragmentManager().beginTransaction().setMaxLifecycle(screen, androidx.lifecycle.Lifecycle.State.RESUMED).commitNow();
        return shown + ", back in the app: float window " + (windows.getWidget() == null ? "gone" : "still up");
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
     * The camera preview under the screens: its camera's status, whether it put the start-live screen
     * up, and whether it closes its page (the broadcast's start tells it to; a host app shows the
     * broadcast screen on a page of its own, this one keeps it in the preview's).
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

    /** The commerce module pauses the room's flash sale: whether the broadcast screen's shortcut to it shows. */
    String pauseFlashSale() {
        broadcast().dataCenter.put("data_commerce_flash_info", new com.bytedance.android.livesdkapi.state.StatusQuery() {
            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public boolean isPaused() {
                return true;
            }
        });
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

    /** The anchor picks a topic (as the toolbar's hashtag picker hands it on); gives the hashtag the room then carries. */
    String pickTopic(String id, String name, Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        screen.dataCenter.put("cmd_update_live_challenge",
                new com.bytedance.android.livehostapi.business.depend.message.MessageInfo(id, name));
        await(() -> screen.room.getLiveHashTagInfo() != null, idle);
        com.bytedance.android.livesdkapi.depend.model.live.LiveHashTagInfo tag = screen.room.getLiveHashTagInfo();
        return tag == null ? "no hashtag" : "the room is filed under #" + tag.tagName + " (" + tag.id + ")";
    }

    /** The room the broadcast screen shows, once the anchor went live. */
    LiveBroadcastFragment broadcast() {
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.start_live_container);
        return shown instanceof LiveBroadcastFragment ? (LiveBroadcastFragment) shown : null;
    }

    /**
     * The anchor opens the KTV songs panel and picks the first song it lists; once its lyrics are
     * fetched it plays, and the broadcast screen shows its name.
     */
    String singFirstSong(Runnable idle) {
        View screen = broadcast().getView();
        screen.findViewById(R.id.ktv_songs_button).performClick();
        idle.run();
        Fragment panel = getSupportFragmentManager().findFragmentByTag("ktv_songs");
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
     * The anchor, linked with another anchor (as a PK match leaves it), invites that anchor to a game
     * and opens the invite dialog; gives what the dialog shows. The dialog's button then withdraws it.
     */
    String inviteToGame(long rivalId, long gameId, Runnable idle) {
        com.bytedance.android.live.base.model.user.CurrentUser rival = new com.bytedance.android.live.base.model.user.CurrentUser();
        rival.setId(rivalId);
        rival.setNickName("anchor " + rivalId);
        rival.avatarThumb = new com.bytedance.android.live.base.model.ImageModel("avatar" + rivalId,
                java.util.Collections.singletonList("http://127.0.0.1:9/avatar" + rivalId + ".png"));
        com.bytedance.android.live.linkpk.LinkCrossRoomDataHolder.inst().matchedUser = rival;
        // the signed-in anchor, whose avatar the dialog shows beside the invited one's; the host's
        // viewer comes back after the step
        com.bytedance.android.livesdk.user.CurrentUser viewer = com.bytedance.android.live.service.ServiceManager.getService(
                com.bytedance.android.livesdk.user.CurrentUser.class);
        HostUser anchorUser = new HostUser(broadcast().room.getOwnerUserId(), "anchor-sec", "anchor");
        anchorUser.getCurUser().avatarThumb = new com.bytedance.android.live.base.model.ImageModel("anchor",
                java.util.Collections.singletonList("http://127.0.0.1:9/anchor.png"));
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, anchorUser);
        com.bytedance.android.live.broadcast.game.interactgame.GameInviteService invites =
                (com.bytedance.android.live.broadcast.game.interactgame.GameInviteService)
                        com.bytedance.android.live.service.ServiceManager.getService(
                                com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi.class);
        invites.getWidget().inviteManager.inviteGame(broadcast().room.getId(), rivalId, gameId, 1, "toolbar", null);
        idle.run();
        invites.showGameInviteDialog(false);
        idle.run();
        android.app.Dialog dialog = invites.getWidget().getInviteDialog();
        TextView button = dialog.findViewById(R.id.button);
        String shown = "invite to anchor " + rivalId + " out " + invites.isInGameInviting() + "; dialog shows \""
                + button.getText() + "\"";
        button.performClick();
        idle.run();
        com.bytedance.android.live.service.ServiceManager.registerService(com.bytedance.android.livesdk.user.CurrentUser.class, viewer);
        return shown + "; withdrawn: invite out " + invites.isInGameInviting() + ", dialog showing " + dialog.isShowing();
    }

    /**
     * The anchor starts the room's games as the toolbar does: a network game plays over the screen
     * until it ends, and a game on the stream shows how it is played; gives what the screen shows.
     */
    String playGames(Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        java.util.List<com.bytedance.android.live.broadcast.api.model.InteractItem> games =
                screen.dataCenter.get("data_broadcast_game_list", null);
        screen.dataCenter.put("cmd_broadcast_game_click", new com.bytedance.android.live.broadcast.api.model.BroadcastGameClick(games.get(0)));
        idle.run();
        TextView name = screen.getView().findViewById(R.id.live_game_name);
        String played = "plays \"" + name.getText() + "\" (a game runs: "
                + com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class).isPlayingGame() + ")";
        screen.dataCenter.put("cmd_broadcast_game_finish", 0);
        screen.dataCenter.put("data_eyes_blinked_game_item", games.get(1));
        screen.dataCenter.put("cmd_old_broadcast_game_click", 0);
        TextView info = screen.getView().findViewById(R.id.game_control_info);
        await(() -> info.getText().length() > 0, idle);
        String shown = played + ", then " + games.get(1).getName() + ": \"" + info.getText() + "\"";
        screen.getView().findViewById(R.id.game_control_close).performClick();
        return shown;
    }

    /**
     * The anchor taps the toolbar's draw-and-guess button: the broadcast screen asks for the round's
     * words and opens the game with them; the anchor picks the first and the game is left.
     */
    String drawAndGuess(Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.DrawGuessGameBehavior button =
                new com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.DrawGuessGameBehavior(null);
        button.bindView(screen.getView(), screen.dataCenter);
        button.onClick(screen.getView());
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
     * The anchor's message filter entry, as the filtered-message panel loads it over the broadcast's
     * room: the anchor opens it, keeps out users below the second level offered, and turns fans-only
     * on; gives what the entry and the settings then show.
     */
    String filterMessages(Runnable idle) {
        LiveBroadcastFragment screen = broadcast();
        FrameLayout panel = new FrameLayout(this);
        panel.setId(View.generateViewId());
        ((android.view.ViewGroup) screen.getView()).addView(panel);
        com.bytedance.ies.sdk.widgets.WidgetManager manager = com.bytedance.ies.sdk.widgets.WidgetManager.of(screen, screen.getView())
                .setDataCenter(screen.dataCenter);
        com.bytedance.android.live.broadcast.filter.message.entry.FilterEntryWidget entry =
                (com.bytedance.android.live.broadcast.filter.message.entry.FilterEntryWidget)
                        com.bytedance.android.live.service.ServiceManager.getService(com.bytedance.android.live.broadcast.api.IBroadcastService.class)
                                .loadBroadcastFilterEntryWidget(manager, panel.getId());
        await(() -> Boolean.TRUE.equals(com.bytedance.android.live.broadcast.filter.message.MessageFilterManager.getInstance()
                .getConfigLiveData().getValue()), idle);
        entry.contentView.performClick();
        idle.run();
        com.bytedance.android.live.broadcast.filter.message.dialog.MsgFilterDialog settings =
                (com.bytedance.android.live.broadcast.filter.message.dialog.MsgFilterDialog)
                        getSupportFragmentManager().findFragmentByTag("MsgFilterDialog");
        TextView userLevel = settings.getView().findViewById(R.id.ttlive_user_level_value);
        userLevel.performClick();
        idle.run();
        for (Fragment shown : getSupportFragmentManager().getFragments()) {
            if (shown instanceof com.bytedance.android.live.broadcast.filter.message.dialog.MsgValueFilterDialog) {
                android.widget.RadioGroup options = shown.getView().findViewById(R.id.ttlive_filter_value_options);
                options.getChildAt(2).performClick();
                shown.getView().findViewById(R.id.ttlive_filter_confirm).performClick();
            }
        }
        idle.run();
        settings.getOnlySeeFans().setChecked(true);
        idle.run();
        TextView count = entry.contentView.findViewById(R.id.anchor_filter_repel_text);
        String shown = "filters messages: user level \"" + userLevel.getText() + "\", fans only "
                + settings.getOnlySeeFans().isChecked() + ", filters on " + count.getText();
        // the gift sum's value opens its own filter dialog
        settings.getView().findViewById(R.id.ttlive_total_consume_value).performClick();
        idle.run();
        Fragment sumGift = getSupportFragmentManager().findFragmentByTag("SumGiftFilterDialog");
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

    /** A finished task posted on the bus: the broadcast screen shows its title and content. */
    String finishTask(String title, String content, Runnable idle) {
        com.bytedance.android.livesdk.rxbus.EventBus.getInstance().post(
                new com.bytedance.android.live.broadcast.api.model.TaskFinishEvent(false, title, content));
        idle.run();
        TextView message = broadcast().getView().findViewById(R.id.task_finish_message);
        return message.getText().toString().replace("\n", " / ");
    }

    /** The anchor taps the broadcast screen's close button, which asks before it ends the room. */
    void askToEnd() {
        broadcast().getView().findViewById(R.id.broadcast_close).performClick();
    }
}
