/*
 * Tests the rank award animation in an opened room. awardTo opens a room, builds proto decoders
 * from ProtoAdapterRegistry and pauses Fresco's image pipeline so picture loads stay pending. It
 * then inserts a decoded RankListAwardMessage that carries the given rank. With both award picture
 * settings set, the award container shows while its text stays invisible; with neither set, the
 * container stays gone. The After method clears services and both settings, and resumes the
 * pipeline when Fresco has been initialized.
 */
package com.bytedance.android.livesdk.chatroom.widget;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.base.model.proto.ProtoAdapterRegistry;
import com.bytedance.android.livesdk.LiveRoomFragment;
import com.bytedance.android.livesdk.LiveRoomFragmentTest;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.gift.model.ProtoWire;
import com.bytedance.android.livesdk.message.model.RankListAwardMessage;
import com.bytedance.android.tools.pbadapter.runtime.ProtoAdapter;
import com.bytedance.android.tools.pbadapter.runtime.ProtoReader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ss.ugc.live.sdk.message.data.IMessage;

import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The fans rank's award (a daily rank award message) plays its animation under the anchor's card. */
@RunWith(RobolectricTestRunner.class)
public class FansRankListAnimationWidgetTest {

    @After
    public void noServices() {
        new LiveRoomFragmentTest().noServices();
        LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_DI.setValue(null);
        LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_LIGHT.setValue(null);
        // The guard is needed because Fresco.getImagePipeline requires Fresco to have been
        // initialized.
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().resume();
        }
    }

    private static LiveRoomFragment awardTo(int rank) throws Exception {
        LiveRoomFragment fragment = LiveRoomFragmentTest.open(LiveRoomFragmentTest.room(7201, "Rank night", "anchor", 5));
        ShadowLooper.idleMainLooper();
        Map<Class, ProtoAdapter> decoders = new HashMap<>();
        // Fills the map with one adapter for each message class; the lookup below casts what it
        // decodes to IMessage.
        new ProtoAdapterRegistry().registerAdapters(decoders);
        // the pictures' load held (the pipeline paused till the test ends), so it answers later
        Fresco.getImagePipeline().pause();
        fragment.messageManager.insertMessage((IMessage) decoders.get(RankListAwardMessage.class)
                .decode(new ProtoReader(new ProtoWire().varint(4, 100).varint(5, rank).bytes())));
        // Idling lets the inserted message reach the widget.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void anAwardShowsWhileItsPicturesLoad() throws Exception {
        // Both settings point at files that don't exist; with the pipeline paused, the loads stay
        // pending either way.
        LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_DI.setValue("file:///no/such/di.webp");
        LiveConfigSettingKeys.RANK_LIST_AWARD_WEBP_LIGHT.setValue("file:///no/such/light.webp");
        View award = awardTo(1).getView().findViewById(R.id.award_container);
        TextView text = award.findViewById(R.id.award_text);
        assertEquals(View.VISIBLE, award.getVisibility());
        // The text stays invisible while the pictures are still loading.
        assertEquals(View.INVISIBLE, text.getVisibility());
    }

    @Test
    public void withoutItsPicturesAnAwardPlaysNothing() throws Exception {
        View award = awardTo(3).getView().findViewById(R.id.award_container);
        // With both settings null, the container stays gone.
        assertEquals(View.GONE, award.getVisibility());
    }
}
