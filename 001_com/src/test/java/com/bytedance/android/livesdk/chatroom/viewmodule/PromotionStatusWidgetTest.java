/*
 * Checks that PromotionStatusWidget shows its card once a GoodsProduct is put under
 * "data_room_promotion". Repeated card clicks must open the product only once and disable the
 * confirm button, and confirm must open the detail URL a second time. IHostAction is replaced by a
 * dynamic proxy that records the second argument of each handleSchema call.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.platform.IHostAction;
import com.bytedance.android.livesdk.commerce.GoodsProduct;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The promoted product's card opens its page once; its confirm button opens it again. */
@RunWith(RobolectricTestRunner.class)
public class PromotionStatusWidgetTest {
    @After
    public void tearDown() {
        ServiceManager.registerService(IHostAction.class, null);
    }

    @Test
    public void aClickOpensThePromotionsPageOnceAndConfirmAgain() {
        List<Object> opened = new ArrayList<>();
        // Only handleSchema calls are recorded, and true is returned for them; every other method
        // answers null.
        ServiceManager.registerService(IHostAction.class, Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{IHostAction.class}, (p, m, a) -> {
                    if (m.getName().equals("handleSchema")) {
                        opened.add(a[1]);
                        return true;
                    }
                    return null;
                }));
        DataCenter dataCenter = new DataCenter();
        PromotionStatusWidget widget = new WidgetHost(dataCenter).load(PromotionStatusWidget.class);
        GoodsProduct product = new GoodsProduct();
        product.setPromotionId("42");
        product.setTitle("Tea set");
        product.setDetailUrl("https://shop.test/item/42");
        dataCenter.put("data_room_promotion", product);
        // The product is put after the widget has loaded, so this checks that the widget reacts to
        // a later put.
        assertEquals(View.VISIBLE, widget.card.getVisibility());

        widget.card.performClick();
        widget.card.performClick();
        // Two card clicks yield one recorded open, because the second click adds nothing; confirm
        // is disabled after that.
        assertEquals(1, opened.size());
        assertFalse(widget.confirm.isEnabled());

        widget.confirm.performClick();
        assertEquals(2, opened.size());
        // opened.get(1) is the entry from confirm, and it must equal the detail URL set on the
        // product.
        assertEquals("https://shop.test/item/42", opened.get(1));
    }
}
