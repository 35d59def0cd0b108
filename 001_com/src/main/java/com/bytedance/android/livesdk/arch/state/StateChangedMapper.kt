/*
 * Shared singleton function that maps a ConstantMember to its value's state observable, or to an
 * empty stream when the value is null; a non-null value that is not a StateHolder fails the cast.
 */
package com.bytedance.android.livesdk.arch.state

import com.bytedance.live.datacontext.ConstantMember
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

class StateChangedMapper private constructor() : Function<ConstantMember<*, *>, ObservableSource<*>> {

    override fun apply(member: ConstantMember<*, *>): ObservableSource<*> {
        return (member.value as StateHolder<*>?)?.stateObservable ?: Observable.empty<Any>()
    }

    companion object {
        val instance = StateChangedMapper()
    }
}
