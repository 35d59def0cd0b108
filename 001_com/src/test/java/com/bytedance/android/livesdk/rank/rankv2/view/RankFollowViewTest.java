/*
 * Binds a RankFollowView to the user with id 31 and feeds follow results through CurrentUser's
 * syncFollowStatus. It checks that only the result for that id changes the button text and the
 * user's stored follow status.
 */
package com.bytedance.android.livesdk.rank.rankv2.view;

import static org.junit.Assert.assertEquals;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.user.CurrentUser;
import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A ranked user's follow button shows whether the viewer follows that user, and follows the follow
 * results that the user module learns about that user (and no other).
 */
@RunWith(RobolectricTestRunner.class)
public class RankFollowViewTest {

    @Test
    public void theButtonTurnsToFollowingWhenTheUserModuleLearnsAFollowOfItsUser() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Default interface methods run their real bodies through invokeDefault; every abstract
        // method answers null.
        CurrentUser users = (CurrentUser) Proxy.newProxyInstance(CurrentUser.class.getClassLoader(), new Class<?>[]{CurrentUser.class},
                (proxy, method, args) -> method.isDefault()
                        ? java.lang.reflect.InvocationHandler.invokeDefault(proxy, method, args) : null);
        User ranked = new User();
        ranked.id = 31;
        RankFollowView button = new RankFollowView(activity);
        button.bind(ranked, new Room(), new DataCenter(), users, 0, 1);
        activity.setContentView(button);
        assertEquals("Follow", button.getText().toString());

        // A result for user 32 is ignored, so the button still reads Follow.
        users.syncFollowStatus(result(32, 1));
        // Drains the main looper so anything the sync posted runs before the text is read.
        ShadowLooper.idleMainLooper();
        assertEquals("Follow", button.getText().toString());

        users.syncFollowStatus(result(31, 1));
        ShadowLooper.idleMainLooper();
        assertEquals("Following", button.getText().toString());
        // The view also writes the new status, 1, into the bound user's follow info.
        assertEquals(1L, ranked.getFollowInfo().getFollowStatus());
    }

    /**
     * Builds a follow result for one user id with the given status.
     */
    private static ActionResult result(long userId, int status) {
        ActionResult result = new ActionResult();
        result.userId = userId;
        result.followStatus = status;
        return result;
    }
}
