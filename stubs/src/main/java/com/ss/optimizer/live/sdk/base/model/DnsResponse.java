// Stands in for the live optimizer SDK's base (com.ss.optimizer.live.sdk.base), which no registry serves:
// a DNS answer of the SDK's server, {"data": {"dns": [{"host": ..., "ips": [...]}], "ttl": seconds}}:
// each host's addresses, in the order given.
package com.ss.optimizer.live.sdk.base.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class DnsResponse {
    public final Map<String, List<String>> hostIps = new LinkedHashMap<>();
    public final long ttlSeconds;

    public DnsResponse(JSONObject json) {
        JSONObject data = json.optJSONObject("data");
        JSONArray dns = data == null ? null : data.optJSONArray("dns");
        for (int i = 0; dns != null && i < dns.length(); i++) {
            JSONObject entry = dns.optJSONObject(i);
            JSONArray ips = entry == null ? null : entry.optJSONArray("ips");
            if (ips == null || entry.optString("host").isEmpty()) {
                continue;
            }
            List<String> list = new ArrayList<>();
            for (int j = 0; j < ips.length(); j++) {
                list.add(ips.optString(j));
            }
            hostIps.put(entry.optString("host"), Collections.unmodifiableList(list));
        }
        ttlSeconds = data == null ? 0 : data.optLong("ttl");
    }
}
