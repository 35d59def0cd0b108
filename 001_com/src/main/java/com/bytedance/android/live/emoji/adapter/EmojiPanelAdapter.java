/*
 * Lays out emoji CardItems as fixed-size pages for a RecyclerView grid. paginate takes the raw
 * emoji list, inserts a DeleteEmoji after each page's worth of emojis, pads with DummyEmoji and
 * reorders each page through gridIndex. pageCount sizes the result from pageSize, which the
 * constructor fixes as columns times rows. The binding methods read only the public items list and
 * the public clickListener, and nothing in this class assigns them, so both must be filled from
 * outside before views bind. Most methods first consult a PatchProxy redirect and return its
 * result when it reports supported.
 */
package com.bytedance.android.live.emoji.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.base.model.emoji.CardItem;
import com.bytedance.android.live.emoji.listener.EmojiClickListener;
import com.bytedance.android.live.emoji.special.DeleteEmoji;
import com.bytedance.android.live.emoji.special.DummyEmoji;
import com.bytedance.android.live.emoji.viewholder.BaseEmojiViewHolder;
import com.bytedance.android.live.emoji.viewholder.EmojiClickHandler;
import com.bytedance.android.livesdk.AccessibilityHelper;
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.bytedance.android.livesdk.utils.DensityUtils;
import com.bytedance.common.utility.Lists;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class EmojiPanelAdapter extends RecyclerView.Adapter<BaseEmojiViewHolder> {
    public static ChangeQuickRedirect changeRedirect;
    public EmojiClickListener clickListener;
    /**
     * Slots shown by the adapter, one per view; each entry's type ordinal is its view type.
     */
    public final List<CardItem> items = new ArrayList();
    private int columns;
    private final Context context;
    private final LayoutInflater inflater;
    private int pageSize;
    private int panelWidth;
    private int rows;
    private boolean showDelete;

    public EmojiPanelAdapter(Context context, int columns, int rows, boolean showDelete, int panelWidth) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.columns = columns;
        this.rows = rows;
        // Slot count per page, including the one delete key; pageCount and gridIndex both depend
        // on it.
        this.pageSize = columns * rows;
        this.showDelete = showDelete;
        this.panelWidth = panelWidth;
    }

    // Maps a sequential position to its slot in the page-by-page grid layout.
    private int gridIndex(int position, int columns, int rows) {
        // Uses the pageSize field, not the columns and rows arguments. Within a page, offset =
        // line*rows + r goes to slot r*columns + line, so items fill down each group of rows
        // first. With columns 2 and rows 2 (pageSize 4), positions 0,1,2,3 land in slots 0,2,1,3,
        // and position 5 lands in slot 6 on the second page.
        int pageSize = this.pageSize;
        int page = position / pageSize;
        int offset = position % pageSize;
        int line = ((offset / rows) + 1) - 1;
        return (columns * (offset - (rows * line))) + line + (page * pageSize);
    }

    private int pageCount(List<CardItem> list) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 9941);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        } else if (Lists.isEmpty(list)) {
            // An empty list yields no pages, so paginate then returns an empty list.
            return 0;
        } else {
            // Each page holds pageSize - 1 emojis because its last slot is the delete key, so this
            // is a ceiling division. With pageSize 4 and 5 emojis, 5/3 = 1, plus 1 for the
            // remainder, gives 2 pages.
            return (list.size() / (this.pageSize - 1)) + ((list.size() % (this.pageSize - 1) > 0 ? 1 : 0));
        }
    }

    public List<CardItem> paginate(List<CardItem> list) {
        int nextIndex;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 9937);
        if (result.isSupported) {
            return (List) result.result;
        }
        int pageCount = pageCount(list);
        int total = this.pageSize * pageCount;
        // Inserts into the caller's list in place, so that list must be mutable and grows.
        // Position pageSize*page - 1 is each page's last position, which gridIndex maps to that
        // page's last slot. A page whose position lies past the list end gets no insert here.
        for (int page = 1; page <= pageCount; page++) {
            int deleteIndex = (this.pageSize * page) - 1;
            if (deleteIndex < list.size()) {
                list.add(deleteIndex, new DeleteEmoji());
            }
        }
        // Every slot starts as an invisible DummyEmoji, so a short final page stays padded to full
        // size.
        CardItem[] cardItemArr = new CardItem[total];
        int slot = 0;
        while (slot < total) {
            cardItemArr[slot] = new DummyEmoji();
            slot++;
        }
        Iterator<CardItem> it = list.iterator();
        int index = 0;
        while (true) {
            nextIndex = index + 1;
            if (!it.hasNext()) {
                break;
            }
            CardItem next = it.next();
            int gridIndex = gridIndex(index, this.columns, this.rows);
            // Items mapped past the last page are dropped rather than indexed out of bounds.
            if (gridIndex < total) {
                cardItemArr[gridIndex] = next;
            }
            index = nextIndex;
        }
        // The last slot always becomes a delete key, which covers the final page the insert loop
        // did not reach. With columns 2, rows 2 and emojis e0..e4, the list after inserts is
        // e0,e1,e2,D,e3,e4 and the result is e0,e2,e1,D,e3,Dummy,e4,D.
        if (total > 0) {
            cardItemArr[total - 1] = new DeleteEmoji();
        }
        // Arrays.asList is fixed-size, so the returned list cannot be added to or removed from.
        return Arrays.asList(cardItemArr);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 9940);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return this.items.size();
    }

    /**
     * The id is the position itself, so it identifies a slot, not an emoji.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{Integer.valueOf(i)}, this, changeRedirect, false, 9938);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // The item's EmojiType ordinal is the view type, though onCreateViewHolder builds the same
        // holder for every type.
        return this.items.get(i).type.ordinal();
    }

    @Override
    public void onBindViewHolder(BaseEmojiViewHolder baseEmojiViewHolder, int i) {
        if (!PatchProxy.proxy(new Object[]{baseEmojiViewHolder, Integer.valueOf(i)}, this, changeRedirect, false, 9939).isSupported) {
            CardItem cardItem = this.items.get(i);
            if (cardItem != null) {
                // Dummy slots stay in the grid as invisible placeholders that keep the page shape,
                // and they get no click handler.
                if (cardItem.type == CardItem.EmojiType.DummyEmoji) {
                    baseEmojiViewHolder.itemView.setVisibility(View.INVISIBLE);
                } else {
                    if (!PatchProxy.proxy(new Object[]{cardItem}, baseEmojiViewHolder, BaseEmojiViewHolder.changeRedirect, false, 9956).isSupported && cardItem != null) {
                        if (cardItem.resId != 0) {
                            baseEmojiViewHolder.iconView.setImageResource(cardItem.resId);
                        } else if (cardItem.drawable != null) {
                            baseEmojiViewHolder.iconView.setImageDrawable(cardItem.drawable);
                        } else if (!TextUtils.isEmpty(cardItem.filePath)) {
                            ImageLoader.loadImage(baseEmojiViewHolder.iconView, "file://" + cardItem.filePath);
                        }
                        // A new handler per bind captures this holder and item and reads the
                        // holder's clickListener only at click time, so the assignment below still
                        // takes effect.
                        baseEmojiViewHolder.itemView.setOnClickListener(new EmojiClickHandler(baseEmojiViewHolder, cardItem));
                        AccessibilityHelper.setAccessibilityDescription(baseEmojiViewHolder.itemView, cardItem.description);
                    }
                    // A null adapter listener leaves the holder's earlier listener in place.
                    EmojiClickListener emojiClickListener = this.clickListener;
                    if (emojiClickListener != null) {
                        baseEmojiViewHolder.clickListener = emojiClickListener;
                    }
                }
            }
        }
    }

    @Override
    public BaseEmojiViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i)}, this, changeRedirect, false, 9942);
        if (result.isSupported) {
            return (BaseEmojiViewHolder) result.result;
        }
        // The view is inflated without a parent, so its layout params are set here. Width is
        // panelWidth divided by rows (1080 and 7 give 154 px), and height is a fixed 62dp
        // converted to pixels.
        BaseEmojiViewHolder create = new BaseEmojiViewHolder(this.inflater.inflate(2131693346, null));
        create.itemView.setLayoutParams(new ViewGroup.LayoutParams(this.panelWidth / this.rows, (int) DensityUtils.dp2px(this.context, 62.0f)));
        return create;
    }
}
