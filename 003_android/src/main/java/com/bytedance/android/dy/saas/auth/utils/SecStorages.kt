package com.bytedance.android.dy.saas.auth.utils

import android.content.Context

/**
 * Opens the SharedPreferences file `name` as a SecStorage whose entries are encrypted with secKey.
 */
fun getSecStorage(context: Context, name: String, mode: Int, secKey: String): SecStorage =
    SecStorage(context.getSharedPreferences(name, mode), secKey)
