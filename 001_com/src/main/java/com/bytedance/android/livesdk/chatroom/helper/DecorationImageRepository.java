package com.bytedance.android.livesdk.chatroom.helper;

import com.bytedance.android.live.base.model.ImageModel;
import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.data.FeedChangeListener;
import com.bytedance.android.livesdkapi.depend.model.live.Room;
import com.bytedance.ies.sdk.widgets.DataCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The decoration image that may frame the room's top: the widgets there make room for it. The
 * room's widgets share it through their data center ("data_decoration_image").
 * It also keeps the images of the rooms that the feed lists hold (each room's cover, once per url),
 * which the room screen's exit popup ({@code RandomImageDialog}) picks from.
 */
public final class DecorationImageRepository {
    private static final List<String> imageUrls = new ArrayList<>();

    /** Told of each page of the feed (registered with the feed's lists): keeps its rooms' covers. */
    public static final FeedChangeListener FEED_COVERS = new FeedChangeListener() {
        @Override
        public void onItemsChanged(String key, List<FeedItem> items, boolean refresh) {
            synchronized (imageUrls) {
                if (refresh) {
                    imageUrls.clear();
                }
                if (items == null) {
                    return;
                }
                for (FeedItem item : items) {
                    ImageModel cover = item != null && item.item instanceof Room ? ((Room) item.item).getCover() : null;
                    List<String> urls = cover != null ? cover.getUrls() : null;
                    if (urls != null && !urls.isEmpty() && urls.get(0) != null && !imageUrls.contains(urls.get(0))) {
                        imageUrls.add(urls.get(0));
                    }
                }
            }
        }
    };

    private DecorationImageRepository() {
    }

    /** Whether the room of this data center shows a decoration image. */
    public static boolean hasDecoration(DataCenter dataCenter) {
        return dataCenter != null && dataCenter.get("data_decoration_image", (Object) null) != null;
    }

    /** The cover urls of the rooms the feed lists hold, in the order they came. */
    public static List<String> getImageUrls() {
        synchronized (imageUrls) {
            return new ArrayList<>(imageUrls);
        }
    }

    /** The room was entered from the merged live page (its enter bundle says so under "enter_from_merge"). */
    public static boolean isMergeEntry(android.os.Bundle bundle) {
        return bundle != null && "live_merge".equals(bundle.getString("enter_from_merge"));
    }
}
