package com.bytedance.live.datacontext

import io.reactivex.Completable

/**
 * 承载单个值的配置，供[MutableMember]使用。
 */
class ValueDataContext<T>(onCleared: Completable, var value: T)
    : LifecycleConfig<MutableMember<T>>(onCleared, wrapOnCleared(MutableMember<T>::value))
