/*
 * A room message holding a Gson JsonObject; its own int type field hides the type that BaseMessage
 * declares.
 */
package com.bytedance.android.livesdk.message.model;

public class JsonMessage extends BaseMessage {
    public int type;
    public com.google.gson.JsonObject json;
}
