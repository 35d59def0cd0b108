/*
 * Captures a room's commerce state once, at construction: whether it has goods, the owner's sec
 * uid and commerce permission, and cart values copied from the room's cart. It stores these
 * alongside the flags, data source and cart config the caller passes in. Nothing here reads the
 * room again, so the fields reflect the room only as it was when the helper was built.
 */
package com.bytedance.android.livesdk.commerce2;

import com.bytedance.android.livesdk.config.LiveSettingKeys;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.android.livesdkapi.commerce.model.CartConfig;
import com.bytedance.android.livesdkapi.commerce.model.CommerceCallback;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.ref.WeakReference;

public class RoomCommerceHelper {

    /**
     * Held weakly so this helper does not keep the data center alive after its owner lets it go;
     * any later get() may return null.
     */
    private WeakReference<DataCenter> dataCenterRef;

    private CommerceCallback dataSource;

    private CommerceCallback commerceCallback;

    public CartConfig cartConfig;

    private Room room;
    private boolean hasGoods;

    private String ownerSecUid;
    private boolean ownerHasCommercePermission;
    private boolean visible;
    private boolean enabled;
    private boolean cartEnabled;
    private int cartStatus;
    private int cartValue;

    public RoomCommerceHelper(boolean visible, boolean enabled, DataCenter dataCenter, Room room,
                              CommerceCallback dataSource, CartConfig cartConfig) {

        this.dataCenterRef = new WeakReference<>(dataCenter);
        // An anonymous callback with no overrides, created fresh for each helper.
        commerceCallback = new CommerceCallback() {

        };
        this.enabled = enabled;
        // With a null room, the goods, owner and cart fields keep their defaults of false, zero
        // and null.
        if (room != null) {
            this.room = room;
            this.hasGoods = this.room.hasCommerceGoods();
            // A room without an owner leaves the sec uid null and the permission false.
            if (this.room.getOwner() != null) {
                this.ownerSecUid = this.room.getOwner().getSecUid();
                this.ownerHasCommercePermission = this.room.getOwner().isWithCommercePermission();
            }
            // Cart state is only taken from the room when the fast way is switched on
            if (this.room.roomCart != null && LiveSettingKeys.SHOP_USE_FAST_WAY.getValue()) {
                this.cartEnabled = this.room.roomCart.enterCart;
                this.cartStatus = this.room.roomCart.enable;
                this.cartValue = this.room.roomCart.priceShow;
            }
        }

        this.dataSource = dataSource;
        this.visible = visible;
        this.cartConfig = cartConfig;
    }

}
