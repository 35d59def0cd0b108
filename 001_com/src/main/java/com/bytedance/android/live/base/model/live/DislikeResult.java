package com.bytedance.android.live.base.model.live;

/**
 * The server's answer to a feed room's dislike (DislikeApi). Its callers only pass it on to the
 * view holder, which reads none of its fields.
 */
public class DislikeResult {
}
