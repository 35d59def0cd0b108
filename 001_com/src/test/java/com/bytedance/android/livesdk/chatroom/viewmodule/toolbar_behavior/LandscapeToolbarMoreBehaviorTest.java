/*
 * Covers the landscape more button on the room toolbar. setUp clears the toolbars and registers a
 * ToolbarMenu provider that returns only COMMENT for any data center, so a shown menu holds
 * exactly one entry. The first test binds the more button and the comment behaviour, shows the red
 * dot, opens the menu and clicks its entry. It then checks the comment command, the dialog's
 * dismissal, the stored red-dot flag and the hidden badge. The other two tests go through
 * applyToLinkWithAnimation, which feeds a downloaded guest-apply animation from a temporary
 * folder, runs RxJava io work inline and returns the errors that reached RxJava's global handler;
 * onlyEntry is shared with the portrait test.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.room.ILiveSDKService;
import com.bytedance.android.live.room.LiveSDKService;
import com.bytedance.android.live.room.LottiePlayService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.ad.LivePluginProperties;
import com.bytedance.android.livesdk.chatroom.event.WannaSendMessageEvent;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarBehaviorManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarMenu;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsDownloadListener;
import com.bytedance.android.livesdk.gift.platform.business.effect.assets.AssetsManager;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.ies.sdk.widgets.DataCenter;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The landscape room's more button: its menu lists the room's more buttons, and an entry runs its behaviour. */
@RunWith(RobolectricTestRunner.class)
public class LandscapeToolbarMoreBehaviorTest {
    /**
     * Shared by the toolbar and the behaviours; the menu provider's lambda takes its own data
     * center argument and ignores it.
     */
    private final DataCenter dataCenter = new DataCenter();

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void setUp() {
        // The toolbars come from static getters, so reset clears what other tests left on them
        // before this test binds its own.
        Toolbars.reset();
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(ToolbarMenu.class,
                new ServiceRegistry.ServiceProvider<ToolbarMenu>() {
                    @Override
                    public ServiceProviderConfig<ToolbarMenu> provide(ServiceProviderConfig<ToolbarMenu> config) {
                        // The list ignores the data center passed in, so every room gets a menu of
                        // just the comment button.
                        return config.provideWith(dataCenter -> Collections.singletonList(ToolbarButton.COMMENT));
                    }
                });
    }

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostContext.class, null);
        ServiceManager.registerService(ILiveSDKService.class, null);
        ServiceManager.registerService(LottiePlayService.class, null);
        Toolbars.reset();
    }

    @Test
    public void theMoreMenuRunsTheCommentButtonAndItsRedDotGoes() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.COMMENT, new CommentBehavior());
        LandscapeToolbarMoreBehavior more = new LandscapeToolbarMoreBehavior(activity, dataCenter, null);
        toolbar.setButtonClickListener(ToolbarButton.MORE, more);
        // The button is added and its behaviour set before the view is registered; registering is
        // what binds the view to MORE.
        toolbar.addButton(ToolbarButton.MORE.extended());
        View moreView = LayoutInflater.from(activity)
                .inflate(ToolbarButton.MORE.getLayoutId(), new FrameLayout(activity), false);
        toolbar.registerButtonView(ToolbarButton.MORE.extended(), moreView);
        View redDot = moreView.findViewById(R.id.toolbar_badge);

        // the comment button has not been used: the more button shows a red dot
        toolbar.updateButtonAction(ToolbarButton.MORE, new RedDotVisibilityCommand(true));
        assertEquals(View.VISIBLE, redDot.getVisibility());

        moreView.performClick();
        // Idling the main looper runs what the click posted, so the dialog is showing by the time
        // it is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(more.moreDialog.isShowing());
        View entry = onlyEntry(more.moreDialog, "comment");

        entry.performClick();
        ShadowLooper.idleMainLooper();

        // The comment entry ran CommentBehavior, which left a WannaSendMessageEvent on the command
        // key.
        assertTrue(dataCenter.get("cmd_wanna_send_message") instanceof WannaSendMessageEvent);
        assertFalse(more.moreDialog.isShowing());
        // getRaw reads the stored flag saying the comment red dot has been seen; running the entry
        // set it.
        assertTrue(LivePluginProperties.RED_DOT_HAS_SHOWN_COMMENT.getRaw());
        assertEquals(View.GONE, redDot.getVisibility());
    }

    @Test
    public void aLinkAnimationWhoseFileWillNotParseLeavesNoErrorUnhandled() throws Exception {
        // the guest-apply animation came down cut short: its file is not whole JSON
        assertEquals(Collections.emptyList(), applyToLinkWithAnimation("{\"v\":\"5.5.2\",\"layers\":["));
    }

    @Test
    public void aDownloadedLinkAnimationPlaysOnTheMoreButton() throws Exception {
        // A whole but minimal animation: frames 0 to 30 at 30 per second, so one second long, 48
        // by 48, with no layers.
        String animation = "{\"v\":\"5.5.2\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":48,\"h\":48,\"layers\":[]}";
        List<String> played = new ArrayList<>();
        ServiceManager.registerService(ILiveSDKService.class, new LiveSDKService());
        // Records the string form of what reaches startLotteryAnimation; the assertion requires
        // exactly one call whose argument equals the file's text.
        ServiceManager.registerService(LottiePlayService.class, Proxy.newProxyInstance(LottiePlayService.class.getClassLoader(),
                new Class<?>[]{LottiePlayService.class}, (proxy, method, args) -> {
                    if (method.getName().equals("startLotteryAnimation")) {
                        played.add(args[0].toString());
                    }
                    return null;
                }));

        applyToLinkWithAnimation(animation);

        assertEquals(Collections.singletonList(animation), played);
    }

    /**
     * Shows the more button in a room with the interact entries, where the guest-apply animation's
     * downloaded folder holds one file of the given text, and this viewer applies to link; the
     * errors that reached RxJava unhandled.
     */
    private List<Throwable> applyToLinkWithAnimation(String file) throws Exception {
        // The TemporaryFolder rule deletes this folder after the test, so each test writes a fresh
        // data.json.
        File asset = folder.newFolder("guest_apply");
        Files.write(new File(asset, "data.json").toPath(), file.getBytes(StandardCharsets.UTF_8));
        // The download calls back at once with the folder's path, so no network fetch is involved
        // and the animation is ready when the trigger fires.
        AssetsManager assets = new AssetsManager("effects") {
            @Override
            public void download(long id, AssetsDownloadListener listener, int type) {
                listener.onSuccess(id, asset.getPath());
            }
        };
        ServiceManager.registerService(IGiftService.class, (IGiftService) Proxy.newProxyInstance(IGiftService.class.getClassLoader(),
                new Class<?>[]{IGiftService.class}, (proxy, method, args) -> method.getName().equals("getAssetsManager") ? assets : null));
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(activity.getApplication()));
        ToolbarBehaviorManager toolbar = (ToolbarBehaviorManager) ToolbarManager.getRoomToolbar();
        toolbar.setDataCenter(dataCenter);
        toolbar.setButtonClickListener(ToolbarButton.MORE, new LandscapeToolbarMoreBehavior(activity, dataCenter, null));
        toolbar.addButton(ToolbarButton.MORE.extended());
        View moreView = LayoutInflater.from(activity)
                .inflate(ToolbarButton.MORE.getLayoutId(), new FrameLayout(activity), false);
        toolbar.registerButtonView(ToolbarButton.MORE.extended(), moreView);
        List<Throwable> unhandled = new ArrayList<>();
        // Both hooks are set before the trigger. Errors that no subscriber handles land in the
        // list, and io work runs inline on the calling thread, so it is done by the time the
        // method returns.
        RxJavaPlugins.setErrorHandler(unhandled::add);
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The finally block restores RxJava's global hooks, unbinds the view and resets the
        // SessionStats singleton even when the trigger throws.
        try {
            // the room shows the interact entries and this viewer applies to link: the apply animation plays
            dataCenter.put("data_more_dialog_is_show_interact_more", true);
            SessionStats.getInstance().setValue(1);
            // Runs the main-looper work that the two triggers posted; the io work has already run
            // inline.
            ShadowLooper.idleMainLooper();
            // The finally block runs before the caller sees the list, and later errors do not
            // reach it because the handler is reset.
            return unhandled;
        } finally {
            RxJavaPlugins.setErrorHandler(null);
            RxJavaPlugins.setIoSchedulerHandler(null);
            toolbar.unregisterButtonView(ToolbarButton.MORE, moreView);
            SessionStats.getInstance().reset();
            ServiceManager.registerService(IGiftService.class, null);
        }
    }

    /** Lays out a shown more menu's list, which holds one entry, named as given; the entry. */
    static View onlyEntry(android.app.Dialog dialog, String name) {
        // Nothing lays out the dialog in a test, so the list is measured and laid out by hand at
        // 1000 by 400; without that pass the RecyclerView has no children to read.
        RecyclerView list = dialog.findViewById(R.id.button_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        // One child matches the provider's single-button list.
        assertEquals(1, list.getChildCount());
        View entry = list.getChildAt(0);
        assertEquals(name, ((TextView) entry.findViewById(R.id.item_title)).getText().toString());
        return entry;
    }
}
