/*
 * Shows the guest panel's categories as vertical pages in a dialog fixed to the bottom of the
 * screen. onViewCreated sets up the status view with a retry view, wires the page list and its
 * selection listener, shows loading and then calls loadData. The shared downloader answers through
 * onChannelLoaded or onError, which either hand the categories to pageAdapter or switch the status
 * view. A dismiss listener set by the caller runs before the fragment's own dismiss handling.
 */
package com.bytedance.android.live.effect.sticker.ui;

import com.bytedance.android.livesdk.R;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.BaseDialogFragmentV2;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.List;

/**
 * The gesture magic panel at the bottom of the room: the guest panel's categories as pages
 * (LiveGestureMagicPageAdapter), each a list of effects; a chosen effect that is downloaded goes on
 * the picture through the effect store (PageItemSelectListener), one let go comes off. While the
 * panel is listed the status view shows loading; a failed list shows a retry.
 */
public class LiveGestureMagicDialog extends BaseDialogFragmentV2 implements StickerDialog, EffectManagerBridge.ChannelListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    LoadingStatusView statusView;
    /**
     * The downloader is taken from the config store when the dialog object is created, not when it
     * is shown.
     */
    final EffectDownloader stickerHelper = LiveEffectManager.getConfigStore().getEffectDownloader();
    final LiveGestureMagicPageAdapter pageAdapter = new LiveGestureMagicPageAdapter();
    private DialogInterface.OnDismissListener dismissListener;

    public LiveGestureMagicPageAdapter getPageAdapter() {
        return pageAdapter;
    }

    /** The first page chooses this effect once it is listed (null: the panel's default). */
    public void setDefaultEffect(StickerModel effect) {
        // Call this before the first page is bound: the page adapter applies it only at the moment
        // it creates page 0's list.
        pageAdapter.selectDefaultEffect(effect);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_dialog_gesture_magic, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.status_view);
        statusView.setOnClickListener(NoOpClickListener.INSTANCE);
        View retry = LayoutInflater.from(getContext()).inflate(R.layout.ttlive_loading_status_error_view, null, false);
        // The error view's click goes to StickerRefreshClickListener, which receives this dialog.
        retry.setOnClickListener(new StickerRefreshClickListener(this));
        statusView.setBuilder(LoadingStatusView.Builder.createDefault(getContext()).setErrorView(retry));
        RecyclerView pages = view.findViewById(R.id.gesture_page_list);
        pages.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        pages.addItemDecoration(new LiveGesturePageItemDecoration());
        pages.setAdapter(pageAdapter);
        // PageItemSelectListener receives this dialog along with each page's chosen or released
        // effect.
        pageAdapter.setPageListener(new PageItemSelectListener(this));
        // Loading stays on screen until onChannelLoaded or onError changes it.
        statusView.showLoading();
        loadData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Before the dialog exists the window is null, and the layout is then left as it is.
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            // A transparent background, bottom gravity, full width and wrapped height place the
            // panel along the bottom of the screen.
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Lists the guest panel's categories. */
    void loadData() {
        stickerHelper.fetchChannel(EffectConstants.GUEST_PANEL_TITLE, this);
    }

    @Override
    public void onChannelLoaded(EffectChannelResponse response) {
        // A result that arrives after the view is gone or the fragment is detached is dropped.
        if (statusView == null || !isAdded()) {
            return;
        }
        List<EffectCategoryResponse> categories = response != null ? response.getCategoryResponseList() : null;
        // A null response, a null list or an empty list shows the empty state and leaves the pages
        // unset.
        if (categories == null || categories.isEmpty()) {
            statusView.showEmpty();
            return;
        }
        statusView.hideCurrentStatus();
        // The status view is set to GONE so the pages underneath are visible and can be tapped.
        statusView.setVisibility(View.GONE);
        pageAdapter.setCategories(categories);
    }

    @Override
    public void onError() {
        if (statusView != null && isAdded()) {
            // It is made visible again because an earlier success set it to GONE.
            statusView.setVisibility(View.VISIBLE);
            statusView.showError();
        }
    }

    @Override
    public boolean isShowing() {
        // This is false before the dialog has been created.
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs first, then the fragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }
}
