/*
 * Config listener that passes each settings callback's DnsResponse unchanged to
 * DnsOptimizer.start, on whatever thread the callback arrives.
 */
package com.ss.optimizer.live.sdk.dns;

import com.ss.optimizer.live.sdk.base.ConfigCallbacks;
import com.ss.optimizer.live.sdk.base.model.DnsResponse;

final class DnsOptimizer$3 implements ConfigCallbacks.ConfigListener {
    final DnsOptimizer optimizer;

    DnsOptimizer$3(DnsOptimizer optimizer) {
        this.optimizer = optimizer;
    }

    @Override // com.ss.optimizer.live.sdk.base.ConfigCallbacks.ConfigListener
    public final void onSettings(DnsResponse dnsResponse) {
        this.optimizer.start(dnsResponse);
    }
}
