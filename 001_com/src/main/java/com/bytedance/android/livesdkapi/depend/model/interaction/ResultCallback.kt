/*
 * Reports whether an operation succeeded, whether its response body was null, and a nullable
 * message.
 */
package com.bytedance.android.livesdkapi.depend.model.interaction

interface ResultCallback {

    fun onComplete(succeed:Boolean, responseBodyIsNull:Boolean, message:String?)
}
