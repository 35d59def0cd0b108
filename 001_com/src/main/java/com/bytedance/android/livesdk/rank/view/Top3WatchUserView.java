/*
 * A RelativeLayout that inflates the top-three layout into itself and keeps the three
 * TopWatchUserView children found there as the first, second and third places.
 */
package com.bytedance.android.livesdk.rank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.bytedance.android.livesdk.R;

import com.bytedance.ies.sdk.widgets.DataCenter;
import com.meituan.robust.ChangeQuickRedirect;

public class Top3WatchUserView extends RelativeLayout {
    public static ChangeQuickRedirect patchRedirect;
    public TopWatchUserView firstView;
    public TopWatchUserView secondView;
    public TopWatchUserView thirdView;
    public DataCenter dataCenter;
    public boolean shown;

    /**
     * Both shorter constructors chain to the three-argument one, with a null attribute set and a
     * default style of 0 where omitted.
     */
    public Top3WatchUserView(Context context) {
        this(context, null);
    }

    public Top3WatchUserView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public Top3WatchUserView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        // Inflating with this as root attaches the layout's views here, so the findViewById calls
        // below can reach them.
        LayoutInflater.from(context).inflate(getLayoutResource(), this);
        // The casts throw if these ids name views of another type in the layout.
        this.firstView = (TopWatchUserView) findViewById(R.id.rank_top_1_item);
        this.secondView = (TopWatchUserView) findViewById(R.id.rank_top_2_item);
        this.thirdView = (TopWatchUserView) findViewById(R.id.rank_top_3_item);
    }

    private int getLayoutResource() {
        return R.layout.top3_watch_user_view;
    }

}
