/*
 * Hands out a BattleTask, a CommerceFlashController and a ServiceLocator, so callers reach these
 * services through one interface.
 */
package com.bytedance.android.live.broadcast.accessibility;

import com.bytedance.android.live.broadcast.channel.BattleTask;
import com.bytedance.android.live.broadcast.commerce.CommerceFlashController;

public interface ServiceProvider {
    BattleTask getApi();

    CommerceFlashController getCommerceService();

    ServiceLocator getServiceLocator();
}
