/*
 * Renders one line of gift text into a PNG file. renderGift sets up a TextPaint from the model's
 * font, size, colour and optional shadow, places the text horizontally by alignment and centres it
 * vertically, then hands the bitmap to saveBitmapAsPng. fileExists decides whether the model's
 * font file is loaded or the default typeface is used. The bitmap is recycled after saving,
 * whether or not the write succeeded.
 */
package com.bytedance.android.livesdk.chatroom.messaging;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdk.gift.model.TextImageModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class GiftImageRenderer {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Draws model.text onto a transparent bitmap of model.width by model.height, writes it as a
     * PNG to outputPath and returns that path, or null if the PNG could not be written. Both sizes
     * must be positive, and an unparseable textColor makes Color.parseColor throw.
     */
    public static String renderGift(TextImageModel model) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{model}, null, patchRedirect, true, 18195);
        if (result.isSupported) {
            return (String) result.result;
        }
        String str = model.outputPath;
        Bitmap createBitmap = Bitmap.createBitmap(model.width, model.height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setDither(true);
        // An empty or missing fontPath falls back to Typeface.DEFAULT instead of failing in
        // createFromFile.
        textPaint.setTypeface(fileExists(model.fontPath) ? Typeface.createFromFile(model.fontPath) : Typeface.DEFAULT);
        textPaint.setTextSize((float) model.textSize);
        textPaint.setColor(Color.parseColor(model.textColor));
        if (model.hasShadow()) {
            int appColor = ResourceUtils.getAppColor(2131627319);
            // The shadow takes the app colour at alpha 153 of 255 (60% opacity), with blur radius
            // 2 and a 5 px downward offset.
            textPaint.setShadowLayer(2.0f, 0.0f, 5.0f, Color.argb(153, Color.red(appColor), Color.green(appColor), Color.blue(appColor)));
        }
        String alignment = model.alignment;
        // Any alignment other than the three names below, null included, keeps x at 0, the same as
        // left.
        float x = 0.0f;
        if (TextUtils.equals(alignment, "center")) {
            // For example, width 200 and text measuring 120 give x = 40.
            x = (model.width - textPaint.measureText(model.text)) / 2.0f;
        } else if (TextUtils.equals(alignment, "left")) {
            x = 0.0f;
        } else if (TextUtils.equals(alignment, "right")) {
            // With width 200 and text measuring 120, x = 80; text wider than the bitmap gives a
            // negative x and is clipped on the left.
            x = model.width - textPaint.measureText(model.text);
        }
        Rect rect = new Rect();
        textPaint.getTextBounds(model.text, 0, model.text.length(), rect);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // centre the text vertically within the bitmap
        int topOffset = ((model.height - fontMetricsInt.bottom) + fontMetricsInt.top) / 2;
        // Example: height 100, top -30 and bottom 8 give topOffset (100 - 8 - 30) / 2 = 31 and
        // baseline 61, so the line box runs from 31 to 69 with 31 px free above and below.
        canvas.drawText(model.text, x, (float) (topOffset - fontMetricsInt.top), textPaint);
        boolean saved = saveBitmapAsPng(str, createBitmap);
        createBitmap.recycle();
        return saved ? str : null;
    }

    private static boolean fileExists(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, patchRedirect, true, 18193);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return new File(str).exists();
        }
    }

    private static boolean saveBitmapAsPng(String str, Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str, bitmap}, null, patchRedirect, true, 18194);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Declared outside the try so the finally block can close it on every path.
        FileOutputStream fileOutputStream = null;
        try {
            fileOutputStream = new FileOutputStream(str);
            // PNG is lossless, so the quality argument of 100 has no effect; compress returns
            // false if encoding fails.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
        } catch (Exception unused) {
            // Any failure, such as a missing parent directory or an unwritable path, becomes false
            // rather than an exception.
            return false;
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused2) {
                }
            }
        }
    }
}
