// Stands in for TextLayoutBuilder (com.facebook.fbui.textlayoutbuilder) under the short member names that
// the chat's badge layout (MessageBadgeLayout) calls, which the served library does not have: it gathers
// the text, alignment, line spacing, line counts, direction and width, and builds the text's StaticLayout.
package com.facebook.fbui.textlayoutbuilder;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

public class TextLayoutBuilder {
    private CharSequence text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    private float spacingAdd;
    private int minLines = 1;
    private int maxLines = Integer.MAX_VALUE;
    private boolean rtl;
    private int width;
    private final TextPaint paint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    /** The text. */
    public TextLayoutBuilder a(CharSequence text) {
        this.text = text == null ? "" : text;
        return this;
    }

    /** The lines' alignment. */
    public TextLayoutBuilder a(Layout.Alignment alignment) {
        this.alignment = alignment;
        return this;
    }

    /** The px added between lines. */
    public TextLayoutBuilder a(float spacingAdd) {
        this.spacingAdd = spacingAdd;
        return this;
    }

    /** The fewest lines the layout is tall (kept; the stand-in's layout is as tall as its text's lines). */
    public TextLayoutBuilder b(int minLines) {
        this.minLines = minLines;
        return this;
    }

    /** The text's direction. */
    public TextLayoutBuilder a(TextDirectionHeuristicCompat direction) {
        this.rtl = direction == TextDirectionHeuristicsCompat.RTL;
        return this;
    }

    /** The most lines shown; the rest is cut with an ellipsis. */
    public TextLayoutBuilder a(int maxLines) {
        this.maxLines = maxLines;
        return this;
    }

    /** The width (px) the lines break at; a mode of 2 lets a shorter text take less. */
    public TextLayoutBuilder a(int width, int mode) {
        this.width = mode == 2 ? Math.min(width, (int) Math.ceil(Layout.getDesiredWidth(text, paint))) : width;
        this.width = Math.max(this.width, 0);
        return this;
    }

    /** The layout of what was given. */
    public Layout a() {
        return StaticLayout.Builder.obtain(text, 0, text.length(), paint, width)
                .setAlignment(alignment)
                .setLineSpacing(spacingAdd, 1f)
                .setTextDirection(rtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR)
                .setMaxLines(maxLines)
                .setEllipsize(android.text.TextUtils.TruncateAt.END)
                .build();
    }
}
