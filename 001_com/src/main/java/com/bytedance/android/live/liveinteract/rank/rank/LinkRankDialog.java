/*
 * A bottom dialog listing link-mic rank users. onCreate looks up a list view and an empty-state
 * image in the layout named by getLayoutId. It then either shows the image or fills the list
 * through LinkRankAdapter with an SSLinearLayoutManager. The list passed to the constructor is
 * stored and read only during onCreate.
 */
package com.bytedance.android.live.liveinteract.rank.rank;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.liveinteract.rank.rank.adapter.LinkRankAdapter;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.chatroom.model.linkmic.LinkRankUser;
import com.bytedance.android.livesdk.chatroom.ui.SSLinearLayoutManager;
import com.bytedance.android.livesdk.widget.CommonBottomDialog;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class LinkRankDialog extends CommonBottomDialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept by reference as passed in; the adapter built in onCreate receives this same list.
     */
    private List<LinkRankUser> rankList;

    public LinkRankDialog(Context context, List<LinkRankUser> list) {
        super(context);
        rankList = list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A supported redirect replaces the whole setup, including the call to super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 13707).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.lv_mic_rank);
        View noRankView = findViewById(R.id.iv_empty_rank);

        // With nothing to rank, the list is hidden and the empty image shown; no adapter or layout
        // manager is attached in this case.
        if (Lists.isEmpty(rankList)) {
            recyclerView.setVisibility(View.GONE);
            noRankView.setVisibility(View.VISIBLE);
            return;
        }
        LinkRankAdapter rankAdapter = new LinkRankAdapter(rankList);
        recyclerView.setLayoutManager(new SSLinearLayoutManager(getContext()));
        recyclerView.setAdapter(rankAdapter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.ttlive_dialog_link_rank;
    }
}
