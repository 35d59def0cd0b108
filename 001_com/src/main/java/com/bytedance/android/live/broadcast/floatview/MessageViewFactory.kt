package com.bytedance.android.live.broadcast.floatview

import android.view.LayoutInflater
import com.bytedance.android.livesdk.message.model.BaseMessage

/**
 * 抽象的评论view创建接口，用于创建实际的ViewHolder
 * @param VH message的view的Holder类型
 */
internal abstract class MessageViewFactory<VH : MessageViewHolder<*, *>> {

    /**
     * 获取Item对应的view类型
     */
    abstract fun getItemViewType(data: MessageData<BaseMessage>): Int

    /**
     * 创建ViewHolder
     */
    abstract fun createViewHolder(inflater: LayoutInflater, viewType: Int, data: MessageData<BaseMessage>): VH?

}
