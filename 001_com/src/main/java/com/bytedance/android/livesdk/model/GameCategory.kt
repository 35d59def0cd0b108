/*
 * Carries two id and name pairs, one for the category and one for the game category, which Gson
 * maps from snake_case keys; any absent key leaves its field null.
 */
package com.bytedance.android.livesdk.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class GameCategory : Serializable {
    @SerializedName("category_id")
    var mCategoryId: String? = null
    @SerializedName("category_name")
    var mCategoryName: String? = null
    @SerializedName("game_category_id")
    var mGameCategoryId: String? = null
    @SerializedName("game_category_name")
    var mGameCategoryName: String? = null
}
