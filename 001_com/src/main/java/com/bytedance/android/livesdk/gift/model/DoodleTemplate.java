package com.bytedance.android.livesdk.gift.model;

/**
 * A drawing template of the doodle gift; no caller reads its fields.
 */
public class DoodleTemplate {
}
