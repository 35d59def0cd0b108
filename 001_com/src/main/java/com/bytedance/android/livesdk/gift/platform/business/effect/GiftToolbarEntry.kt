/*
 * Builds the gift toolbar button and dismisses a gift popup when an Rx Consumer receives a value.
 * GiftToolbarEntry holds the context used to load icons and the popup to dismiss.
 * AnimatedGiftButtonFactory reads the entry and a shared room reference when invoked, and
 * CountdownConsumer dismisses whatever popup the entry holds.
 */
package com.bytedance.android.livesdk.gift.platform.business.effect

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.AnimatedToolbarItemContract
import com.bytedance.android.livesdk.popup.PopupBase
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer
import kotlin.jvm.internal.Ref

class GiftToolbarEntry {

    @JvmField
    var context: Context? = null

    @JvmField
    var popup: PopupBase? = null

    /**
     * The room is held in a Ref.ObjectRef, so invoke uses whatever room is set at call time rather
     * than at construction.
     */
    class AnimatedGiftButtonFactory(
        private val entry: GiftToolbarEntry,
        private val dataContext: RoomContext,
        private val enableGift: Boolean,
        private val iconConfig: Int?,
        private val room: Ref.ObjectRef<Room?>
    ) : () -> AnimatedToolbarItemContract {

        override fun invoke(): AnimatedToolbarItemContract {
            val result = PatchProxy.proxy(
                emptyArray<Any>(),
                this,
                changeQuickRedirect,
                false,
                31039
            )
            if (result.isSupported) {
                return result.result as AnimatedToolbarItemContract
            }

            val animatedButtonController =
                (ServiceManager.getService(IRoomService::class.java) as IRoomService).getAnimatedButtonController()
            animatedButtonController.setName("gift")
            // A D3 room with gifts enabled gets 2130843507, other rooms with gifts enabled get
            // 2130845190, and gifts disabled give 2130845189 even in a D3 room. A null context
            // yields a null icon.
            val resolveDrawable: Drawable? = entry.context?.resources?.getDrawable(
                if (room.element?.isD3Room() == true && enableGift) 2130843507
                else if (enableGift) 2130845190
                else 2130845189
            )

            animatedButtonController.setIcon(resolveDrawable)
            // IconConfigAction is attached only when iconConfig is 2 and gifts are enabled; a null
            // iconConfig never matches.
            if (iconConfig == 2 && enableGift) {
                animatedButtonController.setCallback(IconConfigAction(this, animatedButtonController))
            }

            // Falls back to room id 0 when no room is set yet.
            val id = room.element?.getId() ?: 0L
            animatedButtonController.setRoomId(id)

            return animatedButtonController
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class CountdownConsumer<T>(private val textView: TextView,
                               private val popup: PopupBase,
                               private val entry: GiftToolbarEntry,
                               private val text: String,
                               private val anchor: View,
                               private val count: Int
    ) : Consumer<Long> {

        /**
         * The emitted value is not read; each emission dismisses the popup the entry holds at that
         * moment, and does nothing if it holds none.
         */
        override fun accept(l: Long) {
            if (PatchProxy.proxy(
                    arrayOf(l),
                    this,
                    changeQuickRedirect,
                    false,
                    31043
                ).isSupported
            ) {
                return
            }
            val element = this.entry.popup
            element?.dismissPopup()
        }

        companion object {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }
}
