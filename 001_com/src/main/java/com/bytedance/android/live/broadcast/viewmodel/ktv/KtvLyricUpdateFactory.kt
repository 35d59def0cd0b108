package com.bytedance.android.live.broadcast.viewmodel.ktv

/**
 * Where the song sung stands, as the anchor's KTV panel hands it on (the audience's lyrics follow
 * it): the line sung and the two after it, each with its index, text and length in seconds.
 */
class KtvLyricUpdate(
    val mode: Int,
    val version: Int?,
    val lines: List<Line>,
    val seekSec: Float,
    val songId: Long?,
    val startTime: Float?,
    val duration: Float?,
    val songReady: Boolean?
) {
    class Line(val index: Int, val duration: Float?, val text: String?)
}

/** Makes a [KtvLyricUpdate]; a line whose index is null is not there. */
object KtvLyricUpdateFactory {
    @JvmStatic
    fun build(mode: Int, version: Int?, currentIndex: Int?, currentDuration: Float?, currentLabel: String?,
              nextIndex: Int?, nextDuration: Float?, nextLabel: String?, nextNextIndex: Int?, nextNextDuration: Float?,
              nextNextLabel: String?, seekSec: Float, songId: Long?, startTime: Float?, duration: Float?,
              songReady: Boolean?): KtvLyricUpdate {
        val lines = ArrayList<KtvLyricUpdate.Line>()
        currentIndex?.let { lines.add(KtvLyricUpdate.Line(it, currentDuration, currentLabel)) }
        nextIndex?.let { lines.add(KtvLyricUpdate.Line(it, nextDuration, nextLabel)) }
        nextNextIndex?.let { lines.add(KtvLyricUpdate.Line(it, nextNextDuration, nextNextLabel)) }
        return KtvLyricUpdate(mode, version, lines, seekSec, songId, startTime, duration, songReady)
    }
}
