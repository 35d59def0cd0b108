/*
 * Shows one icon per ImageModel in a RecyclerView. setData swaps in a list and triggers a full
 * rebind, getItemCount and onBindViewHolder read that list, and each AudienceViewHolder loads its
 * model into an ImageView or falls back to a placeholder. Every method with a PatchProxy check
 * asks it first, and when the proxy reports the call as supported, the proxy's result replaces the
 * local logic.
 */
package com.bytedance.android.live.broadcast.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.List;

public class AnchorFansIconListAdapter extends RecyclerView.Adapter<AnchorFansIconListAdapter.AudienceViewHolder> {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Starts empty, so getItemCount returns 0 before setData is ever called.
    */
   private List<ImageModel> items = new ArrayList();

   /**
    * A null list is ignored and the current items stay. Otherwise the given list object itself is
    * stored, so later changes to it show up on the next bind.
    */
   public final void setData(List<ImageModel> data) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (!PatchProxy.proxy(new Object[]{data}, this, redirect, false, 599).isSupported) {
         if (data != null) {
            this.items = data;
            this.notifyDataSetChanged();
         }
      }
   }

   public int getItemCount() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirect, false, 601);
      return result.isSupported ? (Integer)result.result : this.items.size();
   }

   /**
    * Uses the position as the id, so an id belongs to a slot in the list rather than to a
    * particular image.
    */
   public long getItemId(int position) {
      return (long)position;
   }

   public void onBindViewHolder(AudienceViewHolder holder, int position) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (!PatchProxy.proxy(new Object[]{holder, position}, this, redirect, false, 600).isSupported) {
         ImageModel model = this.items.get(position);
         holder.bind(model);
      }
   }

   public AudienceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, viewType}, this, redirect, false, 602);
      // Inflates with attachToRoot false so that RecyclerView attaches the item view itself.
      return result.isSupported ? (AudienceViewHolder)result.result : new AnchorFansIconListAdapter.AudienceViewHolder(LayoutInflater.from(parent.getContext()).inflate(2131692811, parent, false));
   }

   public static class AudienceViewHolder extends RecyclerView.ViewHolder {
      public static ChangeQuickRedirect changeQuickRedirect;
      ImageView iconView;

      AudienceViewHolder(View view) {
         super(view);
         this.iconView = (ImageView)view.findViewById(2131165566);
      }

      /**
       * A null model gets only the placeholder. A non-null model is loaded with that same
       * placeholder passed as its fallback image.
       */
      void bind(ImageModel model) {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (!PatchProxy.proxy(new Object[]{model}, this, redirect, false, 598).isSupported) {
            if (model == null) {
               ImageLoader.loadPlaceholder(this.iconView, 2130845321);
            } else {
               ImageLoader.loadImage(this.iconView, model, 2130845321);
            }
         }
      }
   }
}
