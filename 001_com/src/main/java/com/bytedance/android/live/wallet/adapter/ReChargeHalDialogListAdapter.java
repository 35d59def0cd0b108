package com.bytedance.android.live.wallet.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.android.livesdk.R;
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The recharge dialog's diamond packages, one row each: the diamonds and the price; a tap picks it. */
public class ReChargeHalDialogListAdapter extends RecyclerView.Adapter<ReChargeHalDialogListAdapter.ProductViewHolder> {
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

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ttlive_recharge_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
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
        return products.size();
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
