package com.bytedance.android.live.broadcast.model

import com.google.gson.annotations.SerializedName

/**
 * A category the anchor files the broadcast under (a video or game category), as the server
 * lists it: some can't be chosen (with the message why), some were removed, and a game category
 * names the apps that play it and the screen orientation it streams in.
 */
class Category {
    @SerializedName("id")
    var categoryId: Long = 0

    @SerializedName("title")
    var title: String? = null

    @SerializedName("sub_categories")
    val subCategories: List<Category>? = null

    @SerializedName("can_choose")
    var canChoose: Boolean = true

    @SerializedName("unchoose_msg")
    var unChooseMsg: String? = null

    @SerializedName("is_removed")
    var isRemoved: Boolean = false

    @SerializedName("orientation")
    var orientation: Int = 0

    @SerializedName("challenge_name")
    var challengeName: String? = null

    @SerializedName("challenge_id_str")
    var challengeIdStr: String? = null

    @SerializedName("category_app_android")
    var categoryAppAndroid: List<String>? = null
}
