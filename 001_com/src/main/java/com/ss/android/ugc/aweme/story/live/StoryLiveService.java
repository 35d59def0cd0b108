package com.ss.android.ugc.aweme.story.live;

import android.content.Context;
import android.os.Bundle;

import com.ss.android.ugc.aweme.live.feedpage.LiveAppointmentGateway;
import com.ss.android.ugc.aweme.profile.model.User;

/** The live module as the host's story module uses it (StoryLiveServiceImpl). */
public interface StoryLiveService {
    boolean showLive(User user);

    void openLiveBrowser2(String url, Bundle bundle, Context context);

    String getLiveDomain();

    /** The live appointments (make, cancel, check). */
    LiveAppointmentGateway getLiveFeedPage();
}
