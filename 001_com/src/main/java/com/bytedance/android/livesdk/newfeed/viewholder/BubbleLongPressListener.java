/*
 * Long-press handler for a feed item that measures how much of the item its parent clips, and when
 * enough stays visible, shows a focusable popup that covers only the visible part, with a bubble
 * centered on the item. The backdrop gets a dismiss listener and the bubble a dislike action, and
 * both are tied to the same window. Patch proxies on the listener or on the holder can supply the
 * result instead.
 */
package com.bytedance.android.livesdk.newfeed.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * On long press, shows a popup over the visible part of the item when the item is
 * visible enough to hold the bubble.
 */
public final class BubbleLongPressListener implements View.OnLongClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private final BaseNewLiveViewHolder holder;

  BubbleLongPressListener(BaseNewLiveViewHolder holder) {
    this.holder = holder;
  }

  @Override public boolean onLongClick(final View v) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 35793);
    if (proxyResult.isSupported) {
      return (Boolean) proxyResult.result;
    }
    PatchProxyResult holderResult = PatchProxy.proxy(new Object[]{v}, holder, BaseNewLiveViewHolder.changeQuickRedirect, false, 35809);
    if (holderResult.isSupported) {
      return (Boolean) holderResult.result;
    }
    Room room = holder.room;
    PatchProxyResult showResult = PatchProxy.proxy(new Object[]{room}, holder, BaseNewLiveViewHolder.changeQuickRedirect, false, 35801);
    boolean show;
    if (showResult.isSupported) {
      show = (Boolean) showResult.result;
    } else {
      show = false;
      // With no room or owner nothing is shown and false is returned, so the long press is not
      // consumed.
      if (room != null && room.getOwner() != null) {
        int[] itemLocation = new int[2];
        holder.itemView.getLocationInWindow(itemLocation);
        int[] parentLocation = new int[2];
        View parent = (View) holder.itemView.getParent();
        parent.getLocationInWindow(parentLocation);
        int bubbleHeight = ResourceUtils.dp2Px(78.0F);
        // parts of the item clipped by the parent at the top and bottom
        int hiddenTop = Math.max(0, parentLocation[1] - itemLocation[1]);
        // Example: a parent at y=100 with height 800 and an item at y=850 with height 300 give
        // hiddenTop 0, hiddenBottom 850+300-100-800 = 250, and a visible height of 50.
        int hiddenBottom = Math.max(0, itemLocation[1] + holder.itemView.getHeight() - parentLocation[1] - parent.getHeight());
        int visibleHeight = holder.itemView.getHeight() - hiddenTop - hiddenBottom;
        float halfItemHeight = holder.itemView.getHeight() / 2.0F;
        float halfBubbleHeight = bubbleHeight / 2.0F;
        // The visible part must hold the bubble centered on the full item, so its height must
        // reach half the item plus half the bubble; in the example, 50 falls short and nothing is
        // shown.
        if (!((float) visibleHeight < halfItemHeight + halfBubbleHeight)) {
          View content = View.inflate(holder.itemView.getContext(), 2131693169, null);
          // The top margin set below centers the bubble on the whole item and subtracts hiddenTop,
          // because the popup starts at the first visible row.
          View bubble = content.findViewById(2131167442);
          ((FrameLayout.LayoutParams) bubble.getLayoutParams()).topMargin = (int) (holder.itemView.getHeight()
              / 2.0F - halfBubbleHeight - hiddenTop);
          PopupWindow window = new PopupWindow(content, holder.itemView.getWidth(), visibleHeight, true);
          content.setOnClickListener(new PopupDismissListener(window));
          bubble.setOnClickListener(new PopupActionListener(holder, room, window));
          // Gravity 51 is TOP | LEFT, so the offsets are window coordinates, like those from
          // getLocationInWindow.
          window.showAtLocation(holder.itemView, 51, itemLocation[0], itemLocation[1] + hiddenTop);
          show = true;
        }
      }
    }
    if (show) {
      // do not trigger any other long press action
      v.getParent().requestDisallowInterceptTouchEvent(true);
    }
    return show;
  }
}
