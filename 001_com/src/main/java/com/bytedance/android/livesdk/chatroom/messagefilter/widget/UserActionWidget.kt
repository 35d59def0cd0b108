/*
 * Shows the latest user-action message from a shared dispatcher in a single ellipsized line and
 * lets the anchor act on the message's author. onLoad subscribes to the dispatcher's user-action
 * stream, every emission goes through bindMessage, and onUnload removes that subscription.
 * bindMessage takes effect only while the widget is shown and its view is valid, so emissions that
 * arrive while it is hidden are dropped. onShow makes up for this by binding the stream's current
 * value. Tapping the row opens the profile of the current message's user, and a long press sends a
 * comment event.
 */
package com.bytedance.android.livesdk.chatroom.messagefilter.widget

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.setVisibilityGone
import com.bytedance.android.live.core.utils.setVisibilityVisible
import com.bytedance.android.live.core.widget.ScrollableWidget
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.messagefilter.TextMessageDispatcher
import com.bytedance.android.livesdk.chatroom.textmessage.BaseTextMessage2
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdk.widget.NoMoreSpaceTextView
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class UserActionWidget(dispatcher: TextMessageDispatcher?) :
    LiveRecyclableWidget(), ScrollableWidget {

    /**
     * Set by onShow and cleared by onHide; bindMessage ignores every message while it is false.
     */
    private var visible = false
    /**
     * May be null, in which case the widget never observes or binds anything.
     */
    private val messageFilter: TextMessageDispatcher?
    var currentMessage: BaseTextMessage2<BaseMessage>? = null


    init {
        messageFilter = dispatcher

    }

    override fun onShow() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19718).isSupported) {
            return
        }
        visible = true
        setVisibilityVisible(contentView)
        // Re-reads the latest value so that a message which arrived while hidden is shown now; a
        // null value leaves the old text in place.
        val scrollable = messageFilter?.userActionLiveData?.value
        scrollable?.also {
            bindMessage(it)
        }
    }

    override fun onHide() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19723).isSupported) {
            return
        }
        visible = false
        setVisibilityGone(contentView)
    }

    override fun getLayoutId(): Int {
        return R.layout.widget_user_action
    }

    override fun onInit(objects: Array<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, patchRedirect, false, 19719).isSupported) {
            return
        }
        // Fixes the row at 25dp and one line, cutting long text with an ellipsis at its end.
        contentView?.findViewById<NoMoreSpaceTextView>(R.id.tv_user)?.height = ResourceUtils.dp2px(25f)
        contentView.findViewById<NoMoreSpaceTextView>(R.id.tv_user)?.setSingleLine(true)
        contentView?.findViewById<NoMoreSpaceTextView>(R.id.tv_user)?.ellipsize = TextUtils.TruncateAt.END
        contentView?.setOnClickListener(object : View.OnClickListener {
            var patchRedirect: ChangeQuickRedirect? = null

            override fun onClick(v: View?) {
                if (PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 19715).isSupported) {
                    return
                }
                // Does nothing until a message has been bound, or after a null message has cleared
                // it.
                if (currentMessage == null) {
                    return
                }
                if (currentMessage is BaseTextMessage2<*>) {
                    currentMessage?.openUserProfile()
                }
            }
        })
        contentView?.setOnLongClickListener(object : View.OnLongClickListener {
            var patchRedirect: ChangeQuickRedirect? = null

            override fun onLongClick(v: View): Boolean {
                val result = PatchProxy.proxy(arrayOf<Any?>(v), this, patchRedirect, false, 19716)
                if (result.isSupported) {
                    return result.result as Boolean
                }
                // Acts on the message from the last successful bindMessage, which may be older
                // than the latest emission if that emission arrived while the widget was hidden.
                if (currentMessage is BaseTextMessage2<*>) {
                    currentMessage?.sendCommentEvent(v.context)
                    // Returning true consumes the long press, so releasing the touch does not
                    // fire the click listener.
                    return true
                } else {
                    return false
                }

            }
        })
    }

    override fun onLoad(objects: Array<Any>) {
        if (PatchProxy.proxy(arrayOf<Any?>(objects), this, patchRedirect, false, 19720).isSupported) {
            return
        }
        // Because this widget is the lifecycle owner, values are delivered only while its
        // lifecycle is active, and each delivered value goes to bindMessage.
        messageFilter?.userActionLiveData?.observe(this@UserActionWidget,
            object : Observer<BaseTextMessage2<BaseMessage>?> {
                var patchRedirect: ChangeQuickRedirect? = null

                override fun onChanged(t: BaseTextMessage2<BaseMessage>?) {
                    if (PatchProxy.proxy(arrayOf<Any?>(t), this, patchRedirect, false, 19717).isSupported) {
                        return
                    }
                    bindMessage(t)
                }
            })
    }

    fun bindMessage(msg: BaseTextMessage2<BaseMessage>?) {
        if (PatchProxy.proxy(arrayOf<Any?>(msg), this, patchRedirect, false, 19722).isSupported) {
            return
        }
        if (isViewValid
            && visible
        ) {

            // A null message still replaces currentMessage, while the text below changes only for
            // non-null text. For example, if message A is bound and then null arrives, A's text
            // stays on screen but clicks and long presses do nothing.
            currentMessage = msg
            val spannable = msg?.getText()
            if (spannable != null) {
                contentView.findViewById<NoMoreSpaceTextView>(R.id.tv_user).setText(spannable)
            }
        }
    }

    override fun onUnload() {
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, patchRedirect, false, 19721).isSupported) {
            return
        }
        // Removes every observer this widget registered on the stream, so a recycled instance does
        // not bind each message twice after its next onLoad.
        messageFilter?.userActionLiveData?.removeObservers(this@UserActionWidget)
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
