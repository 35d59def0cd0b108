/*
 * Extends NoOpListener with an onReady hook that does nothing unless overridden.
 */
package com.bytedance.android.livehostapi.business.depend.defaults

open class DefaultCallback : NoOpListener(){
    open fun onReady(){

    }
}
