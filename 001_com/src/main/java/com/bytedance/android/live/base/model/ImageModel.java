package com.bytedance.android.live.base.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

/**
 * An image the server hands out: its uri, the urls it can be fetched from (tried in order), its
 * size and, for badges drawn with text on them, the text and its colour.
 */
public class ImageModel implements Parcelable {
    /** Models that travel in a Parcel (first-charge info, the diamond panel) carry their images. */
    public static final Parcelable.Creator<ImageModel> CREATOR = new Parcelable.Creator<ImageModel>() {
        @Override
        public ImageModel createFromParcel(Parcel in) {
            return new ImageModel(in);
        }

        @Override
        public ImageModel[] newArray(int size) {
            return new ImageModel[size];
        }
    };

    @SerializedName("uri")
    public String uri;
    @SerializedName("url_list")
    public List<String> urls;
    @SerializedName("width")
    public int width;
    @SerializedName("height")
    public int height;
    @SerializedName("avg_color")
    public String avgColor;
    @SerializedName("image_type")
    public int imageType;
    @SerializedName("is_animated")
    public boolean isAnimated;
    @SerializedName("open_web_url")
    public String schema;
    @SerializedName("content")
    public Content imageContent;
    /** Text that stands in a message where the image goes until it is loaded; never sent. */
    public transient String iconStub;

    public ImageModel() {
    }

    /** The other image has the same uri (its urls, size and kind may differ); a null one has none. */
    public boolean equalsOnlyUri(ImageModel other) {
        return other != null && android.text.TextUtils.equals(uri, other.uri);
    }

    public ImageModel(String uri, List<String> urls) {
        this.uri = uri;
        this.urls = urls;
    }

    protected ImageModel(Parcel in) {
        uri = in.readString();
        urls = in.createStringArrayList();
        width = in.readInt();
        height = in.readInt();
        avgColor = in.readString();
        imageType = in.readInt();
        isAnimated = in.readByte() != 0;
        schema = in.readString();
        if (in.readByte() != 0) {
            imageContent = new Content();
            imageContent.text = in.readString();
            imageContent.fontColor = in.readString();
            imageContent.level = in.readLong();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uri);
        dest.writeStringList(urls);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(avgColor);
        dest.writeInt(imageType);
        dest.writeByte((byte) (isAnimated ? 1 : 0));
        dest.writeString(schema);
        dest.writeByte((byte) (imageContent != null ? 1 : 0));
        if (imageContent != null) {
            dest.writeString(imageContent.text);
            dest.writeString(imageContent.fontColor);
            dest.writeLong(imageContent.level);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /** An image fetched from one url alone; null when there is no url. */
    public static ImageModel genBy(String url) {
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new ImageModel(null, Collections.singletonList(url));
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getAvgColor() {
        return avgColor;
    }

    public void setAvgColor(String avgColor) {
        this.avgColor = avgColor;
    }

    public int getImageType() {
        return imageType;
    }

    public boolean isAnimated() {
        return isAnimated;
    }

    public String getSchema() {
        return schema;
    }

    public Content getImageContent() {
        return imageContent;
    }

    public String getIconStub() {
        return iconStub;
    }

    public void setIconStub(String iconStub) {
        this.iconStub = iconStub;
    }

    /** The text drawn on a badge image and the colour it is drawn in ("#rrggbb"). */
    public static class Content {
        @SerializedName("name")
        public String text;
        @SerializedName("font_color")
        public String fontColor;
        @SerializedName("level")
        public long level;

        /** True when there is text to draw and a colour to draw it in. */
        public static boolean isValid(Content content) {
            return content != null && !TextUtils.isEmpty(content.text) && !TextUtils.isEmpty(content.fontColor);
        }
    }
}
