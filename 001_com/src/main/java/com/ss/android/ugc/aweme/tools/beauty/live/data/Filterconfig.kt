package com.ss.android.ugc.aweme.tools.beauty.live.data

/** The "filterconfig" of a filter's extra: the filter's settings, kept as the server gives them. */
class Filterconfig
