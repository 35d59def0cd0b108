/*
 * Binds a prepared chat text message to a reused text view: it sets the click handlers, tags the
 * view with the message and draws the message's precomputed text and name layouts. If either
 * layout is missing, it logs an error event and stops. Otherwise it applies a background, which is
 * a nine-patch image loaded over the network, a tinted default drawable, or the plain default
 * drawable, and it adds bubble padding in the new style. The view tag links the bind step to the
 * asynchronous image callback, which checks the tag to find out whether the view has since been
 * rebound to another message.
 */
package com.bytedance.android.livesdk.chatroom.textmessage.viewholder

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.network.api.INetworkService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.uikit.util.RtlUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.bytedance.android.livesdk.chatroom.style.ChatBubbleStyles
import com.bytedance.android.livesdk.chatroom.textmessage.AnchorTextMessage
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.chatroom.textmessage.ChatTextMessage
import com.bytedance.android.livesdk.chatroom.textmessage.FanClubTextMessage
import com.bytedance.android.livesdk.chatroom.textmessage.provider.RoomProvider
import com.bytedance.android.livesdk.chatroom.textmessage.viewholder.textconfig.TextConfig
import com.bytedance.android.livesdk.chatroom.textmessage.widget.TextMessagePreLayoutView
import com.bytedance.android.livesdkapi.context.LiveSDKContext
import com.bytedance.common.utility.Lists
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

open class TextMessageViewHolderV3(
    view: View,
    private var callback: RoomProvider
) : MessageViewHolder(view) {
    /**
     * Looked up once when the holder is created and reused on every bind.
     */
    var textView: TextMessagePreLayoutView = view.findViewById(R.id.open_fans_message_text)

    private val clickListener: View.OnClickListener = MessageClickListenerV3.instance
    private val longClickListener: View.OnLongClickListener = MessageLongClickListenerV3.instance

    final override fun bind(message: BaseTextMessage2<*>, position: Int, config: TextConfig?) {
        if(PatchProxy.proxy(arrayOf(message, position, config), this, patchRedirect, false, 21065)
            .isSupported) return
        textView.setOnClickListener(clickListener)
        textView.setOnLongClickListener(longClickListener)
        // The background callback reads this tag back to find out which message the view currently
        // shows.
        textView.setTag(R.id.open_fans_message_root, message)
        // Forces right-to-left resolution only when the global handler is available and the app
        // context is RTL; the API level check is needed because textDirection exists only from API
        // 17.
        if (LiveSDKContext.liveGlobalHandlerAvailable && RtlUtils.isRtl(ResourceUtils.getAppContext())) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                textView.textDirection = View.TEXT_DIRECTION_ANY_RTL
            }
        }

        // The listeners and tag are already set at this point, but nothing is rendered, so the
        // view keeps whatever it drew for its previous message.
        if (message.textLayout == null || message.nameLayout == null) {
            val extras = HashMap<String, Any?>().apply {
                this["event_name"] = "on_pre_layout_bind_error"
                message.message?.let{
                    this["msg_id"] = it.messageId
                    // A null message type is logged as an empty string rather than the text
                    // "null".
                    this["msg_type"] = if (it.messageType == null) "" else it.messageType.name
                }
                this["error_msg"] = "preLayout = ${message.textLayout}, minLayout = ${message.nameLayout}"
            }
            RoomJsonProvider.getInstance().log("ttlive_msgtype", extras)
            return
        }

        textView.renderLayoutDefault(message.textLayout, message.nameLayout)
        // True only when the message's own subtype carries its matching background image with at
        // least one URL; for example, a fan club message whose image is set on the chat field
        // still returns false.
        fun isNinePatchValid(): Boolean {
            val result = PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 21062)
            if (result.isSupported) {
                return result.result as Boolean
            }
            return message is ChatTextMessage && message.message.backgroundImage != null && !Lists.isEmpty(message.message.backgroundImage.urls)
                    || message is FanClubTextMessage && message.message.fanClubBackgroundImage != null && !Lists.isEmpty(message.message.fanClubBackgroundImage.urls)
                    || message is AnchorTextMessage && message.message.anchorBackgroundImage != null && !Lists.isEmpty(message.message.anchorBackgroundImage.urls)
        }

        fun bindBackground(message: BaseTextMessage2<*>) {
            if (PatchProxy.proxy(arrayOf(message), this, patchRedirect, false, 21067).isSupported) {
                return
            }
            // Resets the view to the default drawable first, so a reused view does not keep the
            // previous message's background while the image loads or when no branch below applies.
            textView.setBackgroundResource(getBackgroundResource())

            if (isNinePatchValid()) {
                var imageModel: ImageModel? = null
                when (message) {
                    is ChatTextMessage -> imageModel = message.message.backgroundImage
                    is AnchorTextMessage -> imageModel = message.message.anchorBackgroundImage
                    is FanClubTextMessage -> imageModel = message.message.fanClubBackgroundImage
                }
                if (imageModel != null) {
                    // Captured now so the callback can compare it with the id of the message
                    // tagged on the view when the callback runs.
                    val messageId = message.message.messageId
                    // Falls back to the default background if the view now shows another message
                    val tagMessage = Runnable  {
                        val tag = textView.getTag(R.id.open_fans_message_root)
                        if (tag is BaseTextMessage2<*>) {
                            if (tag.message != null) {
                                val currentId = tag.message.messageId
                                if (messageId != currentId) {
                                    textView.setBackgroundResource(getBackgroundResource())
                                }
                            }
                        }
                    }
                    // The RTL flag and the callback are passed to the loader together with the
                    // target view.
                    ServiceManager.getService(INetworkService::class.java).loadNinePatchDrawable(
                        imageModel,
                        textView,
                        RtlUtils.isRtl(ResourceUtils.getAppContext()),
                        tagMessage
                    )
                }
            } else if (!TextUtils.isEmpty(message.backgroundColor)) {
                // The default drawable is set again and then mutated, so that the tint changes
                // only this view's drawable state and not the state it shares with other views
                // using the same resource.
                textView.setBackgroundResource(getBackgroundResource())
                try {
                    val gradientDrawable = textView.background?.mutate() as? GradientDrawable
                    // An unparsable colour string makes parseColor throw; the exception is
                    // swallowed and the untinted default stays. A background that is not a
                    // GradientDrawable is skipped silently by the safe cast.
                    gradientDrawable?.setColor(Color.parseColor(message.backgroundColor))
                } catch (e: Exception) {
                }
            }
        }
        bindBackground(message = message)

        // Bubble padding is given in dp and converted to pixels; in the old style the view keeps
        // its existing padding.
        if (ChatBubbleStyles.isNewStyle()) {
            val padding = ChatBubbleStyles.getBubblePadding()
            textView.setPadding(
                ResourceUtils.dp2px((padding.left).toFloat()),
                ResourceUtils.dp2px((padding.top).toFloat()),
                ResourceUtils.dp2px((padding.right).toFloat()),
                ResourceUtils.dp2px((padding.bottom).toFloat())
            )
        }
    }

    /**
     * Picks the v3 drawable for the new bubble style and the v2 drawable otherwise, so the reset
     * and the tinted branch both follow the current style.
     */
    fun getBackgroundResource(): Int {
        val result = PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 21066)
        if (result.isSupported) {
            return result.result as Int
        }
        if (ChatBubbleStyles.isNewStyle()) {
            return R.drawable.ttlive_chat_textbg_v3
        }

        return R.drawable.ttlive_chat_textbg_v2
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

        /**
         * Shared by all instances; stays 0 until the first holder is created.
         */
        private var density: Float = 0f
    }

    init {
        textView.isEnableInterceptForClickSpan = false
        // Only the first holder computes the value: display density divided by 3, for example 3.0
        // / 3 = 1.0 on a 3x screen.
        if (density <= 0) {
            density = view.resources.displayMetrics.density / 3f
        }
    }

}
