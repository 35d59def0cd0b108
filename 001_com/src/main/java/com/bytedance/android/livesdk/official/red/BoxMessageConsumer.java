/*
 * Turns a box-list response into a single message for the presenter. When the list has data, its
 * last FollowMessage is marked as not new and as coming from the list. It takes the server's
 * current time from the response extra when that is present, and is then passed to onMessage. An
 * empty list produces no call.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.common.utility.collection.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BoxMessageConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   public static ChangeQuickRedirect redirector;

   BoxMessageConsumer(OfficialLuckyBoxPresenter presenter) {
      this.presenter = presenter;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36020).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         // The value must be a ListResponse whose data holds FollowMessage items, or the casts
         // throw.
         ListResponse response = (ListResponse)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         // For a list of three items, index 2 is taken and items 0 and 1 are dropped.
         if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 36036).isSupported && !CollectionUtils.isEmpty(response.data)) {
            // only the latest box of the list is handled
            FollowMessage message = (FollowMessage)response.data.get(response.data.size() - 1);
            message.isNew = false;
            if (response.extra != null) {
               // With no extra, the message keeps whatever timestamp it already carried.
               message.timestamp = response.extra.now;
            }
            // Both flags and the timestamp are set before onMessage, so they are already in place
            // when the presenter reads the message.
            message.isFromList = true;
            presenter.onMessage(message);
         }
      }
   }
}
