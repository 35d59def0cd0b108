/*
 * Observes GiftDialogState updates for the landscape gift list and applies each one to the widget
 * by its status code. The widget fields currentPageType, selectedGiftId and selectedGift carry
 * state from one update to the next. Status 1 switches the page and reloads when the page type
 * changes, and 2 moves or refreshes the selection. Status 3 copies a sent prop's count into the
 * adapter when a setting allows it, 4 updates the page and clears the selection, and 6 only clears
 * the selection. A null state or any other status does nothing.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.DefaultPropViewHolderV1;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftDialogState;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.ViewModelEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class LiveGiftListLandscapeStyleWidget$$Lambda$0 implements Observer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftListLandscapeStyleWidget widget;

    LiveGiftListLandscapeStyleWidget$$Lambda$0(LiveGiftListLandscapeStyleWidget liveGiftListLandscapeStyleWidget) {
        this.widget = liveGiftListLandscapeStyleWidget;
    }

    @Override
    public final void onChanged(Object obj) {
        // Used only by the status 3 branch.
        GiftItemBase giftItemBase;
        // Scratch value whose meaning depends on the branch: the unit diamond price in status 2
        // and the adapter index in status 3. It must start at 0 because the status 3 search loop
        // begins from it.
        int i = 0;
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 30200).isSupported) {
            return;
        }
        LiveGiftListLandscapeStyleWidget liveGiftListLandscapeStyleWidget = this.widget;
        GiftDialogState giftDialogState = (GiftDialogState) obj;
        // Both the observer's patch hook and the widget's are checked before any state is touched.
        if (!PatchProxy.proxy(new Object[]{giftDialogState}, liveGiftListLandscapeStyleWidget, LiveGiftListLandscapeStyleWidget.patchRedirect, false, 30226).isSupported && giftDialogState != null) {
            switch (giftDialogState.status) {
                case 1:
                    GiftPage giftPage = giftDialogState.getCurrentPage();
                    // With no current page, the page type falls back to 1.
                    int pageType = giftPage != null ? giftPage.pageType : 1;
                    liveGiftListLandscapeStyleWidget.updatePage(pageType, giftDialogState.getTabIndex());
                    // Only a change of page type clears the selection and reloads. For example,
                    // going from type 1 to type 2 sets selectedGiftId to 0, stores 2 and calls
                    // reloadGifts(1), while a tab change inside type 1 only calls updatePage.
                    if (pageType != liveGiftListLandscapeStyleWidget.currentPageType) {
                        liveGiftListLandscapeStyleWidget.selectedGiftId = 0L;
                        liveGiftListLandscapeStyleWidget.currentPageType = pageType;
                        liveGiftListLandscapeStyleWidget.reloadGifts(1);
                        return;
                    }
                    return;
                case 2:
                    GiftItemBase giftItemBase2 = giftDialogState.selectedItem;
                    if (giftItemBase2 != null) {
                        // If the same item is still selected, only its diamond total is redrawn. A
                        // different id takes the else branch, which moves the highlight.
                        if (giftItemBase2.getId() == liveGiftListLandscapeStyleWidget.selectedGiftId) {
                            RecyclerView.ViewHolder viewHolder = null;
                            // Finds the holder by looking up the adapter's item with the same id
                            // and asking RecyclerView for the holder at that index. The result
                            // stays null when the RecyclerView or adapter is missing, the id is
                            // absent, or the row is not laid out.
                            PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{giftItemBase2}, liveGiftListLandscapeStyleWidget, LiveGiftListLandscapeStyleWidget.patchRedirect, false, 30224);
                            if (holderResult.isSupported) {
                                viewHolder = (RecyclerView.ViewHolder) holderResult.result;
                            } else if (liveGiftListLandscapeStyleWidget.recyclerView != null && liveGiftListLandscapeStyleWidget.adapter != null && giftItemBase2 != null) {
                                GiftItemBase itemById = liveGiftListLandscapeStyleWidget.adapter.findItemById(giftItemBase2.getId());
                                if (itemById != null) {
                                    viewHolder = liveGiftListLandscapeStyleWidget.recyclerView.findViewHolderForAdapterPosition(liveGiftListLandscapeStyleWidget.adapter.indexOfItem(itemById));
                                }
                            }
                            if (viewHolder instanceof DefaultGiftViewHolder) {
                                // The total is the unit price times the group count. A Gift uses
                                // diamondCount, a Prop uses diamond, and anything else counts as
                                // 0. For example, a price of 5 with a group count of 10 binds 50,
                                // while a total of 0 or less leaves the label as it was.
                                int totalDiamonds = (giftItemBase2.data instanceof Gift ? ((Gift) giftItemBase2.data).diamondCount : (!(giftItemBase2.data instanceof Prop) || ((Prop) giftItemBase2.data) == null) ? 0 : ((Prop) giftItemBase2.data).diamond) * giftDialogState.getGroupCount();
                                if (totalDiamonds > 0) {
                                    ((DefaultGiftViewHolder) viewHolder).bindDiamondCount(totalDiamonds);
                                }
                            } else if (viewHolder instanceof DefaultGiftViewHolderNew) {
                                // The same price-times-count rule applied to the newer holder
                                // type, using the shared scratch value that starts at 0.
                                if (giftItemBase2.data instanceof Gift) {
                                    i = ((Gift) giftItemBase2.data).diamondCount;
                                } else if ((giftItemBase2.data instanceof Prop) && ((Prop) giftItemBase2.data) != null) {
                                    i = ((Prop) giftItemBase2.data).diamond;
                                }
                                int count = i * giftDialogState.getGroupCount();
                                if (count > 0) {
                                    ((DefaultGiftViewHolderNew) viewHolder).bindDiamondCount(count);
                                }
                            }
                        } else {
                            // refreshSelection(false) runs while selectedGift still holds the old
                            // item and refreshSelection(true) runs after it holds the new one.
                            // Swapping the order would pass the new item to both calls.
                            if (!PatchProxy.proxy(new Object[]{giftItemBase2}, liveGiftListLandscapeStyleWidget, LiveGiftListLandscapeStyleWidget.patchRedirect, false, 30213).isSupported) {
                                liveGiftListLandscapeStyleWidget.refreshSelection(false);
                                liveGiftListLandscapeStyleWidget.selectedGift = giftItemBase2;
                                liveGiftListLandscapeStyleWidget.refreshSelection(true);
                            }
                            // Set even when the patch hook handled the switch, so the next update
                            // with this id takes the price-refresh path.
                            liveGiftListLandscapeStyleWidget.selectedGiftId = giftItemBase2.getId();
                        }
                        // Any pending flag is cleared only after the selection has been handled.
                        // Both paths end this update.
                        if (giftDialogState.hasPendingGift()) {
                            giftDialogState.clearPending();
                            return;
                        }
                        return;
                    }
                    return;
                case 3:
                    // Sync the prop count in the panel once sending has finished.
                    if (GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_GIFT_DIALOG_PROP_PANEL_UPDATE_ON_SEND_FINISH, Boolean.FALSE)) {
                        giftItemBase = giftDialogState.selectedItem;
                        // Only Prop items are synced. A selected Gift or a null item does nothing
                        // here.
                        if (!PatchProxy.proxy(new Object[]{giftItemBase}, liveGiftListLandscapeStyleWidget, LiveGiftListLandscapeStyleWidget.patchRedirect, false, 30215).isSupported && giftItemBase != null && (giftItemBase.data instanceof Prop)) {
                            // selectedGift is replaced directly, without the refreshSelection
                            // calls used in status 2.
                            liveGiftListLandscapeStyleWidget.selectedGift = giftItemBase;
                            LiveGiftDialogAdapter liveGiftDialogAdapter = liveGiftListLandscapeStyleWidget.adapter;
                            long id = giftItemBase.getId();
                            PatchProxyResult indexResult = PatchProxy.proxy(new Object[]{new Long(id)}, liveGiftDialogAdapter, LiveGiftDialogAdapter.patchRedirect, false, 30145);
                            if (indexResult.isSupported) {
                                i = (Integer) indexResult.result;
                            } else {
                                // Linear search by id that keeps -1 when the list is empty or no
                                // item matches. For example, with ids [7, 9, 12] and id 9, the
                                // index is 1.
                                int foundIndex = -1;
                                if (!ListUtils.isEmpty(liveGiftDialogAdapter.items)) {
                                    while (true) {
                                        if (i >= liveGiftDialogAdapter.items.size()) {
                                            break;
                                        }
                                        GiftItemBase giftItemBase3 = liveGiftDialogAdapter.items.get(i);
                                        if (giftItemBase3 != null && giftItemBase3.getId() == id) {
                                            foundIndex = i;
                                            break;
                                        }
                                        i++;
                                    }
                                }
                                i = foundIndex;
                            }
                            if (i >= 0) {
                                LiveGiftDialogAdapter liveGiftDialogAdapter2 = liveGiftListLandscapeStyleWidget.adapter;
                                GiftItemBase adapterItem;
                                PatchProxyResult itemResult = PatchProxy.proxy(new Object[]{new Integer(i)}, liveGiftDialogAdapter2, LiveGiftDialogAdapter.patchRedirect, false, 30151);
                                if (itemResult.isSupported) {
                                    adapterItem = (GiftItemBase) itemResult.result;
                                } else {
                                    // Yields null for a negative index or an empty list instead of
                                    // reading the list.
                                    adapterItem = (i < 0 || ListUtils.isEmpty(liveGiftDialogAdapter2.items) || i > liveGiftDialogAdapter2.items.size()) ? null : liveGiftDialogAdapter2.items.get(i);
                                }
                                if (adapterItem != null && (adapterItem.data instanceof Prop)) {
                                    // The state's prop supplies the count and the adapter's prop
                                    // receives it. Nothing is written or redrawn when the two
                                    // counts already match.
                                    Prop prop = (Prop) giftItemBase.data;
                                    Prop prop2 = (Prop) adapterItem.data;
                                    if (prop.count != prop2.count) {
                                        prop2.count = prop.count;
                                        // Only a laid-out DefaultPropViewHolderV1 row has its text
                                        // rewritten. Otherwise only the adapter's model changes.
                                        RecyclerView.ViewHolder findViewHolderForAdapterPosition = liveGiftListLandscapeStyleWidget.recyclerView.findViewHolderForAdapterPosition(i);
                                        if (findViewHolderForAdapterPosition instanceof DefaultPropViewHolderV1) {
                                            DefaultPropViewHolderV1 propViewHolder = (DefaultPropViewHolderV1) findViewHolderForAdapterPosition;
                                            int propCount = prop.count;
                                            if (!PatchProxy.proxy(new Object[]{propCount}, propViewHolder, DefaultPropViewHolderV1.changeRedirect, false, 29894).isSupported) {
                                                // The count is clamped to at least 0 before
                                                // formatting, so -3 shows as 0.
                                                propViewHolder.countView.setText(ResourceUtils.getString(2131571247, new Object[]{Integer.valueOf(Math.max(propCount, 0))}));
                                                return;
                                            }
                                            return;
                                        }
                                        return;
                                    }
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                case 4:
                    GiftPage giftPage2 = giftDialogState.getCurrentPage();
                    // Same page-type fallback of 1 as status 1, but currentPageType is not updated
                    // and nothing is reloaded.
                    liveGiftListLandscapeStyleWidget.updatePage(giftPage2 != null ? giftPage2.pageType : 1, giftDialogState.getTabIndex());
                    if (giftDialogState.selectedItem != null) {
                        // The selected item is posted in event 6 before the widget clears its own
                        // selection.
                        liveGiftListLandscapeStyleWidget.eventBus.post(new ViewModelEvent(6, giftDialogState.selectedItem));
                    }
                    // Clearing both the highlight and the id makes the next status 2 update take
                    // the switch path, even for the same item.
                    liveGiftListLandscapeStyleWidget.refreshSelection(false);
                    liveGiftListLandscapeStyleWidget.selectedGiftId = 0L;
                    return;
                case 5:
                // Status 5 and unknown codes are ignored.
                default:
                    return;
                case 6:
                    // Clears the selection without touching the page.
                    liveGiftListLandscapeStyleWidget.refreshSelection(false);
                    liveGiftListLandscapeStyleWidget.selectedGiftId = 0L;
                    return;
            }
        }
    }
}
