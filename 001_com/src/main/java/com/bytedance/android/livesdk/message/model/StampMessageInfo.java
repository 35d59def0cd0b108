/*
 * One stamp: its type, id, title, status, description, icon and thumbnail, the urls it opens, and
 * extra and log text.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;

public class StampMessageInfo {
    public int type;
    public String id;
    public String title;
    public String openUrl;
    public String webUrl;
    public ImageModel icon;
    public int status;
    public String description;
    public ImageModel thumbnail;
    public String extra;
    public String logExtra;
}
