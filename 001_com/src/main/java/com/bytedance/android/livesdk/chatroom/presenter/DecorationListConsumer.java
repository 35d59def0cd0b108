/*
 * Logs how long the room's decoration request took, by the presenter's room-enter tracker, then
 * passes the answer's data to DecorationPresenter.applyDecorations.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.bytedance.android.livesdk.chatroom.model.DecorationModel;

import io.reactivex.functions.Consumer;

/** The room's decoration sets, as the server answered them, go to the presenter. */
public final class DecorationListConsumer implements Consumer<ApiResponse2<DecorationModel>> {
    private final DecorationPresenter presenter;

    public DecorationListConsumer(DecorationPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void accept(ApiResponse2<DecorationModel> response) {
        // DecorationListErrorConsumer also calls takeElapsed, so the tracker is read on both the
        // success and the failure path.
        android.util.Log.d(DecorationPresenter.TAG, "decoration list in " + presenter.roomEnterTracker.takeElapsed() + " ms");
        // The data is passed without a null check.
        presenter.applyDecorations(response.data);
    }
}
