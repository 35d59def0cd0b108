/*
 * RoomCommerceHelper subclass that passes its two flags, data center, room, commerce callback and
 * cart config straight to the superclass constructor. It also keeps a reference to the owning
 * fragment. It overrides nothing, so all behaviour comes from RoomCommerceHelper.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.commerce2.RoomCommerceHelper;
import com.bytedance.android.livesdkapi.commerce.model.CommerceCallback;
import com.bytedance.android.livesdkapi.commerce.model.CartConfig;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

final class AbsInteractionFragment$18 extends RoomCommerceHelper {
    final AbsInteractionFragment fragment;
    
    AbsInteractionFragment$18(final AbsInteractionFragment fragment, final boolean b, final boolean b2, final DataCenter dataCenter, final Room room, final CommerceCallback dataSource, final CartConfig cartConfig) {
        super(b, b2, dataCenter, room, dataSource, cartConfig);
        this.fragment = fragment;
    }
}
