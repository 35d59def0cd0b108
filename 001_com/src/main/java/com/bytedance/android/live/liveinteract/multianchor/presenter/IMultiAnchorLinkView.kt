/*
 * Declares the two calls a presenter makes on the multi-anchor link widget: setting one user's mic
 * state and hiding the link view.
 */
package com.bytedance.android.live.liveinteract.multianchor.presenter

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget

interface IMultiAnchorLinkView : IWidget {

    fun setUserMicState(userId: String, isMicOn: Boolean)

    fun hideLinkView(task: Runnable?)

}
