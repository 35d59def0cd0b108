/*
 * Checks how VendorResolver.resolveVendor turns a room's vendor number into an RTC engine
 * constant, and that the server setting read through SettingsCache and then the
 * LiveSdkFlags.zegoOnly switch override it, in that order. Each test starts with a host context
 * built on the Robolectric application. Afterwards the flag, the settings and the context are all
 * put back.
 */
package com.bytedance.android.live.liveinteract.api.model.state.vendor;

import static org.junit.Assert.assertEquals;

import com.bytedance.android.live.core.setting.SettingsCache;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.live.service.ServiceManagerTest;
import com.bytedance.android.livehostapi.foundation.IHostContext;
import com.bytedance.android.livesdkapi.config.LiveSdkFlags;
import com.ss.avframework.livestreamv2.core.interact.model.Config;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The RTC engine a link-mic talks through: the host's switch, then the server's setting, then the room's vendor. */
@RunWith(RobolectricTestRunner.class)
public class VendorResolverTest {
    @Before
    public void setUp() {
        ServiceManager.registerService(IHostContext.class, ServiceManagerTest.hostContext(RuntimeEnvironment.getApplication()));
    }

    @After
    public void tearDown() {
        // The flag and the settings cache are static, so a test that changes them would otherwise
        // leak into the next one.
        LiveSdkFlags.zegoOnly = false;
        SettingsCache.update(new JSONObject());
        ServiceManager.registerService(IHostContext.class, null);
    }

    @Test
    public void withNoSettingTheRoomsVendorIsUsedAndAnUnknownOneIsAgora() {
        assertEquals(Config.Vendor.AGORA, VendorResolver.resolveVendor(1));
        assertEquals(Config.Vendor.ZEGO, VendorResolver.resolveVendor(2));
        assertEquals(Config.Vendor.BYTE, VendorResolver.resolveVendor(4));
        // Room vendor 3 has no constant of its own and falls back to the same engine as 1.
        assertEquals(Config.Vendor.AGORA, VendorResolver.resolveVendor(3));
    }

    @Test
    public void theServersSettingWinsOverTheRoomAndTheHostsSwitchOverBoth() throws Exception {
        SettingsCache.update(new JSONObject("{\"interact_vendor\": 4}"));
        // With a setting of 4, the room's own 2 is ignored.
        assertEquals(Config.Vendor.BYTE, VendorResolver.resolveVendor(2));

        LiveSdkFlags.zegoOnly = true;
        // With the switch on, even a setting of 4 gives way.
        assertEquals(Config.Vendor.ZEGO, VendorResolver.resolveVendor(4));
    }
}
