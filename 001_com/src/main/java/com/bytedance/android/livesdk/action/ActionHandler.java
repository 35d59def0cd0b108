/*
 * Parses the link once and picks one of two routes: a webcast action link is looked up by its
 * "action" value in a table filled once by the private constructor and only read afterwards, then
 * run with a parameter map built from the rest of the query; any other link is passed whole to the
 * ILiveActionHandler service. The single instance is created eagerly when the class loads.
 */
package com.bytedance.android.livesdk.action;

import android.net.Uri;
import android.text.TextUtils;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.service.HostContext;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.action.handlers.InRoomDialogEventAction;
import com.bytedance.android.livesdk.action.handlers.PostAeEventAction;
import com.bytedance.android.livesdk.action.handlers.PostAfEventAction;
import com.bytedance.android.livesdk.action.handlers.StartRandomPkAction;
import com.bytedance.android.livesdk.action.handlers.ShareAction;
import com.bytedance.android.livesdk.action.handlers.TrackEventAction;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Runs the live SDK's action links (sslocal://webcast_action?action=NAME&...: the action of that name
 * with the link's other parameters); any other link goes to the SDK's link handler.
 */
public final class ActionHandler {
    static final String HOST = "webcast_action";
    private static final ActionHandler INSTANCE = new ActionHandler();

    /**
     * Factories rather than action objects, so every handled link gets a new action and no state
     * carries over between runs.
     */
    private final Map<String, Supplier<BaseAction<?>>> actions = new HashMap<>();

    private ActionHandler() {
        actions.put("in_room_dialog", InRoomDialogEventAction::new);
        actions.put("post_ae_event", PostAeEventAction::new);
        actions.put("post_af_event", PostAfEventAction::new);
        actions.put("start_random_pk", StartRandomPkAction::new);
        actions.put("track_event", TrackEventAction::new);
        actions.put("share", ShareAction::new);
    }

    public static ActionHandler getInstance() {
        return INSTANCE;
    }

    /** Runs the link's action; false when the link names no action and no handler takes it. */
    public boolean handle(String url) {
        // A null or empty url is refused before parsing and never reaches the fallback handler.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        if ("sslocal".equals(uri.getScheme()) && HOST.equals(uri.getHost())) {
            Supplier<BaseAction<?>> action = actions.get(uri.getQueryParameter("action"));
            // A missing "action" parameter gives a null lookup too, so an action link without a
            // known action returns false here and is never offered to the fallback handler.
            if (action == null) {
                LiveLogger.warn("ActionHandler", "no action for " + url);
                return false;
            }
            Map<String, Object> params = new HashMap<>();
            // getQueryParameter returns the first value of a repeated name, so
            // "?action=share&a=1&a=2" yields {a: "1"}; every value is a decoded string.
            for (String name : uri.getQueryParameterNames()) {
                if (!"action".equals(name)) {
                    params.put(name, uri.getQueryParameter(name));
                }
            }
            // True means the action was started, not that it succeeded; its outcome is reported
            // later through BaseAction.finish.
            action.get().handle(params);
            return true;
        }
        ILiveActionHandler links = ServiceManager.getService(ILiveActionHandler.class);
        // Without a registered handler service the link is reported as not handled.
        return links != null && links.handle(HostContext.getContext(), url);
    }
}
