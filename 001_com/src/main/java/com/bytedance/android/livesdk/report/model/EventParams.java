/*
 * Builds an event's parameter map through chained setters that each return this. Every value
 * passes through put, which stores its string form.
 */
package com.bytedance.android.livesdk.report.model;

import com.bytedance.android.livesdk.analytics.node.EventNode;

/** The link and PK events' own parameters, handed to EventTracker among an event's parameter sources. */
public class EventParams extends EventNode {
    /**
     * A null value is skipped, so a key set earlier keeps its value. For example, setValue(null)
     * leaves any earlier "value" in place. Only setValue can pass null here, because the other
     * setters pass primitives.
     */
    private EventParams put(String key, Object value) {
        if (value != null) {
            getParamMap().put(key, String.valueOf(value));
        }
        return this;
    }

    public EventParams setEventType(int type) {
        return put("event_type", type);
    }

    /** The event type under the name one caller gives it. */
    public EventParams setPriority(int type) {
        return setEventType(type);
    }

    public EventParams setType(long type) {
        return put("type", type);
    }

    public EventParams setValue(Object value) {
        return put("value", value);
    }

    public EventParams setUserId(long userId) {
        return put("user_id", userId);
    }

    public EventParams setInviterId(long inviterId) {
        return put("inviter_id", inviterId);
    }

    public EventParams setInviteeId(long inviteeId) {
        return put("invitee_id", inviteeId);
    }

    public EventParams setInviteSource(int source) {
        return put("invite_source", source);
    }

    public EventParams setRandomMatch(boolean random) {
        return put("is_random_match", random ? 1 : 0);
    }

    public EventParams setRematch(Boolean rematch) {
        // Like setRandomMatch, this stores the flag as 1 or 0. Boolean.TRUE.equals makes a null
        // rematch count as false, so it reports "0" instead of leaving the key out.
        return put("is_rematch", Boolean.TRUE.equals(rematch) ? 1 : 0);
    }
}
