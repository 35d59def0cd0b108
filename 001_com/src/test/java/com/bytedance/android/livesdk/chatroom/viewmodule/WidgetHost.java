package com.bytedance.android.livesdk.chatroom.viewmodule;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.Widget;
import com.bytedance.ies.sdk.widgets.WidgetManager;

import org.robolectric.Robolectric;

/** A container of a room fragment and its widget manager over the room's data, as the room screen loads widgets. */
public final class WidgetHost {
    public final FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    public final FrameLayout root = new FrameLayout(activity);
    public final WidgetManager widgets;

    public WidgetHost(DataCenter dataCenter) {
        this(dataCenter, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /** The container is {@code width} x {@code height} px. */
    public WidgetHost(DataCenter dataCenter, int width, int height) {
        Fragment fragment = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "room").commitNow();
        activity.setContentView(root, new FrameLayout.LayoutParams(width, height));
        widgets = WidgetManager.of(fragment, root).setDataCenter(dataCenter);
    }

    public <T extends Widget> T load(Class<T> type) {
        return widgets.load(root, type);
    }
}
