package com.bytedance.android.live.base.model;

/** A fans club's medal as the viewer may wear it: its picture and its name (the club's badge title). */
public class FansClubMedal {
    public ImageModel icon;
    public String name;
}
