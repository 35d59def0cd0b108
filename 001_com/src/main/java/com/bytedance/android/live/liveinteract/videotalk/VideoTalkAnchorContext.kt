/*
 * Declares a data context with one constant member that holds the anchor-side video-talk service.
 * The member is built by the constant delegate, which runs the initializer object on the member's
 * config, and that initializer hands the config a handler that ignores its argument.
 */
package com.bytedance.android.live.liveinteract.videotalk

import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService
import com.bytedance.live.datacontext.ConstantConfig
import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant

class VideoTalkAnchorContext : DataContext() {

    /**
     * Configuration function given to constant, applied to the ConstantConfig of the service
     * member.
     */
    object AnchorServiceInitializer : (ConstantConfig<VideoTalkAnchorService>) -> Unit {

        // Default handler for the service member; does nothing.
        object AnchorContextNoOp : (ConstantMember<VideoTalkAnchorService, *>) -> Unit {
            override fun invoke(member: ConstantMember<VideoTalkAnchorService, *>) {
            }
        }

        override fun invoke(config: ConstantConfig<VideoTalkAnchorService>) {
            config.onValue(AnchorContextNoOp)
        }
    }

    /**
     * Delegating through constant with AnchorServiceInitializer means the no-op handler is the
     * only onValue handler set here.
     */
    val service: ConstantMember<VideoTalkAnchorService, VideoTalkAnchorService> by constant(AnchorServiceInitializer)
}
