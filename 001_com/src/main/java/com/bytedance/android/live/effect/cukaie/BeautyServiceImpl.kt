/*
 * Answers the beauty panel's EffectCallback through the live makeups manager. Each
 * ComposerBeauty's Effect is converted to a sticker by EffectConverter; that sticker is then
 * selected, or one of its configs is looked up by id to set or read an intensity. Writes go
 * through BeautyLevelUtil levels, and reads come from the intensity store scaled by 100.
 */
package com.bytedance.android.live.effect.cukaie

import com.bytedance.android.live.effect.BeautyLevelUtil
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.sticker.EffectConverter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.tools.beauty.live.service.EffectCallback
import com.ss.android.ugc.aweme.tools.beautycore.Gender
import com.ss.android.ugc.aweme.tools.beautydepencd.common.ComposerBeauty

class BeautyServiceImpl : EffectCallback {
    companion object {
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null
    }
    override fun getStickerId(categoryName: String?, gender: Gender): String {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(categoryName, gender),
            this,
            quickRedirect,
            false,
            9249
        )
        if (result.isSupported) {
            return result.result as String
        } else {
            // Returns the id of the makeups manager's current sticker, or an empty string when
            // there is none.
            LiveEffectManager.provider.managers().makeupsManager().currentSticker().let {
                return it?.id ?: ""
            }
        }
    }

    override fun applyBeauty(data: ComposerBeauty, gender: Gender) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, gender),
                this,
                quickRedirect,
                false,
                9252
            ).isSupported
        ) {
            return
        }
        val sticker = EffectConverter.convert(data.effect)
        LiveEffectManager.provider.managers().makeupsManager().run {
            this.replaceSelectedSticker(sticker)
        }
    }

    override fun setBeautyIntensity(data: ComposerBeauty, gender: Gender, config: String?, value: Float) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, gender, config, value),
                this,
                quickRedirect,
                false,
                9250
            ).isSupported
        ) {
            return
        }
        // Without a config id there is no config to target, so setting does nothing.
        if (config == null) {
            return
        }
        val sticker = EffectConverter.convert(data.effect)
        // If the converted sticker has no config with this id, the value is dropped without any
        // call.
        val cfg = sticker.configs.find { it.id == config } ?: run {
            return
        }
        // BeautyLevelUtil maps the panel value to a level for this config before it reaches
        // setStickerIntensity.
        val level = BeautyLevelUtil.toLevel(cfg, value)
        LiveEffectManager.provider.managers().makeupsManager().run {
            this.setStickerIntensity(sticker, cfg, level)
        }
    }

    override fun getBeautyIntensity(data: ComposerBeauty, gender: Gender, config: String?, defaultValue: Float): Float {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(data, gender, config, defaultValue),
            this,
            quickRedirect,
            false,
            9251
        )
        if (result.isSupported) {
            return result.result as Float
        }
        val sticker = EffectConverter.convert(data.effect)
        // Falls back to the sticker's first config when config is null or matches none, and to
        // defaultValue when the sticker has no configs.
        val cfg = sticker.configs.find { it.id == config } ?: sticker.configs.firstOrNull() ?: return defaultValue
        // A missing stored intensity returns defaultValue unscaled; otherwise the stored value is
        // multiplied by 100, so a stored 0.35 is returned as 35.
        return (LiveEffectManager.provider.intensityStore().getIntensity(sticker.id, cfg.id) ?: return defaultValue) * 100
    }
}
