package com.bytedance.android.livesdk.gift.platform.core.event;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.IHostApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class WalletOpenListenerTest {

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostApp.class, null);
    }

    /** The dialog's wallet button asks the host to open its wallet over the dialog's activity, then closes the dialog. */
    @Test
    public void walletButtonOpensHostWalletAndClosesDialog() {
        AtomicReference<Object> opened = new AtomicReference<>();
        ServiceManager.registerService(IHostApp.class, (IHostApp) Proxy.newProxyInstance(IHostApp.class.getClassLoader(),
                new Class<?>[]{IHostApp.class}, (proxy, method, args) -> {
                    if ("openWallet".equals(method.getName())) {
                        opened.set(args[0]);
                    }
                    return null;
                }));
        AlertDialog dialog = clickWalletButton();

        assertNotNull(opened.get());
        assertSame(dialog.getOwnerActivity(), opened.get());
        assertFalse(dialog.isShowing());
    }

    /** Without a host app service the button only closes the dialog. */
    @Test
    public void withoutHostAppOnlyCloses() {
        assertFalse(clickWalletButton().isShowing());
    }

    /** A dialog over a new activity whose button is the wallet listener, after that button is tapped. */
    private static AlertDialog clickWalletButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setPositiveButton("wallet", new WalletOpenListener(activity)).create();
        dialog.setOwnerActivity(activity);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return dialog;
    }
}
