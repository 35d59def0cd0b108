package com.bytedance.android.live.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.android.livesdk.R;

/**
 * The small "send gift" mark on a linked guest's (or the anchor's) window: it shows the fan tickets
 * the person has got, and only while viewers may send gifts to them.
 */
public class LinkGuestSendGiftView extends LinearLayout {
    private final TextView ticketView;
    private boolean allowSendGift;
    private boolean hasData;

    public LinkGuestSendGiftView(Context context) {
        this(context, null);
    }

    public LinkGuestSendGiftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinkGuestSendGiftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.CENTER_VERTICAL);
        ticketView = new TextView(context);
        addView(ticketView);
        showTickets(0L);
        setVisibility(GONE);
    }

    /** Whether viewers may send gifts here; when not, the mark is hidden. */
    public void setAllowSendGift(boolean allow) {
        allowSendGift = allow;
        updateVisibility();
    }

    /** Shows the person's fan tickets (if gifts are allowed). */
    public void setFanTicket(long fanTicket) {
        hasData = true;
        showTickets(fanTicket);
        updateVisibility();
    }

    /** Shows the anchor's fan tickets (if gifts are allowed). */
    public void setAnchorData(long fanTicket) {
        setFanTicket(fanTicket);
    }

    public void hide() {
        hasData = false;
        setVisibility(GONE);
    }

    private void showTickets(long fanTicket) {
        ticketView.setText(getResources().getString(R.string.ttlive_link_guest_send_gift, fanTicket));
    }

    private void updateVisibility() {
        setVisibility(allowSendGift && hasData ? VISIBLE : GONE);
    }
}
