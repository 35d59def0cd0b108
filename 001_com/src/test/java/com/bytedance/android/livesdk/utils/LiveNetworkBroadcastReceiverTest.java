/*
 * Checks that a network receiver, once registered on an application, tells its listeners about
 * changes of network type. connect sets the active network in Robolectric's connectivity shadow,
 * sends the connectivity broadcast and runs the main looper, so the receiver has handled the
 * change before the next line runs. The test connects WIFI twice and then drops it, and expects
 * WIFI and NONE once each. After the listener is removed and the receiver unregistered, a later
 * change adds nothing.
 */
package com.bytedance.android.livesdk.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.common.utility.NetworkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** The network receiver tells its listeners when the kind of network changes. */
@RunWith(RobolectricTestRunner.class)
public class LiveNetworkBroadcastReceiverTest {

    @SuppressWarnings("deprecation")
    private static void connect(Context context, int type, boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, connected);
        shadowOf(manager).setActiveNetworkInfo(info);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts are delivered through the main looper; without idling, the listener would not
        // yet have been called when the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenersHearEachChangeOfTheNetworkTypeOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // Set before the receiver exists, so the first change it can report is the move to WIFI.
        connect(app, ConnectivityManager.TYPE_MOBILE, false);
        LiveNetworkBroadcastReceiver receiver = new LiveNetworkBroadcastReceiver();
        List<NetworkUtils.NetworkType> heard = new ArrayList<>();
        LiveNetworkBroadcastReceiver.NetworkChangeListener listener = heard::add;
        receiver.addListener(listener);
        receiver.register(app);

        connect(app, ConnectivityManager.TYPE_WIFI, true);
        // The same type again: afterwards the list must still hold a single WIFI.
        connect(app, ConnectivityManager.TYPE_WIFI, true);
        connect(app, ConnectivityManager.TYPE_WIFI, false);
        assertEquals(List.of(NetworkUtils.NetworkType.WIFI, NetworkUtils.NetworkType.NONE), heard);

        receiver.removeListener(listener);
        connect(app, ConnectivityManager.TYPE_WIFI, true);
        receiver.unregister();
        // Still two: neither the removed listener nor the unregistered receiver reports the last
        // WIFI.
        assertEquals(2, heard.size());
    }
}
