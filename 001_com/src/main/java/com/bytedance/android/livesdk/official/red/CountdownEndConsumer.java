/*
 * Reacts to ticks of a state's open countdown. When the seconds reach zero or below, it drops
 * state.openCountdown and redraws the presenter's view. Unless the message's boxStatus is 1, it
 * also triggers a new box-list fetch. Presenter, state and message are all bound at construction.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CountdownEndConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   private final OfficialLuckyBoxPresenter.RedEnvelopeState state;
   private final FollowMessage message;
   public static ChangeQuickRedirect redirector;

   CountdownEndConsumer(OfficialLuckyBoxPresenter presenter, OfficialLuckyBoxPresenter.RedEnvelopeState state, FollowMessage message) {
      this.presenter = presenter;
      this.state = state;
      this.message = message;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36027).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         OfficialLuckyBoxPresenter.RedEnvelopeState state = this.state;
         FollowMessage message = this.message;
         // The tick must be an Integer. A null tick throws NullPointerException when unboxed in
         // the check below.
         Integer seconds = (Integer)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         // Ticks above zero have no effect. For example, 2 and 1 are ignored, and 0 or anything
         // negative runs the block.
         if (!PatchProxy.proxy(new Object[]{state, message, seconds}, presenter, presenterRedirect, false, 36049).isSupported && seconds.intValue() <= 0) {
            // Clearing happens before the refresh, so the redraw reads the state without the
            // countdown.
            state.openCountdown = null;
            presenter.getView().refresh();
            // A boxStatus of 1 leaves things at the refresh and requests no new list.
            if (message.boxStatus != 1) {
               presenter.fetchLuckyBoxes();
            }
         }
      }
   }
}
