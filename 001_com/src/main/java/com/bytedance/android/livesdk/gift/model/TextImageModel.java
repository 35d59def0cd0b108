package com.bytedance.android.livesdk.gift.model;

/**
 * A text to draw into a PNG for a gift: the text, its font, size, colour ("#RRGGBB"), alignment
 * ("left", "center", "right") and shadow, the image size and where the PNG is written.
 */
public class TextImageModel {
    public String text;
    public int width;
    public int height;
    public String fontPath;
    public int textSize;
    public String textColor;
    public String alignment;
    public String outputPath;
    public boolean shadow;

    public boolean hasShadow() {
        return shadow;
    }
}
