package com.bytedance.android.live.broadcast.preview

/** The kind of category page the category provider makes; no file names its kinds. */
enum class CategoryType
