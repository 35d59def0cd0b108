/*
 * Gson type token that captures Map<String, StickerModel> for generic deserialization.
 */
package com.bytedance.android.live.effect.composer

import com.bytedance.android.live.effect.model.StickerModel
import com.google.gson.reflect.TypeToken

class EffectModelMapToken : TypeToken<Map<String, StickerModel>>()
