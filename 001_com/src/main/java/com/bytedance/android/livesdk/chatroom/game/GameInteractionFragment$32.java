/*
 * Consumer of the first-charge response for the current user. It derives a firstCharge flag,
 * records it on the user, and stores the response data in the fragment's dataCenter. When
 * firstCharge is set, it prefetches the first icon URL. If the news-gift setting is also on, it
 * sets "show_user_first_charge_icon" to true once the room charge button image is available,
 * either at once when cached or after a download. When the setting is on but firstCharge is false
 * or no button image exists, that key is set to false.
 */
package com.bytedance.android.livesdk.chatroom.game;

import android.net.Uri;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.core.utils.ListUtils;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livehostapi.foundation.ToolbarEventListener;
import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.FirstChargeInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GameInteractionFragment$32 implements Consumer<ApiResponse2<FirstChargeInfo>> {
   public static ChangeQuickRedirect patchRedirect;
   final User user;
   final GameInteractionFragment fragment;

   GameInteractionFragment$32(GameInteractionFragment fragment, User user) {
      this.fragment = fragment;
      this.user = user;
   }

   @Override
   public final void accept(ApiResponse2<FirstChargeInfo> response) throws Exception {
      if (!PatchProxy.proxy(new Object[]{response}, this, patchRedirect, false, 18944).isSupported) {
         boolean firstCharge;
         // Null data counts as false, so setNeverRecharge then receives false.
         if (response.data != null && response.data.firstCharge) {
            firstCharge = true;
         } else {
            firstCharge = false;
         }

         if (this.user != null) {
            this.user.setNeverRecharge(firstCharge);
         }

         // Stored even when null, so readers of this key must handle a missing payload.
         this.fragment.dataCenter.put("data_first_charge_in_room", response.data);
         // Each step of the chain is null-checked, and only the first icon URL is prefetched.
         if (firstCharge && response.data != null && response.data.extra != null && response.data.extra.getIcon() != null && !ListUtils.isEmpty(response.data.extra.getIcon().getUrls())) {
            ServiceManager.getService(ToolbarEventListener.class).prefetchImage(response.data.extra.getIcon().getUrls().get(0));
         }

         // Example: with firstCharge true, one button URL and the setting on, the cache check
         // below runs. With firstCharge true but an empty URL list, the else-if runs and stores
         // false.
         if (firstCharge && response.data != null && response.data.extra != null && response.data.extra.getRoomChargeBtnImage() != null && !ListUtils.isEmpty(response.data.extra.getRoomChargeBtnImage().getUrls())) {
            if (LiveSettingKeys.TTLIVE_SHOW_NEWS_GIFT.getValue()) {
               String iconUrl = response.data.extra.getRoomChargeBtnImage().getUrls().get(0);
               // A cached image sets the key immediately; otherwise the key is set only from the
               // download callback after a successful download.
               if (ServiceManager.getService(ToolbarEventListener.class).isImageCached(Uri.parse(iconUrl))) {
                  this.fragment.dataCenter.put("show_user_first_charge_icon", true);
               } else {
                  ServiceManager.getService(ToolbarEventListener.class).downloadImage(iconUrl, new GameInteractionFragment$32$1(this));
               }

               // With the setting off, this branch touches nothing and the method ends here
               // anyway.
               return;
            }
         } else if (LiveSettingKeys.TTLIVE_SHOW_NEWS_GIFT.getValue()) {
            this.fragment.dataCenter.put("show_user_first_charge_icon", false);
            return;
         }
      }

   }
}
