/*
 * Subclasses AudienceLinkManager without adding members, passing the DataCenter and LinkPkInfo
 * straight to its constructor.
 */
package com.bytedance.android.live.liveinteract.audience

import com.bytedance.android.live.linkpk.LinkPkInfo
import com.bytedance.ies.sdk.widgets.DataCenter

class AudienceLinkContext(dataCenter: DataCenter, dataHolder: LinkPkInfo) : AudienceLinkManager(dataCenter, dataHolder)
