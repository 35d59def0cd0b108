package com.bytedance.android.dy.saas.auth.account

/**
 * What a sign-in asks for: the app's clientKey, the scope, and the activity (full class name)
 * that receives the answer.
 */
data class AuthConfig(
    val clientKey: String,
    val scope: String,
    val callerLocalEntry: String
)
