/*
 * Drives the favourites tab through CollectView. start wires the list, the float-number helper and
 * the click targets. load checks sign-in and fetches the list, and the delete button sends the
 * picked ids and redraws from the favourites the server returns. The goods list, the picked-id set
 * and the editing flag are shared with the inner adapter, and showSelection brings the rows, check
 * boxes and counts in line with them after each change. start must run before load or any click,
 * because load, showGoods and the handlers use the adapter and helper it creates.
 */
package com.fenrifen.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.favorite.CollectView;
import com.fenrifen.shoppingguide.page.favorite.bean.CollectGoods;
import com.fenrifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenrifen.shoppingguide.util.GoodsLinkUtil;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;
import com.fenrifen.shoppingguide.util.recycler.FloatNumHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The favourites tab: the signed-in user's favourites with the counts of all and of expired ones;
 * manage mode picks goods (all, expired or one by one) and deletes them on the server.
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    /** The first load, shown with the loading panel; refreshes (70001) load in place. */
    private static final int LOAD_FIRST = 70002;

    private final CollectView view;
    /**
     * Filled in place by showGoods, so the adapter always reads the current list through the same
     * reference.
     */
    private final List<CollectGoods> goods = new ArrayList<>();
    /** The ids of the goods picked in manage mode. */
    private final Set<String> selected = new HashSet<>();
    /**
     * In manage mode rows show check boxes and a tap toggles the pick; outside it, a tap opens
     * goods that have not expired.
     */
    private boolean editing;
    private CollectAdapter adapter;
    /**
     * Kept so showGoods can pass the new total after each load.
     */
    private FloatNumHelper floatNum;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void start() {
        RecyclerView list = view.getRecyclerGoodsList();
        list.setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        adapter = new CollectAdapter();
        list.setAdapter(adapter);
        // The float button sits beside the refresh layout in the page's list frame.
        View frame = (View) view.getSwipeToLoadLayout().getParent();
        floatNum = FloatNumHelper.attach(list, frame.findViewById(R.id.relative_float_btn),
                frame.findViewById(R.id.linear_float_btn_num),
                (TextView) frame.findViewById(R.id.tv_float_btn_num_current),
                (TextView) frame.findViewById(R.id.tv_float_btn_num_total),
                frame.findViewById(R.id.linear_float_btn_to_top));
        // This presenter is the single listener for all six targets; onClick dispatches by view
        // id.
        view.getNotLoginLayout().findViewById(R.id.btn_to_login).setOnClickListener(this);
        view.getErrorReloadButton().setOnClickListener(this);
        view.getCollectManageLayout().setOnClickListener(this);
        view.getAllBaseLayout().setOnClickListener(this);
        view.getInvalidBaseLayout().setOnClickListener(this);
        view.getCollectDeleteLayout().setOnClickListener(this);
    }

    @Override
    public void load(int type) {
        boolean signedIn = LoginStateUtil.isLoggedIn(view.getHostActivity());
        show(view.getNotLoginLayout(), !signedIn);
        show(view.getCollectManageLayout(), signedIn);
        show(view.getAllBaseLayout(), signedIn);
        show(view.getInvalidBaseLayout(), signedIn);
        show(view.getErrorReloadLayout(), false);
        // Signed out: stops the spinner, leaves manage mode and empties the list, so the counts
        // read 0 and no earlier user's favourites stay on screen.
        if (!signedIn) {
            view.getSwipeToLoadLayout().setRefreshing(false);
            setEditing(false);
            showGoods(new ArrayList<CollectGoods>());
            return;
        }
        // Only the first load shows the loading panel; other types load behind the current list.
        if (type == LOAD_FIRST) {
            showLoading(R.string.loading);
        }
        // null ids leave "ids" out of the query.
        request(ApiClient.getApi().getCollectList(params("collect/list", null)));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_to_login:
                Activity activity = view.getHostActivity();
                // Only opens the login screen; the list reloads only when load is called again.
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
                break;
            case R.id.btn_error_reload:
                // Retries as a first load, so the loading panel shows.
                load(LOAD_FIRST);
                break;
            case R.id.linear_collect_manage:
                // setEditing also clears the picks, both on entering and on leaving manage mode.
                setEditing(!editing);
                break;
            case R.id.linear_all_base:
                // Passes the opposite of the header's state: an unchecked header picks every
                // goods, a checked one drops them all.
                select(false, !view.getCheckboxCollectAll().isChecked());
                break;
            case R.id.linear_invalid_base:
                select(true, !view.getCheckboxCollectInvalid().isChecked());
                break;
            case R.id.linear_collect_delete:
                // With nothing picked, only a toast shows and no request is sent.
                if (selected.isEmpty()) {
                    Toast.makeText(view.getHostActivity(), R.string.collect_delete_none, Toast.LENGTH_SHORT).show();
                } else {
                    showLoading(R.string.collect_deleting);
                    // Ids are joined in HashSet order, so {"12","7"} may go out as "12,7" or
                    // "7,12".
                    request(ApiClient.getApi().deleteCollect(params("collect/delete", TextUtils.join(",", selected))));
                }
                break;
        }
    }

    private Map<String, String> params(String route, String ids) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", route);
        if (ids != null) {
            params.put("ids", ids);
        }
        return ApiParams.buildParams(params, view.getHostActivity());
    }

    /**
     * GONE, not INVISIBLE, so hidden panels take no space.
     */
    private static void show(View v, boolean shown) {
        v.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private void setEditing(boolean editing) {
        this.editing = editing;
        view.getCollectManageText().setText(editing ? R.string.collect_manage_done : R.string.collect_manage);
        show(view.getAllCbxLayout(), editing);
        show(view.getInvalidCbxLayout(), editing);
        show(view.getCollectDeleteLayout(), editing);
        selected.clear();
        showSelection();
    }

    /** In manage mode, picks (or drops) every goods, or only the expired ones. */
    private void select(boolean expiredOnly, boolean pick) {
        // Header taps outside manage mode change nothing.
        if (!editing) {
            return;
        }
        for (CollectGoods item : goods) {
            // With expiredOnly false every item matches. Dropping the expired ones keeps other
            // picks: with 5 goods, 2 expired and all picked, the drop leaves 3 picked and the
            // all-header unchecked.
            if (!expiredOnly || item.isExpired()) {
                if (pick) {
                    selected.add(item.getId());
                } else {
                    selected.remove(item.getId());
                }
            }
        }
        showSelection();
    }

    /** The check boxes (the header's checked while all, or all expired, are picked) and counts. */
    private void showSelection() {
        // Redraws every row so its check box follows the picked set.
        adapter.notifyDataSetChanged();
        int expired = 0;
        int expiredPicked = 0;
        for (CollectGoods item : goods) {
            if (item.isExpired()) {
                expired++;
                expiredPicked += selected.contains(item.getId()) ? 1 : 0;
            }
        }
        // Compares sizes only, which holds because picks are cleared whenever the list changes; an
        // empty list never checks the header.
        view.getCheckboxCollectAll().setChecked(!goods.isEmpty() && selected.size() == goods.size());
        // A list without expired goods never checks the expired header.
        view.getCheckboxCollectInvalid().setChecked(expired > 0 && expiredPicked == expired);
        // Counts show totals, not picks.
        view.getCollectAllNumText().setText(String.valueOf(goods.size()));
        view.getCollectInvalidNumText().setText(String.valueOf(expired));
    }

    private void showLoading(int message) {
        view.getLoadingMessageText().setText(message);
        show(view.getLoadingLayout(), true);
    }

    /** Both the listing and a deletion answer with the user's favourites. */
    private void request(Observable<ResponseData<List<CollectGoods>>> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<List<CollectGoods>>>() {
                    @Override
                    public void call(ResponseData<List<CollectGoods>> response) {
                        // A non-zero status or missing data counts as failure: the error layout
                        // shows and the list, with its picks, stays as it was.
                        boolean ok = response.getStatus() == 0 && response.getData() != null;
                        // Panels are cleared before the new goods are drawn.
                        done(!ok);
                        if (ok) {
                            showGoods(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A transport or parse error ends the same way as a status failure, after
                        // the throwable is logged.
                        LogUtil.error("CollectPresenterImpl-->" + throwable.toString());
                        done(true);
                    }
                });
    }

    /**
     * Shared by success and failure, so the panel and spinner stop whichever of them the call
     * used.
     */
    private void done(boolean failed) {
        show(view.getLoadingLayout(), false);
        view.getSwipeToLoadLayout().setRefreshing(false);
        show(view.getErrorReloadLayout(), failed);
    }

    private void showGoods(List<CollectGoods> list) {
        goods.clear();
        goods.addAll(list);
        // Old ids may no longer exist, so the picks are cleared; manage mode itself stays on after
        // a delete.
        selected.clear();
        floatNum.setTotal(goods.size());
        showSelection();
    }

    /** Rows: picture, title, price, an expired mark and, in manage mode, a check box. */
    private class CollectAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return goods.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // ViewHolder is abstract, hence the empty anonymous subclass.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_collect_goods, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final CollectGoods item = goods.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.tv_collect_goods_title)).setText(item.getTitle());
            ((TextView) row.findViewById(R.id.tv_collect_goods_price)).setText("¥" + item.getPrice());
            show(row.findViewById(R.id.tv_collect_goods_expired), item.isExpired());
            CheckBox check = (CheckBox) row.findViewById(R.id.checkbox_collect_goods);
            show(check, editing);
            // The state is set on every bind, because recycled rows keep their previous check.
            check.setChecked(selected.contains(item.getId()));
            // A new listener on each bind captures this row's current item.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (editing) {
                        // remove returns false when the id was not picked, and the id is then
                        // added, so each tap toggles it.
                        if (!selected.remove(item.getId())) {
                            selected.add(item.getId());
                        }
                        showSelection();
                    } else if (!item.isExpired()) {
                        GoodsLinkUtil.openGoods(view.getHostActivity(), item);
                    }
                }
            });
        }
    }
}
