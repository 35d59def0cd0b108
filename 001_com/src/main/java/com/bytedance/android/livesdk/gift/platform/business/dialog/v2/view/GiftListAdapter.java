/*
 * Backs a list view with gift group entries. It shows each entry's groupCount in a text view and
 * reports a tap on a row back to the listener as that count. The adapter keeps the list it is
 * given, or an empty one for null, and reads from it on each call. Changes to that list therefore
 * appear once the list view is told to reload. All rows share one view type, and each row uses its
 * position as its id.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public final class GiftListAdapter extends BaseAdapter {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * This is the same list object passed to the constructor, not a copy. getGift indexes it
     * directly, so for a List that keeps the interface contract, a position outside 0 to size
     * minus 1 throws IndexOutOfBoundsException.
     */
    private final List<GiftGroupInfo> gifts;
    private final GiftGroupInfo placeholderGift;
    public final OnGiftClickListener listener;

    public GiftListAdapter(List<GiftGroupInfo> list, OnGiftClickListener listener) {
        this.listener = listener;
        // A null list becomes an empty one, so getCount returns 0 instead of throwing.
        if (list == null) {
            this.gifts = new ArrayList<>();
        } else {
            this.gifts = list;
        }

        this.placeholderGift = new GiftGroupInfo();
    }

    private GiftGroupInfo getGift(int position) {
        ChangeQuickRedirect patch = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position)}, this, patch, false, 30107);
        if (result.isSupported) {
            return (GiftGroupInfo) result.result;
        }
        return this.gifts.get(position);
    }

    public final int getCount() {
        ChangeQuickRedirect patch = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patch, false, 30106);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return this.gifts.size();
    }

    public final Object getItem(int position) {
        return this.getGift(position);
    }

    public final long getItemId(int position) {
        // Ids follow position, so an item's id changes whenever items before it are added or
        // removed.
        return (long) position;
    }

    /**
     * With a single view type 0, any recycled row view can be reused for any position.
     */
    public final int getItemViewType(int position) {
        return 0;
    }

    public final View getView(final int position, View convertView, ViewGroup parent) {
        ChangeQuickRedirect patch = patchRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, patch, false, 30110);
        if (result.isSupported) {
            return (View) result.result;
        }
        // A second patch check runs before the body; if either check reports isSupported, that
        // patch's view is returned and nothing is inflated.
        ChangeQuickRedirect innerPatch = patchRedirect;
        PatchProxyResult innerResult = PatchProxy.proxy(new Object[]{Integer.valueOf(position), convertView, parent}, this, innerPatch, false, 30109);
        if (innerResult.isSupported) {
            return (View) innerResult.result;
        }
        View itemView = convertView;
        // A recycled convertView is reused as is; only a null one is inflated. attachToRoot is
        // false because the list view adds the row to the parent itself.
        if (convertView == null) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(2131693304, parent, false);
        }

        GiftGroupInfo item = this.getGift(position);
        TextView text = itemView.findViewById(2131175034);
        text.setText(String.valueOf(item.groupCount));
        // A new listener is set on every bind and replaces the one from the row's earlier
        // position. A recycled row therefore reports the groupCount of the item it now shows, for
        // example 10 after being rebound from an item of 1.
        itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onClick(View view) {
                ChangeQuickRedirect clickPatch = patchRedirect;
                if (PatchProxy.proxy(new Object[]{view}, this, clickPatch, false, 30103).isSupported) {
                    return;
                }
                // With a null listener, taps on rows are ignored.
                if (GiftListAdapter.this.listener != null) {
                    GiftListAdapter.this.listener.onGiftClick(item.groupCount);
                }
            }
        });
        return itemView;
    }

    public interface OnGiftClickListener {
        void onGiftClick(int groupCount);
    }
}
