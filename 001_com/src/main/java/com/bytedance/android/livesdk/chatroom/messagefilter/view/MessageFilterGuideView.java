package com.bytedance.android.livesdk.chatroom.messagefilter.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The guide that points the anchor at the filtered messages: its animation (a placeholder shape,
 * the named animation file is not in the tree) over the place it leads to, with that place's text.
 * It fades in when shown and out when hidden; a tap tells its listener.
 */
public class MessageFilterGuideView extends LinearLayout {
    private static final long FADE_MILLIS = 150L;

    private final View animationView;
    private final TextView destText;
    private String animResource;
    private OnGuideClickListener clickListener;

    public interface OnGuideClickListener {
        void onGuideClick();
    }

    public MessageFilterGuideView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        animationView = new View(context);
        animationView.setBackgroundColor(Color.parseColor("#FFFFC107"));
        addView(animationView, new LayoutParams(size, size));
        destText = new TextView(context);
        destText.setTextColor(Color.WHITE);
        addView(destText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setAlpha(0f);
        setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.onGuideClick();
            }
        });
    }

    /** The animation file the guide plays. */
    public void setAnimResource(String name) {
        animResource = name;
    }

    /** The text of the place the guide leads to. */
    public void setDestText(String text) {
        destText.setText(text);
    }

    public CharSequence getDestText() {
        return destText.getText();
    }

    public void setClickListener(OnGuideClickListener listener) {
        clickListener = listener;
    }

    /** Fades the guide in and plays its animation. */
    public void show() {
        setVisibility(VISIBLE);
        animate().alpha(1f).setDuration(FADE_MILLIS).start();
    }

    public void playAnimation() {
        show();
    }

    /** Fades the guide out; the layer takes it away once the fade is over. */
    public void hide() {
        animate().alpha(0f).setDuration(FADE_MILLIS).start();
    }

    public void dismiss() {
        hide();
    }
}
