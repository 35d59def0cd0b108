/*
 * Marker interface with no members, shared as a common type by the Pk action classes.
 */
package com.bytedance.android.live.liveinteract.pk

interface PkAction
