/*
 * Declares a data context with one constant member that holds the guest-side video-talk service.
 * The constant delegate runs the initializer object on the member's config, and that initializer
 * gives the config a handler that ignores its argument.
 */
package com.bytedance.android.live.liveinteract.videotalk

import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.live.datacontext.ConstantConfig
import com.bytedance.live.datacontext.ConstantMember
import com.bytedance.live.datacontext.DataContext
import com.bytedance.live.datacontext.constant

class VideoTalkGuestContext : DataContext() {

    /**
     * Configuration function given to constant, applied to the ConstantConfig of the service
     * member.
     */
    object GuestServiceInitializer : (ConstantConfig<VideoTalkGuestService>) -> Unit {

        // Default handler for the service member; does nothing.
        object GuestContextNoOp : (ConstantMember<VideoTalkGuestService, *>) -> Unit {
            override fun invoke(member: ConstantMember<VideoTalkGuestService, *>) {
            }
        }

        override fun invoke(config: ConstantConfig<VideoTalkGuestService>) {
            config.onValue(GuestContextNoOp)
        }
    }

    /**
     * Delegating through constant with GuestServiceInitializer means the no-op handler is the only
     * onValue handler set here.
     */
    val service: ConstantMember<VideoTalkGuestService, VideoTalkGuestService> by constant(GuestServiceInitializer)
}
