package com.example.host;

import android.content.Intent;

import com.bytedance.android.dy.saas.auth.handler.DefaultDouyinAuthorizeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the example host under Robolectric and prints what it shows (README: the start command).
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHostRun {
    @Test
    public void start() {
        HostActivity activity = Robolectric.buildActivity(HostActivity.class).setup().get();
        // the sign-in app answers by starting the host's sign-in entry: open it as Android would
        Intent next;
        RoomActivity room = null;
        while ((next = Shadows.shadowOf(activity).getNextStartedActivity()) != null) {
            if (DefaultDouyinAuthorizeActivity.class.getName().equals(next.getComponent().getClassName())) {
                Robolectric.buildActivity(DefaultDouyinAuthorizeActivity.class, next).create();
            } else if (RoomActivity.class.getName().equals(next.getComponent().getClassName())) {
                room = Robolectric.buildActivity(RoomActivity.class, next).setup().get();
            }
        }
        // the SDKs start on threads of their own and call back on the main thread
        for (int i = 0; i < 60; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                break;
            }
        }
        // G02: two viewers' chat messages reach the open room's chat list
        if (room != null) {
            RoomChatAndToolbar.handChat(room.roomFragment, 3, "viewer", "hello [smile]");
            RoomChatAndToolbar.handChat(room.roomFragment, 4, "other", "hi");
            ShadowLooper.idleMainLooper();
        }
        // G07: the room's gift panel, a gift sent and one refused, the recharge dialog, an honor notice
        if (room != null) {
            for (Runnable step : new RoomGifts(room, activity::show).steps()) {
                step.run();
                for (int i = 0; i < 20; i++) {
                    ShadowLooper.idleMainLooper();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        break;
                    }
                }
            }
        }
        System.out.println("[host] screen shows:\n" + activity.logView.getText());
        if (room != null) {
            System.out.println("[host] room screen shows:\n" + room.describe());
        }
    }
}
