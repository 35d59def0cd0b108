/*
 * RxJava consumer that takes a Pair of gift id and GiftInfo and stores the info on each matching
 * Gift in the widget's gifts list. Three patch checks run in a row, on this consumer, on the
 * widget's pair handler and on the widget's update step. If any of them reports isSupported, the
 * list is left unchanged. Items whose data is not a Gift are skipped, and ids are compared as
 * primitive longs.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view;

import com.bytedance.android.livesdk.gift.model.Gift;
import com.bytedance.android.livesdk.gift.model.GiftInfo;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

public final class GiftPairConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveGiftListLandscapeStyleWidget widget;

    GiftPairConsumer(LiveGiftListLandscapeStyleWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object value) {
        ChangeQuickRedirect patch = patchRedirect;
        if (PatchProxy.proxy(new Object[]{value}, this, patch, false, 30201).isSupported) {
            return;
        }
        LiveGiftListLandscapeStyleWidget widget = this.widget;
        Pair pair = (Pair) value;
        ChangeQuickRedirect widgetPatch = LiveGiftListLandscapeStyleWidget.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{pair}, widget, widgetPatch, false, 30216).isSupported) {
            // Unboxing throws NullPointerException for a null first value and ClassCastException
            // for one that is not a Long. A null second value is simply stored as null on the
            // matches.
            long giftId = (Long) pair.getFirst();
            GiftInfo giftInfo = (GiftInfo) pair.getSecond();
            // The boxed id serves only as a patch-check argument; the loop compares against the
            // primitive giftId.
            Long boxedId = new Long(giftId);
            ChangeQuickRedirect updatePatch = LiveGiftListLandscapeStyleWidget.patchRedirect;
            if (!PatchProxy.proxy(new Object[]{boxedId, giftInfo}, widget, updatePatch, false, 30218).isSupported) {
                // Attach the received info to every gift item with the matching id.
                for (GiftItemBase item : widget.gifts) {
                    if (item.data instanceof Gift) {
                        Gift gift = (Gift) item.data;
                        // For example, the pair (42, info) sets info on every Gift with id 42, and
                        // duplicates all share the same instance. If no Gift has id 42, nothing
                        // changes.
                        if (gift.id == giftId) {
                            gift.giftInfo = giftInfo;
                        }
                    }
                }
            }
        }
    }
}
