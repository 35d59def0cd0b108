package com.bytedance.android.livesdk.activityk;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.activityk.task.ApiResponse;
import com.bytedance.android.livesdk.activityk.task.LuckyBoxInfo;
import com.bytedance.android.livesdk.activityk.task.TaskResponse;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.POST;
import com.bytedance.retrofit2.http.Query;
import com.bytedance.retrofit2.http.Url;

import io.reactivex.Observable;

/** The activity lucky box's requests: the viewer's box, the watching task's state and its completion. */
public interface ActivityKTaskService {

    /** The viewer's box; {@code enterFrom} is how the room was entered ("enter_from-enter_method"). */
    @GET("/webcast/activityk/task/info/")
    Observable<ApiResponse2<LuckyBoxInfo>> fetchTaskInfo(@Query("enter_from") String enterFrom);

    @GET
    Observable<TaskResponse> fetchTaskState(@Url String url);

    @POST
    Observable<ApiResponse> fetchTaskComplete(@Url String url);
}
