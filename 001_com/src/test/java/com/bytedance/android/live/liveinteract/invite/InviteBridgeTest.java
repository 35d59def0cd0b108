/*
 * Plain JUnit tests of three JS bridge handlers that turn a page's JSON parameters into a
 * DataCenter command. Each handler is built around a DataCenter and invoked with a JSONObject and
 * a null second argument. The test then reads back what was put under that handler's command key.
 * Together they cover the target_uid string parsed to a long id, sec_target_uid passed through,
 * and a handler with no DataCenter returning null.
 */
package com.bytedance.android.live.liveinteract.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.ies.sdk.widgets.DataCenter;
import com.bytedance.ies.sdk.widgets.KVData;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** A page asks the room, through the JS bridge, to invite a viewer to link; the room's link-mic hears it. */
public class InviteBridgeTest {
    @Test
    public void anAudioTalkInviteReachesTheRoomWithTheInvitedUser() throws Exception {
        DataCenter dataCenter = new DataCenter();
        List<User> invited = new ArrayList<>();
        // Collects every value posted under the key, so the size check proves exactly one post.
        dataCenter.observe("cmd_audio_talk_invite", (KVData data) -> invited.add(data.getData()));

        // The handler's result is null; its effect is the post, with "42" parsed to the id 42L.
        assertNull(new AudioTalkInviteHandler(dataCenter)
            .invoke(new JSONObject().put("target_uid", "42").put("sec_target_uid", "sec-42"), null));

        assertEquals(1, invited.size());
        assertEquals(42L, invited.get(0).getId());
        assertEquals("sec-42", invited.get(0).getSecUid());
    }

    @Test
    public void aTargetIdThatIsNoNumberInvitesUserZero() throws Exception {
        DataCenter dataCenter = new DataCenter();
        // "abc" is no number, so the id becomes 0. With no sec_target_uid given, the secUid is the
        // empty string.
        new VideoTalkInviteHandler(dataCenter).invoke(new JSONObject().put("target_uid", "abc"), null);
        User user = dataCenter.get("cmd_video_talk_invite");
        assertEquals(0L, user.getId());
        assertEquals("", user.getSecUid());
    }

    @Test
    public void anAudienceInvitePassesTheSecUidAndNeedsARoom() throws Exception {
        DataCenter dataCenter = new DataCenter();
        new AudienceInviteHandler(dataCenter).invoke(new JSONObject().put("sec_target_uid", "sec-7"), null);
        assertEquals("sec-7", dataCenter.get("cmd_interact_audience_invite"));

        // With a null DataCenter and empty params, invoke returns null instead of throwing.
        assertNull(new AudienceInviteHandler(null).invoke(new JSONObject(), null));
    }
}
