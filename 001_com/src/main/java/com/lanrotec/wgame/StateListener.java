/*
 * Callbacks for the lifecycle of something shown with a CommentConfig; one show variant also
 * passes a BattleScorePairInRoom.
 */
package com.lanrotec.wgame;

public interface StateListener {
    void onStart();
    void onShow(CommentConfig config);
    void onShowWith(CommentConfig config, BattleScorePairInRoom battleScore);
    void onReset();
    void onUpdate(CommentConfig commentConfig);
    void onHide(CommentConfig config);
    void onStop();
}
