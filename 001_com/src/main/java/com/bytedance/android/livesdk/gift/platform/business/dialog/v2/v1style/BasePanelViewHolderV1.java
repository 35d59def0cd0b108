/*
 * Base view holder for a v1-style gift panel cell. The constructor finds the name, icon, price,
 * count badge and label icon views, and bind fills them from a GiftItemBase using colors and flags
 * from GiftSettings. bind also loads the label icon and the main icon asynchronously, rounding the
 * icon corners once the image arrives. It then installs a GiftItemClickListener that carries this
 * holder and the item. Subclasses call super.bind first and then adjust the shared views, such as
 * the price and the count badge.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.v1style;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bytedance.android.live.core.utils.ImageBinder;
import com.bytedance.android.live.core.widget.HSImageView;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.chatroom.model.IImageLoadListener;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftPriceProvider;
import com.bytedance.android.livesdk.gift.platform.business.config.GiftSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.BaseLiveGiftViewHolder;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.core.event.TextEllipsisUtil;
import com.bytedance.android.livesdk.gift.settings.GiftSettings;
import com.bytedance.common.utility.UIUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.imagepipeline.image.ImageInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public abstract class BasePanelViewHolderV1<T extends GiftItemBase> extends BaseLiveGiftViewHolder<GiftItemBase<?>> {
  public static ChangeQuickRedirect changeRedirect;
  protected final Context context;
  /**
   * Corner radius in pixels, 13dp converted with the screen density; e.g. 39 px at density 3.
   */
  public final float iconRadius;
  HSImageView iconView;
  View itemView;
  protected ImageView labelIcon;
  protected TextView nameView;
  protected ImageView countBadge;
  protected TextView priceView;

  /**
   * GiftItemClickListener routes clicks to view-model events through this manager; when it is
   * null, clicks fall back to the holder's listener.
   */
  GiftViewModelManager viewModelManager;

  public BasePanelViewHolderV1(View view, GiftViewModelManager viewModelManager) {
    super(view);
    this.context = view.getContext();
    this.itemView = view;
    this.nameView = (TextView) view.findViewById(2131171869);
    this.iconView = (HSImageView) view.findViewById(2131167177);
    this.priceView = (TextView) view.findViewById(2131167409);
    this.countBadge = (ImageView) view.findViewById(2131167411);
    this.labelIcon = (ImageView) view.findViewById(2131170562);
    this.viewModelManager = viewModelManager;
    this.iconRadius = UIUtils.dip2Px(this.context, 13.0f);
  }

  @Override
  public void bind(GiftItemBase t) {
    boolean z = false;
    if (PatchProxy.proxy(new Object[]{t}, this, changeRedirect, false, 29887).isSupported) {
      return;
    }
    // The badge is hidden at the start of each bind so a recycled cell does not keep one from an
    // earlier item.
    this.countBadge.setVisibility(View.GONE);
    // The name color comes from the price provider, keyed by the item's sort index.
    this.nameView.setTextColor(GiftSettings.getInstance().getService(GiftPriceProvider.class).getNameColor(t.getSortIndex()));
    this.nameView.setText(t.getName());
    // With KEY_GIFT_SPLIT_NAME on, the name set just above is replaced by a shortened one when it
    // is too wide.
    if (GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_GIFT_SPLIT_NAME, false).booleanValue()) {
      TextView textView = this.nameView;
      String name = t.getName();
      // Shortens names wider than eight CJK characters by code points and appends an ellipsis
      if (!PatchProxy.proxy(new Object[]{textView, name}, null, TextEllipsisUtil.changeQuickRedirect, true, 31834).isSupported) {
        Paint paint = textView.getPaint();
        float measureText = paint.measureText(name);
        float measureText2 = paint.measureText("一二三四五一二三");
        if (measureText > measureText2) {
          // Drops one trailing code point per pass so surrogate pairs stay whole, re-measuring
          // after each. E.g. a name measuring 130 px against a 100 px reference loses code points
          // until it is at most 100 px, then gets the ellipsis.
          while (measureText > measureText2) {
            int codePointCount = name.codePointCount(0, name.length());
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{name, 0, Integer.valueOf(codePointCount - 1)}, null, TextEllipsisUtil.changeQuickRedirect, true, 31835);
            if (proxy.isSupported) {
              name = (String) proxy.result;
            } else {
              name = name.substring(name.offsetByCodePoints(0, 0), name.offsetByCodePoints(0, codePointCount - 1));
            }
            measureText = paint.measureText(name);
          }
          name = name + "…";
        }
        textView.setText(name);
      }
    }
    this.priceView.setTextColor(GiftSettings.getInstance().getService(GiftPriceProvider.class).getDescriptionColor(t.getBadgeColor()));
    // An empty description leaves the price view's current text unchanged.
    if (!(t == null || TextUtils.isEmpty(t.getDescription()))) {
      this.priceView.setText(t.getDescription());
    }
    // A missing label icon or an empty URI hides the label view; otherwise the bitmap is set when
    // the loader reports success.
    if (t.getLabelIcon() == null || TextUtils.isEmpty(t.getLabelIcon().getUri())) {
      this.labelIcon.setVisibility(View.GONE);
    } else {
      this.labelIcon.setVisibility(View.VISIBLE);
      ImageLoader.loadImage(this.labelIcon, t.getLabelIcon(), new IImageLoadListener() {
        @Override
        public void onSuccessListener(Bitmap bitmap) {
          if (!PatchProxy.proxy(new Object[]{bitmap}, this, changeRedirect, false, 29886).isSupported) {
            BasePanelViewHolderV1.this.labelIcon.setImageBitmap(bitmap);
          }
        }
      });
    }
    GenericDraweeHierarchy genericDraweeHierarchy = this.iconView.getHierarchy();
    // The placeholder and the failure image share one resource id, which settings may override.
    int intValue = GiftSettings.getInstance().getValue(GiftSettingKeys.KEY_GIFT_DEFAULT_ICON, Integer.valueOf(2130844727)).intValue();
    genericDraweeHierarchy.setPlaceholderImage(intValue);
    genericDraweeHierarchy.setFailureImage(intValue);
    ImageBinder.bindImage(this.iconView, t.getIcon(), new ImageBinder.BaseControllerListener() {
      @Override
      public void onFinalResultSet(@Nullable ImageInfo imageInfo) {
        if (!PatchProxy.proxy(new Object[]{imageInfo}, this, changeRedirect, false, 29885).isSupported) {
          // Rounding is applied in the final-result callback, after the image has loaded.
          BasePanelViewHolderV1.this.iconView.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(BasePanelViewHolderV1.this.iconRadius));
        }
      }
    });
    View view = this.itemView;
    if (t.enabled) {
      z = true;
    }
    view.setAlpha(z ? 0.32f : 1.0f);
    // A new listener is made on each bind so it carries the item currently shown.
    this.itemView.setOnClickListener(new GiftItemClickListener(this, t));
  }
}
