/*
 * Declares an empty marker class with no members or behavior.
 */
package com.bytedance.android.livesdk.microom

class MicRoomMarker
