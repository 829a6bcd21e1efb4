/*
 * A horizontal RecyclerView kept in step with a ViewPager. setViewPager copies the rounds,
 * registers the view as page listener and applies the pager's current page. Each page selection
 * stores the index, rebinds all items so only the item at that index is marked selected, and
 * scrolls that item into view. Item clicks go the other way: they set the pager's page, which
 * comes back through onPageSelected. Item positions are taken to be page positions.
 */
package com.fenrifen.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.RushBuyRoundBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rush-buy rounds strip over a pager, one page per round: each item shows the round's time and
 * state, the item of the pager's current page is selected, and tapping an item turns the pager to
 * that round.
 */
public class RecyclerIndicatorView extends RecyclerView implements ViewPager.OnPageChangeListener {

    /**
     * This is a private copy, so later changes to the caller's list are not seen until
     * setViewPager runs again.
     */
    private final List<RushBuyRoundBean> rounds = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * The selected page index, read by the adapter on every bind.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new RoundAdapter());
    }

    /** Shows the rounds, one per page of the pager, and follows the pager's page. */
    public void setViewPager(ViewPager pager, List<RushBuyRoundBean> list) {
        viewPager = pager;
        rounds.clear();
        rounds.addAll(list);
        // Removing the listener first keeps it from being registered twice when setViewPager is
        // called again with the same pager.
        pager.removeOnPageChangeListener(this);
        pager.addOnPageChangeListener(this);
        // The strip syncs at once, because the pager may already be past page 0 and no page event
        // would arrive for that.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        selected = position;
        // All items are rebound because both the previously selected item and the newly selected
        // one change state.
        getAdapter().notifyDataSetChanged();
        // scrollToPosition only brings the item into view; it does not centre it.
        scrollToPosition(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class RoundAdapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public int getItemCount() {
            return rounds.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The empty anonymous subclass is there because RecyclerView.ViewHolder is abstract.
            // Child views are looked up with findViewById on each bind.
            return new ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_ddq_round, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            RushBuyRoundBean round = rounds.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_round_time)).setText(round.getRound_show());
            ((TextView) holder.itemView.findViewById(R.id.tv_round_state)).setText(round.getStatus_show());
            // Selection comes only from the stored index, so a rebind after scrolling keeps the
            // marks right on recycled views.
            holder.itemView.setSelected(position == selected);
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time through getAdapterPosition, not captured
                    // at bind time, so the page follows the item's current place.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }
    }
}
