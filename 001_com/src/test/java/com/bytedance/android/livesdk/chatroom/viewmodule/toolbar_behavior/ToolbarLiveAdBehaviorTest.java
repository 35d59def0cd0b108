/*
 * Runs ToolbarLiveAdBehavior on the room toolbar's COMMERCE button inside a LiveToolbarWidget that
 * WidgetHost loads. An IHostLiveAd proxy supplies the ad: requestCommerceConfig calls the callback
 * in its fourth argument back at once with a fixed AdInfo, and handleOpenUrl records each URL in a
 * list. The button must show the ad's title. The first click raises an alert whose confirm opens
 * the link, and a second click opens it again with no dialog.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.live.base.model.AdDataBundle;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.live.user.UserHostService;
import com.bytedance.android.live.user.UserHostServiceImpl;
import com.bytedance.android.livehostapi.business.IHostLiveAd;
import com.bytedance.android.livehostapi.business.depend.livead.AdInfo;
import com.bytedance.android.livehostapi.business.depend.livead.CommerceConfigCallback;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.viewmodule.WidgetHost;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LiveToolbarWidget;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.Toolbars;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The room's live ad shows on its toolbar button; its link opens after a toast that asks once. */
@RunWith(RobolectricTestRunner.class)
public class ToolbarLiveAdBehaviorTest {
    /**
     * Toolbars.reset runs first, then each of the four services the test registered goes back to
     * null.
     */
    @After
    public void tearDown() {
        Toolbars.reset();
        ServiceManager.registerService(IHostLiveAd.class, null);
        ServiceManager.registerService(UserHostService.class, null);
        ServiceManager.registerService(CurrentUser.class, null);
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void theAdsButtonOpensItsLinkAfterTheToastOnce() {
        // The AdInfo proxy returns a fixed title and link, an empty AdDataBundle from getModel and
        // null from getButtonText. Every other method returns an empty string.
        AdInfo ad = (AdInfo) Proxy.newProxyInstance(AdInfo.class.getClassLoader(), new Class<?>[]{AdInfo.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getTitle": return "Summer sale";
                        case "getLinkUrl": return "sslocal://ad/summer";
                        case "getModel": return new AdDataBundle();
                        case "getButtonText": return null;
                        default: return "";
                    }
                });
        List<String> opened = new ArrayList<>();
        ServiceManager.registerService(IHostLiveAd.class, Proxy.newProxyInstance(IHostLiveAd.class.getClassLoader(),
                new Class<?>[]{IHostLiveAd.class}, (proxy, method, args) -> {
                    // The callback at args[3] gets onAdLoaded inside the call itself, so the ad is
                    // loaded before requestCommerceConfig returns.
                    if ("requestCommerceConfig".equals(method.getName())) {
                        ((CommerceConfigCallback) args[3]).onAdLoaded(ad);
                    } else if ("handleOpenUrl".equals(method.getName())) {
                        // args[0] is the URL handed to the host, and each open adds one entry.
                        opened.add((String) args[0]);
                    }
                    return null;
                }));
        ServiceManager.registerService(UserHostService.class, new UserHostServiceImpl());
        // In this CurrentUser proxy, default interface methods run their own bodies through
        // invokeDefault. Methods returning boolean answer false, and the rest answer null.
        ServiceManager.registerService(CurrentUser.class, Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> method.isDefault()
                        ? InvocationHandler.invokeDefault(proxy, method, args) : method.getReturnType() == boolean.class ? Boolean.FALSE : null));
        DataCenter dataCenter = new DataCenter();
        Room room = new Room();
        // Room id 7 goes under "data_room" in the DataCenter the WidgetHost is built on.
        room.id = 7L;
        dataCenter.put("data_room", room);
        WidgetHost host = new WidgetHost(dataCenter);
        // IHostContext is built from the host activity's application, so it can only be registered
        // once the WidgetHost exists.
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(host.activity.getApplication()));
        ToolbarListener toolbar = ToolbarManager.getRoomToolbar();
        // Listener and button are set on the room toolbar before the widget loads. The test then
        // expects COMMERCE as the first child of the button row.
        toolbar.setButtonClickListener(ToolbarButton.COMMERCE, new ToolbarLiveAdBehavior());
        toolbar.addButton(ToolbarButton.COMMERCE.extended());
        LiveToolbarWidget widget = host.load(LiveToolbarWidget.class);
        View button = ((LinearLayout) widget.contentView.findViewById(R.id.toolbar_button_container)).getChildAt(0);
        // The button is visible with the ad's title, since the proxy answered the ad request
        // synchronously.
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals("Summer sale", ((TextView) button.findViewById(R.id.toolbar_text)).getText().toString());

        button.performClick();
        // The first click raises an alert dialog. Its positive button opens the link once the main
        // looper idles.
        AlertDialog toast = ShadowAlertDialog.getLatestAlertDialog();
        toast.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, opened.size());
        // ShadowAlertDialog.reset clears the record of the latest dialog, so a null afterwards
        // means the second click raised none.
        ShadowAlertDialog.reset();
        button.performClick();
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        // The second click opens the link straight away, adding the second entry.
        assertEquals(2, opened.size());
    }
}
