// Stands in for the mini-game runtime's page listener (com.lanrotec.wgame), which no registry serves:
// told when a game page starts, draws its first frame and exits.
package com.lanrotec.wgame;

import android.os.Bundle;

public interface BattleScorePairInRoom {
    enum Pending {
        Start,
        FirstFrame,
        Exit,
    }

    void onEvent(Pending state, Page page, Bundle extra);
}
