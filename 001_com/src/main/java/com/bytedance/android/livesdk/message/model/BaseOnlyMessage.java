/*
 * Only the common header; it sets no kind, so getIntType gives 0.
 */
package com.bytedance.android.livesdk.message.model;

public class BaseOnlyMessage extends BaseMessage {
}
