/*
 * Shows the footprint in a vertical RecyclerView: initViews reads the stored goods once from
 * FootprintCache and hands them to a GoodsListAdapter, and the back view closes the screen.
 */
package com.fenrifen.shoppingguide.page.footprint;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.ui.adapter.GoodsListAdapter;

/**
 * My footprint: the goods opened on this device, newest first.
 */
public class BrowseGoodsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_browse_goods;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The activity is the click listener, and onClick treats any click as "back" because this
        // is the only view registered.
        findViewById(R.id.tv_browse_goods_back).setOnClickListener(this);
        RecyclerView list = (RecyclerView) findViewById(R.id.recycler_browse_goods);
        list.setLayoutManager(new LinearLayoutManager(this));
        GoodsListAdapter adapter = new GoodsListAdapter(this);
        // The list is read only here, so goods added while the screen is open appear only when it
        // is created again.
        adapter.setGoods(FootprintCache.list(this));
        list.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
