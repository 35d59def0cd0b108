/*
 * Stand-in for the effect server, which is not rebuilt: part of the local server (OpenPlatformServer),
 * keeping the effects of each panel (beauty items, filters, stickers, sounds) in memory. Effects come
 * in through addEffect (what the effect platform publishes); the effect SDK's list request for a
 * panel is answered from them, in the order they were added (with the panel's categories, where a
 * sticker was given one); a sticker's package is downloaded from
 * /effect/package/.
 */
package localserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class EffectPanels {
    private final Map<String, List<JSONObject>> panels = new ConcurrentHashMap<>();
    /** Per panel, its categories in the order they came, each with its effects. */
    private final Map<String, Map<String, List<JSONObject>>> categories = new ConcurrentHashMap<>();
    private OpenPlatformServer server;

    void register(OpenPlatformServer server) {
        this.server = server;
        server.route("/effect/api/v3/effect/list/", (ex, p) -> list(p.getOrDefault("panel", "")));
        // an effect's package: a placeholder naming the effect (the renderer's files are not rebuilt)
        server.route("/effect/package/", (ex, p) -> new JSONObject().put("effect_id", p.getOrDefault("id", "")));
    }

    /** Publishes a sticker on a panel, with a package to download from this server. */
    public void addSticker(String panel, String id, String name) throws JSONException {
        addEffect(panel, id, name, null);
        List<JSONObject> effects = panels.get(panel);
        effects.get(effects.size() - 1).getJSONObject("file_url").getJSONArray("url_list")
                .put(server.getBaseUrl() + "/effect/package/?id=" + id);
    }

    /** Takes a panel's effects down (the effect platform unpublishes them). */
    public void clear(String panel) {
        panels.remove(panel);
        categories.remove(panel);
    }

    /** Publishes a sticker on a panel with its settings as its panel reads them (JSON: a makeup's composer nodes). */
    public void addStickerWithExtra(String panel, String id, String name, String extra) throws JSONException {
        addSticker(panel, id, name);
        List<JSONObject> effects = panels.get(panel);
        effects.get(effects.size() - 1).put("extra", extra);
    }

    /** Publishes a sticker on a panel, under one of the panel's categories (a page of the gesture panel). */
    public void addSticker(String panel, String category, String id, String name) throws JSONException {
        addSticker(panel, id, name);
        List<JSONObject> effects = panels.get(panel);
        categories.computeIfAbsent(panel, k -> Collections.synchronizedMap(new LinkedHashMap<>()))
                .computeIfAbsent(category, k -> new CopyOnWriteArrayList<>()).add(effects.get(effects.size() - 1));
    }

    /**
     * Publishes an effect on a panel.
     *
     * @param extra the effect's settings as its panel reads them (JSON), or null
     */
    public void addEffect(String panel, String id, String name, String extra) throws JSONException {
        JSONObject effect = new JSONObject()
                .put("id", id)
                .put("effect_id", id)
                .put("name", name)
                .put("icon_url", new JSONObject().put("uri", "effect/" + id).put("url_list", new JSONArray()))
                .put("file_url", new JSONObject().put("uri", "effect/" + id + ".zip").put("url_list", new JSONArray()))
                .put("tags", new JSONArray())
                .put("types", new JSONArray().put(panel));
        if (extra != null) {
            effect.put("extra", extra);
        }
        panels.computeIfAbsent(panel, k -> new CopyOnWriteArrayList<>()).add(effect);
    }

    private JSONObject list(String panel) throws JSONException {
        JSONArray effects = new JSONArray();
        for (JSONObject effect : panels.getOrDefault(panel, List.of())) {
            effects.put(effect);
        }
        JSONArray categoryList = new JSONArray();
        for (Map.Entry<String, List<JSONObject>> category : categories.getOrDefault(panel, Map.of()).entrySet()) {
            categoryList.put(new JSONObject().put("id", category.getKey()).put("name", category.getKey())
                    .put("effects", new JSONArray(category.getValue())));
        }
        return new JSONObject()
                .put("status_code", 0)
                .put("category_list", categoryList)
                .put("panel", new JSONObject().put("id", panel).put("tags", new JSONArray()))
                .put("effects", effects);
    }
}
