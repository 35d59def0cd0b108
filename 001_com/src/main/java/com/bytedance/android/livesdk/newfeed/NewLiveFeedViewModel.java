package com.bytedance.android.livesdk.newfeed;

import com.bytedance.android.livesdk.feed.IFeedRepository;
import com.bytedance.android.livesdk.feed.viewmodel.BaseFeedDataViewModel;

/**
 * The main live feed's list: the rooms of its repository.
 */
public class NewLiveFeedViewModel extends BaseFeedDataViewModel {
    public NewLiveFeedViewModel(IFeedRepository repository) {
        super(repository, null, null);
    }
}
