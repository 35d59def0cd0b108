/*
 * Shows the sticker panel's categories as ViewPager pages in a dialog fixed to the bottom of the
 * screen. When the list arrives, the pager opens on the last remembered page, capped to the number
 * of categories. selectPage then stores that page and marks its category as seen, and later page
 * turns reach the same selectPage through StickerOnPageChangeListener. Marking a category seen
 * adds its id to the page adapter's seenCategories and then runs the given callback. Dismissal
 * goes through ComposerDismissListener once the pager exists.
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

import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.BaseDialogFragmentV2;
import com.bytedance.android.live.effect.api.EffectConstants;
import com.bytedance.android.live.effect.api.EffectManagerBridge;
import com.bytedance.android.live.effect.api.LiveEffectManager;
import com.bytedance.android.live.effect.base.settings.property.SettingsHolder;
import com.bytedance.android.live.effect.model.StickerModel;
import com.bytedance.android.live.effect.sticker.download.EffectDownloader;
import com.bytedance.android.live.uikit.recyclerview.LoadingStatusView;
import com.meituan.robust.ChangeQuickRedirect;
import com.ss.android.ugc.effectmanager.effect.listener.u;
import com.ss.android.ugc.effectmanager.effect.model.EffectCategoryResponse;
import com.ss.android.ugc.effectmanager.effect.model.EffectChannelResponse;

import java.util.List;

/**
 * The sticker composer panel: the sticker panel's categories as pages
 * (LiveStickerComposerPageAdapter); a picked sticker goes on the picture, the clear button takes it
 * off (ComposerDownloadClickListener). A failed list shows a retry that lists the panel again
 * (ComposerCloseClickListener). The page shown last is remembered (SettingsHolder) and the panel
 * opens on it; a page shown has its category's "new" dot seen.
 */
public class LiveStickerComposerDialog extends BaseDialogFragmentV2 implements StickerDialog, EffectManagerBridge.ChannelListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /** The sticker on the picture changed: its page, or 0 and null when none is. */
    public interface OnStickerChangedListener {
        void onStickerChanged(int page, StickerModel sticker);
    }

    LoadingStatusView statusView;
    ViewPager viewPager;
    final EffectDownloader stickerHelper = LiveEffectManager.getConfigStore().getEffectDownloader();
    /**
     * The page adapter is given the same downloader the dialog fetches with.
     */
    final LiveStickerComposerPageAdapter pageAdapter = new LiveStickerComposerPageAdapter(stickerHelper);
    /**
     * A single page-change listener is kept, because selectPage also passes it to
     * CategoryLoadListener.
     */
    final StickerOnPageChangeListener pageChangeListener = new StickerOnPageChangeListener(this);
    DialogInterface.OnDismissListener dismissListener;
    OnStickerChangedListener stickerListener;

    public LiveStickerComposerPageAdapter getPageAdapter() {
        return pageAdapter;
    }

    public void setOnStickerChangedListener(OnStickerChangedListener listener) {
        stickerListener = listener;
        // The listener is stored both on the dialog and on the page adapter, so a later call
        // replaces it in both places.
        pageAdapter.stickerListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ttlive_dialog_sticker_composer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        statusView = view.findViewById(R.id.status_view);
        statusView.setOnClickListener(NoOpClickListener.INSTANCE);
        View retry = LayoutInflater.from(getContext()).inflate(R.layout.ttlive_loading_status_error_view, null, false);
        // The error view's click goes to ComposerCloseClickListener, which receives this dialog.
        retry.setOnClickListener(new ComposerCloseClickListener(this));
        statusView.setBuilder(LoadingStatusView.Builder.createDefault(getContext()).setErrorView(retry));
        viewPager = view.findViewById(R.id.sticker_pager);
        viewPager.setAdapter(pageAdapter);
        // From here on, page turns reach selectPage.
        viewPager.addOnPageChangeListener(pageChangeListener);
        // The clear button's click goes to ComposerDownloadClickListener, which receives this
        // dialog.
        view.findViewById(R.id.sticker_clear).setOnClickListener(new ComposerDownloadClickListener(this));
        statusView.showLoading();
        // Loading stays on screen until the answer arrives through onChannelLoaded or onError.
        stickerHelper.fetchChannel(EffectConstants.STICKER_PANEL_TITLE, this);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog() != null ? getDialog().getWindow() : null;
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onChannelLoaded(EffectChannelResponse response) {
        // An answer that arrives after the view is gone or the fragment is detached is ignored.
        if (statusView == null || !isAdded()) {
            return;
        }
        List<EffectCategoryResponse> categories = response != null ? response.getCategoryResponseList() : null;
        if (categories == null || categories.isEmpty()) {
            statusView.showEmpty();
            return;
        }
        statusView.hideCurrentStatus();
        statusView.setVisibility(View.GONE);
        pageAdapter.setCategories(categories);
        // The remembered page is capped at the last category: with 3 categories and a stored page
        // of 5, the pager opens on page 2.
        int page = Math.min(SettingsHolder.getLastStickerPage(), categories.size() - 1);
        // Passing false makes the pager jump to the page without animating.
        viewPager.setCurrentItem(page, false);
        // ViewPager does not report a change when the page stays the same, as with page 0 on a
        // fresh list, so selectPage is called directly; for any other page it runs twice.
        selectPage(page);
    }

    @Override
    public void onError() {
        if (statusView != null && isAdded()) {
            // It is made visible again because an earlier success set it to GONE.
            statusView.setVisibility(View.VISIBLE);
            statusView.showError();
        }
    }

    /** The page shown is remembered and its category's tag is seen. */
    void selectPage(int position) {
        // The page is stored even when the position has no category.
        SettingsHolder.setLastStickerPage(position);
        EffectCategoryResponse category = pageAdapter.getCategory(position);
        if (category != null) {
            // A CategoryLoadListener is built from the page listener, the category and the
            // position, and run at once through a().
            new CategoryLoadListener(pageChangeListener, category, position).a();
        }
    }

    /** The category's "new" dot is seen; the callback follows. */
    void updateCategoryTag(EffectCategoryResponse category, u callback) {
        // The id is added to seenCategories before the callback runs, so whatever the callback
        // draws already finds it there.
        pageAdapter.seenCategories.add(category.getId());
        callback.a();
    }

    @Override
    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        dismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (viewPager != null) {
            // ComposerDismissListener runs only once the view, and with it the pager, has been
            // created; dismissListener is not called directly here.
            new ComposerDismissListener(this).onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    /** Turns the pages: the page shown is remembered and its category's tag is seen. */
    public static final class StickerOnPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * The dialog this listener serves; LiveStickerComposerDialog$StickerOnPageChangeListener$1
         * reads it to reach the page adapter.
         */
        final LiveStickerComposerDialog this$0;

        StickerOnPageChangeListener(LiveStickerComposerDialog dialog) {
            this.this$0 = dialog;
        }

        @Override
        public void onPageSelected(int position) {
            this$0.selectPage(position);
        }
    }
}
