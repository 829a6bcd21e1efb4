/*
 * Shows one rush-buy round's goods with the shared goods-list rows, on its own row layout.
 * setGoods copies each rush-buy entry into a NormGoodsBean and hands the list to the base adapter,
 * keeping the round's started flag. Binding lets the base fill a row first, then writes the state
 * text from that flag.
 */
package com.fenrifen.shoppingguide.page.ddq.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A rush-buy round's goods rows: the goods lists' rows and whether the round has started. Tapping
 * a row opens the goods.
 */
public class DdqGoodsAdapter extends GoodsListAdapter {

    /**
     * A single flag for the whole round, so every row shows the same state text.
     */
    private boolean started;

    public DdqGoodsAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Stores the flag before handing over the rows, so any row bound from then on reads the new
     * state.
     */
    public void setGoods(List<DdqNewListBean> list, boolean started) {
        this.started = started;
        List<NormGoodsBean> goods = new ArrayList<>();
        for (DdqNewListBean bean : list) {
            NormGoodsBean norm = new NormGoodsBean();
            norm.setId(bean.getId());
            norm.setGoods_id(bean.getGoods_id());
            norm.setTitle(bean.getTitle());
            norm.setImage(bean.getImage());
            norm.setPrice(bean.getPrice());
            norm.setCoupon_value(bean.getCoupon_value());
            norm.setSell_num(bean.getSell_num());
            goods.add(norm);
        }
        // Calls the base overload that takes NormGoodsBean, not this method again.
        setGoods(goods);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses item_ddq_goods in place of the base layout. The layout must contain
        // tv_ddq_goods_state, or the lookup in onBindViewHolder returns null and setText throws.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ddq_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // The base binding runs first; the state text is then written on top of the filled row.
        super.onBindViewHolder(holder, position);
        ((TextView) holder.itemView.findViewById(R.id.tv_ddq_goods_state))
                .setText(started ? R.string.ddq_goods_started : R.string.ddq_goods_not_started);
    }
}
