/*
 * Shows text in which each run of digits gets the fontManager's typeface and, when fontSize is
 * positive, an absolute text size. A run is a digit followed by any digits, dots or commas.
 * setSpannable records the size and passes the plain text to setTextWithNumber, which builds the
 * styled text through buildSpannable. If anything fails, unstyled text is shown instead. Every
 * non-constructor method first asks PatchProxy, and a patch that reports isSupported replaces the
 * body.
 */
package com.bytedance.android.livesdk.official.red;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;

import com.bytedance.android.live.core.log.LiveLogger;
import com.bytedance.android.live.core.widget.LiveTextView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class OfficialFontTextView extends LiveTextView {
  public static ChangeQuickRedirect patchRedirect;
  private int fontSize;
  /**
   * Holds the argument of setSpannable until buildSpannable overwrites it on its next call.
   */
  private Spannable spannable;

  public OfficialFontTextView(Context context) {
    super(context);
  }

  public OfficialFontTextView(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
  }

  public OfficialFontTextView(Context context, AttributeSet attributeSet,
      int defStyleAttr) {
    super(context, attributeSet, defStyleAttr);
  }

  private Spannable buildSpannable(String text, Typeface typeface) {
    ChangeQuickRedirect redirect = patchRedirect;
    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{text, typeface}, this, redirect, false, 36013);
    if (proxy.isSupported) {
      return (Spannable)proxy.result;
    }
    // For "Win 1,200.50 coins" the single match is "1,200.50", with start 4 and end 12.
    Matcher matcher = Pattern.compile("\\d[\\d.,]*").matcher(text);
    this.spannable = new SpannableString(text);
    try {
      for (; ; ) {
        if (!matcher.find()) {
          break;
        }
        String number = matcher.group();
        int length = number.length();
        int start = matcher.start();
        int end = start + length;
        if (typeface != null) {
          // Flag 33 is SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at a run's edges is not styled.
          this.spannable.setSpan(new StyledTypefaceSpan(typeface), start, end, 33);
        }
        if (this.fontSize > 0) {
          this.spannable.setSpan(new AbsoluteSizeSpan(this.fontSize), start, end, 33);
        }
      }
    } catch (Exception exception) {
      // If setting a span throws, the whole text is shown unstyled rather than partly styled.
      this.spannable = new SpannableString(text);
    }
    return this.spannable;
  }

  /**
   * fontSize is stored before the rebuild because buildSpannable reads it. Only the argument's
   * characters survive, since its spans are dropped. A null argument throws.
   */
  public final void setSpannable(Spannable spannable, int fontSize) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(
        new Object[]{spannable, Integer.valueOf(fontSize)}, this, redirect,
        false, 36015).isSupported) {
      return;
    }
    this.spannable = spannable;
    this.fontSize = fontSize;
    setTextWithNumber(this.spannable.toString());
  }

  @Override
  public void onAttachedToWindow() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[0], this, redirect, false,
        36012).isSupported) {
      return;
    }
    super.onAttachedToWindow();
  }

  @Override
  public void onDetachedFromWindow() {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[0], this, redirect, false,
        36016).isSupported) {
      return;
    }
    super.onDetachedFromWindow();
  }

  public void setTextWithNumber(String text) {
    ChangeQuickRedirect redirect = patchRedirect;
    if (PatchProxy.proxy(new Object[]{text}, this, redirect, false,
        36014).isSupported) {
      return;
    }
    // Null or empty text leaves the current text unchanged.
    if (TextUtils.isEmpty(text)) {
      return;
    }
    try {
      if (fontManager != null) {
        setText(buildSpannable(text, fontManager.getTypeface()));
        return;
      }
      setText(text);
      return;
    } catch (Throwable t) {
      // Any failure, including one in setText, ends in plain text and a logged error.
      setText(text);
      LiveLogger.error("OfficialFontTextView", t);
    }
  }
}
