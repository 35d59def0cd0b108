/*
 * Builds field-by-field copies of stickers in both directions: toEffectModel makes a StickerModel
 * from a host Sticker, and toSticker does the reverse. Both recurse into sub-stickers and copy the
 * nested parts: icon, composer configs, SDK extra and game info. toSticker hands those parts to
 * private helpers, while toEffectModel copies them in line. Every conversion, nested ones
 * included, first consults Robust's PatchProxy with changeQuickRedirect. When that reports
 * support, it uses the supplied result instead of building the copy.
 */
package com.bytedance.android.live.broadcast.sticker

import com.bytedance.android.live.base.model.AdDataBundle
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.android.livesdkapi.depend.model.Sticker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Converts between the host-side [Sticker] and the effect-side [StickerModel].
 */
object StickerConverter {
    /**
     * Shared by every conversion here; each PatchProxy.proxy call passes it with a null receiver.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * The result is either the redirected value or a fresh StickerModel, and the input is only
     * read through its getters.
     */
    @JvmStatic
    fun toEffectModel(sticker: Sticker): StickerModel {
        // Scratch slot reused for the top-level redirect and then for the icon, SDK extra and
        // game-info steps, so each step assigns it before it is cast.
        var result: Any? = null
        val patchProxy = PatchProxy.proxy(arrayOf(sticker), null, changeQuickRedirect, true, 2260)
        if (patchProxy.isSupported) {
            result = patchProxy.result
        } else {
            val model = StickerModel()
            model.id = sticker.id
            model.realId = sticker.realId
            model.effectId = sticker.effectId
            val icon = sticker.icon
            // The icon has its own redirect check, separate from the one for the whole sticker. A
            // null icon stays null; otherwise a new AdDataBundle carries the same uri and urls.
            val patchProxy2 = PatchProxy.proxy(arrayOf(icon), null, changeQuickRedirect, true, 2261)
            if (patchProxy2.isSupported) {
                result = patchProxy2.result
            } else {
                if (icon == null) {
                    result = null
                } else {
                    val iconCopy = AdDataBundle()
                    iconCopy.uri = icon.uri
                    iconCopy.urls = icon.urls
                    result = iconCopy
                }
            }
            model.icon = result as AdDataBundle?
            model.name = sticker.name
            model.hint = sticker.hint
            model.unzipPath = sticker.unzipPath
            model.isNew = sticker.isNew
            model.stickerFeature = sticker.stickerFeature
            model.tags = sticker.tags
            model.types = sticker.getTypes()
            model.tagsUpdatedAt = sticker.tagsUpdatedAt
            model.isDownloaded = sticker.isDownloaded
            model.isDownloading = sticker.isDownloading
            val arrayList = ArrayList<StickerModel.ComposerConfig>()
            for (config in sticker.getComposerConfigList()) {
                // Each composer config is checked on its own, so a redirect can replace single
                // entries while the list keeps the source order and length, e.g. three configs
                // yield three entries.
                val configProxy =
                    PatchProxy.proxy(arrayOf(config), null, changeQuickRedirect, true, 2258)
                val configModel: StickerModel.ComposerConfig
                if (configProxy.isSupported) {
                    configModel = configProxy.result as StickerModel.ComposerConfig
                } else {
                    configModel = StickerModel.ComposerConfig()
                    configModel.key = config.key
                    configModel.value = config.value
                    configModel.tag = config.tag
                    configModel.minValue = config.minValue
                    configModel.maxValue = config.maxValue
                    configModel.defaultValue = config.defaultValue
                }
                arrayList.add(configModel)
            }
            model.composerConfigList = arrayList
            // A null sub-sticker list becomes an empty list, not null. Each child converts by
            // recursion, so nesting depth follows the source, e.g. a parent with two leaf children
            // yields two models whose own subStickers are empty.
            val arrayList2 = java.util.ArrayList<StickerModel>()
            val subStickers = sticker.subStickers
            if (subStickers != null) {
                val it = subStickers.iterator()
                while (it.hasNext()) {
                    arrayList2.add(StickerConverter.toEffectModel(it.next()))
                }
            }
            model.subStickers = arrayList2
            model.updateKeys = sticker.updateKeys
            model.effect = sticker.getEffect()
            model.coexistGroup = sticker.getCoexistGroup()
            model.isWithoutFace = sticker.isWithoutFace
            model.isBlessing = sticker.isBlessing
            model.game = sticker.game
            model.isVideoUsedSticker = sticker.isVideoUsedSticker
            model.parentResId = sticker.parentResId
            model.extra = sticker.getExtra()
            model.default = sticker.getDefault()
            model.videoTag = sticker.videoTag
            model.sdkExtra = sticker.getSdkExtra()
            val sdkExtraModel = sticker.getSdkExtraModel()
            // The SDK extra follows the icon pattern: null stays null, otherwise only content is
            // carried into a new ItemMessage.
            val patchProxy3 =
                PatchProxy.proxy(arrayOf(sdkExtraModel), null, changeQuickRedirect, true, 2254)
            if (patchProxy3.isSupported) {
                result = patchProxy3.result
            } else {
                if (sdkExtraModel == null) {
                    result = null
                } else {
                    val itemMessage = StickerModel.ItemMessage()
                    itemMessage.content = sdkExtraModel.content
                    result = itemMessage
                }
            }
            model.sdkExtraModel = result as StickerModel.ItemMessage?
            val gameInfo = sticker.gameInfo
            // Unless the redirect supplies the value, game info is copied into a new MapMessage
            // with all seven of its fields.
            val patchProxy4 =
                PatchProxy.proxy(arrayOf(gameInfo), null, changeQuickRedirect, true, 2259)
            if (patchProxy4.isSupported) {
                result = patchProxy4.result
            } else {
                val mapMessage = StickerModel.MapMessage()
                mapMessage.gameId = gameInfo.gameId
                mapMessage.gameName = gameInfo.gameName
                mapMessage.gameType = gameInfo.gameType
                mapMessage.gameVersion = gameInfo.gameVersion
                mapMessage.status = gameInfo.status
                mapMessage.mode = gameInfo.mode
                mapMessage.extra = gameInfo.extra
                result = mapMessage
            }
            model.gameInfo = result as StickerModel.MapMessage
            return model
        }
        // Reached only when the top-level redirect was supported, since the normal path returns
        // model above.
        return result as StickerModel
    }

    /**
     * Mirrors toEffectModel, but the nested parts go through the private helpers below, each with
     * its own redirect check. The new Sticker is filled partly through properties and partly
     * through setters.
     */
    @JvmStatic
    fun toSticker(sticker: StickerModel): Sticker {
        var result: Any? = null
        val patchProxy = PatchProxy.proxy(arrayOf(sticker), null, changeQuickRedirect, true, 2255)
        if (patchProxy.isSupported) {
            result = patchProxy.result
        } else {
            val sticker2 = Sticker()
            sticker2.id = sticker.id
            sticker2.realId = sticker.realId
            sticker2.effectId = sticker.effectId
            sticker2.icon = StickerConverter.copyImage(sticker.icon)
            sticker2.name = sticker.name
            sticker2.hint = sticker.hint
            sticker2.unzipPath = sticker.unzipPath
            sticker2.isNew = sticker.isNew
            sticker2.stickerFeature = sticker.stickerFeature
            sticker2.tags = sticker.tags
            sticker2.types = sticker.types
            sticker2.tagsUpdatedAt = sticker.tagsUpdatedAt
            sticker2.isDownloaded = sticker.isDownloaded
            sticker2.isDownloading = sticker.isDownloading
            val arrayList = ArrayList<Sticker.ComposerConfig>()
            for (configModel in sticker.composerConfigList) {
                // The order and count of configs match the source list.
                val config = StickerConverter.toComposerConfig(configModel)
                arrayList.add(config)
            }
            sticker2.composerConfigList = arrayList
            // As in toEffectModel, a null sub-sticker list yields an empty list and the children
            // convert recursively.
            val arrayList2 = java.util.ArrayList<Sticker>()
            val list = sticker.subStickers
            if (list != null) {
                val it = list.iterator()
                while (it.hasNext()) {
                    arrayList2.add(StickerConverter.toSticker(it.next()))
                }
            }
            sticker2.setSubStickers(arrayList2)
            sticker2.setUpdateKeys(sticker.updateKeys)
            sticker2.setEffect(sticker.effect)
            sticker2.setCoexistGroup(sticker.coexistGroup)
            sticker2.setWithoutFace(sticker.isWithoutFace)
            sticker2.setBlessing(sticker.isBlessing)
            sticker2.setGame(sticker.game)
            sticker2.setVideoUsedSticker(sticker.isVideoUsedSticker)
            sticker2.setParentResId(sticker.parentResId)
            sticker2.setExtra(sticker.extra)
            sticker2.setDefault(sticker.default)
            sticker2.setVideoTag(sticker.videoTag)
            sticker2.setSdkExtra(sticker.sdkExtra)
            // toSdkExtraModel maps null to null, whereas toGameInfo takes a non-null MapMessage.
            sticker2.setSdkExtraModel(StickerConverter.toSdkExtraModel(sticker.sdkExtraModel))
            sticker2.setGameInfo(StickerConverter.toGameInfo(sticker.gameInfo))
            return sticker2
        }
        return result as Sticker
    }

    /**
     * Returns null for null input, otherwise a new AdDataBundle holding the same uri and urls. A
     * supported redirect result replaces both outcomes.
     */
    @JvmStatic
    private fun copyImage(image: AdDataBundle?): AdDataBundle? {
        var result: Any? = null
        val patchProxy = PatchProxy.proxy(arrayOf(image), null, changeQuickRedirect, true, 2263)
        if (patchProxy.isSupported) {
            result = patchProxy.result
        } else {
            if (image == null) {
                result = null
            } else {
                val imageCopy = AdDataBundle()
                imageCopy.uri = image.uri
                imageCopy.urls = image.urls
                result = imageCopy
            }
        }
        return result as AdDataBundle?
    }

    /**
     * Copies key, value, tag and the min, max and default values into a new host ComposerConfig.
     * The normal path returns directly, so the final cast applies only to a redirected result.
     */
    @JvmStatic
    private fun toComposerConfig(composerConfig: StickerModel.ComposerConfig): Sticker.ComposerConfig {
        var result: Any? = null
        val patchProxy =
            PatchProxy.proxy(arrayOf(composerConfig), null, changeQuickRedirect, true, 2262)
        if (patchProxy.isSupported) {
            result = patchProxy.result
        } else {
            val config = Sticker.ComposerConfig()
            config.setKey(composerConfig.key)
            config.value = composerConfig.value
            config.setTag(composerConfig.tag)
            config.minValue = composerConfig.minValue
            config.maxValue = composerConfig.maxValue
            config.defaultValue = composerConfig.defaultValue
            return config
        }
        return result as Sticker.ComposerConfig
    }

    /**
     * Only content crosses over, and null in gives null out.
     */
    @JvmStatic
    private fun toSdkExtraModel(sdkExtraModel: StickerModel.ItemMessage?): Sticker.SdkExtraModel? {
        var result: Any? = null
        val patchProxy =
            PatchProxy.proxy(arrayOf(sdkExtraModel), null, changeQuickRedirect, true, 2257)
        if (patchProxy.isSupported) {
            result = patchProxy.result
        } else {
            if (sdkExtraModel == null) {
                result = null
            } else {
                val extraModel = Sticker.SdkExtraModel()
                extraModel.content = sdkExtraModel.content
                result = extraModel
            }
        }
        return result as Sticker.SdkExtraModel?
    }

    /**
     * Copies id, name, type, version, status, mode and extra into a new GameInfo.
     */
    @JvmStatic
    private fun toGameInfo(gameInfo: StickerModel.MapMessage): Sticker.GameInfo {
        var result: Any? = null
        val patchProxy =
            PatchProxy.proxy(arrayOf(gameInfo), null, changeQuickRedirect, true, 2256)
        if (patchProxy.isSupported) {
            result = patchProxy.result
        } else {
            val info = Sticker.GameInfo()
            info.setGameId(gameInfo.gameId)
            info.setGameName(gameInfo.gameName)
            info.gameType = gameInfo.gameType
            info.gameVersion = gameInfo.gameVersion
            info.status = gameInfo.status
            info.mode = gameInfo.mode
            info.setExtra(gameInfo.extra)
            return info
        }
        return result as Sticker.GameInfo
    }
}
