package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.meituan.robust.ChangeQuickRedirect;

/** A gift cell of the panel: its name, and its price in diamonds for the chosen count. */
public class DefaultGiftViewHolder extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect patchRedirect;
    final TextView nameView;
    final TextView priceView;
    final View sendButton;

    public DefaultGiftViewHolder(View itemView) {
        super(itemView);
        nameView = itemView.findViewById(R.id.ttlive_gift_name);
        priceView = itemView.findViewById(R.id.ttlive_gift_price);
        sendButton = itemView.findViewById(R.id.ttlive_gift_send);
    }

    public void bindDiamondCount(int diamondCount) {
        priceView.setText(String.valueOf(diamondCount));
    }
}
