/*
 * Turns each RpOpenTimeData item of an Rx stream into a new network request for the widget's room.
 * apply goes through its own PatchProxy hook and then two of the widget's hooks. When none of them
 * answers, it asks the network client's send-packet service for the task status of the widget's
 * room. Replies are filtered by TaskUpdatePredicate.instance, and each kept ApiResponse2 is
 * unwrapped to a SendPacketInfo by SendPacketInfoMapper. The incoming data is used only as a hook
 * argument, so its fields never shape the request.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.livesdk.services.AppDependenciesImpl;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class QueryTaskStatusFunction implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The room id is read from this widget on every apply, so its room must be set before the
     * upstream emits.
     */
    private final OfficialSendPacketWidget widget;

    QueryTaskStatusFunction(OfficialSendPacketWidget widget) {
        this.widget = widget;
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult patchProxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36140);
        if (patchProxy.isSupported) {
            return patchProxy.result;
        }
        OfficialSendPacketWidget sendPacketWidget = this.widget;
        RpOpenTimeData data = (RpOpenTimeData) obj;
        // The widget's inlined methods keep their own patch hooks.
        PatchProxyResult patchProxy2 = PatchProxy.proxy(new Object[]{data}, sendPacketWidget, OfficialSendPacketWidget.changeQuickRedirect, false, 36150);
        if (patchProxy2.isSupported) {
            return (ObservableSource) patchProxy2.result;
        }
        PatchProxyResult patchProxy3 = PatchProxy.proxy(new Object[0], sendPacketWidget, OfficialSendPacketWidget.changeQuickRedirect, false, 36143);
        if (patchProxy3.isSupported) {
            return (ObservableSource) patchProxy3.result;
        }
        return AppDependenciesImpl.getInstance().getNetworkClient().create(DouyinSendPacketService.class).queryTaskStatus("https://live-api.example/webcast/dtask/udpate_official/", sendPacketWidget.room.getId()).filter(TaskUpdatePredicate.instance).map(SendPacketInfoMapper.INSTANCE);
    }
}
