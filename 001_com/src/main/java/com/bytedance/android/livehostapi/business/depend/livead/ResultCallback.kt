/*
 * Delivers one result, limited to AdBaseModel subtypes.
 */
package com.bytedance.android.livehostapi.business.depend.livead

import com.bytedance.android.livehostapi.business.depend.livead.model.AdBaseModel

interface ResultCallback<T : AdBaseModel> {
    fun onResult(result: T)
}
