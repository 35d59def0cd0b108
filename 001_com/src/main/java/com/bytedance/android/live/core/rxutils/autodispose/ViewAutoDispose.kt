package com.bytedance.android.live.core.rxutils.autodispose

import android.view.View

/** Binds a stream to the view: it ends when the view leaves its window. */
fun <T> View.autoDispose(): AutoDisposeConverter<T> = AutoDispose.bind(this)
