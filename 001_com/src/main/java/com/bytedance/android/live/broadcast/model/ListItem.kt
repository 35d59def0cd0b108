package com.bytedance.android.live.broadcast.model

/** A text row of the KTV song list (a section title or the footer); the binders show its text. */
open class ListItem(val text: String?)

/** The list's footer once no more pages come. */
class NoMoreFooter(text: String?) : ListItem(text)

/** The title above the popular songs. */
class PopularSongsTitle(text: String?) : ListItem(text)

/** The title above the songs sung recently; tapping it opens the "recently" playlist. */
class RecentSongsTitle(text: String?) : ListItem(text)
