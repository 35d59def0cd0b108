package com.bytedance.android.livesdkapi.state.event

/** A room state that the toolbar shows has been set again; changed says whether its value differs. */
data class StateChangeEvent(@JvmField val changed: Boolean)
