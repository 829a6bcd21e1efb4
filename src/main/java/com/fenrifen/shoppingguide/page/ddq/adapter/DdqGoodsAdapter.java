package com.fenrifen.shoppingguide.page.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.fenrifen.shoppingguide.util.GoodsLinkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A rush-buy round's goods rows: title, price, coupon, sold count and whether the round has
 * started. Tapping a row opens the goods.
 */
public class DdqGoodsAdapter extends RecyclerView.Adapter<DdqGoodsAdapter.Holder> {

    private final Activity activity;
    private final List<DdqNewListBean> goods = new ArrayList<>();
    private boolean started;

    public DdqGoodsAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setGoods(List<DdqNewListBean> list, boolean started) {
        goods.clear();
        goods.addAll(list);
        this.started = started;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        final DdqNewListBean bean = goods.get(position);
        holder.title.setText(bean.getTitle());
        holder.price.setText("¥" + bean.getPrice());
        holder.coupon.setText("券 ¥" + bean.getCoupon_value());
        holder.coupon.setVisibility(TextUtils.isEmpty(bean.getCoupon_value()) ? View.GONE : View.VISIBLE);
        holder.sold.setText("已售 " + bean.getSell_num());
        holder.state.setText(started ? R.string.ddq_goods_started : R.string.ddq_goods_not_started);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NormGoodsBean norm = new NormGoodsBean();
                norm.setId(bean.getId());
                norm.setGoods_id(bean.getGoods_id());
                norm.setTitle(bean.getTitle());
                norm.setImage(bean.getImage());
                norm.setPrice(bean.getPrice());
                norm.setCoupon_value(bean.getCoupon_value());
                norm.setSell_num(bean.getSell_num());
                GoodsLinkUtil.openGoods(activity, norm);
            }
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title, price, coupon, sold, state;

        Holder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_goods_title);
            price = (TextView) view.findViewById(R.id.tv_goods_price);
            coupon = (TextView) view.findViewById(R.id.tv_goods_coupon);
            sold = (TextView) view.findViewById(R.id.tv_goods_sold);
            state = (TextView) view.findViewById(R.id.tv_ddq_goods_state);
            view.findViewById(R.id.tv_goods_rank).setVisibility(View.GONE);
        }
    }
}
