package com.bytedance.android.livesdk.source;

/** Where the fans clubs' server pages are (the base url of the club's api). */
public interface FansClubUrlSource {
    String getFansClubUrl();
}
