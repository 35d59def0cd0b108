package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.bytedance.android.livesdk.gift.platform.core.GiftContext;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget;
import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * The gift list of a landscape room: one horizontal grid that snaps a page of ROWS x COLUMNS
 * cells at a time, redrawn from each GiftDialogState the view model manager publishes.
 */
public class LiveGiftListLandscapeStyleWidget extends LiveRecyclableWidget {
    public static ChangeQuickRedirect patchRedirect;
    static final int ROWS = 2;
    static final int COLUMNS = 4;

    final GiftViewModelManager eventBus;
    final List<GiftItemBase> gifts = new ArrayList<>();
    RecyclerView recyclerView;
    LiveGiftDialogAdapter adapter;
    private TextView pageIndicator;
    private Disposable bannerDisposable;
    int currentPageType = -1;
    long selectedGiftId;
    GiftItemBase selectedGift;
    int snapPosition;

    public LiveGiftListLandscapeStyleWidget(GiftViewModelManager viewModelManager) {
        this.eventBus = viewModelManager;
    }

    @Override
    public int getLayoutId() {
        return R.layout.gift_list_landscape_style_layout;
    }

    @Override
    public void onInit(Object... args) {
        recyclerView = (RecyclerView) findViewById(R.id.ttlive_gift_list_recycler);
        pageIndicator = (TextView) findViewById(R.id.ttlive_gift_list_page_indicator);
        recyclerView.setLayoutManager(new GridLayoutManager(context, ROWS, RecyclerView.HORIZONTAL, false));
        adapter = new LiveGiftDialogAdapter(context, eventBus);
        adapter.propCellsV1 = true;
        recyclerView.setAdapter(adapter);
        new LiveGiftListLandscapeStyleWidget$1(this).setRow(ROWS).setColumn(COLUMNS).attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new LiveGiftListLandscapeStyleWidget$2(this));
    }

    @Override
    public void onLoad(Object... args) {
        currentPageType = -1;
        eventBus.observeState(this, new LiveGiftListLandscapeStyleWidget$$Lambda$0(this));
        GiftContext giftContext = GiftSettings.getGiftContext();
        if (giftContext != null) {
            bannerDisposable = giftContext.getUpdateGiftBanner().getObservable().subscribe(new GiftPairConsumer(this));
        }
        eventBus.sendEvent(new ViewModelEvent(2, null));
    }

    @Override
    public void onUnload() {
        eventBus.removeObservers(this);
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
            bannerDisposable = null;
        }
    }

    /** Shows the gifts of the page type once the list has laid out its current rows. */
    void updatePage(int pageType, int tabIndex) {
        List items = eventBus.getGiftDialogState().getItems(pageType);
        recyclerView.post(new GiftListUpdateTask(this, tabIndex, items != null ? items : new ArrayList()));
    }

    /** Replaces the shown gifts; the list starts again at its first page when the tab changed. */
    void updateGifts(int tabIndex, List list) {
        gifts.clear();
        gifts.addAll(list);
        adapter.clearItems();
        adapter.setItems((List) gifts, true);
        if (tabIndex >= 0 && currentPageType != eventBus.getGiftDialogState().currentPageType) {
            recyclerView.scrollToPosition(0);
        }
        onPositionChanged(snapPosition);
    }

    /** Shows the items of the current page type again, from the given page on. */
    void reloadGifts(int page) {
        snapPosition = Math.max(page - 1, 0) * ROWS * COLUMNS;
        updateGifts(-1, eventBus.getGiftDialogState().getCurrentItems());
        recyclerView.scrollToPosition(snapPosition);
    }

    /** Marks the selected gift's cell as selected or not and redraws it. */
    void refreshSelection(boolean selected) {
        if (selectedGift == null) {
            return;
        }
        GiftItemBase item = adapter.findItemById(selectedGift.getId());
        if (item == null) {
            return;
        }
        item.selected = selected;
        adapter.notifyItemChanged(adapter.indexOfItem(item));
    }

    /** Shows which page of the grid holds the position, as "page/pages". */
    void onPositionChanged(int position) {
        int pageSize = ROWS * COLUMNS;
        int pages = (adapter.getItemCount() + pageSize - 1) / pageSize;
        if (pages <= 1) {
            pageIndicator.setVisibility(View.GONE);
            return;
        }
        int page = Math.min(Math.max(position, 0) / pageSize, pages - 1) + 1;
        pageIndicator.setVisibility(View.VISIBLE);
        pageIndicator.setText(page + "/" + pages);
    }
}
