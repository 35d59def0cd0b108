/*
 * After each edit, streams the fragment's keys through a filter built from the whole new text,
 * gathers the matches into one list and hands that list to an updater that holds this watcher. The
 * two other callbacks do nothing.
 */
package com.bytedance.android.live.core.setting;

import android.text.Editable;
import android.text.TextWatcher;

import com.meituan.robust.ChangeQuickRedirect;

import io.reactivex.Observable;

/** Shows, as the search text changes, the settings whose names hold it (in any case). */
public final class SettingSearchWatcher implements TextWatcher {
    public static ChangeQuickRedirect patchRedirect;
    final SettingFragment fragment;

    SettingSearchWatcher(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // This runs on every edit, with no delay between keystrokes.
        Observable.fromIterable(fragment.keys).filter(new SettingNameFilter(s.toString())).toList()
                .subscribe(new SettingListUpdater(this));
    }
}
