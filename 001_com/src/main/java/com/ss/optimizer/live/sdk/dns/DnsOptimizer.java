package com.ss.optimizer.live.sdk.dns;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ss.optimizer.live.sdk.base.ConfigCallbacks;
import com.ss.optimizer.live.sdk.base.model.DnsResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Resolves the live streams' hosts ahead of time. Started (message 1024 on its looper), it asks the
 * SDK's server for the hosts' addresses itself ({@link IpSettingsTask}) when local DNS is on, else
 * asks for the SDK's settings, whose DNS answer comes back through its settings listener; either
 * answer replaces the addresses it keeps for each host. Made for the app's context, it keeps every
 * host the server answers and starts at once.
 */
public class DnsOptimizer {
    static final int MSG_START = 1024;
    final boolean mEnableLocalDns;
    private final List<String> mHosts;
    private final Handler mHandler;
    private final ExecutorService mExecutor = Executors.newSingleThreadExecutor();
    private final Map<String, List<String>> mHostIps = new ConcurrentHashMap<>();
    private final ConfigCallbacks.ConfigListener mSettingsListener = new DnsOptimizer$3(this);

    public DnsOptimizer(List<String> hosts, boolean enableLocalDns, Looper looper) {
        mHosts = hosts;
        mEnableLocalDns = enableLocalDns;
        mHandler = new DnsOptimizer$1(this, looper);
        ConfigCallbacks.addListener(mSettingsListener);
    }

    /** Every host the server answers, asked for at once on the app's main looper. */
    public DnsOptimizer(Context context) {
        this(null, true, context.getMainLooper());
        start(0);
    }

    /** Asks no more and takes no more settings; the addresses kept so far stay. */
    public void stop() {
        mHandler.removeMessages(MSG_START);
        ConfigCallbacks.removeListener(mSettingsListener);
        mExecutor.shutdownNow();
    }

    /** Starts after the delay, on the optimizer's looper. */
    public void start(long delayMillis) {
        mHandler.sendEmptyMessageDelayed(MSG_START, delayMillis);
    }

    /** Asks the server for the hosts' addresses, off the looper. */
    void startInternal() {
        JSONObject body = new JSONObject();
        try {
            body.put("hosts", mHosts == null ? new JSONArray() : new JSONArray(mHosts));
        } catch (JSONException e) {
            return;
        }
        IpSettingsTask task = new IpSettingsTask(body.toString());
        if (mExecutor.isShutdown()) {
            return;
        }
        mExecutor.execute(() -> {
            try {
                start((DnsResponse) task.call());
            } catch (Exception e) {
                // the addresses kept so far stay
            }
        });
    }

    /** Keeps the answer's addresses of the optimizer's hosts. */
    void start(DnsResponse dnsResponse) {
        if (dnsResponse == null) {
            return;
        }
        for (Map.Entry<String, List<String>> entry : dnsResponse.hostIps.entrySet()) {
            if (mHosts == null || mHosts.contains(entry.getKey())) {
                mHostIps.put(entry.getKey(), entry.getValue());
            }
        }
    }

    /** The addresses kept for a host, best first; empty when none are known. */
    public List<String> resolve(String host) {
        List<String> ips = mHostIps.get(host);
        return ips == null ? Collections.emptyList() : ips;
    }
}
