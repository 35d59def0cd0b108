/*
 * Holds the mutable state of one gift dialog: the page tabs and their item lists, the prop items,
 * the gift groups, the selected item and group, per-item combo counts and the load flags.
 * GiftStateReducer and the view models change it through the package-private setters, which keep
 * the selected and flagged markers on items and groups in step with the selection. Page type 5 is
 * special: getItems and getCurrentItems map it to propItems instead of to a GiftPage entry. reset
 * clears the selection and the load flags but keeps the loaded lists and combo counts.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftListData;
import com.bytedance.android.livesdk.gift.model.GiftPage;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftPriceProvider;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class GiftDialogState {
    public static ChangeQuickRedirect quickRedirect;
    public final List<GiftPage> pages = new ArrayList();
    public boolean loading;
    public final List<PropGiftItem> propItems = new ArrayList();
    /**
     * Phase code from 0 to 7, written by GiftStateReducer according to the event type.
     */
    public int status;
    /**
     * Keyed by GiftPage. getItems and getCurrentItems look lists up here after matching a page by
     * pageType, so a matched page without an entry yields null.
     */
    public Map<GiftPage, List<GiftItemBase>> pageItems;
    public final List<GiftGroupInfo> groups = new ArrayList();
    public boolean flag;
    /**
     * 1 is the starting page type and the one reset returns to; 5 selects the prop list.
     */
    public int currentPageType = 1;
    public GiftItemBase selectedItem;
    public GiftGroupInfo selectedGroup;
    public GiftListData giftListData;
    public long lastUpdate;
    public Gift pendingGift;
    public GiftItemBase pendingItem;
    /** The gift that the gift manager last named for the panel (GiftIdChangeListener). */
    public long giftId;
    /**
     * Combo count per item id; an id missing from the map counts as 0.
     */
    private final Map<Long, Integer> comboCounts = new HashMap();
    /**
     * Earlier combo count per id. setComboCount sets it to 0 when a new count does not grow.
     */
    private final Map<Long, Integer> prevComboCounts = new HashMap();
    public boolean pagesLoaded = false;
    public boolean itemsLoaded = false;
    public boolean groupsLoaded = false;

    final int getComboCount(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(id)}, this, quickRedirect, false, 30479);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Integer count = this.comboCounts.get(Long.valueOf(id));
        if (count == null) {
            return 0;
        }
        return count.intValue();
    }

    /**
     * Unlike getCurrentItems, this returns null when no page has pageType. Type 5 skips the page
     * search and returns propItems even when pages is empty.
     */
    public final List<? extends GiftItemBase> getItems(int pageType) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(pageType)}, this, quickRedirect, false, 30465);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (pageType == 5) {
            return this.propItems;
        }
        for (GiftPage next : this.pages) {
            if (next != null && pageType == next.pageType) {
                return this.pageItems.get(next);
            }
        }
        return null;
    }

    /**
     * Swaps a selected prop for the item in propItems that has the same id, and marks that item
     * selected. If the selection is not a prop, or no prop has its id, selectedItem is left as it
     * was.
     */
    final void syncSelectedProp() {
        boolean found = false;
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30474).isSupported && (this.selectedItem instanceof PropGiftItem)) {
            long id = this.selectedItem.getId();
            Iterator<PropGiftItem> it = this.propItems.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                PropGiftItem next = it.next();
                if (next != null && next.getId() == id) {
                    this.selectedItem = next;
                    found = true;
                    break;
                }
            }
            if (found) {
                this.selectedItem.selected = true;
            }
        }
    }

    final void setPrevComboCount(long id, int count) {
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(id), Integer.valueOf(count)}, this, quickRedirect, false, 30480).isSupported) {
            this.prevComboCounts.put(Long.valueOf(id), Integer.valueOf(count));
        }
    }

    /**
     * Accepts null to clear the selection. The old item loses its selected mark and its badge, so
     * leaving an item also hides its badge.
     */
    final void selectItem(GiftItemBase giftItemBase) {
        if (this.selectedItem != null) {
            this.selectedItem.selected = false;
            this.selectedItem.showBadge = false;
        }
        this.selectedItem = giftItemBase;
        if (this.selectedItem != null) {
            this.selectedItem.selected = true;
        }
    }

    /**
     * Null is ignored rather than clearing the group, so once a group is chosen some group stays
     * selected.
     */
    final void selectGroup(GiftGroupInfo giftGroupInfo) {
        if (giftGroupInfo != null) {
            if (this.selectedGroup != null) {
                this.selectedGroup.flagged = false;
            }
            this.selectedGroup = giftGroupInfo;
            this.selectedGroup.flagged = true;
        }
    }

    final void setPages(List<GiftPage> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 30464).isSupported) {
            this.pages.clear();
            this.pages.addAll(list);
        }
    }

    final int getPrevComboCount(long id) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Long.valueOf(id)}, this, quickRedirect, false, 30466);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Integer count = this.prevComboCounts.get(Long.valueOf(id));
        if (count == null) {
            return 0;
        }
        return count.intValue();
    }

    /**
     * Falls back to a new empty list when no page matches, so callers can iterate without a null
     * check.
     */
    public final List<? extends GiftItemBase> getCurrentItems() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30476);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        if (this.currentPageType == 5) {
            return this.propItems;
        }
        for (GiftPage next : this.pages) {
            if (next != null && this.currentPageType == next.pageType) {
                return this.pageItems.get(next);
            }
        }
        return new ArrayList();
    }

    /**
     * Stores count for the selected item, and does nothing when no item is selected. If the item
     * already has a count at or above the new one, its previous count is reset to 0 first. With 5
     * stored, setComboCount(3) sets prev to 0 and count to 3, while setComboCount(7) keeps prev
     * and stores 7.
     */
    final void setComboCount(int count) {
        if (!PatchProxy.proxy(new Object[]{Integer.valueOf(count)}, this, quickRedirect, false, 30470).isSupported && this.selectedItem != null) {
            if (this.comboCounts.containsKey(Long.valueOf(this.selectedItem.getId()))) {
                Integer current = this.comboCounts.get(Long.valueOf(this.selectedItem.getId()));
                if ((current != null ? current.intValue() : 0) >= count) {
                    this.prevComboCounts.put(Long.valueOf(this.selectedItem.getId()), 0);
                }
            }
            this.comboCounts.put(Long.valueOf(this.selectedItem.getId()), Integer.valueOf(count));
        }
    }

    /**
     * Replaces the groups, then restores or picks the selected group. An existing selection is
     * swapped for the equal instance in the new list and flagged; if no group is equal, the old
     * object stays selected. With no selection, the last group is picked when the descending-group
     * setting is on and the first otherwise: with 4 groups that is index 3 or index 0.
     */
    final void setGroups(List<GiftGroupInfo> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, quickRedirect, false, 30478).isSupported) {
            this.groups.clear();
            this.groups.addAll(list);
            boolean booleanValue = GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_GIFT_DIALOG_GROUP_DESC, false).booleanValue();
            int size = this.groups.size();
            size = booleanValue ? size - 1 : 0;
            // This inner patch check guards only the selection step; the group list has already
            // been replaced when it fires.
            if (!PatchProxy.proxy(new Object[]{Integer.valueOf(size)}, this, quickRedirect, false, 30468).isSupported && !Lists.isEmpty(this.groups)) {
                if (this.selectedGroup != null) {
                    for (GiftGroupInfo next : this.groups) {
                        if (this.selectedGroup.equals(next)) {
                            this.selectedGroup = next;
                            this.selectedGroup.flagged = true;
                            return;
                        }
                    }
                } else if (size >= 0 && size < this.groups.size()) {
                    this.selectedGroup = this.groups.get(size);
                    if (this.selectedGroup != null) {
                        this.selectedGroup.flagged = true;
                    }
                }
            }
        }
    }

    /** Index of the current page among the pages, -1 when no page has currentPageType. */
    public final int getTabIndex() {
        return this.pages.indexOf(getCurrentPage());
    }

    public final GiftPage getCurrentPage() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30471);
        if (proxy.isSupported) {
            return (GiftPage) proxy.result;
        }
        for (GiftPage next : this.pages) {
            if (next.pageType == this.currentPageType) {
                return next;
            }
        }
        return null;
    }

    /**
     * With the new group setting on, the count is 1. Otherwise the selected group's groupCount is
     * used when it is positive, so a missing group or a count of 0 also gives 1.
     */
    public final int getGroupCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30469);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (LiveSettingKeys.LIVE_NEW_GIFT_GROUP.getValue().booleanValue()) {
            return 1;
        }
        return this.selectedGroup != null && this.selectedGroup.groupCount > 0 ? this.selectedGroup.groupCount : 1;
    }

    public final boolean openPropIfNeeded() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30473);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (this.selectedItem != null && (this.selectedItem.data instanceof Gift)) {
            GiftSettings.getInstance().get(GiftPriceProvider.class);
        }
        return false;
    }

    public final int getSelectedComboCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30475);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        if (this.selectedItem == null) {
            return 0;
        }
        Integer count = this.comboCounts.get(Long.valueOf(this.selectedItem.getId()));
        if (count == null) {
            return 0;
        }
        return count.intValue();
    }

    public final boolean isReady() {
        return this.pagesLoaded && this.itemsLoaded && this.groupsLoaded;
    }

    /**
     * Both parts must be set. The reducer's event 21 fills only pendingGift, so pendingItem must
     * also be set before this returns true.
     */
    public final boolean hasPendingGift() {
        return (this.pendingGift == null || this.pendingItem == null) ? false : true;
    }

    public final void clearPending() {
        this.pendingGift = null;
        this.pendingItem = null;
    }

    /**
     * Goes through selectItem(null) so the old item's selected and badge marks are cleared too.
     * pages, groups, item lists, selectedGroup, status and combo counts are kept.
     */
    public final void reset() {
        if (!PatchProxy.proxy(new Object[0], this, quickRedirect, false, 30477).isSupported) {
            selectItem(null);
            this.currentPageType = 1;
            this.loading = false;
            this.pagesLoaded = false;
            this.itemsLoaded = false;
            this.groupsLoaded = false;
            this.pendingGift = null;
            this.pendingItem = null;
        }
    }
}
