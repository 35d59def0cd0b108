/*
 * Describes score bands that map a numeric score to a named rating and, optionally, a webp image.
 * Two built-in lists serve as fallbacks. Each call to either builder returns a fresh mutable list
 * ordered from highest band to lowest.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

/**
 * Neighbouring bands share a bound: 95 is the max of great and the min of perfect. Whoever matches
 * a score decides which band owns an edge value.
 */
class ScoreRating(
    /**
     * e.g. sss
     */
    @SerializedName("name")
    @JvmField var name: String = "",

    /**
     * Upper bound of the score range for this rating.
     */
    @SerializedName("max")
    @JvmField var max: Float = 0f,

    /**
     * Lower bound of the score range for this rating.
     */
    @SerializedName("min")
    @JvmField var min: Float = 0f,

    /**
     * url of webp rating image.
     */
    @SerializedName("url")
    @JvmField var url: String = ""
) {

    companion object {

        @JvmStatic
        fun getDefaultRatings(): List<ScoreRating> = ArrayList<ScoreRating>().apply {
            // Default bands use a 0 to 100 scale, cover only 60 to 100, and leave url empty. A
            // score of 50 therefore matches none of them.
            add(ScoreRating("perfect", 100f, 95f))
            add(ScoreRating("great", 95f, 80f))
            add(ScoreRating("good", 80f, 60f))
        }

        @JvmStatic
        fun getImageRatings(): List<ScoreRating> = ArrayList<ScoreRating>().apply {
            // Image bands use fractions from 0 to 1 with no gaps. For example, 0.92 falls in ss
            // (0.9 to 0.95) and 0.1 falls in d.
            add(ScoreRating("sss", 1.00f, 0.95f, "http://cdn.live.example/obj/live-android/ttlive_ktv_score_rating_sss.webp"))
            add(ScoreRating("ss", 0.95f, 0.9f, "http://cdn.live.example/obj/live-android/ttlive_ktv_score_rating_ss.webp"))
            add(ScoreRating("s", 0.9f, 0.85f, "http://cdn.live.example/obj/live-android/ttlive_ktv_score_rating_s.webp"))
            add(ScoreRating("a", 0.85f, 0.7f, "http://cdn.live.example/obj/live-android/ttlive_ktv_score_rating_a.webp"))
            add(ScoreRating("b", 0.7f, 0.5f, "http://cdn.live.example/obj/live-android/ttlive_ktv_score_rating_b.webp"))
            add(ScoreRating("c", 0.5f, 0.3f, "http://cdn.live.example/obj/live-android/ttlive_ktv_score_rating_c.webp"))
            add(ScoreRating("d", 0.3f, 0.0f, "http://cdn.live.example/obj/live-android/ttlive_ktv_score_rating_d.webp"))
        }
    }
}
