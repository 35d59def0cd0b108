/*
 * Groups the auto-live features of a LiveService into two sub-services. The first supplies the
 * start widget, inflates the start view into a given ViewStub and returns a parameter string. The
 * second builds a toolbar view listener from a ViewStub.
 */
package com.bytedance.android.livesdk.liveautolite_api;

import android.view.ViewStub;

import com.bytedance.android.live.base.LiveService;
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener;
import com.bytedance.ies.sdk.widgets.Widget;

public interface IAutoLiveService extends LiveService {

    IStartService getStartService();

    IRoomService getRoomService();

    interface IStartService {
        Widget getLiveStartWidget();

        void inflateStartView(ViewStub viewStub);

        String getAutoParams();
    }

    interface IRoomService {
        ToolbarListener.ToolbarViewListener getAutoToolbarBehavior(ViewStub viewStub);
    }
}
