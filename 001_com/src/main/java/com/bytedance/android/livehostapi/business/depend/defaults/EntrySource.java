/*
 * Lists the entry points a RoomPayload can record as its source; fromSource takes one.
 */
package com.bytedance.android.livehostapi.business.depend.defaults;

import com.meituan.robust.ChangeQuickRedirect;

public enum EntrySource {
	DETAIL, PROFILE, LIVE, MOMENT, OTHERS, H5, PRE_LIVE;

	public static ChangeQuickRedirect changeQuickRedirect;
}
