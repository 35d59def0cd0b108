package com.bytedance.android.live.user

/**
 * How an authorization asked for by a source ended: whether the user authorized.
 */
data class AuthorizeResult(val source: AuthorizeSource, val authorized: Boolean)
