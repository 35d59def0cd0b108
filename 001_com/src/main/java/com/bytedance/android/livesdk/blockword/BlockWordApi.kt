/*
 * Declares the three blocked-word endpoints as GET requests whose replies arrive as Observables of
 * ApiResponse2; BlockWordManager creates the implementation and subscribes to each one.
 */
package com.bytedance.android.livesdk.blockword

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.blockword.model.AddWordResponse
import com.bytedance.android.livesdk.blockword.model.BlockWordGetResponse
import com.bytedance.retrofit2.http.GET
import com.bytedance.retrofit2.http.Query
import io.reactivex.Observable

interface BlockWordApi {
    @GET("/webcast/room/add_sensitive_word/")
    fun addBlockWord(@Query("word") word: String) : Observable<ApiResponse2<AddWordResponse>>

    /**
     * Takes the server-assigned id, which BlockWordManager copies into a word only after a
     * successful add.
     */
    @GET("/webcast/room/del_sensitive_word/")
    fun deleteBlockWord(@Query("word_id") wordId: Int) : Observable<ApiResponse2<Any>>

    @GET("/webcast/room/get_sensitive_word/")
    fun getBlockWord() : Observable<ApiResponse2<BlockWordGetResponse>>


}
