package com.bytedance.android.livesdk.schema.interfaces;

import android.content.Context;
import android.net.Uri;

/**
 * One kind of schema link: canHandle tells whether a link is of this kind (mostly by its host),
 * handle opens what the link names and answers whether it did.
 */
public interface SchemaHandler {
    boolean canHandle(Uri uri);

    boolean handle(Context context, Uri uri);
}
