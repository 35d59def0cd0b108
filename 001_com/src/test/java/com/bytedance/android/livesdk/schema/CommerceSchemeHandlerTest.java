/*
 * The first test checks which links canHandle accepts, by scheme and by the is_commerce_url value.
 * It also checks that createFragment gives no fragment for a commerce link. The second test
 * registers a CategoriesService that only counts clear calls, then invokes the shared dismiss
 * listener directly.
 */
package com.bytedance.android.livesdk.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdkapi.state.CategoriesService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Commerce links: which links the handler takes, and the host's categories forgotten when its page closes. */
@RunWith(RobolectricTestRunner.class)
public class CommerceSchemeHandlerTest {

    @Test
    public void onlyWebLinksWithTheCommerceFlagAreTaken() {
        CommerceSchemeHandler handler = new CommerceSchemeHandler();
        assertTrue(handler.canHandle(Uri.parse("https://host.test/goods?is_commerce_url=1")));
        assertTrue(handler.canHandle(Uri.parse("http://host.test/goods?is_commerce_url=1")));
        // A value other than 1 is refused, even on an https link.
        assertFalse(handler.canHandle(Uri.parse("https://host.test/goods?is_commerce_url=0")));
        // The flag alone is not enough: a link with a non-web scheme is refused.
        assertFalse(handler.canHandle(Uri.parse("sslocal://webcast_webview?is_commerce_url=1")));
        // A null link is refused instead of throwing.
        assertFalse(handler.canHandle(null));
        assertNull(handler.createFragment(Uri.parse("https://host.test/goods?is_commerce_url=1&type=page")));
    }

    @Test
    public void closingTheCommercePageClearsTheHostsCategories() {
        // A one-element array lets the anonymous service count its clear calls.
        int[] cleared = {0};
        ServiceManager.registerService(CategoriesService.class, new CategoriesService() {
            @Override
            public void clear() {
                cleared[0]++;
            }

            @Override
            public void setCategories(String categoriesName, String categoriesIds) {
            }

            @Override
            public void open(Context context, Bundle bundle) {
            }

            @Override
            public DialogFragment createFragment(Context context, Bundle bundle) {
                return null;
            }
        });

        // The listener is called with a null dialog, so clearing the categories does not depend on
        // the dismissed dialog.
        CommerceSchemeHandler.DismissListener.INSTANCE.onDismiss(null);

        // Exactly one clear is expected per dismissal.
        assertEquals(1, cleared[0]);
    }
}
