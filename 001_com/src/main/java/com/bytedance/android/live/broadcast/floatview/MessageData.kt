package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.livesdk.message.model.BaseMessage

/**
 * 评论数据的包装容器
 * @param T 具体评论类型
 * @property message 实际的评论实体
 *
 */
open class MessageData<T>(@JvmField var message: T) where T : BaseMessage
