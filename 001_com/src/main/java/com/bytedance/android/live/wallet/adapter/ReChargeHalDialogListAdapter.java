package com.bytedance.android.live.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.live.wallet.RechargeListUtils;
import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;
import com.bytedance.android.livesdkapi.depend.model.RechargeTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The recharge dialog's diamond packages, one row each: the diamonds and the price; a tap picks it. With
 * custom recharge on and the server's tiers, a last row takes a typed amount (CustomRechargeViewHolder).
 */
public class ReChargeHalDialogListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_PRODUCT = 0;
    static final int TYPE_CUSTOM = 1;

    /** Told the tier of a typed amount, with its price and diamonds. */
    public interface CustomSelectListener {
        void onSelect(RechargeTier tier);
    }

    /** Told which package the user picked. */
    public interface OnProductSelectListener {
        void onProductSelected(DiamondProduct product);
    }

    /** The recharge panel's listener as the panel's view holders keep it. */
    public interface Listener extends OnProductSelectListener {
    }

    /** A charge page's listener: a tap on one of its deals. */
    public interface DealClickListener extends Listener {
        void onDealClick(DiamondProduct deal);

        @Override
        default void onProductSelected(DiamondProduct product) {
            onDealClick(product);
        }
    }

    private final List<DiamondProduct> products = new ArrayList<>();
    private final OnProductSelectListener listener;
    private List<RechargeTier> customTiers;
    private CustomSelectListener customListener;

    public ReChargeHalDialogListAdapter(OnProductSelectListener listener) {
        this.listener = listener;
    }

    public void setProducts(List<DiamondProduct> list) {
        products.clear();
        if (list != null) {
            products.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** The tiers of a typed amount; the custom row shows when custom recharge is on and there are tiers. */
    public void setCustomTiers(List<RechargeTier> tiers, CustomSelectListener listener) {
        customTiers = tiers;
        customListener = listener;
        notifyDataSetChanged();
    }

    boolean hasCustomRow() {
        return customListener != null && RechargeListUtils.isCustomRechargeEnabled(customTiers);
    }

    @Override
    public int getItemViewType(int position) {
        return position < products.size() ? TYPE_PRODUCT : TYPE_CUSTOM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CUSTOM) {
            return new CustomRechargeViewHolder(inflater.inflate(R.layout.ttlive_recharge_custom_item, parent, false),
                    customTiers, customListener);
        }
        return new ProductViewHolder(inflater.inflate(R.layout.ttlive_recharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (!(viewHolder instanceof ProductViewHolder)) {
            return;
        }
        ProductViewHolder holder = (ProductViewHolder) viewHolder;
        DiamondProduct product = products.get(position);
        holder.diamonds.setText(String.valueOf(product.diamondCount + product.givingCount));
        // the price comes in cents
        holder.price.setText(String.format(Locale.US, "%d.%02d", product.price / 100, product.price % 100));
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onProductSelected(product);
            }
        });
    }

    @Override
    public int getItemCount() {
        return products.size() + (hasCustomRow() ? 1 : 0);
    }

    /**
     * The typed amount's row: the diamonds it buys show as it is typed (capped at the tiers' end), and
     * "next" picks it when it reaches the tiers' start; a tap on the row opens the keyboard.
     */
    public static final class CustomRechargeViewHolder extends RecyclerView.ViewHolder {
        public final EditText editText;
        public final TextView customDiamond;
        public final TextView givingDiamond;
        public final CustomSelectListener selectListener;

        CustomRechargeViewHolder(View itemView, List<RechargeTier> tiers, CustomSelectListener selectListener) {
            super(itemView);
            this.selectListener = selectListener;
            editText = itemView.findViewById(R.id.recharge_custom_amount);
            customDiamond = itemView.findViewById(R.id.recharge_custom_diamond);
            givingDiamond = itemView.findViewById(R.id.recharge_custom_giving);
            int min = RechargeListUtils.minStartTime(tiers);
            editText.addTextChangedListener(new AmountTextWatcher(this, RechargeListUtils.maxEndTime(tiers), min, tiers));
            editText.setOnEditorActionListener(new AmountEditorActionListener(this, min, tiers));
            itemView.setOnClickListener(new EditFocusClickListener(this));
        }
    }

    static final class ProductViewHolder extends RecyclerView.ViewHolder {
        final TextView diamonds;
        final TextView price;

        ProductViewHolder(View itemView) {
            super(itemView);
            diamonds = itemView.findViewById(R.id.recharge_item_diamonds);
            price = itemView.findViewById(R.id.recharge_item_price);
        }
    }
}
