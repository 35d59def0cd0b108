package com.bytedance.android.livesdkapi.view

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/** The view a room's stream is drawn on (its surface texture goes to the player). */
open class RenderView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs)
