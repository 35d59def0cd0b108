// Stands in for a game page of the mini-game runtime (com.lanrotec.wgame), which no registry serves.
// The game engine is not rebuilt: a started page counts as running and drawn at once (it tells its
// listener of its start and first frame and logs the start), and exit() ends it.
package com.lanrotec.wgame;

import java.util.Collections;

public class Page {
    public final CommentConfig config;
    private final BattleScorePair logger;
    private final BattleScorePairInRoom listener;
    private boolean running;

    public Page(CommentConfig config, BattleScorePair logger, BattleScorePairInRoom listener) {
        this.config = config;
        this.logger = logger;
        this.listener = listener;
    }

    public void start() {
        if (running) {
            return;
        }
        running = true;
        logger.logEvent("wgame_page_start", Collections.singletonMap("game_id", String.valueOf(config.gameId)));
        listener.onEvent(BattleScorePairInRoom.Pending.Start, this, null);
        listener.onEvent(BattleScorePairInRoom.Pending.FirstFrame, this, null);
    }

    public void exit() {
        if (!running) {
            return;
        }
        running = false;
        listener.onEvent(BattleScorePairInRoom.Pending.Exit, this, null);
    }

    public boolean isRunning() {
        return running;
    }
}
