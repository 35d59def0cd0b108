/*
 * A room message holding a tree of entries. Each Item holds NestedGroups, each of which holds
 * Groups of Pairs; a Pair pairs a name and label with an image wrapped under a long key. Each Item
 * also carries a MapField of long-to-long entries, and the message's int type field hides
 * BaseMessage's type.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.ImageModel;
import java.util.List;
import java.util.Map;

public class MessageCollection extends BaseMessage {
    public List<MessageCollection.Item> items;
    public int type;

    public static class Group {
        public List<MessageCollection.Pair> pairs;
    }

    public static class ImageWrapper {
        public long key;
        public ImageModel image;
    }

    public static class Item {
        public List<MessageCollection.NestedGroup> groups;
        public int weight;
        public MessageCollection.MapField attributes;
        public long name;
        public int id;
    }

    public static class MapField {
        public Map<Long, Long> entries;
        public long type;
        public long id;
    }

    public static class NestedGroup {
        public List<MessageCollection.Group> groups;
    }

    public static class Pair {
        public String name;
        public long id;
        public String label;
        public MessageCollection.ImageWrapper image;
    }
}
