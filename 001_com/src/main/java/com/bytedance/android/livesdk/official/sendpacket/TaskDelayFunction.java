/*
 * flatMap step of the send-packet chain. It takes a response that passed SendPacketPredicate and
 * stores its openUrl as the widget's giftUrl. It returns an Observable that emits the
 * RpOpenTimeData after openDelayTime seconds and continues into QueryTaskStatusFunction.
 */
package com.bytedance.android.livesdk.official.sendpacket;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.common.utility.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

public final class TaskDelayFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final OfficialSendPacketWidget widget;

    TaskDelayFunction(OfficialSendPacketWidget officialSendPacketWidget) {
        this.widget = officialSendPacketWidget;
    }

    @Override
    public final Object apply(Object obj) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 36134);
        if (result.isSupported) {
            return result.result;
        }
        OfficialSendPacketWidget officialSendPacketWidget = this.widget;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        PatchProxyResult widgetResult = PatchProxy.proxy(new Object[]{apiResponse2}, officialSendPacketWidget, OfficialSendPacketWidget.patchRedirect, false, 36142);
        if (widgetResult.isSupported) {
            return (ObservableSource) widgetResult.result;
        }
        Logger.debug();
        // Stored before the delay starts, so TaskCountConsumer later reads this URL; an empty
        // value makes it fall back to GIFT_URL.
        officialSendPacketWidget.giftUrl = ((RpOpenTimeData) apiResponse2.data).openUrl;
        // For example, an openDelayTime of 5 emits the data five seconds after the response
        // arrives, and 0 schedules it with no wait. Observable.delay runs on the computation
        // scheduler by default.
        return Observable.just(apiResponse2.data).delay(((RpOpenTimeData) apiResponse2.data).openDelayTime, TimeUnit.SECONDS).flatMap(new QueryTaskStatusFunction(officialSendPacketWidget));
    }
}
