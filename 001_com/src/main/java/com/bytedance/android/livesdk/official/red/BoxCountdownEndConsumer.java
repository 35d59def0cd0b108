/*
 * Handles ticks from the open countdown of one RedEnvelopeState. Once the remaining seconds reach
 * zero or below, it clears the state's openCountdown, redraws the presenter's view and, unless the
 * message's boxStatus is 1, asks the presenter to fetch the box list again. Presenter, state and
 * message are captured at construction, so the tick stream only has to carry the seconds.
 */
package com.bytedance.android.livesdk.official.red;

import com.bytedance.android.livesdk.message.model.FollowMessage;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BoxCountdownEndConsumer implements Consumer {
   private final OfficialLuckyBoxPresenter presenter;
   private final OfficialLuckyBoxPresenter.RedEnvelopeState state;
   private final FollowMessage message;
   public static ChangeQuickRedirect redirector;

   BoxCountdownEndConsumer(OfficialLuckyBoxPresenter presenter, OfficialLuckyBoxPresenter.RedEnvelopeState state, FollowMessage message) {
      this.presenter = presenter;
      this.state = state;
      this.message = message;
   }

   @Override
   public final void accept(Object value) {
      ChangeQuickRedirect redirect = redirector;
      if (!PatchProxy.proxy(new Object[]{value}, this, redirect, false, 36022).isSupported) {
         OfficialLuckyBoxPresenter presenter = this.presenter;
         OfficialLuckyBoxPresenter.RedEnvelopeState state = this.state;
         FollowMessage message = this.message;
         // A null tick would throw NullPointerException when it is unboxed in the check below.
         Integer seconds = (Integer)value;
         ChangeQuickRedirect presenterRedirect = OfficialLuckyBoxPresenter.changeQuickRedirect;
         // Positive ticks do nothing. For example, 3, 2 and 1 are ignored, while 0 or any negative
         // value runs the block for that tick.
         if (!PatchProxy.proxy(new Object[]{state, message, seconds}, presenter, presenterRedirect, false, 36042).isSupported && seconds.intValue() <= 0) {
            // The countdown is cleared before the refresh, so the redraw already reads the state
            // without it.
            state.openCountdown = null;
            presenter.getView().refresh();
            // A boxStatus of 1 skips the refetch, leaving the view as just refreshed.
            if (message.boxStatus != 1) {
               presenter.fetchLuckyBoxes();
            }
         }
      }
   }
}
