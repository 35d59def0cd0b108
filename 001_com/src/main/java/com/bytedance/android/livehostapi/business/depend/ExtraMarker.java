/*
 * Declares an empty interface; RoomPayload carries one as its extraMarker field.
 */
package com.bytedance.android.livehostapi.business.depend;

public interface ExtraMarker {
}
