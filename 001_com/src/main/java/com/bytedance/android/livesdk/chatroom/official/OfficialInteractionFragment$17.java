/*
 * RoomCommerceHelper subclass that passes two flags, the data center, the room, a callback and a
 * cart config straight to the base constructor. It keeps a reference to the fragment and overrides
 * nothing.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.commerce2.RoomCommerceHelper;
import com.bytedance.android.livesdkapi.commerce.model.CartConfig;
import com.bytedance.android.livesdkapi.commerce.model.CommerceCallback;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

final class OfficialInteractionFragment$17 extends RoomCommerceHelper {
    final OfficialInteractionFragment this$0;

    OfficialInteractionFragment$17(OfficialInteractionFragment officialInteractionFragment, boolean firstOption, boolean secondOption, DataCenter dataCenter, Room room, CommerceCallback commerceCallback, CartConfig cartConfig) {
        super(firstOption, secondOption, dataCenter, room, commerceCallback, cartConfig);
        this.this$0 = officialInteractionFragment;
    }
}
