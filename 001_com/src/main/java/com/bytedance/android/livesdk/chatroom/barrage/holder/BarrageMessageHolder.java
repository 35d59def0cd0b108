package com.bytedance.android.livesdk.chatroom.barrage.holder;

import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.message.model.BarrageMessage;
import com.ss.ugc.live.barrage.model.ViewBarrage;

/** A barrage message as a danmaku: its text in the given size (sp) and opacity, drawn from its view. */
public class BarrageMessageHolder {
    public final ViewBarrage holder;

    public BarrageMessageHolder(View itemView, float textSize, float alpha, BarrageMessage message) {
        TextView text = itemView.findViewById(R.id.barrage_text);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        text.setText(message.content);
        itemView.setAlpha(alpha);
        holder = new ViewBarrage(itemView);
    }
}
