package com.bytedance.android.live.liveinteract.audience

import com.bytedance.android.live.linkpk.LinkPkInfo
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The audience link of a room as its anchor or an admin drives it (invite, permit, kick out and the
 * LINK_MIC messages): [AdminLinkManager]'s work, under the name the admin widgets and the video
 * talk services give it.
 */
open class AudienceLinkManager(dataCenter: DataCenter, dataHolder: LinkPkInfo) : AdminLinkManager(dataCenter, dataHolder)
