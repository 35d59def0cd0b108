package com.ss.android.ugc.aweme.tools.beautydepencd.common.data

/** An updated beauty effect, as the beauty panel's effect list reports it. */
class BeautifyEffect
