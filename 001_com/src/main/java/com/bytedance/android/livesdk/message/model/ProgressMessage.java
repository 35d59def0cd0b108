/*
 * A room message holding progress state: enabled, active and done flags, a progress value and a
 * total, step and count numbers, three texts and an icon.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class ProgressMessage extends BaseMessage {
    public boolean enabled;
    public boolean active;
    public int progress;
    public String label;
    public String subtitle;
    public String hint;
    public int total;
    public ImageModel icon;
    public int step;
    public int count;
    public boolean done;
}
