/*
 * Stand-in for the live plugin's broadcast service (the plugin that draws the broadcast page and
 * pushes the stream is not rebuilt). It shows a plain panel with Hide, More and Close buttons that
 * call the host's callback, and keeps the room config that it is handed.
 */
package com.bytedance.android.openliveplugin;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.bytedance.android.live.base.api.IBroadcastCallback;
import com.bytedance.android.live.base.api.IBroadcastPageCallback;
import com.bytedance.android.live.base.api.ILiveOuterBroadcastView;

import org.json.JSONObject;

public class LiveBroadcastService {
    private JSONObject config;

    /** Opens the broadcast page over the activity; Close takes it down again. */
    public void startBroadcast(final Activity activity, final IBroadcastPageCallback cb) {
        cb.onAttach();
        cb.onCreate();
        cb.onActivityCreated(null);
        final BroadcastPanel page = new BroadcastPanel(activity);
        View pushView = cb.onCreatePushView();
        if (pushView != null) {
            page.addView(pushView, 0);
        }
        page.bind(cb::onHideClick, () -> cb.onMoreClick(activity), () -> {
            cb.onCloseClick();
            ((ViewGroup) page.getParent()).removeView(page);
            cb.onStop();
            cb.onDestroyView();
            cb.onDetach();
        });
        activity.addContentView(page, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cb.onStart();
        cb.onResume();
    }

    public void onCreateConfig(JSONObject config) {
        this.config = config;
    }

    /** A panel that the host puts in its own layout. */
    public ILiveOuterBroadcastView createBroadcastView(final Activity activity, final IBroadcastCallback cb) {
        BroadcastPanel view = new BroadcastPanel(activity);
        view.bind(cb::onHideClick, () -> cb.onMoreClick(activity), cb::onCloseClick);
        return view;
    }

    public void onCreateViewConfig(JSONObject config) {
        this.config = config;
    }

    /** The room config last handed in (null before any). */
    public JSONObject getConfig() {
        return config;
    }

    static class BroadcastPanel extends LinearLayout implements ILiveOuterBroadcastView {
        BroadcastPanel(Context context) {
            super(context);
            setOrientation(VERTICAL);
        }

        void bind(Runnable hide, Runnable more, Runnable close) {
            addButton("Hide", hide);
            addButton("More", more);
            addButton("Close", close);
        }

        private void addButton(String text, Runnable action) {
            Button button = new Button(getContext());
            button.setText(text);
            button.setOnClickListener(v -> action.run());
            addView(button);
        }
    }
}
