/*
 * Plain holder of a status's labels and flags; only defaultOn starts true, and the other flags
 * start false.
 */
package com.bytedance.android.livesdk.chatroom.model;

public final class LiveStatus {

    public String label;

    public boolean defaultOn = true;

    public String subtitle;

    public String statusTitle;

    public boolean isEnabled;

    public boolean isShown;

    public boolean isSilent;

    public boolean isHidden;
}
