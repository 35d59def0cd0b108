/*
 * Declares a DataContext whose service member is a ConstantMember of VideoTalkAdminService, built
 * by the constant delegate with an empty onMember block.
 */
package com.bytedance.android.live.liveinteract.videotalk

import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService
import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant

class VideoTalkAdminContext : DataContext() {
    val service: ConstantMember<VideoTalkAdminService, VideoTalkAdminService> by constant {
        onMember {
        }
    }
}
