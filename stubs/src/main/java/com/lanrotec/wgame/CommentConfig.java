// Stands in for the mini-game runtime's page settings (com.lanrotec.wgame), which no registry serves:
// which game a page runs (its id, name and address) and how it is held on screen.
package com.lanrotec.wgame;

public class CommentConfig {
    public final long gameId;
    public final String name;
    public final String url;
    public Orientation orientation = Orientation.Portrait;

    public CommentConfig(long gameId, String name, String url) {
        this.gameId = gameId;
        this.name = name;
        this.url = url;
    }
}
