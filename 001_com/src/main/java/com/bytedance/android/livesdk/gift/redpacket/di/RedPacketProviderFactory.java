/*
 * Supplies the red packet gift creator to a Dagger graph by asking the stored RedPacketGiftModule
 * for it. get() and the static provideDialog each consult a patch hook first and return its result
 * when the hook reports support. Otherwise provideDialog calls provideRedPacketGiftFactory and
 * rejects a null result.
 */
package com.bytedance.android.livesdk.gift.redpacket.di;

import com.bytedance.android.livesdk.gift.platform.business.GiftBusiness;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RedPacketProviderFactory implements Factory<GiftBusiness.Creator> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor or by create, and read on every get().
     */
    private RedPacketGiftModule module;

    public RedPacketProviderFactory(RedPacketGiftModule module) {
        this.module = module;
    }

    public static RedPacketProviderFactory create(RedPacketGiftModule module) {
        return new RedPacketProviderFactory(module);
    }

    @Override
    public final GiftBusiness.Creator get() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31856);
        if (result.isSupported) {
            return (GiftBusiness.Creator) result.result;
        }
        RedPacketGiftModule module = this.module;
        // Second patch point guarding the static provider call
        PatchProxyResult moduleResult = PatchProxy.proxy(new Object[]{module}, null, changeQuickRedirect, true, 31853);
        if (moduleResult.isSupported) {
            return (GiftBusiness.Creator) moduleResult.result;
        }
        // Reached only when both hooks decline; provideDialog then consults its own hook before it
        // calls the module.
        return provideDialog(module);
    }

    public static GiftBusiness.Creator provideDialog(RedPacketGiftModule instance) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{instance}, null, changeQuickRedirect, true, 31855);
        if (result.isSupported) {
            return (GiftBusiness.Creator) result.result;
        }
        // checkNotNull throws with this message when the module returns null, so a caller of this
        // path never receives a null creator.
        return Preconditions.checkNotNull(instance.provideRedPacketGiftFactory(), "Cannot return null from a non-@Nullable @Provides method");
    }
}
