package com.bytedance.android.live.liveinteract.multianchor.presenter

import com.bytedance.android.livesdk.chatroom.viewmodule.IWidget

/** The view of [MultiAnchorControlPresenter]: shows the link that the shared link id names. */
interface IMultiAnchorControlView : IWidget {
    fun updateView()
}
