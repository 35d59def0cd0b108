// Stands in for the mini-game runtime's event log (com.lanrotec.wgame), which no registry serves: the
// runtime hands the host the events of a game it runs.
package com.lanrotec.wgame;

import java.util.Map;

public interface BattleScorePair {
    void logEvent(String event, Map<String, String> params);
}
