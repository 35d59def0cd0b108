/*
 * Declares the lucky box HTTP calls. Each call takes the full request URL first and returns an
 * RxJava Observable of the parsed response. The three GET calls send their values as query
 * parameters. rush posts the same box, room, type and timing values as form fields, plus a label
 * list.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.ListResponse;
import com.bytedance.android.livesdk.chatroom.model.MessageInfo;
import com.bytedance.android.livesdk.chatroom.model.RoomList;
import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.bytedance.retrofit2.http.Field;
import com.bytedance.retrofit2.http.FormUrlEncoded;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

public interface OfficialLuckyBoxApi {
  /**
   * Box id, room id and box type select which box's rushed list comes back, as a RoomList.
   */
  @com.bytedance.retrofit2.http.GET
  public abstract Observable<ApiResponse2<RoomList>> fetchRushedList(@com.bytedance.retrofit2.http.Url String url, @com.bytedance.retrofit2.http.Query(a="box_id") long boxId, @com.bytedance.retrofit2.http.Query(a="room_id") long roomId, @com.bytedance.retrofit2.http.Query(a="box_type") int boxType);

  /**
   * Also sends send_time and delay_time, the same timing values that rush posts.
   */
  @GET
  public abstract Observable<ApiResponse2<MessageInfo>> fetchRushedResult(@com.bytedance.retrofit2.http.Url String url, @com.bytedance.retrofit2.http.Query(a="box_id") long boxId, @com.bytedance.retrofit2.http.Query(a="room_id") long roomId, @com.bytedance.retrofit2.http.Query(a="box_type") int boxType, @com.bytedance.retrofit2.http.Query(a="send_time") long sendTime, @com.bytedance.retrofit2.http.Query(a="delay_time") int delayTime);

  /**
   * Needs only the room id and returns the room's box messages as a list of FollowMessage.
   */
  @GET
  public abstract Observable<ListResponse<FollowMessage>> fetchCurrentList(
          @com.bytedance.retrofit2.http.Url String url,
          @com.bytedance.retrofit2.http.Query(a = "room_id") long roomId);

  /**
   * FormUrlEncoded puts the fields in the request body; commonLabelList is sent as one string.
   */
  @FormUrlEncoded
  @POST
  public abstract Observable<ApiResponse2<MessageInfo>> rush(@com.bytedance.retrofit2.http.Url String url,
                                                       @Field(a= "box_id") long boxId,
                                                       @Field(a= "room_id") long roomId,
                                                       @Field(a= "box_type") int boxType,
                                                       @Field(a= "send_time") long sendTime,
                                                       @Field(a= "delay_time") int delayTime,
                                                       @Field(a= "common_label_list") String commonLabelList);
}
