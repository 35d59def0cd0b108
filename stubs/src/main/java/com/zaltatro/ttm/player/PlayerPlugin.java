package com.zaltatro.ttm.player;

/*
 * Stand-in for the video player plugin "com.zaltatro.ttm.player" (a player engine that the plugin
 * framework loads; not in the tree; see README, "Stubs"). The video SDK only fetches and loads it;
 * loading it registers nothing.
 */
public class PlayerPlugin implements Runnable {
    @Override
    public void run() {
    }
}
