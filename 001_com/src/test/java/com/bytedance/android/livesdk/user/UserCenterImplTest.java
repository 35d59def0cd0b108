/*
 * Checks UserCenterImpl built with a null host. updateCurUser sets and clears the signed-in user,
 * and cacheUser keeps users by id so getSecUserId can look them up. syncFollowStatus notifies only
 * the observers of the result's user id and writes the follow status into the cached user object.
 */
package com.bytedance.android.livesdk.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;

import io.reactivex.observers.TestObserver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterImplTest {

    @Test
    public void signedInUserIsKeptAndAFollowFromAPageReachesItsObserversAndTheCache() {
        // With the null host argument, all state comes from the calls below.
        UserCenterImpl center = new UserCenterImpl(null);
        assertFalse(center.isLoggedIn());

        CurrentUser me = new CurrentUser();
        me.setId(42L);
        center.updateCurUser(me);
        CurrentUser anchor = new CurrentUser();
        anchor.setId(7L);
        anchor.setSecUid("sec-7");
        center.cacheUser(anchor);

        assertTrue(center.isLoggedIn());
        assertEquals(42L, center.getCurrentUserId());
        assertEquals("sec-7", center.getSecUserId(7L));
        // An id that was never cached gives null.
        assertNull(center.getSecUserId(8L));

        TestObserver<ActionResult> anchorFollows = center.observeFollowEvents(7L).test();
        // An observer on another user shows that follow results are filtered by user id.
        TestObserver<ActionResult> otherFollows = center.observeFollowEvents(8L).test();
        ActionResult result = new ActionResult();
        result.userId = 7L;
        result.followStatus = 1;
        center.syncFollowStatus(result);

        anchorFollows.assertValue(result);
        otherFollows.assertNoValues();
        // The very object passed to cacheUser is updated, so the cache keeps that reference.
        assertEquals(1L, anchor.getFollowInfo().getFollowStatus());

        // A null user signs the viewer out.
        center.updateCurUser(null);
        assertFalse(center.isLoggedIn());
    }
}
