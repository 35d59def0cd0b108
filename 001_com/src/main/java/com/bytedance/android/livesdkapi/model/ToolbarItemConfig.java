package com.bytedance.android.livesdkapi.model;

/** A toolbar item given by the server: its icon, and the icon it shows while a notice is pending (urls). */
public class ToolbarItemConfig {
    public String iconUrl;
    public String noticeIconUrl;
}
