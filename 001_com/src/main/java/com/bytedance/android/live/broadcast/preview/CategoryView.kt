package com.bytedance.android.live.broadcast.preview

/** A category page the category provider makes for a scene; no file calls members on it. */
interface CategoryView
