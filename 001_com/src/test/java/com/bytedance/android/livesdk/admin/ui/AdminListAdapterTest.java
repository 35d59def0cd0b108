/*
 * Runs the anchor's admin list against the server that the LocalLiveServer rule provides.
 * AdminListPresenter fetches the admins, and its callback hands the list to an AdminListAdapter
 * shown in a RecyclerView. A remove click on the first row, once confirmed, must change both the
 * adapter and the server's own admin map.
 */
package com.bytedance.android.livesdk.admin.ui;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.admin.consumer.AdminListPresenter;
import com.bytedance.android.livesdk.admin.listener.AdminListCallback;
import com.bytedance.android.livesdk.admin.model.AdminList;
import com.bytedance.android.livesdk.schema.LocalLiveServer;

import localserver.AdminLists;
import localserver.OpenPlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The anchor's admin list: the server's admins are listed, and a confirmed removal takes one off the server and the list. */
@RunWith(RobolectricTestRunner.class)
public class AdminListAdapterTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @Test
    public void listsTheServersAdminsAndRemovesAConfirmedOne() throws Exception {
        long anchorId = 4242;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        AdminListAdapter adapter = new AdminListAdapter(activity, anchorId, 1);
        list.setAdapter(adapter);
        // A one-slot array lets the anonymous callback hand the list out. The asserts read it
        // right after fetchAdmins, so the callback has to have run by then.
        AdminList[] loaded = new AdminList[1];
        new AdminListPresenter(new AdminListCallback() {
            @Override
            public void onAdminListLoaded(AdminList adminList, Exception error) {
                loaded[0] = adminList;
                adapter.setAdminList(adminList);
            }

            @Override
            public void onAdminChanged(boolean added, User user) {
            }

            @Override
            public void onAdminUpdated(boolean success, Exception error) {
            }
        }).fetchAdmins(anchorId, "");
        assertEquals(2, loaded[0].count);
        assertEquals(AdminLists.MAX_ADMINS, loaded[0].maxAdminCount);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080 by 1920 layout then gives the
        // list room to bind its first rows.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder first = list.findViewHolderForAdapterPosition(0);
        assertEquals("Local viewer 1", ((TextView) first.itemView.findViewById(R.id.admin_name)).getText().toString());

        // Removal goes through a confirm dialog. Its positive button sends the removal, and the
        // idle lets the result reach the adapter.
        first.itemView.findViewById(R.id.admin_action).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, adapter.getItemCount());
        // Of the server's two admins, the first one (Local viewer 1) is gone, so only Local viewer
        // 2 remains.
        assertEquals(1, OpenPlatformServer.start().adminLists.admins(anchorId).size());
        assertEquals("Local viewer 2", OpenPlatformServer.start().adminLists.admins(anchorId).values().iterator().next());
    }
}
