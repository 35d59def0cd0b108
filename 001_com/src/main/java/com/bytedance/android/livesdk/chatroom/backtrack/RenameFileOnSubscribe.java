/*
 * Adapts a file rename to an RxJava ObservableOnSubscribe. Each subscription calls the owning
 * controller's doRenameFile with the stored destination and source paths and the subscriber's
 * emitter, so the controller decides what is emitted.
 */
package com.bytedance.android.livesdk.chatroom.backtrack;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public final class RenameFileOnSubscribe implements ObservableOnSubscribe {
    public static ChangeQuickRedirect patchRedirect;
    private final String destPath;
    private final String sourcePath;
    private final RoomBacktrackController owner;

    RenameFileOnSubscribe(RoomBacktrackController owner, String destPath, String sourcePath) {
        this.owner = owner;
        this.destPath = destPath;
        this.sourcePath = sourcePath;
    }

    /**
     * Arguments keep the constructor's order: destination first, then source.
     */
    public final void subscribe(ObservableEmitter emitter) {
        if (PatchProxy.proxy(new Object[]{emitter}, this, patchRedirect, false, 18098).isSupported) {
            return;
        }
        owner.doRenameFile(destPath, sourcePath, emitter);
    }
}
