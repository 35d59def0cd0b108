/*
 * A PkAction holding no data; only its class distinguishes it.
 */
package com.bytedance.android.live.liveinteract.pk

class PenalFinishAction : PkAction
