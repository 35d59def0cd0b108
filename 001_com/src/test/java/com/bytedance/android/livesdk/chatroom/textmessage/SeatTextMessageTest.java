/*
 * Checks that a seat message's chat line carries one image span for the seat icon and a clickable
 * span whose click posts a web dialog event. The line is built for the audience comment section
 * and bound through a chat-list view holder. The test registers three things first: an image
 * loader that answers at once, a current-user proxy that is signed in with id 7, and the
 * host-colour provider. tearDown replaces each of these, because ServiceManager and the service
 * locator are reached statically and keep their registrations past the test instance.
 */
package com.bytedance.android.livesdk.chatroom.textmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.HostImageLoader;
import com.bytedance.android.livehostapi.foundation.ImageLoader;
import com.bytedance.android.livesdk.chatroom.event.WebDialogEvent;
import com.bytedance.android.livesdk.events.EventBus;
import com.bytedance.android.livesdk.message.model.SeatMessage;
import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.bytedance.android.livesdk.services.CommonServiceImpl;
import com.bytedance.android.livesdk.services.ServiceLocator;
import com.bytedance.android.livesdk.services.ServiceRegistry;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdk.widget.DrawableImageSpan;
import com.bytedance.android.livesdkapi.depend.live.CommonService;
import com.bytedance.android.livesdkapi.depend.live.MessageScene;

import io.reactivex.observers.TestObserver;

import java.lang.reflect.Proxy;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A seat's chat line gets the seat's icon once loaded; a tap on it opens the seat's page for the signed-in viewer. */
@RunWith(RobolectricTestRunner.class)
public class SeatTextMessageTest {

    @After
    public void tearDown() {
        // Registers null for the image loader, so the loader that answers at once with a bitmap
        // does not reach later tests.
        ServiceManager.registerService(ImageLoader.class, null);
        // no host colours again: a provider that binds none
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(CommonService.class,
                new ServiceRegistry.ServiceProvider<CommonService>() {
                    @Override
                    public ServiceRegistry.ServiceProvider.ServiceProviderConfig<CommonService> apply(
                            ServiceRegistry.ServiceProvider.ServiceProviderConfig<CommonService> config) {
                        return null;
                    }
                });
        // Registers null for the current user, the user host service and the i18n provider, which
        // covers both signedIn(7) and the proxy that this test put in its place.
        TextMessageFixtures.signedOut();
    }

    @Test
    public void theSeatIconIsAppendedAndATapOpensTheSeatPage() {
        // Registers UserHostServiceImpl along with a user proxy; that proxy is replaced at the
        // next registration, but the user host service stays.
        TextMessageFixtures.signedIn(7);
        // the host's colours of the chat list's names
        ((ServiceLocator) AppDependenciesImpl.getInstance().getServiceLookup()).register(CommonService.class, new CommonServiceImpl.Provider());
        // The proxy answers isLogin with true and any method whose name ends in "UserId" with 7L,
        // and returns null from every other method. The 7 here is the user_id that the event's URL
        // is expected to carry.
        ServiceManager.registerService(CurrentUser.class, (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(),
                new Class<?>[]{CurrentUser.class}, (proxy, method, args) -> method.getName().equals("isLogin") ? (Object) true
                        : method.getName().endsWith("UserId") ? (Object) 7L : null));
        // fetch hands back a 30×30 bitmap before it returns, whatever the model and size, so the
        // icon is in place by the time bind returns and the span count can be checked at once.
        ServiceManager.registerService(ImageLoader.class, new ImageLoader() {
            @Override
            public void fetch(ImageModel model, int width, int height, Result result) {
                result.onBitmap(Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888));
            }

            @Override
            public boolean isCached(Uri uri) {
                // No URI is ever reported as cached.
                return false;
            }
        });
        SeatMessage seat = new SeatMessage();
        seat.user = new User();
        seat.user.setId(21);
        seat.user.setNickName("fan");
        seat.icon = HostImageLoader.modelOf("https://seat.test/icon.png");
        seat.seatType = 1;
        // The host "webcast_seat" is kept in the opened URL; the user_id query parameter is not in
        // this schema, so it must be added on the click.
        seat.schemaUrl = "sslocal://webcast_seat?from=chat";

        // The fixture inflates the chat-list item layout, binds the item with a new
        // TextMessageViewHolder and returns the item's text view.
        TextView text = TextMessageFixtures.bind(TextMessageUtils.createTextMessage(seat, MessageScene.AUDIENCE_COMMENT_SECTION));

        Spanned shown = (Spanned) text.getText();
        // Exactly one DrawableImageSpan: the seat icon, loaded through the loader above.
        assertEquals(1, shown.getSpans(0, shown.length(), DrawableImageSpan.class).length);
        // The subscription is made before the click, so an event posted during onClick is recorded
        // by the TestObserver.
        TestObserver<WebDialogEvent> opened = EventBus.getInstance().register(WebDialogEvent.class).test();
        // The first ClickableSpan is clicked with the text view as its widget.
        shown.getSpans(0, shown.length(), ClickableSpan.class)[0].onClick(text);
        WebDialogEvent event = opened.values().get(0);
        assertEquals("7", event.url.getQueryParameter("user_id"));
        assertEquals("webcast_seat", event.url.getHost());
        // forceOpen must be set on the opened dialog event.
        assertTrue(event.forceOpen);
        // Disposing drops the subscription to the shared event bus, so later tests don't feed it.
        opened.dispose();
    }
}
