package com.bytedance.android.livesdk.chatroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.bytedance.android.livesdkapi.depend.model.live.Reservation;

import java.util.HashSet;
import java.util.Set;

/**
 * The panel that a viewer's tap on a room's reservation card opens: one row for each of the card's
 * reservations (its own and its preview). A tap on a row reserves it, once, as the end page's
 * reservation title does; the panel's close button closes it.
 */
public class RoomPanelController {
    public final Dialog dialog;
    /** The reservations reserved from this panel. */
    public final Set<Long> reserved = new HashSet<>();

    public RoomPanelController(Context context, InteractCard card) {
        dialog = new Dialog(context);
        dialog.setContentView(R.layout.ttlive_room_reservation_panel);
        LinearLayout list = dialog.findViewById(R.id.room_reservation_list);
        for (Reservation item : new Reservation[]{card.reservation, card.preview}) {
            if (item == null || (item == card.preview && card.reservation != null
                    && item.reservationId == card.reservation.reservationId)) {
                continue;
            }
            TextView row = new TextView(context);
            row.setText(item.name);
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(new ItemClickListener(this, item));
            list.addView(row);
        }
        dialog.findViewById(R.id.room_reservation_close).setOnClickListener(new RoomClickListener(this));
    }

    public void show() {
        dialog.show();
    }

    /** A row's tap: its reservation is reserved, and the row says so. */
    public void handleItemClick(Reservation item, View view) {
        if (!reserved.add(item.reservationId)) {
            return;
        }
        ((TextView) view).setText(R.string.ttlive_live_end_reserved);
        view.setEnabled(false);
    }

    /** The close button's tap. */
    public void handleClick(View view) {
        dialog.dismiss();
    }
}
