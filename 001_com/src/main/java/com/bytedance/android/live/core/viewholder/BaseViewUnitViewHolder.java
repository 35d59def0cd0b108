/*
 * Abstract subtype of BaseViewHolder that adds nothing; subclasses still implement bind.
 */
package com.bytedance.android.live.core.viewholder;

import android.view.View;

public abstract class BaseViewUnitViewHolder<T> extends BaseViewHolder<T> {

    public BaseViewUnitViewHolder(View itemView) {
        super(itemView);
    }

}
