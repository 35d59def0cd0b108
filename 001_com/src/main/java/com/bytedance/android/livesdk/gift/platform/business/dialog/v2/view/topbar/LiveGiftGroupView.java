/*
 * Horizontal, scrollable strip showing one item for each GiftGroupInfo in giftGroups, with left
 * and right arrows that disappear once the list reaches that edge. The constructor inflates the
 * layout, finds the list and both arrows, and wires a horizontal LinearLayoutManager, the inner
 * adapter and a scroll listener. The adapter keeps no data and reads the public giftGroups list on
 * every count, type and bind call, so that list is state shared with whoever assigns it. View
 * types split items into first, middle and last, and the two ends get their own width and an outer
 * margin. Each holder shows a count, an optional tag text and a stroke flag, and installs a fresh
 * click listener on every bind.
 */
package com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.topbar;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.bytedance.android.livesdk.gift.platform.business.dialog.ui.model.GiftItemBase;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.view.GradientStrokeView;
import com.bytedance.android.livesdk.gift.platform.business.dialog.v2.viewmodel.GiftViewModelManager;
import com.bytedance.android.livesdk.gift.platform.core.response.GiftGroupInfo;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.common.utility.UIUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class LiveGiftGroupView extends FrameLayout {
   public static ChangeQuickRedirect changeQuickRedirect;

   public RecyclerView recyclerView;
   public View leftArrow;
   public View rightArrow;
   public GiftViewModelManager viewModelManager;
   /**
    * Created once in the constructor and never replaced; it reads giftGroups from the enclosing
    * view instead of holding its own list.
    */
   LiveGiftGroupView.LiveGiftGroupAdapter adapter;
   /**
    * Read directly by the adapter and by the scroll listener with no copy kept; when null,
    * getItemCount reports 0 and no items show.
    */
   public List<GiftGroupInfo> giftGroups;
   public GiftItemBase listener;
   public Room room;
   boolean functionEnabled;

   public LiveGiftGroupView(Context context) {
      this(context, (AttributeSet)null);
   }

   public LiveGiftGroupView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public LiveGiftGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      // When a patch takes the constructor, inflation and list setup are skipped, so recyclerView,
      // both arrows and adapter stay null.
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30390).isSupported) {
         return;
      }

      LayoutInflater.from(this.getContext()).inflate(2131693579, this);
      this.recyclerView = (RecyclerView)this.findViewById(2131168644);
      this.leftArrow = this.findViewById(2131174492);
      this.rightArrow = this.findViewById(2131167887);
      this.adapter = new LiveGiftGroupView.LiveGiftGroupAdapter();
      // Orientation 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in normal
      // rather than reversed order.
      this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), 0, false));
      this.recyclerView.setAdapter(this.adapter);
      this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
         public static ChangeQuickRedirect patchRedirect;

         @Override
         public void onScrolled(RecyclerView view, int dx, int dy) {
            if (PatchProxy.proxy(new Object[]{view, dx, dy}, this, patchRedirect, false, 30381).isSupported) {
               return;
            }
            super.onScrolled(view, dx, dy);
            // The instanceof check guards the cast; with any other layout manager the arrows keep
            // their current visibility.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
               LinearLayoutManager layoutManager = (LinearLayoutManager)recyclerView.getLayoutManager();
               // Only completely visible items count, and the result is -1 when none is fully
               // visible, so a partly clipped first item still leaves the left arrow showing; with
               // 5 groups the right arrow becomes GONE (8) only once position 4 is fully on
               // screen.
               int firstVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
               int lastVisible = layoutManager.findLastCompletelyVisibleItemPosition();
               // Hide the edge indicators once the list is scrolled to that edge.
               leftArrow.setVisibility(firstVisible == 0 ? 8 : 0);
               rightArrow.setVisibility(lastVisible == giftGroups.size() - 1 ? 8 : 0);
            }
         }
      });
      // True only when bit value 2 is set in the LIVE_GIFT_PANEL_FUNCTION setting: a value of 3
      // gives true, while 5 gives false.
      this.functionEnabled = (LiveConfigSettingKeys.LIVE_GIFT_PANEL_FUNCTION.getValue() & 2) == 2;
   }

   /**
    * ViewHolder for one group item; it looks up the stroke view, count text and tag text once in
    * its constructor, and bind refills them each time the row is reused for another GiftGroupInfo.
    */
   public class LiveGiftGroupViewHolder extends RecyclerView.ViewHolder {
      public static ChangeQuickRedirect patchRedirect;
      final LiveGiftGroupView groupView = LiveGiftGroupView.this;
      TextView countText;
      TextView tagText;
      GradientStrokeView gradientView;

      public LiveGiftGroupViewHolder(View view) {
         super(view);
         this.gradientView = (GradientStrokeView)view.findViewById(2131168638);
         this.countText = (TextView)view.findViewById(2131168642);
         this.tagText = (TextView)view.findViewById(2131168645);
      }

      public void bind(GiftGroupInfo groupInfo) {
         // A null group returns early, so the views and click listener keep whatever an earlier
         // bind left on this reused row.
         if (PatchProxy.proxy(new Object[]{groupInfo}, this, patchRedirect, false, 30388).isSupported || groupInfo == null) {
            return;
         }
         this.gradientView.setShowStroke(groupInfo.flagged);
         // The count is formatted through a string resource that takes groupCount as its argument.
         this.countText.setText(LiveGiftGroupView.this.getContext().getString(2131571247, groupInfo.groupCount));
         // A null or empty groupText hides the tag with GONE, which also removes its space from
         // the layout.
         boolean hasTag = !TextUtils.isEmpty(groupInfo.groupText);
         if (hasTag) {
            this.tagText.setVisibility(View.VISIBLE);
            this.tagText.setText(String.valueOf(groupInfo.groupText));
         } else {
            this.tagText.setVisibility(View.GONE);
         }

         if (this.countText.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)this.countText.getLayoutParams();
            // topToTop 0 ties the count to the parent's top; when a tag shows, bottomToBottom -1
            // clears the bottom constraint so only the top edge stays attached.
            layoutParams.topToTop = 0;
            // Without a tag the count is pinned to both parent edges, i.e. centered vertically.
            layoutParams.bottomToBottom = hasTag ? -1 : 0;
            // Setting the params back is what makes the view lay out again with the changed
            // constraints.
            this.countText.setLayoutParams(layoutParams);
         }

         // A new listener is built on every bind so that a click refers to the group this row
         // shows now, not one from an earlier bind.
         this.itemView.setOnClickListener(new GiftGroupClickListener(this, groupInfo));
      }
   }

   /**
    * Adapter over the enclosing view's giftGroups; it reads whatever list is currently assigned
    * there on each call.
    */
   public class LiveGiftGroupAdapter extends RecyclerView.Adapter<LiveGiftGroupView.LiveGiftGroupViewHolder> {
      public static ChangeQuickRedirect patchRedirect;

      private LiveGiftGroupAdapter() {}

      @Override
      public LiveGiftGroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, patchRedirect, false, 30382);
         if (result.isSupported) {
            return (LiveGiftGroupView.LiveGiftGroupViewHolder)result.result;
         } else {
            // Inflated with a null parent, so the root's size comes only from the params set below
            // or from what RecyclerView supplies when it adds the view.
            View view = LayoutInflater.from(getContext()).inflate(2131692796, (ViewGroup)null);
            LiveGiftGroupView.LiveGiftGroupViewHolder holder = new LiveGiftGroupView.LiveGiftGroupViewHolder(view);
            // Dimensions are converted from dp to pixels for this context: first items are 106 dp
            // wide, last items 114 dp, typed end items 34 dp tall, and the outer margin is 16 dp.
            int lastWidth = (int)UIUtils.dip2Px(getContext(), 114.0F);
            int firstWidth = (int)UIUtils.dip2Px(getContext(), 106.0F);
            int itemHeight = (int)UIUtils.dip2Px(getContext(), 34.0F);
            int edgeMargin = (int)UIUtils.dip2Px(getContext(), 16.0F);
            ViewGroup.LayoutParams itemParams;
            // Middle items (type 1) skip all sizing and margin changes; the first item gets its
            // width and a start-side margin, the last its width and an end-side margin.
            if (viewType != 1) {
               if (viewType == 0) {
                  itemParams = new ViewGroup.LayoutParams(firstWidth, itemHeight);
                  holder.itemView.setLayoutParams(itemParams);
               } else if (viewType == 2) {
                  itemParams = new ViewGroup.LayoutParams(lastWidth, itemHeight);
                  holder.itemView.setLayoutParams(itemParams);
               }

               View strokeView = view.findViewById(2131168638);
               if (strokeView.getLayoutParams() instanceof ConstraintLayout.LayoutParams) {
                  ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams)strokeView.getLayoutParams();
                  if (viewType == 0) {
                     // Both the left margin and the start margin are set so the gap holds whether
                     // the margin is resolved by side or by layout direction; the last item does
                     // the same with right and end.
                     layoutParams.leftMargin = edgeMargin;
                     layoutParams.setMarginStart(edgeMargin);
                  } else if (viewType == 2) {
                     layoutParams.rightMargin = edgeMargin;
                     layoutParams.setMarginEnd(edgeMargin);
                  }

                  strokeView.setLayoutParams(layoutParams);
               }
            }

            return holder;
         }
      }

      @Override
      public void onBindViewHolder(LiveGiftGroupView.LiveGiftGroupViewHolder holder, int position) {
         if (!PatchProxy.proxy(new Object[]{holder, position}, this, patchRedirect, false, 30384).isSupported) {
            // With a null list getItemCount is 0, so this guard only matters if the list is
            // cleared while a bind is still pending.
            if (giftGroups != null) {
               holder.bind(giftGroups.get(position));
            }

         }
      }

      @Override
      public int getItemViewType(int position) {
         PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, patchRedirect, false, 30383);
         if (result.isSupported) {
            return (Integer)result.result;
         } else if (giftGroups == null) {
            return 1;
         } else if (position == 0) {
            return 0;
         } else {
            return position == giftGroups.size() - 1 ? 2 : 1;
         }
      }

      @Override
      public int getItemCount() {
         PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 30385);
         if (result.isSupported) {
            return (Integer)result.result;
         } else {
            // A null list counts as empty.
            return giftGroups != null ? giftGroups.size() : 0;
         }
      }
   }
}
