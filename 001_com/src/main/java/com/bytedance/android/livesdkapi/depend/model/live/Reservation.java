/*
 * A reservation's ids (reservation, achievement, appointment, campaign, room), its name, and a
 * list of sponsor ids.
 */
package com.bytedance.android.livesdkapi.depend.model.live;

import com.google.gson.annotations.SerializedName;
import java.util.List;

public class Reservation {
    /**
     * sponsors is null, not empty, when the JSON lacks the key; missing id fields read as 0.
     */
    @SerializedName("sponsors")
    public List<Long> sponsors;
    @SerializedName("reservation_id")
    public long reservationId;
    @SerializedName("achievement_id")
    public long achievementId;
    @SerializedName("appointment_id")
    public long appointmentId;
    @SerializedName("campaign_id")
    public long campaignId;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("name")
    public String name;
    @SerializedName("desc")
    public boolean desc;
}
