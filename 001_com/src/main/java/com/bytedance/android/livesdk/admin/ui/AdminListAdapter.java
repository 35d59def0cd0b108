/*
 * RecyclerView adapter that shows a room's admins. setAdminList copies entries from an AdminList
 * into a private list, removeAdmin drops one entry by user id, and both refresh the view. Each row
 * is an AdminListViewHolder built with this adapter's anchor and room ids, so the row can act on
 * its own user. Every method first asks PatchProxy and skips its body when the redirect handles
 * the call.
 */
package com.bytedance.android.livesdk.admin.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.admin.model.AdminEntry;
import com.bytedance.android.livesdk.admin.model.AdminList;
import com.bytedance.android.livesdk.common.AbsViewHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AdminListAdapter extends RecyclerView.Adapter<AbsViewHolder> {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * The adapter's own copy of the rows. It starts empty and is never null, so getItemCount and
     * onBindViewHolder need no null check.
     */
    private List<AdminEntry> admins = new ArrayList();
    private long anchorId;
    /**
     * Holds the last value passed to setAdminList, even a null or empty one, while the shown rows
     * come only from admins.
     */
    private AdminList listData;
    private Context context;
    private long roomId;

    public AdminListAdapter(Context context, long anchorId, long roomId) {
        this.context = context;
        this.anchorId = anchorId;
        this.roomId = roomId;
    }

    public final void removeAdmin(long userId) {
        if (!PatchProxy.proxy(new Object[]{userId}, this, changeRedirect, false, 17524).isSupported) {
            // Scans from the end and stops at the first match, so when duplicates share an id only
            // the last one is removed. Entries with a null user are skipped. An unknown id leaves
            // the list unchanged and triggers no refresh.
            for (int i = this.admins.size() - 1; i >= 0; --i) {
                AdminEntry entry;
                if ((entry = this.admins.get(i)) != null && entry.user != null && entry.user.getId() == userId) {
                    this.admins.remove(i);
                    this.notifyDataSetChanged();
                    return;
                }
            }

        }
    }

    public final void setAdminList(AdminList adminList) {
        if (!PatchProxy.proxy(new Object[]{adminList}, this, changeRedirect, false, 17523).isSupported) {
            this.listData = adminList;
            // A null, missing or empty list returns early and keeps the old rows. For example,
            // three shown rows followed by a response with zero admins still shows three rows.
            if (adminList == null) {
                return;
            }

            if (adminList.admins == null) {
                return;
            }

            if (adminList.admins.size() <= 0) {
                return;
            }

            this.admins.clear();
            this.admins.addAll(adminList.admins);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 17525);
        if (!proxyResult.isSupported) {
            return this.admins.size();
        } else {
            // When the redirect handles the call, its boxed result is returned instead of the list
            // size.
            return (Integer) proxyResult.result;
        }
    }

    public void onBindViewHolder(AbsViewHolder viewHolder, int pos) {
        if (!PatchProxy.proxy(new Object[]{viewHolder, pos}, this, changeRedirect, false, 17527).isSupported) {
            viewHolder.bind(this.admins.get(pos));
        }
    }

    public AbsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType}, this, changeRedirect, false, 17526);
        if (!proxyResult.isSupported) {
            // attachToRoot is false because RecyclerView attaches the row view itself.
            View itemView = LayoutInflater.from(this.context).inflate(R.layout.ttlive_adapter_admin_item, parent, false);
            return new AdminListViewHolder(this.context, itemView, this.anchorId, this.roomId);
        } else {
            return (AbsViewHolder) proxyResult.result;
        }
    }

}
