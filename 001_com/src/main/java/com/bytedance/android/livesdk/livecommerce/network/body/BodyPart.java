package com.bytedance.android.livesdk.livecommerce.network.body;

/** A part of a request body that the e-commerce uploads (FileItem: a file with its media type). */
public interface BodyPart {
}
