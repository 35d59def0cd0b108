/*
 * An RxJava mapping step that turns an API response carrying red-packet open-time data into an
 * Observable. That Observable emits the data after a delay given by the server. The response's
 * open URL is first recorded on the widget so the later consumer can open it.
 */
package com.bytedance.android.livesdk.star;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.official.sendpacket.RpOpenTimeData;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class RedPacketDelayFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeetRedPacketWidget widget;

    RedPacketDelayFunction(MeetRedPacketWidget widget) {
        this.widget = widget;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 38398);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // For example, with openDelayTime 5 the returned Observable emits the single data item
        // five seconds after it is subscribed, then completes.
        MeetRedPacketWidget widget = this.widget;
        ApiResponse2 response = (ApiResponse2) obj;
        // The widget's own Robust hook can supply the resulting ObservableSource outright, which
        // bypasses both the URL update and the delay.
        PatchProxyResult widgetProxy = PatchProxy.proxy(new Object[]{response}, widget, MeetRedPacketWidget.changeQuickRedirect, false, 38402);
        if (widgetProxy.isSupported) {
            return (ObservableSource) widgetProxy.result;
        }
        Logger.debug();
        // Assumes response.data is a non-null RpOpenTimeData; the URL is stored exactly as given.
        widget.redPacketUrl = ((RpOpenTimeData) response.data).openUrl;
        // emit the data once its configured delay has passed
        return Observable.just(response.data).delay(((RpOpenTimeData) response.data).openDelayTime, TimeUnit.SECONDS);
    }
}
