/*
 * Mutable data holder for one client share channel's parameters: channel, schema, title,
 * description, link title, image URL and extra data, all public strings with a toString that
 * prints every field.
 */
package com.bytedance.bdp.serviceapi.hostimpl.share;

/**
 * 客户端分享渠道参数
 */
public class BdpShareInfoModel {
    public String channel;
    public String schema;
    public String title;
    public String desc;
    public String linkTitle;
    public String imageUrl;
    public String extra;

    @Override
    public String toString() {
        // The fields print in a different order from their declaration, with schema after
        // imageUrl, and a null field prints as 'null' inside its quotes.
        return "BdpShareInfoModel{" +
                "channel='" + channel + '\'' +
                ", title='" + title + '\'' +
                ", desc='" + desc + '\'' +
                ", linkTitle='" + linkTitle + '\'' +
                ", imageUrl='" + imageUrl + '\'' +
                ", schema='" + schema + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
