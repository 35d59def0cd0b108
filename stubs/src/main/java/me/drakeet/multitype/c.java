// Stands in for MultiType's ItemViewBinder under its short name c (me.drakeet.multitype), which the
// served MultiType 3.5.0 does not have under that name: another name for ItemViewBinder.
package me.drakeet.multitype;

import androidx.recyclerview.widget.RecyclerView;

public abstract class c<T, VH extends RecyclerView.ViewHolder> extends ItemViewBinder<T, VH> {
}
