/*
 * Checks that FullScreenWebClickListener, clicked on a broadcast fragment, asks the host to open
 * its url in the live browser with the full-screen and progress flags set. Host records the last
 * openLiveBrowser call. attach registers the browser and host services and adds the fragment. The
 * @After hook clears both services so no later test sees them.
 */
package com.bytedance.android.live.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.browser.BrowserService;
import com.bytedance.android.live.browser.BrowserServiceImpl;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostAction;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A page link on the broadcast screen opens its page full screen, with its loading progress shown. */
@RunWith(RobolectricTestRunner.class)
public class FullScreenWebClickListenerTest {
    /** The host's browser: keeps the last page it was asked to open. */
    public static final class Host implements IHostAction {
        public String url;
        public Bundle extras;

        @Override
        public boolean handleSchema(Context context, String schema, Bundle extras) {
            // Claims no schema; only openLiveBrowser records anything.
            return false;
        }

        @Override
        public void openLiveLynx(String url, Bundle extras, Context context) {
        }

        @Override
        public void openLiveBrowser(String url, Bundle extras, Context context) {
            // Keeps only the most recent call, overwriting any earlier url and extras.
            this.url = url;
            this.extras = extras;
        }

        @Override
        public void openSignActivity(Context context, Intent intent) {
        }

        @Override
        public int concatVideo(String[] paths, String outputPath) {
            return -1;
        }
    }

    /** Registers the browser and the host, and adds the fragment to a created screen (its view is not made). */
    public static Host attach(Fragment fragment) {
        ServiceManager.registerService(BrowserService.class, new BrowserServiceImpl());
        Host host = new Host();
        ServiceManager.registerService(IHostAction.class, host);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).create().get();
        // commitNow attaches the fragment before attach returns, so the caller can use it at once.
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "broadcast").commitNow();
        return host;
    }

    @After
    public void noServices() {
        ServiceManager.registerService(BrowserService.class, null);
        ServiceManager.registerService(IHostAction.class, null);
    }

    @Test
    public void aClickOpensThePageFullScreenWithItsProgress() {
        LiveBroadcastFragment fragment = new LiveBroadcastFragment();
        Host host = attach(fragment);
        // The clicked view is null; the listener opens the page from the fragment and url it was
        // built with.
        new FullScreenWebClickListener(fragment, "https://host.test/rules").onClick(null);
        assertEquals("https://host.test/rules", host.url);
        // Both flags are read from the extras Bundle that was passed to openLiveBrowser.
        assertTrue(host.extras.getBoolean("is_fullscreen"));
        assertTrue(host.extras.getBoolean("show_progress"));
    }
}
