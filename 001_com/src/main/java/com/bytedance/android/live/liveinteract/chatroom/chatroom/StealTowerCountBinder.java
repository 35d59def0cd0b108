/*
 * Data callback that renders steal-tower progress in the count TextView as count/range or
 * range/count, with the count part highlighted. The range is endValue minus startValue from the
 * widget's dataHolder, and countFirst picks the order. A single ForegroundColorSpan is created on
 * first use and kept on the widget for every later update.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom;

import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.helper.ObserverView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StealTowerCountBinder implements ObserverView.ViewDataCallback {
    public static ChangeQuickRedirect redirect;
    private final LinkPKStealTowerWidget widget;

    StealTowerCountBinder(LinkPKStealTowerWidget linkPKStealTowerWidget) {
        this.widget = linkPKStealTowerWidget;
    }

    @Override
    public final void onDataChanged(View view, Object obj) {
        if (!PatchProxy.proxy(new Object[]{view, obj}, this, redirect, false, 10666).isSupported) {
            LinkPKStealTowerWidget linkPKStealTowerWidget = this.widget;
            TextView textView = (TextView) view;
            // String.valueOf(Object) turns a null Integer into the text "null" rather than
            // throwing, so a null count still renders.
            Integer num = (Integer) obj;
            if (!PatchProxy.proxy(new Object[]{textView, num}, linkPKStealTowerWidget, LinkPKStealTowerWidget.redirect, false, 10685).isSupported) {
                // For example, startValue 10 and endValue 30 give a range of 20. The range is
                // recomputed on each update, so changes to the info are picked up.
                int range = linkPKStealTowerWidget.dataHolder.stealTowerInfo.endValue - linkPKStealTowerWidget.dataHolder.stealTowerInfo.startValue;
                String text;
                int spanEnd;
                int spanStart;
                // The current count is highlighted together with the slash, on whichever side it is shown
                if (linkPKStealTowerWidget.dataHolder.stealTowerInfo.countFirst) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.valueOf(num));
                    sb.append("/");
                    sb.append(String.valueOf(range));
                    text = sb.toString();
                    // The span covers the count digits plus one character for the slash. For
                    // example, count 7 gives "7/20" and a span of [0, 2).
                    spanEnd = String.valueOf(num).length() + 1;
                    spanStart = 0;
                } else {
                    StringBuilder sb = new StringBuilder();
                    sb.append(String.valueOf(range));
                    sb.append("/");
                    sb.append(String.valueOf(num));
                    text = sb.toString();
                    // For example, range 20 and count 7 give "20/7". The span starts at index 2,
                    // the slash, and ends at 4.
                    spanStart = String.valueOf(range).length();
                    spanEnd = text.length();
                }
                // Built lazily from the static highlightColor and then reused, so a change to that
                // color after the first update is not reflected.
                if (linkPKStealTowerWidget.highlightSpan == null) {
                    linkPKStealTowerWidget.highlightSpan = new ForegroundColorSpan(LinkPKStealTowerWidget.highlightColor);
                }
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan span = linkPKStealTowerWidget.highlightSpan;
                // If a patch handles this hook, the span is not applied and the text is shown
                // uncolored.
                if (!PatchProxy.proxy(new Object[]{spannableString, span, spanStart, spanEnd, 33}, null, StealTowerRedirectHolder.redirect, true, 10670).isSupported) {
                    spannableString.setSpan(span, spanStart, spanEnd, 33);
                }
                linkPKStealTowerWidget.viewHolder.countView.setText(spannableString);
            }
        }
    }
}
