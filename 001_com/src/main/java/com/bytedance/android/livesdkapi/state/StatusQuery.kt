package com.bytedance.android.livesdkapi.state

/**
 * 状态查询
 */
interface StatusQuery {
    /**
     * 是否活跃
     */
    fun isActive(): Boolean

    /**
     * 是否已暂停
     */
    fun isPaused(): Boolean
}
