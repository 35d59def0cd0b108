package com.bytedance.android.live.core.viewholder;

import android.view.ViewGroup;

/**
 * Factory of view holder.
 */
public interface ViewHolderFactory {
    /**
     * extras are handed over as given and may be empty.
     */
    BaseViewHolder create(ViewGroup parent, Object... extras);
}
