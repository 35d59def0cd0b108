/*
 * RoomCommerceHelper subclass that only passes its two flags, data center, room, callback and cart
 * config to the superclass constructor and keeps a reference to the owning fragment. It overrides
 * no behaviour.
 */
package com.bytedance.android.livesdk.chatroom.game;

import com.bytedance.android.livesdk.commerce2.RoomCommerceHelper;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.commerce.model.CommerceCallback;
import com.bytedance.android.livesdkapi.commerce.model.CartConfig;
import com.bytedance.ies.sdk.widgets.DataCenter;

final class GameInteractionFragment$28 extends RoomCommerceHelper {
   final GameInteractionFragment fragment;

   GameInteractionFragment$28(GameInteractionFragment fragment, boolean first, boolean second, DataCenter dataCenter, Room room, CommerceCallback listener, CartConfig provider) {
      super(first, second, dataCenter, room, listener, provider);
      this.fragment = fragment;
   }
}
