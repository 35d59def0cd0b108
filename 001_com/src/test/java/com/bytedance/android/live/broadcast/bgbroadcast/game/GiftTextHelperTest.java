/*
 * Checks that GiftTextHelper draws a known gift's picture into a message text and leaves an
 * unknown gift's text plain. Fake services are registered for the gift lookup and the image fetch.
 * A proxy answers findGiftById for id 5 with a gift, and the fetcher records each model it is
 * asked for and hands back an 8 by 6 bitmap within the same call. Because of that, the result can
 * be read as soon as applyGiftImage returns. The helper writes its result into the TextView, and
 * the assertions read the view's text rather than the Spannable passed in.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.gift.IGiftService;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.ToolbarEventListener;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.message.model.GiftMessage2;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GiftTextHelperTest {

    /**
     * Registers null for both services after each test, so the fakes do not reach other tests.
     */
    @After
    public void noServices() {
        ServiceManager.registerService(IGiftService.class, null);
        ServiceManager.registerService(ToolbarEventListener.class, null);
    }

    @Test
    public void aKnownGiftsPictureIsDrawnIntoItsTextAndOtherMessagesKeepPlainText() {
        Gift rose = new Gift();
        rose.id = 5;
        rose.image = new ImageModel("rose", java.util.Collections.singletonList("https://host.test/rose.png"));
        // Every call other than findGiftById with 5 answers null, which is how gift 9 comes out
        // unknown below.
        ServiceManager.registerService(IGiftService.class, (IGiftService) Proxy.newProxyInstance(IGiftService.class.getClassLoader(),
                new Class<?>[]{IGiftService.class},
                (proxy, method, args) -> method.getName().equals("findGiftById") && (long) args[0] == 5 ? rose : null));
        List<ImageModel> fetched = new ArrayList<>();
        Bitmap picture = Bitmap.createBitmap(8, 6, Bitmap.Config.RGB_565);
        ServiceManager.registerService(ToolbarEventListener.class, new ToolbarEventListener() {
            @Override
            public void fetch(ImageModel model, int width, int height, Result result) {
                fetched.add(model);
                result.onBitmap(picture);
            }

            @Override
            public boolean isCached(Uri uri) {
                return false;
            }
        });
        TextView view = new TextView(RuntimeEnvironment.getApplication());

        GiftMessage2 sent = new GiftMessage2();
        sent.giftId = 5;
        Spannable text = new SpannableString("anchor sent a rose ");
        GiftTextHelper.applyGiftImage(view, text, sent);

        assertEquals(1, fetched.size());
        assertSame(rose.image, fetched.get(0));
        ImageSpan[] spans = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The text "anchor sent a rose " is 19 characters long, so the picture is expected at
        // index 18, on the trailing space.
        assertEquals(text.length() - 1, ((Spanned) view.getText()).getSpanStart(spans[0]));
        // The drawable's bounds are expected to match the fetched bitmap's width of 8 pixels.
        assertEquals(8, spans[0].getDrawable().getBounds().width());

        GiftMessage2 unknown = new GiftMessage2();
        unknown.giftId = 9;
        Spannable plain = new SpannableString("a gift nobody knows ");
        GiftTextHelper.applyGiftImage(view, plain, unknown);
        assertEquals("a gift nobody knows ", view.getText().toString());
        assertTrue(((Spanned) view.getText()).getSpans(0, plain.length(), ImageSpan.class).length == 0);
        // The count is still one, so the unknown gift led to no image fetch.
        assertEquals(1, fetched.size());
    }
}
