/*
 * Stateless consumer whose accept does nothing; callers share its single INSTANCE.
 */
package com.bytedance.android.livesdk.feed.viewmodel;

import io.reactivex.functions.Consumer;

final class NoOpConsumer implements Consumer {

  static final Consumer INSTANCE = new NoOpConsumer();

  private NoOpConsumer() {
  }

  @Override
  public final void accept(Object o) {
  }
}
