package com.bytedance.android.live.effect

import android.content.Context
import android.widget.FrameLayout

/**
 * The start-live preview's picture with its effects. No camera nor effect engine runs in the SDK:
 * the view holds the place the preview shows in.
 */
class EffectPreviewView(context: Context) : FrameLayout(context)
