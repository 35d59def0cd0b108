package com.bytedance.android.live.liveinteract.videotalk.emoji;

import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiControlInfo;
import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiMessage;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/** The video talk's emoji requests: the room's emoji panel, and an emoji played on the sender's window. */
public interface EmojiApi {
    @GET("/webcast/linkmic_audience/emoji_list/")
    Observable<ApiResponse2<EmojiControlInfo>> getEmojiList(@Query("room_id") long roomId);

    /** The answer carries the emoji message that the room's windows play (for a random emoji, with its result). */
    @FormUrlEncoded
    @POST("/webcast/linkmic_audience/send_emoji/")
    Observable<ApiResponse2<EmojiMessage>> sendEmoji(@Field("room_id") long roomId, @Field("emoji_id") long emojiId);
}
