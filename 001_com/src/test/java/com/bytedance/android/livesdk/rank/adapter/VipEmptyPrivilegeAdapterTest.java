/*
 * Checks VipEmptyPrivilegeAdapter, the list shown when the VIP rank is empty. The list is a
 * header, one row per privilege's description and a footer. row() builds the holder for a
 * position's view type, so the tests can check the holder classes as well as the row texts.
 * Updates with an empty list or null leave the earlier privileges in place.
 */
package com.bytedance.android.livesdk.rank.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.facebook.drawee.backends.pipeline.Fresco;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.rank.model.vip.VipRankPrivilege;
import com.bytedance.android.livesdk.rank.view.vip.VipEmptyPrivilegeFooter;
import com.bytedance.android.livesdk.rank.view.vip.VipEmptyPrivilegeHeader;
import com.bytedance.android.livesdk.rank.view.vip.VipEmptyPrivilegeViewHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** The empty VIP list shows a header, one row per privilege, and a footer. */
@RunWith(RobolectricTestRunner.class)
public class VipEmptyPrivilegeAdapterTest {

    /** The host app starts Fresco, which the SDK's image views draw with. */
    @Before
    public void setUp() {
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(RuntimeEnvironment.getApplication(), null, null, false);
        }
    }

    /**
     * Only the description is set; it is the text each privilege row shows.
     */
    private static VipRankPrivilege privilege(String description) {
        VipRankPrivilege privilege = new VipRankPrivilege();
        privilege.description = description;
        return privilege;
    }

    /**
     * Asks the adapter for the position's view type so the header, privilege row or footer holder
     * is created. A RecyclerView with a layout manager serves as the parent.
     */
    private static RecyclerView.ViewHolder row(VipEmptyPrivilegeAdapter adapter, int position) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(list, adapter.getItemViewType(position));
        adapter.onBindViewHolder(holder, position);
        return holder;
    }

    @Test
    public void eachPrivilegeGetsARowBetweenTheHeaderAndTheFooter() {
        VipEmptyPrivilegeAdapter adapter = new VipEmptyPrivilegeAdapter(RuntimeEnvironment.getApplication());
        adapter.updatePrivileges(Arrays.asList(privilege("Seat in front"), privilege("Coloured name")));

        // Two privileges make four rows: header, two privilege rows and footer.
        assertEquals(4, adapter.getItemCount());
        assertTrue(row(adapter, 0) instanceof VipEmptyPrivilegeHeader);
        assertEquals("Seat in front", ((VipEmptyPrivilegeViewHolder) row(adapter, 1)).text.getText().toString());
        assertEquals("Coloured name", ((VipEmptyPrivilegeViewHolder) row(adapter, 2)).text.getText().toString());
        assertTrue(row(adapter, 3) instanceof VipEmptyPrivilegeFooter);
    }

    @Test
    public void anEmptyUpdateKeepsTheRowsShown() {
        VipEmptyPrivilegeAdapter adapter = new VipEmptyPrivilegeAdapter(RuntimeEnvironment.getApplication());
        // Before any update there are no privileges, so position 1 is already the footer.
        assertTrue(row(adapter, 1) instanceof VipEmptyPrivilegeFooter);

        adapter.updatePrivileges(Collections.singletonList(privilege("Entrance effect")));
        adapter.updatePrivileges(Collections.emptyList());
        // Neither the empty list nor null replaces the one privilege set before them.
        adapter.updatePrivileges(null);

        // Three rows: header, "Entrance effect" and footer.
        assertEquals(3, adapter.getItemCount());
        assertEquals("Entrance effect", ((VipEmptyPrivilegeViewHolder) row(adapter, 1)).text.getText().toString());
    }
}
