package com.bytedance.android.livesdk.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostAction;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A "sign" link opens the host's signing page with the url the link names. */
@RunWith(RobolectricTestRunner.class)
public class SignSchemaHandlerTest {
    /**
     * Written only by openSignActivity; both stay null until the handler forwards a link.
     */
    private Context opened;
    private Intent openedWith;

    private final IHostAction host = new IHostAction() {
        @Override
        public boolean handleSchema(Context context, String schema, Bundle extras) {
            // Returning false means the host never handles a schema itself.
            return false;
        }

        @Override
        public void openLiveLynx(String url, Bundle extras, Context context) {
        }

        @Override
        public void openSignActivity(Context context, Intent intent) {
            opened = context;
            openedWith = intent;
        }

        @Override
        public int concatVideo(String[] paths, String outputPath) {
            return -1;
        }
    };

    @Test
    public void aSignLinkOpensTheHostsSigningPageWithItsUrl() {
        ServiceManager.registerService(IHostAction.class, host);
        Context context = RuntimeEnvironment.getApplication();
        // The url is encoded so its own ?, = and / stay inside one query parameter. The handler
        // must decode it, because the extra is expected to equal the raw url.
        Uri link = Uri.parse("sslocal://sign?url=" + Uri.encode("https://host.test/sign?anchor=1"));
        SignSchemaHandler handler = new SignSchemaHandler();

        assertTrue(handler.canHandle(link));
        // handle returns true once it has forwarded the link to the host.
        assertTrue(handler.handle(context, link));

        assertSame(context, opened);
        assertEquals("https://host.test/sign?anchor=1", openedWith.getStringExtra("url"));
    }

    @Test
    public void onlySignLinksAreItsAndOneWithoutUrlOpensThePageWithNone() {
        ServiceManager.registerService(IHostAction.class, host);
        SignSchemaHandler handler = new SignSchemaHandler();
        // A different sslocal host is not claimed.
        assertFalse(handler.canHandle(Uri.parse("sslocal://webcast_withdraw?tag=1")));
        // This link ends in sign only in its path, under an https scheme and another host, so
        // matching is on scheme and host, not on path.
        assertFalse(handler.canHandle(Uri.parse("https://host.test/sign")));

        // A sign link with no url parameter is still handled and opens the page; the intent simply
        // lacks the extra, so getStringExtra gives null.
        assertTrue(handler.handle(RuntimeEnvironment.getApplication(), Uri.parse("sslocal://sign")));
        assertNull(openedWith.getStringExtra("url"));
    }
}
