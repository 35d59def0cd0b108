/*
 * Declares EffectUtil, an empty class with no members or behavior.
 */
package com.bytedance.android.live.effect.state

class EffectUtil
