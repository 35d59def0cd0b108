/*
 * Drives GameInvitePresenter.handleMessage with hand-built messages and records what reaches a
 * fake view. Under what 0, a User goes to showInviteList, an exception goes to showError with its
 * own message, and a string is reported through showError as "unknown msg.what". A message under
 * what 1 adds nothing to the view.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Message;

import com.bytedance.android.live.base.model.user.CurrentUser;
import com.bytedance.android.live.base.model.user.User;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameInvitePresenterTest {

    @Test
    public void handlerMessageShowsTheInviteListOrTheError() {
        List<Object> shown = new ArrayList<>();
        GameInvitePresenter presenter = new GameInvitePresenter();
        // Each callback appends to shown, so the list keeps the order of the calls.
        presenter.attachView(new GameInvitePresenter.InviteView() {
            public void showEmpty() {
                shown.add("empty");
            }

            public void showError(Throwable th) {
                shown.add(th.getMessage());
            }

            public void showInviteList(User user, boolean refresh) {
                shown.add(user);
            }
        });
        User user = new CurrentUser();
        // the handler hands its messages on under the presenter's name, handleMsg
        presenter.handleMessage(Message.obtain(null, 0, user));
        presenter.handleMessage(Message.obtain(null, 0, new Exception("no network")));
        // Neither a User nor a Throwable, so the presenter reports it as an unknown message.
        presenter.handleMessage(Message.obtain(null, 0, "other"));
        presenter.handleMessage(Message.obtain(null, 1, user));

        // Three entries and not four: the what-1 message produced no view call.
        assertEquals(3, shown.size());
        assertSame(user, shown.get(0));
        assertEquals("no network", shown.get(1));
        assertEquals("unknown msg.what", shown.get(2));
    }
}
