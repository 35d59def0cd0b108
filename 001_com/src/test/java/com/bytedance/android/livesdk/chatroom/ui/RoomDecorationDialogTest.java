/*
 * Tests RoomDecorationDialog with two picture cards and one text card. The dialog lists each kind
 * of card under a title row in a three-column grid, and a tap on a card closes the dialog and
 * posts a RoomDecorationSelectedEvent with that card.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.event.RoomDecorationSelectedEvent;
import com.bytedance.android.livesdk.chatroom.model.DecorationModel;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The anchor's decoration dialog: the picture and text cards under their titles; a pick closes it and is told. */
@RunWith(RobolectricTestRunner.class)
public class RoomDecorationDialogTest {

    /**
     * Picture cards are made with null content; only text cards carry a string to show.
     */
    private static InteractCard card(long id, String content) {
        InteractCard card = new InteractCard();
        card.id = id;
        card.content = content;
        return card;
    }

    @Test
    public void theCardsShowUnderTheirTitlesAndAPickClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DecorationModel model = new DecorationModel();
        model.commonDecorations = new ArrayList<>(Arrays.asList(card(1, null), card(2, null)));
        model.textDecorations = new ArrayList<>(Arrays.asList(card(3, "Welcome")));
        List<RoomDecorationSelectedEvent> picked = new ArrayList<>();
        // The subscription is made before the dialog is shown and disposed right after the click,
        // so later posts on the shared bus are not collected.
        Disposable events = EventBus.getInstance().observe(RoomDecorationSelectedEvent.class).subscribe(picked::add);

        RoomDecorationDialog dialog = new RoomDecorationDialog(activity, 0, model);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = dialog.findViewById(R.id.ttlive_rv_room_decoration_list);
        // The list is laid out by hand at 900 by 1600, because without a layout pass
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 1600);

        // a title row over each kind of card, filling the row; the cards a cell each
        assertEquals(5, list.getAdapter().getItemCount());
        GridLayoutManager.SpanSizeLookup spans = ((GridLayoutManager) list.getLayoutManager()).getSpanSizeLookup();
        // Title rows take all three spans, and each card takes one.
        assertEquals(3, spans.getSpanSize(0));
        assertEquals(1, spans.getSpanSize(1));
        assertEquals(3, spans.getSpanSize(3));
        assertEquals("Picture cards", ((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString());
        assertEquals("Text cards", ((TextView) list.findViewHolderForAdapterPosition(3).itemView).getText().toString());
        assertEquals("Welcome", ((TextView) list.findViewHolderForAdapterPosition(4).itemView
                .findViewById(R.id.ttlive_tv_room_decoration)).getText().toString());

        list.findViewHolderForAdapterPosition(4).itemView.performClick();
        events.dispose();
        assertFalse(dialog.isShowing());
        assertEquals(1, picked.size());
        // The event carries the same card instance from the model, not a copy.
        assertSame(model.textDecorations.get(0), picked.get(0).card);
    }
}
