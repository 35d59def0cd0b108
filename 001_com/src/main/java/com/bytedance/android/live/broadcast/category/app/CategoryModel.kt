package com.bytedance.android.live.broadcast.category.app

/** The preview's source of categories, as the category provider creates it; no file calls members on it. */
interface CategoryModel
