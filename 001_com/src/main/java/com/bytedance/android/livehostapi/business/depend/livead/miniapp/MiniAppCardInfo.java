package com.bytedance.android.livehostapi.business.depend.livead.miniapp;

/** A mini app card that the host's ads show in a room. */
public class MiniAppCardInfo {
    /** The mini app's id. */
    public String mpId;
    /** The mini app's name, as the lottery notice quotes it. */
    public String name;
}
