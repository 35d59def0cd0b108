package com.bytedance.android.live.core.setting;

import android.view.View;

/** A group title's click in the setting form: shows or hides the group's rows. */
final class ExpandClickListener implements View.OnClickListener {
    private final View group;

    ExpandClickListener(View group) {
        this.group = group;
    }

    @Override
    public void onClick(View view) {
        group.setVisibility(group.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
