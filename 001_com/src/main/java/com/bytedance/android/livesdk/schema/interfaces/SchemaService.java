/*
 * A live service contract that turns schema URIs or strings, room-opening parameters and user ids
 * into navigation. Every action method returns a boolean result, and one method returns the
 * SchemaHandler chosen for a URI.
 */
package com.bytedance.android.livesdk.schema.interfaces;

import android.content.Context;
import android.net.Uri;

import com.bytedance.android.live.base.LiveService;

import java.util.Map;

public interface SchemaService extends LiveService {
    SchemaHandler getHandler(Uri uri);

    boolean handle(Context context, Uri uri);

    boolean handle(Context context, String str);

    boolean handleWithoutHost(Context context, String str);

    boolean openRoom(Context context, SchemaRequests.SchemaParams schemaParams);

    boolean showUserProfile(long j);

    boolean showUserProfile(long j, String str, Map<String, String> map);
}
