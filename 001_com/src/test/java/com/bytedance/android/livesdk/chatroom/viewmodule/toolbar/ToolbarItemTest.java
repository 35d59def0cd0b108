package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ToolbarItemTest {

    @SuppressWarnings("unchecked")
    @Test
    public void gameIconsAreShownInAscendingOrderAndTiesKeepTheirPlace() {
        ToolbarItem.GameIcon ktv = icon("ktv", 3);
        ToolbarItem.GameIcon vote = icon("vote", 1);
        ToolbarItem.GameIcon draw = icon("draw", 3);
        ToolbarItem.GameIcon pk = icon("pk", -2);
        List<ToolbarItem.GameIcon> icons = new ArrayList<>(Arrays.asList(ktv, vote, draw, pk));

        Collections.sort(icons, ToolbarEntryComparator.instance);

        assertEquals(Arrays.asList(pk, vote, ktv, draw), icons);
    }

    @Test
    public void aButtonsViewIsFoundUnderTheEntryMadeForItAgain() {
        // a toolbar keeps each button's view under its entry; callers look it up with a new entry
        View view = LayoutInflater.from(RuntimeEnvironment.getApplication())
                .inflate(ToolbarButton.MORE.getLayoutId(), new FrameLayout(RuntimeEnvironment.getApplication()), false);
        Map<ToolbarItem, View> toolbarViews = new HashMap<>();
        toolbarViews.put(ToolbarButton.MORE.extended(), view);

        assertSame(view, toolbarViews.get(ToolbarItem.keyOf(ToolbarButton.fromName("MORE"))));
        assertNull(toolbarViews.get(ToolbarItem.fromButton(ToolbarButton.SHARE)));
        assertNull(ToolbarButton.fromName("more"));
        assertNull(ToolbarButton.fromName(null));
    }

    private static ToolbarItem.GameIcon icon(String name, int order) {
        ToolbarItem.GameIcon icon = new ToolbarItem.GameIcon("https://example.com/" + name + ".png", name, false);
        icon.order = order;
        return icon;
    }
}
