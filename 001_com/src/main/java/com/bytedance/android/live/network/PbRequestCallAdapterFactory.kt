/*
 * Wraps another call adapter factory. For service methods annotated with PbRequest, it wraps the
 * adapter it returns in a PbRequestCallAdapter that carries the annotation's value.
 */
package com.bytedance.android.live.network

import com.bytedance.android.live.network.annotation.PbRequest
import com.bytedance.retrofit2.CallAdapter
import com.bytedance.retrofit2.Retrofit
import java.lang.reflect.Type

class PbRequestCallAdapterFactory(private val originFactory: CallAdapter.Factory) : CallAdapter.Factory() {

    override fun get(
        type: Type,
        annotations: Array<out Annotation>?,
        retrofit: Retrofit
    ): CallAdapter<*>? {
        val annotationArray = annotations ?: emptyArray()
        // Only the first PbRequest annotation counts. Without one, or with null annotations, the
        // original factory's result is returned as is.
        val switchType = annotationArray.filterIsInstance<PbRequest>().firstOrNull()?.value
            ?: return originFactory.get(type, annotations, retrofit)
        // If the original factory returns null for this type, null is returned and no wrapper is
        // made.
        return originFactory.get(type, annotations, retrofit)?.let { originAdapter ->
            PbRequestCallAdapter<Any>(originAdapter as CallAdapter<Any>, switchType)
        }
    }
}
