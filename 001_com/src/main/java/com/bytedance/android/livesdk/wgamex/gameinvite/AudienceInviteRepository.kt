package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.ies.sdk.widgets.NextLiveData

/**
 * The viewer's game invite in the room, kept while invite dialogs come and go: its state is the
 * open dialog's view model's (see [AudienceInviteViewModel]), 0 once the dialog has closed.
 */
class AudienceInviteRepository {
    val state: NextLiveData<Int> = IntLiveDataProvider()
}
