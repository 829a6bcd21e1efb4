/*
 * Builds one list from two sources: first the home modules, each a full-width row with a title and
 * a grid of its entries, then the picked goods, whose rows an inner GoodsListAdapter creates and
 * binds. Positions below the module count are modules. Every later position is shifted down by
 * that count and handed to the goods adapter. Either setter replaces its part and refreshes the
 * whole list.
 */
package com.fenrifen.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.fenrifen.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;
import com.fenrifen.shoppingguide.ui.widget.MyGridView;
import com.fenrifen.shoppingguide.util.JumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The picked-goods list: first the home modules, one full-width row each with a grid of its
 * entries (a tap goes where the entry leads), then the picked goods as the goods lists show them.
 */
public class HomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Module rows use this type. Goods rows report 0, and that 0 is the view type the goods
     * adapter receives when asked to create a holder.
     */
    private static final int TYPE_MODULE = 1;

    private final Activity activity;
    private final GoodsListAdapter goodsAdapter;
    private List<HomePageModulesListBean> modules = new ArrayList<>();

    public HomePickAdapter(Activity activity) {
        this.activity = activity;
        // Not set on any list here; this adapter calls its count, create and bind methods to draw
        // the goods part.
        goodsAdapter = new GoodsListAdapter(activity);
    }

    public void setModules(List<HomePageModulesListBean> modules) {
        this.modules = modules;
        notifyDataSetChanged();
    }

    public void setGoods(List<NormGoodsBean> goods) {
        goodsAdapter.setGoods(goods);
        notifyDataSetChanged();
    }

    public int getModuleCount() {
        return modules.size();
    }

    @Override
    public int getItemCount() {
        return modules.size() + goodsAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With 3 modules, positions 0 to 2 are module rows and position 3 onward are goods.
        return position < modules.size() ? TYPE_MODULE : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MODULE) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_home_module, parent, false)) {
            };
        }
        return goodsAdapter.onCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // With 3 modules, list position 5 binds goods item 2. The raw cast lets this untyped
        // holder reach the goods adapter's typed bind method, so the unchecked warning is
        // suppressed.
        if (position >= modules.size()) {
            ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder, position - modules.size());
            return;
        }
        HomePageModulesListBean module = modules.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_home_module_title)).setText(module.getModule_name());
        MyGridView grid = (MyGridView) holder.itemView.findViewById(R.id.grid_home_module);
        // A new grid adapter is set on every bind, so a recycled row shows the entries of the
        // module now bound to it.
        grid.setAdapter(new ArrayAdapter<HomePageModulesDataBean>(activity, R.layout.item_home_module_entry,
                module.getModule_data()) {
            @Override
            public View getView(int i, View convertView, ViewGroup parent) {
                // The base adapter inflates item_home_module_entry or reuses convertView, and the
                // cast needs that layout's root to be a TextView.
                TextView cell = (TextView) super.getView(i, convertView, parent);
                final HomePageModulesDataBean entry = getItem(i);
                cell.setText(entry.getTitle());
                // Set again on every call so that a reused cell jumps to its current entry.
                cell.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JumpUtil.jump(activity, entry.getJump_type(), entry.getJump_value(), entry.getTitle());
                    }
                });
                return cell;
            }
        });
    }
}
