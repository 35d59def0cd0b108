package com.bytedance.android.live.liveinteract.videotalk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.DialogInterface;

import com.bytedance.android.live.liveinteract.api.IInteractService;
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService;
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService;
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService;
import com.bytedance.android.live.liveinteract.videotalk.emoji.DynamicEmojiDialog;
import com.bytedance.android.live.liveinteract.videotalk.emoji.KickOutConfirmListener;
import com.bytedance.android.live.misc.LiveService$$liveinteractimpl;
import com.bytedance.android.live.service.ServiceManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK registers the video talk's service: the anchor and admin dialogs find it at once, the guest's
 * only while this user holds a seat; the emoji panel's leave confirmation takes the guest off its seat.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoTalkServiceImplTest {

    @After
    public void tearDown() {
        ServiceManager.registerService(IInteractService.class, null);
    }

    @Test
    public void aGuestJoinsAndLeavesItsSeatFromTheEmojiPanel() {
        LiveService$$liveinteractimpl.registerService();
        VideoTalkAdminService admin = VideoTalkAdminService.VideoTalkAdminLocator.locate();
        assertNotNull(admin);
        assertSame(admin, VideoTalkAnchorService.VideoTalkAnchorLocator.locate());
        assertNull(VideoTalkGuestService.VideoTalkGuestLocator.locate());

        admin.moveSeat(3, 1);
        assertEquals(VideoTalkServiceImpl.STATE_APPLYING, admin.getTalkState());
        admin.joinTalk(0);
        assertSame(admin, VideoTalkGuestService.VideoTalkGuestLocator.locate());
        assertEquals(3, ((VideoTalkServiceImpl) admin).getSeat());

        boolean[] dismissed = {false};
        new KickOutConfirmListener(DynamicEmojiDialog.LEAVE_SEAT).onClick(new DialogInterface() {
            @Override public void cancel() { }
            @Override public void dismiss() { dismissed[0] = true; }
        }, DialogInterface.BUTTON_POSITIVE);
        assertEquals(true, dismissed[0]);
        assertNull(VideoTalkGuestService.VideoTalkGuestLocator.locate());
        assertEquals(VideoTalkServiceImpl.STATE_IDLE, admin.getTalkState());
        assertEquals(0, ((VideoTalkServiceImpl) admin).getSeat());
    }
}
