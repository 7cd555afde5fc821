/*
 * Shows goods rows in a RecyclerView. setData replaces the adapter's own list, and
 * onBindViewHolder fills each row's texts through show, which hides any field whose value is null.
 * Holder finds the row's views once per inflated row.
 */
package com.cylarix.shoppingguide.ui.adapter;

import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cylarix.shoppingguide.model.ApiData;
import com.dataoke.shoppingguide.app1180556.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of every goods list: title, price, original price, coupon, sales, and the invalid mark.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {
    private final List<ApiData.Goods> goods = new ArrayList<>();

    /**
     * The items are copied into the adapter's list, so the caller's list can change later without
     * affecting the rows; null empties the list.
     */
    public void setData(List<ApiData.Goods> data) {
        goods.clear();
        if (data != null) {
            goods.addAll(data);
        }
        notifyDataSetChanged();
    }

    public List<ApiData.Goods> getData() {
        // Returns the adapter's live list, not a copy; changing it needs notifyDataSetChanged to
        // show.
        return goods;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ApiData.Goods item = goods.get(position);
        holder.title.setText(item.title);
        show(holder.price, R.string.goods_price, item.price);
        show(holder.originalPrice, R.string.goods_price, item.original_price);
        show(holder.coupon, R.string.goods_coupon, item.coupon);
        show(holder.sales, R.string.goods_sales, item.sales);
        // Only the value 1 shows the invalid mark; any other value hides it.
        holder.invalid.setVisibility(item.invalid == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * The value in its format; a value that the goods lack (a favourite whose goods are gone) hides its text.
     */
    private static void show(TextView text, int format, String value) {
        text.setVisibility(value == null ? View.GONE : View.VISIBLE);
        // The text is cleared as well as hidden, so a recycled row does not keep a value from
        // earlier goods.
        text.setText(value == null ? "" : text.getContext().getString(format, value));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView price;
        final TextView originalPrice;
        final TextView coupon;
        final TextView sales;
        final TextView invalid;

        Holder(View view) {
            super(view);
            title = view.findViewById(R.id.tv_goods_title);
            price = view.findViewById(R.id.tv_goods_price);
            originalPrice = view.findViewById(R.id.tv_goods_original_price);
            // The strike-through is set once when the holder is made; recycled holders keep it, so
            // binding does not repeat it.
            originalPrice.setPaintFlags(originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            coupon = view.findViewById(R.id.tv_goods_coupon);
            sales = view.findViewById(R.id.tv_goods_sales);
            invalid = view.findViewById(R.id.tv_goods_invalid);
        }
    }
}
