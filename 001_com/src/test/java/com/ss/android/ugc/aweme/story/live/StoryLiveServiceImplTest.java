/*
 * Runs one appointment round trip for group 77 against a local server. The live domain system
 * property is pointed at that server, and the gateway from StoryLiveServiceImpl.getLiveFeedPage
 * then makes, checks, cancels, checks and cancels again. Each answer and error is collected in
 * call order, and the property is put back afterwards.
 */
package com.ss.android.ugc.aweme.story.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.livesdk.schema.LocalLiveServer;
import com.ss.android.ugc.aweme.live.feedpage.LiveAppointmentGateway;
import com.ss.android.ugc.aweme.live.model.appoint.LiveAppointGroupStatus;

import localserver.OpenPlatformServer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The story's live appointments: made with a group's next live, seen in its status, cancelled; a second cancel fails. */
@RunWith(RobolectricTestRunner.class)
public class StoryLiveServiceImplTest {
    @Rule
    public final LocalLiveServer server = new LocalLiveServer();

    @Test
    public void anAppointmentIsMadeSeenAndCancelledOnTheLiveDomain() {
        // Saved so the finally block can restore the caller's value, which may be null.
        String before = System.getProperty("live.domain");
        System.setProperty("live.domain", OpenPlatformServer.start().getBaseUrl().replaceFirst("^https?://", ""));
        try {
            LiveAppointmentGateway appointments = new StoryLiveServiceImpl().getLiveFeedPage();
            List<Object> answers = new ArrayList<>();
            List<Throwable> errors = new ArrayList<>();
            // Answers are read by position right after the calls, so each callback must have run
            // by the time its call returns. Index 0 is the make, 1 and 3 are the status checks,
            // and 2 and 4 are the cancels.
            appointments.makeAppointment(77L, answers::add, errors::add);
            appointments.checkAppointmentStatus(77L, answers::add, errors::add);
            appointments.cancelAppointment(77L, answers::add, errors::add);
            appointments.checkAppointmentStatus(77L, answers::add, errors::add);
            appointments.cancelAppointment(77L, answers::add, errors::add);

            // Passing the errors as the message shows what went wrong when fewer than five answers
            // arrived.
            assertEquals(errors.toString(), 5, answers.size());
            assertTrue(((LiveAppointGroupStatus) answers.get(1)).data.hasSubscribe);
            assertFalse(((LiveAppointGroupStatus) answers.get(3)).data.hasSubscribe);
            assertEquals(0, ((com.ss.android.ugc.aweme.base.api.BaseResponse) answers.get(2)).status_code);
            assertEquals(1, ((com.ss.android.ugc.aweme.base.api.BaseResponse) answers.get(4)).status_code);
        } finally {
            // System.setProperty rejects a null value, so a property that was unset before has to
            // be cleared instead.
            if (before == null) {
                System.clearProperty("live.domain");
            } else {
                System.setProperty("live.domain", before);
            }
        }
    }
}
