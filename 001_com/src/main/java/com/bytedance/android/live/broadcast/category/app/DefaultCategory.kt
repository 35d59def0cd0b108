/*
 * A category type that implements CategoryModel and adds no members.
 */
package com.bytedance.android.live.broadcast.category.app

class DefaultCategory : CategoryModel
