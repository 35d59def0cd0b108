/*
 * Shows a grid of room decoration cards. When the user picks one, it closes and posts a
 * RoomDecorationSelectedEvent carrying that card. onCreate sizes and places the window for the
 * current orientation. Each onStart pushes the constructor's DecorationModel into a lazily built
 * adapter, and a null model dismisses the dialog instead. The started flag gates list updates and
 * error dismissal, while sessionToken is registered with ActiveIdRegistry on show and unregistered
 * on dismiss.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.DeviceUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.ActiveIdRegistry;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.eventbus.EventBus;
import com.bytedance.android.livesdk.chatroom.event.RoomDecorationSelectedEvent;
import com.bytedance.android.livesdk.chatroom.model.DecorationModel;
import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RoomDecorationDialog extends Dialog implements RoomDecorationListAdapter.OnDecorationSelectedListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private RecyclerView recyclerView;
    /**
     * Public because RoomDecorationSpanSizeLookup reads it to size grid cells. It stays null until
     * the first list update made while started.
     */
    public RoomDecorationListAdapter adapter;
    private DecorationModel roomDecorationList;

    /**
     * True only between onStart and onStop.
     */
    private boolean started = false;

    /**
     * Taken once per instance, so repeated show and dismiss cycles register and unregister the
     * same id.
     */
    private int sessionToken = ActiveIdRegistry.nextId();

    public RoomDecorationDialog(Context context, int theme, DecorationModel roomDecorationList) {
        super(context, theme);
        this.roomDecorationList = roomDecorationList;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 22653).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ttlive_dialog_room_decoration_bg);
        Window window = getWindow();
        if (window != null) {
            if (ResourceUtils.isPortrait()) {
                // In portrait the window is a full-width sheet anchored to the bottom, as tall as
                // its content.
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                window.setGravity(Gravity.BOTTOM);
            } else {
                // In landscape the window is a 392dp-wide panel on the right edge at full height.
                window.setLayout(ResourceUtils.dp2px(392.0F), ViewGroup.LayoutParams.MATCH_PARENT);
                window.setGravity(Gravity.RIGHT);

                // On Xiaomi devices with a notch, the root view gets a 40dp top margin. The cast
                // requires its parent to use FrameLayout params.
                if (android.os.Build.BRAND.toLowerCase().equals("xiaomi") && DeviceUtils.isNotchDevice(getContext())) {
                    View root = findViewById(R.id.ttlive_rl_room_decoration_root);
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) root.getLayoutParams();
                    layoutParams.topMargin = ResourceUtils.dp2px(40.0F);
                    root.requestLayout();
                }
            }
        }
        // Runs after setContentView so that findViewById can locate the list.
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22650).isSupported) {
            return;
        }
        recyclerView = findViewById(R.id.ttlive_rv_room_decoration_list);
    }

    @Override
    public final void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22654).isSupported) {
            return;
        }
        super.onStart();
        started = true;
        // started must be true before this call, because both the list update and the error
        // dismissal check it.
        showDecoration();
    }

    @Override
    public final void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22651).isSupported) {
            return;
        }
        super.onStop();
        started = false;
    }

    @Override
    public final void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22658).isSupported) {
            return;
        }
        // Each dismiss step can be replaced by a hot patch
        if (!PatchProxy.proxy(new Object[]{this}, null, PatchHolderRoomDecorationDialog.patchRedirect, true, 22649).isSupported) {
            if (!PatchProxy.proxy(new Object[]{this}, null, changeQuickRedirect, true, 22656).isSupported) {
                super.dismiss();
            }
        }
        ActiveIdRegistry.unregisterId(sessionToken);
    }

    @Override
    public final void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22660).isSupported) {
            return;
        }
        super.show();
        // Registered after the window is shown; dismiss removes it.
        ActiveIdRegistry.registerId(sessionToken);
    }

    private void showDecoration() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22659).isSupported) {
            return;
        }
        // A null model goes to the error path, which dismisses the dialog because started is
        // already true at this point.
        if (roomDecorationList == null) {
            onDecorationListError(new Throwable("mRoomDecorationList is null "));
            return;
        }
        setDecorationList(roomDecorationList);
    }

    private void onDecorationListError(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, changeQuickRedirect, false, 22652).isSupported) {
            return;
        }
        if (started) {
            this.dismiss();
        }
    }

    private void setDecorationList(DecorationModel cardList) {
        if (PatchProxy.proxy(new Object[]{cardList}, this, changeQuickRedirect, false, 22655).isSupported
                || !started) {
            return;
        }
        // The adapter, grid and span lookup are built once, and later starts only refresh the
        // data. The adapter is assigned before the lookup can query it.
        if (adapter == null) {
            adapter = new RoomDecorationListAdapter(cardList, this);
            // Uses three columns, and RoomDecorationSpanSizeLookup decides which items take a full
            // row.
            GridLayoutManager gridLayoutManager = new SSGridLayoutManager(getContext(), 3, RecyclerView.VERTICAL, false);
            gridLayoutManager.setSpanSizeLookup(new RoomDecorationSpanSizeLookup(this));
            recyclerView.setLayoutManager(gridLayoutManager);
            recyclerView.setAdapter(adapter);
        }
        adapter.setData(cardList);
    }

    @Override
    public final void onItemSelected(InteractCard card) {
        if (PatchProxy.proxy(new Object[]{card}, this, changeQuickRedirect, false, 22657).isSupported) {
            return;
        }
        // Dismisses before posting, so subscribers receive the card after the dialog has closed.
        this.dismiss();
        EventBus.getInstance().post(new RoomDecorationSelectedEvent(card));
    }
}
