/*
 * View holder for prop cells in the gift panel. After the base bind it shows the owned count, an
 * expiry label (with a live countdown under an hour), the price text, and an enabled or dimmed
 * state. When the countdown ends, the listener refetches the prop list through PropManager for the
 * current room, or room id 0 when there is none. The holder passes a null view-model manager to
 * the base, so non-exclusive clicks go to the holder's listener if one is set. handleSelection
 * uses the propItem saved by the last bind.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style;

import android.graphics.Paint;
import android.view.View;
import android.widget.TextView;

import com.bytedance.android.live.core.utils.ResourceUtils;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.core.utils.functional.Callback;
import com.bytedance.android.live.room.RoomService2;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.gift.model.Prop;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftPriceProvider;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.BaseGiftItem;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.PropGiftItem;
import com.bytedance.android.livesdk.gift.platform.core.manager.PropManager;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.android.livesdk.analytics.EventTracker;
import com.bytedance.android.livesdk.utils.TimeUtils;
import com.bytedance.android.livesdk.widget.CountDownTextView;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

import kotlin.Pair;

public class DefaultPropViewHolderV1 extends BasePanelViewHolderV1<BaseGiftItem> {
  public static ChangeQuickRedirect changeRedirect;
  public final TextView countView;
  private final CountDownTextView countDownView;
  private View iconContainer;
  /** The prop that the cell shows. */
  private PropGiftItem propItem;

  public DefaultPropViewHolderV1(View view) {
    super(view, null);
    this.countView = (TextView) view.findViewById(2131176288);
    this.countDownView = (CountDownTextView) view.findViewById(2131176842);
    this.countDownView.setCountDownListener(new CountDownTextView.CountDownListener() {
      public static ChangeQuickRedirect changeRedirect;

      @Override
      public final void onCountDownFinished(TextView textView) {
        if (!PatchProxy.proxy(new Object[]{textView}, this, changeRedirect, false, 29891).isSupported) {
          Room currentRoom = ServiceManager.getService(RoomService2.class).getCurrentRoom();
          PropManager.getInstance().fetchPropList(currentRoom != null ? currentRoom.getId() : 0);
        }
      }
    });
  }

  @Override // com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style.BasePanelViewHolderV1, com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.BaseLiveGiftViewHolder
  public final void bind(GiftItemBase giftItemBase) {
    if (PatchProxy.proxy(new Object[]{giftItemBase}, this, changeRedirect, false, 29893).isSupported) {
      return;
    }
    // A rebound cell stops the countdown of the prop it showed before.
    this.countDownView.stopCountDown();
    super.bind(giftItemBase);
    PropGiftItem propGiftItem = null;
    if (giftItemBase instanceof PropGiftItem) {
      propGiftItem = (PropGiftItem) giftItemBase;
    }
    if (propGiftItem == null) {
      return;
    }
    this.propItem = propGiftItem;
    // Looked up on each bind; the alpha dimming below applies to this container rather than to the
    // whole cell.
    this.iconContainer = this.itemView.findViewById(2131166299);
    // Negative counts are shown as 0; with KEY_PROP_SHOW_NUM off, the count is hidden.
    if (GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_PROP_SHOW_NUM, true).booleanValue()) {
      this.countView.setVisibility(View.VISIBLE);
      this.countView.setText(ResourceUtils.getAppStringWithArgs(2131571247, Integer.valueOf(propGiftItem.data.count < 0 ? 0 : propGiftItem.data.count)));
    } else {
      this.countView.setVisibility(View.GONE);
    }
    if (propGiftItem.data.nextExpire > 0) {
      // Remaining lifetime of the prop in seconds
      long remainingSeconds = propGiftItem.data.nextExpire - ((System.currentTimeMillis() / 1000) + propGiftItem.data.getNowTimeDiff());
      String charSequence;
      // Worked cases, with nowTimeDiff added to the local clock: 0 or less shows 00:00. 1800 s
      // shows a formatted duration and starts the ticking countdown. 7200 s gives hours = 2 for
      // the plural string, and 90000 s gives days = 1. Only the under-an-hour case ticks, so
      // longer labels stay fixed until the next bind.
      if (remainingSeconds <= 0) {
        charSequence = this.context.getResources().getString(2131571248, "00:00");
      } else if (remainingSeconds < 3600) {
        charSequence = this.context.getResources().getString(2131571248, TimeUtils.formatDuration(remainingSeconds));
        this.countDownView.startCountDown(2131571248, remainingSeconds, 0);
      } else if (remainingSeconds < 86400) {
        int hours = (int) (remainingSeconds / 3600);
        charSequence = this.context.getResources().getQuantityString(2131820593, hours, Integer.valueOf(hours));
      } else {
        int days = (int) (remainingSeconds / 86400);
        charSequence = this.context.getResources().getQuantityString(2131820592, days, Integer.valueOf(days));
      }
      this.countDownView.setText(charSequence);
      // Shrinks the text size until the expiry text fits into the item width
      if (GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_PROP_FIX_TEXT, false).booleanValue() && !PatchProxy.proxy(new Object[]{charSequence}, this, changeRedirect, false, 29895).isSupported) {
        // Runs only once the cell has been laid out; a width of 0 skips the fit.
        int width = this.itemView.getWidth();
        if (width > 0) {
          int paddingLeft = this.countDownView.getPaddingLeft();
          int paddingRight = this.countDownView.getPaddingRight();
          float textSize = this.countDownView.getTextSize();
          Paint paint = this.countDownView.getPaint();
          // Lowers the paint size 1 px at a time until the text fits between the paddings; e.g. a
          // width of 200 with 10 px padding on each side needs the text at most 180 px wide.
          while (paint.measureText(charSequence) > (float) ((width - paddingLeft) - paddingRight)) {
            textSize -= 1.0f;
            paint.setTextSize(textSize);
          }
          // setTextSize takes sp, so the pixel size is divided by scaledDensity; e.g. 30 px at 3.0
          // becomes 10 sp.
          this.countDownView.setTextSize(textSize / this.countDownView.getContext().getResources().getDisplayMetrics().scaledDensity);
        }
      }
      this.countDownView.setVisibility(View.VISIBLE);
    } else {
      // Without a positive nextExpire the label is INVISIBLE, so it still takes its layout space.
      this.countDownView.setVisibility(View.INVISIBLE);
    }
    // The price color is reset on each bind because the no-cards branch below switches it.
    this.priceView.setTextColor(ResourceUtils.getAppColor(2131626803));
    // Type 4 props, the ones tracked as popular_card_show below, always hide the count badge. With
    // none left they show a notice string in a second color; otherwise they show the item
    // description.
    if (propGiftItem.data.propType == 4) {
      if (propGiftItem.data.count <= 0) {
        this.priceView.setText(ResourceUtils.getAppString(2131572479));
        this.priceView.setTextColor(ResourceUtils.getAppColor(2131627028));
      } else {
        this.priceView.setText(propGiftItem.getDescription());
      }
      this.countBadge.setVisibility(View.GONE);
    } else {
      // For other types the provider returns the text and whether to use it. When its flag is
      // false, the price text from the base bind stays and the badge remains hidden as the base
      // bind left it.
      Pair pair = GiftSettings.getInstance().getService(GiftPriceProvider.class).getPropPriceText(propGiftItem);
      if (((Boolean) pair.getSecond()).booleanValue()) {
        this.priceView.setText((CharSequence) pair.getFirst());
        this.countBadge.setVisibility(View.GONE);
      }
    }
    // Type 4 cells stay enabled even at zero count. Other props with none left dim the icon
    // container to 0.32 and disable the cell.
    if (propGiftItem.data.propType == 4 || propGiftItem.data.count > 0) {
      this.iconContainer.setAlpha(1.0f);
      this.itemView.setEnabled(true);
    } else {
      this.iconContainer.setAlpha(0.32f);
      this.itemView.setEnabled(false);
    }
    // The show event is sent on each bind of a type 4 cell, with the remaining count as
    // cards_left.
    if (!PatchProxy.proxy(new Object[]{propGiftItem}, this, changeRedirect, false, 29892).isSupported && propGiftItem.data.propType == 4) {
      HashMap hashMap = new HashMap();
      hashMap.put("cards_left", String.valueOf(propGiftItem.data.count));
      EventTracker.getInstance().sendEvent("popular_card_show", hashMap, Room.class);
    }
  }

  /**
   * Answers a tap on the cell: a prop that is left (TRUE) goes to the listener, which picks it in the
   * panel; with none left (the popular card stays tappable) the cell tells so instead.
   */
  public final void handleSelection(Callback listener, Boolean available) {
    if (Boolean.TRUE.equals(available)) {
      listener.invoke(this.propItem);
    } else {
      ToastUtils.showToast(ResourceUtils.getAppString(2131572479));
    }
  }
}
