package com.bytedance.android.livesdkapi.view

/** What a player context is asked to play. */
class LiveRequest
