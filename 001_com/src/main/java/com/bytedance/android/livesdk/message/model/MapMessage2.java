/*
 * A room message with a string map, two int codes and a nested score, given as a string, with its
 * rank.
 */
package com.bytedance.android.livesdk.message.model;

import java.util.Map;

public class MapMessage2 extends BaseMessage {
    public Map<String, String> values;
    public int messageType;
    public int label;
    public MapMessage2.ScoreInfo scoreInfo;

    public static class ScoreInfo {
        public String score;
        public int rank;
    }
}
