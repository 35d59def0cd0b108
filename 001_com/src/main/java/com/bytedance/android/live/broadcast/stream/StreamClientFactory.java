/*
 * Builds stream clients for cross-room interaction. Each createClient call assembles a fresh
 * StreamConfig from the stored Context with fixed settings, hands it to a new DefaultStreamer and
 * returns the client that streamer creates for the given interact config. Nothing is cached
 * between calls, so every client gets its own config and streamer.
 */
package com.bytedance.android.live.broadcast.stream;

import android.content.Context;

import com.bytedance.android.live.broadcast.config.CallbackConfig;
import com.bytedance.android.live.broadcast.config.EncoderConfig;
import com.bytedance.android.live.broadcast.config.ExtraConfig;
import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.avframework.livestreamv2.core.Client;
import com.ss.avframework.livestreamv2.core.LiveCore;

public final class StreamClientFactory implements CrossRoomParams {
    public static ChangeQuickRedirect patchRedirect;
    private Context context;

    public StreamClientFactory(Context context) {
        this.context = context;
    }

    @Override // com.bytedance.android.livesdk.chatroom.interact.CrossRoomParams
    public final Client createClient(LiveCore.InteractConfig interactConfig) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{interactConfig}, this, changeQuickRedirect, false, 3872);
        if (proxy.isSupported) {
            return (Client) proxy.result;
        }
        // Log level 0 survives build, which only replaces the -1 sentinel. Channel count,
        // bitrates, preview size and the other unset values take build's defaults, for example a
        // target bitrate of 500 and a 640x360 preview.
        return new DefaultStreamer(new StreamConfig.Builder(this.context).setAppName(ResourceUtils.getAppString(2131572412)).setEncoder(new EncoderConfig()).setCallback(new CallbackConfig()).setLogLevel(0).setExtra(new ExtraConfig()).setHardwareAcceleration(true).build()).createClient(interactConfig);
    }
}
