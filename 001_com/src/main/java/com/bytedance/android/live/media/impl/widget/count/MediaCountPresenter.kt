/*
 * Relays user-count updates from the live message stream to an attached IMediaCountView. Attaching
 * a view through either bindWidget or bindComponent registers the presenter for USER_SEQ messages
 * when a message manager exists. onMessage then forwards the total of each UserSeqMessage to the
 * view's updateTotalUser.
 */
package com.bytedance.android.live.media.impl.widget.count

import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget
import com.bytedance.android.livesdk.message.model.BaseMessage
import com.bytedance.android.livesdk.message.model.UserSeqMessage
import com.bytedance.android.livesdkapi.depend.message.MessageType
import com.bytedance.ies.mvp.BaseView
import com.ss.ugc.live.sdk.message.data.IMessage
import com.ss.ugc.live.sdk.message.interfaces.OnMessageListener

class MediaCountPresenter : BasePresenter<IMediaCountView>(), OnMessageListener {
  override fun attachView(iMediaCountView: IMediaCountView) {
    super.attachView(iMediaCountView)
    // Without a message manager the view is still attached, but no counts ever reach it.
    if (messageManager != null) {
      messageManager.addMessageListener(MessageType.USER_SEQ.intType, this)
    }
  }

  override fun bindWidget(iWidget: IWidget) {
    attachView(iWidget as IMediaCountView)
  }

  override fun bindComponent(baseView: BaseView) {
    attachView(baseView as IMediaCountView)
  }

  /**
   * Messages that arrive while no view is attached are dropped. Input that is not a BaseMessage,
   * has a null messageType or carries another type falls through with no effect.
   */
  override fun onMessage(iMessage: IMessage?) {
    if (view == null) {
      return
    }
    if (iMessage is BaseMessage) {
      val type = iMessage.messageType ?: return
      if (type == MessageType.USER_SEQ) {
        if (iMessage is UserSeqMessage) {
          val totalUser = iMessage.total
          view.updateTotalUser(totalUser)
        }
      }
    }
  }
}
