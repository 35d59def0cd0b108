/*
 * Parses JSON into generic response types with the SDK's shared Gson from GsonHolder. The
 * anonymous TypeToken subclasses keep the type arguments that erasure would otherwise lose. With
 * status_code 0, data and extra are filled and error stays null. With a nonzero status, the data
 * object is read as the error through its message and prompts. For ApiResponse, data then stays
 * null.
 */
package com.bytedance.android.live.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.live.network.impl.ninepatch.GsonHolder;
import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.live.network.response.BaseResponse2;
import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

public class ResponseParsingTest {
    /**
     * Every test uses this one instance, so all of them depend on the adapters GsonHolder
     * registered for the response types.
     */
    private final Gson gson = GsonHolder.INSTANCE.getGson();

    @Test
    public void aSuccessfulAnswerCarriesItsDataAndNoError() {
        // follow_status 1 is what makes isFollowing true below. sec_uid is parsed but not
        // asserted.
        ApiResponse2<User> response = gson.fromJson(
                "{\"status_code\":0,\"data\":{\"id\":12,\"nickname\":\"anchor\",\"sec_uid\":\"MS4\","
                        + "\"follow_info\":{\"follow_status\":1}},\"extra\":{\"now\":1700000000000}}",
                new TypeToken<ApiResponse2<User>>() {
                }.getType());

        assertEquals(0, response.statusCode);
        assertEquals(12, response.data.getId());
        assertEquals("anchor", response.data.getNickName());
        assertEquals(true, response.data.isFollowing());
        assertEquals(1700000000000L, response.extra.now);
        assertNull(response.error);
    }

    @Test
    public void aFailedAnswerReadsItsDataAsTheError() {
        // The status is nonzero, so the "data" object goes to error rather than data. "prompts" is
        // read back through getPrompt.
        BaseResponse2<User, User.Extra> response = gson.fromJson(
                "{\"status_code\":4001,\"data\":{\"message\":\"room closed\",\"prompts\":\"The room has ended\"}}",
                new TypeToken<BaseResponse2<User, User.Extra>>() {
                }.getType());

        assertEquals(4001, response.statusCode);
        assertEquals("room closed", response.error.getMessage());
        assertEquals("The room has ended", response.error.getPrompt());
    }

    @Test
    public void aFailedListAnswerKeepsItsStatusAndErrorButNoList() {
        // A "data" key is present, yet data ends up null because it is read as the error. The
        // extra's req_id is not asserted.
        ApiResponse<Room, FeedExtra> response = gson.fromJson(
                "{\"status_code\":20003,\"data\":{\"prompts\":\"log in first\"},\"extra\":{\"req_id\":\"r-1\"}}",
                new TypeToken<ApiResponse<Room, FeedExtra>>() {
                }.getType());

        assertEquals(20003, response.statusCode);
        assertEquals("log in first", response.error.getPrompt());
        assertNull(response.data);
    }
}
