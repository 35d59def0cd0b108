/*
 * Checks that ToolbarEntryComparator orders game icons by their order field, ascending, and keeps
 * icons with equal orders in their input order; the icon helper builds each icon with a URL
 * derived from its name.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

        // Orders of -2, 1, 3 and 3 give pk, vote, ktv, draw; ktv stays ahead of draw because
        // Collections.sort is stable.
        assertEquals(Arrays.asList(pk, vote, ktv, draw), icons);
    }

    private static ToolbarItem.GameIcon icon(String name, int order) {
        ToolbarItem.GameIcon icon = new ToolbarItem.GameIcon("https://example.com/" + name + ".png", name, false);
        icon.order = order;
        return icon;
    }
}
