/*
 * Keeps its own list of goods, which setGoods replaces and addGoods extends; each call then
 * refreshes the whole list. Rows are inflated from item_goods_list. The rank label shows the row
 * position plus one and is visible only after setShowRank(true). Tapping a row passes its bean to
 * GoodsLinkUtil.openGoods.
 */
package com.fenrifen.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.util.GoodsLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods lists' rows: picture, title, price, coupon, sold count and, on ranked lists, the rank.
 * Tapping a row opens the goods.
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.Holder> {

    private final Activity activity;
    /**
     * Items are copied into this list by addAll, so later changes to the caller's list do not
     * reach the rows.
     */
    private final List<NormGoodsBean> goods = new ArrayList<>();
    private boolean showRank;

    public GoodsListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoods(List<NormGoodsBean> list) {
        goods.clear();
        // setGoods clears the list before adding, so passing a new empty list, as SearchGoods.show
        // does, empties the rows.
        addGoods(list);
    }

    public void addGoods(List<NormGoodsBean> list) {
        goods.addAll(list);
        notifyDataSetChanged();
    }

    public void setShowRank(boolean showRank) {
        // This does not notify the list, so the change shows only on rows bound afterwards.
        this.showRank = showRank;
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final NormGoodsBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText("¥" + bean.getPrice());
        holder.coupon.setText("券 ¥" + bean.getCoupon_value());
        // The coupon text is always set but is hidden when coupon_value is null or empty.
        holder.coupon.setVisibility(TextUtils.isEmpty(bean.getCoupon_value()) ? View.GONE : View.VISIBLE);
        holder.sold.setText("已售 " + bean.getSell_num());
        // The rank comes from the row position, not from the goods: the first row reads "1" and
        // the tenth "10".
        holder.rank.setText(String.valueOf(position + 1));
        holder.rank.setVisibility(showRank ? View.VISIBLE : View.GONE);
        // A new listener is set at every bind and holds this row's bean, so a recycled view opens
        // the goods it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsLinkUtil.openGoods(activity, bean);
            }
        });
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView title, price, coupon, sold, rank;

        public Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            coupon = (TextView) view.findViewById(R.id.tv_goods_coupon);
            sold = (TextView) view.findViewById(R.id.tv_goods_sold);
            rank = (TextView) view.findViewById(R.id.tv_goods_rank);
        }
    }
}
