/*
 * Static helper that forwards a schema string, together with the application context, to the
 * action handler of the RoomService found through ServiceManager. A patch hook can handle the call
 * first.
 */
package com.bytedance.android.livesdk.test;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.room.RoomService;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AutoTestUtils {
                    public static ChangeQuickRedirect changeQuickRedirect;

            public static void handleSchema(String schema) {
                                if (PatchProxy.proxy(new Object[] {
                                                schema
                                }, null, changeQuickRedirect, true, 38416).isSupported) {
                                                return;
                }

                                // The service is looked up on every call and not stored here, and
                                // the schema is passed through unchecked.
                                ServiceManager.getService(RoomService.class).actionHandler().handle(ResourceUtils.getAppContext(),
                                                schema);
            }
}
