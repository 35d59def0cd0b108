/*
 * Shows a feed item's banners as the pages of a ViewPager. Bind reads the banners array from the
 * item's JSON data, hands it to the inner pager adapter and reloads it, hiding the whole row when
 * there are none. Each page is a TextView of its banner's title, and a tap on it runs
 * onBannerClick, which opens the banner's schema_url through the ILiveActionHandler service and
 * then emits the banner on gotoBannerSubject. After each bind the swipe listener is told of the
 * pager, so the pull-down layout can leave sideways swipes to it.
 */
package com.bytedance.android.livesdk.feed.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.live.core.viewholder.BaseViewHolder;
import com.bytedance.android.live.service.ServiceManager;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.FeedTracker;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;
import com.bytedance.android.livesdk.schema.interfaces.ILiveActionHandler;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.subjects.PublishSubject;

/**
 * The banner row of a feed: its item's banners (data {@code banners}, each a {@code title} and a
 * {@code schema_url}) one page each in a pager, which the feed's pull-down layout is told of so that
 * it leaves sideways swipes to it. A tapped banner opens its link through the live SDK's links and is
 * told to the feed ({@code gotoBannerSubject}); the feed hides the row through
 * {@code hideBannerSubject}.
 */
public class BannerViewHolder extends BaseViewHolder<FeedItem> {
    protected final ViewPager pager;
    protected final BannerSwipeRefreshLayout.OnSwipeTargetListener swipeTargetListener;
    protected final FeedActionCallback feedActionCallback;
    protected final FeedTracker feedTracker;
    private final PublishSubject<Object> gotoBannerSubject;
    /**
     * One pager adapter lives as long as the holder; each bind swaps its banner list instead of
     * making a new adapter.
     */
    private final BannerAdapter adapter = new BannerAdapter();

    public BannerViewHolder(View itemView, BannerSwipeRefreshLayout.OnSwipeTargetListener swipeTargetListener,
                            FeedActionCallback feedActionCallback, PublishSubject<Object> gotoBannerSubject,
                            PublishSubject<Object> hideBannerSubject, PublishSubject<Boolean> viewBottomPositionSubject,
                            FeedTracker feedTracker) {
        super(itemView);
        this.swipeTargetListener = swipeTargetListener;
        this.feedActionCallback = feedActionCallback;
        this.gotoBannerSubject = gotoBannerSubject;
        this.feedTracker = feedTracker;
        pager = itemView.findViewById(R.id.ttlive_banner_pager);
        pager.setAdapter(adapter);
        // Each event on the hide subject hides the row; the subscription is registered through
        // addDisposable.
        if (hideBannerSubject != null) {
            addDisposable(hideBannerSubject.subscribe(o -> itemView.setVisibility(View.GONE)));
        }
    }

    @Override
    public void bind(FeedItem data, int position) {
        List<JsonObject> banners = new ArrayList<>();
        // With no data, data that is not a JSON object or no banners key, the list stays empty and
        // the row is hidden below.
        if (data != null && data.data != null && data.data.isJsonObject() && data.data.getAsJsonObject().has("banners")) {
            for (JsonElement banner : data.data.getAsJsonObject().getAsJsonArray("banners")) {
                banners.add(banner.getAsJsonObject());
            }
        }
        // The list is swapped before notifying, so the pager's recount and rebuilt pages see the
        // new banners.
        adapter.banners = banners;
        adapter.notifyDataSetChanged();
        // Visibility is set anew on every bind: zero banners hide the row, and one or more show
        // it, even after the hide subject hid it.
        itemView.setVisibility(banners.isEmpty() ? View.GONE : View.VISIBLE);
        if (swipeTargetListener != null) {
            // Called on every bind, since the pager's content and the row's visibility may have
            // changed.
            swipeTargetListener.onPagerChanged(pager, itemView);
        }
    }

    /** Opens a tapped banner's link and tells the feed. */
    public void onBannerClick(JsonObject banner) {
        // Without a schema_url no link is opened, but the tap is still emitted to the feed below.
        String url = banner.has("schema_url") ? banner.get("schema_url").getAsString() : null;
        ILiveActionHandler handler = ServiceManager.getService(ILiveActionHandler.class);
        // If the action handler service is not registered, the link is skipped, not an error.
        if (url != null && handler != null) {
            handler.handle(itemView.getContext(), url);
        }
        if (gotoBannerSubject != null) {
            gotoBannerSubject.onNext(banner);
        }
    }

    private final class BannerAdapter extends PagerAdapter {
        List<JsonObject> banners = new ArrayList<>();

        @Override
        public int getCount() {
            return banners.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its own TextView, as instantiateItem returns it.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            JsonObject banner = banners.get(position);
            TextView page = new TextView(container.getContext());
            page.setText(banner.has("title") ? banner.get("title").getAsString() : "");
            page.setOnClickListener(v -> onBannerClick(banner));
            // The page must be added to the container here; destroyItem removes the same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Returning POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page,
            // so a new banner list replaces old pages even at unchanged positions.
            return POSITION_NONE;
        }
    }
}
