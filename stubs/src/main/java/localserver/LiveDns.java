/*
 * Part of the local server stand-in (see OpenPlatformServer): the live optimizer SDK's DNS answers, the
 * addresses of the live streams' hosts as this server knows them (from its own state): asked for as IP
 * settings (POST) or within the SDK's settings (GET); both answer every host known.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class LiveDns {
    private final Map<String, List<String>> hosts = new ConcurrentHashMap<>();

    void register(OpenPlatformServer server) {
        server.route("/video/live/qos/v2/ipSettings", (ex, p) -> answer());
        server.route("/video/live/qos/v2/settings", (ex, p) -> answer());
    }

    /** Gives a host its addresses, best first. */
    public void put(String host, List<String> ips) {
        hosts.put(host, ips);
    }

    private JSONObject answer() throws JSONException {
        JSONArray dns = new JSONArray();
        for (Map.Entry<String, List<String>> host : hosts.entrySet()) {
            dns.put(new JSONObject().put("host", host.getKey()).put("ips", new JSONArray(host.getValue())));
        }
        return OpenPlatformServer.status(0, new JSONObject().put("dns", dns).put("ttl", 300));
    }
}
