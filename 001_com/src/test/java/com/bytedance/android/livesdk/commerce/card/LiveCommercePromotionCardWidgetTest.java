/*
 * Opens a live room through LiveRoomFragmentTest with a fake IHostCommerce. Its
 * PromotionCardController adds a TextView naming the room id to the container it is given, and
 * logs stop and release. The test reads the card from the interaction fragment's
 * promotion_card_container and toggles the container's visibility. It then sets and clears
 * cmd_commerce_ad_show on the fragment's DataCenter, checking the show flag, the hidden container
 * and the controller calls. tearDown clears the fake host and the other services so later room
 * tests start without them.
 */
package com.bytedance.android.livesdk.commerce.card;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.business.IHostCommerce;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.commerce.CommerceCallback;
import com.bytedance.android.livesdkapi.state.commerce.PromotionCardController;
import com.bytedance.android.livesdkapi.state.model.GoodsPackageParams;
import com.bytedance.ies.sdk.widgets.DataCenter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LiveCommercePromotionCardWidgetTest {
    /**
     * Names of controller calls in order; release is logged too, so a release would show up in the
     * final list.
     */
    private final List<String> calls = new ArrayList<>();

    @After
    public void tearDown() {
        ServiceManager.registerService(IHostCommerce.class, null);
        new LiveRoomFragmentTest().noServices();
    }

    @Test
    public void theRoomShowsTheHostsCardHidesItForAnAdAndTellsTheCardWhenTheAdCloses() {
        ServiceManager.registerService(IHostCommerce.class, new IHostCommerce() {
            public void registerCallback(CommerceCallback callback, DataCenter dataCenter) {
            }

            public DialogFragment getGoodsDialog(Context context, GoodsPackageParams params) {
                return null;
            }

            public PromotionCardController createPromotionCardController(Context context, boolean cardAndCart, String extra) {
                return new PromotionCardController() {
                    public void start(long roomId, WeakReference<ViewGroup> container, DataCenter dataCenter) {
                        TextView card = new TextView(context);
                        card.setText("Card of room " + roomId);
                        container.get().addView(card);
                    }

                    public void stop() {
                        calls.add("stop");
                    }

                    public void release() {
                        calls.add("release");
                    }
                };
            }
        });
        // Opening the room starts the controller, so the card is already in the container when
        // open returns.
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7081, "Card", "anchor", 3));
        ViewGroup container = fragment.interactionFragment.getView().findViewById(R.id.promotion_card_container);
        DataCenter dataCenter = fragment.interactionFragment.dataCenter;
        assertEquals("Card of room 7081", ((TextView) container.getChildAt(0)).getText().toString());
        // the card shows once its container does: the room is told
        container.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
        assertEquals(true, dataCenter.get("data_promotion_card_container_show", false));

        dataCenter.put("cmd_commerce_ad_show", true);
        // Idled before the check so work posted after the command has run.
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, container.getVisibility());
        dataCenter.put("cmd_commerce_ad_show", false);
        // After the ad closes, the controller has been stopped exactly once and not released.
        assertEquals(List.of("stop"), calls);
    }
}
