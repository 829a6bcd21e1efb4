/*
 * Supplies the category pager with one PageFragment per CategoryLevel2Base, passing each base
 * through the fragment's argument Bundle. Each page builds a vertical list of rows from its base's
 * CategoryLevel2 items and opens an item's jump target when that row is tapped. setData swaps the
 * list, and because getItemPosition answers POSITION_NONE, the pager recreates every page rather
 * than keeping old ones.
 */
package com.fenrifen.shoppingguide.page.index.category1.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.fenrifen.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.fenrifen.shoppingguide.util.JumpUtil;
import com.fenrifen.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * The category pager: one page per CategoryLevel2Base; setData replaces every page.
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {

    private List<CategoryLevel2Base> items;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> items) {
        super(fm);
        this.items = items;
    }

    /**
     * This replaces the reference and notifies the pager, which then asks getItemPosition about
     * each live page.
     */
    public void setData(List<CategoryLevel2Base> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // The base goes into the arguments rather than a field, so a page that the
        // FragmentStatePagerAdapter restores still finds its category.
        args.putSerializable("category", items.get(position));
        Fragment page = new PageFragment();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /**
     * POSITION_NONE for every page makes the pager drop and rebuild all pages after
     * notifyDataSetChanged, so no page goes on showing a replaced category.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * One category's page: its items in order (header, banner, sub classes); tapping one opens
     * where it leads.
     */
    public static class PageFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            LinearLayout list = new LinearLayout(getContext());
            list.setOrientation(LinearLayout.VERTICAL);
            list.setBackgroundResource(R.color.color_white);
            // A page must be created through getItem, which sets this argument.
            CategoryLevel2Base category = (CategoryLevel2Base) getArguments().getSerializable("category");
            // Rows are added in list order, so the header and banner appear wherever the data puts
            // them.
            for (final CategoryLevel2 item : category.getCategoryLevel2()) {
                View row = inflater.inflate(R.layout.item_category_level2, list, false);
                TextView title = (TextView) row.findViewById(R.id.tv_category_level2);
                ImageView pic = (ImageView) row.findViewById(R.id.image_category_level2);
                title.setText(item.getTitle());
                // Header rows show only the title, in the big-title colour.
                if (item.getItem_type() == 4) {
                    pic.setVisibility(View.GONE);
                    title.setTextColor(getResources().getColor(R.color.color_big_title));
                } else if (item.getItem_type() == 2) {
                    // The banner: a placeholder block bearing its title.
                    pic.setVisibility(View.GONE);
                    // The banner row's title becomes a full-width block 90 dp high with centred
                    // text on the placeholder shape.
                    title.setBackgroundResource(R.drawable.shape_placeholder);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor(getResources().getColor(R.color.color_big_title));
                    title.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(90)));
                }
                row.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The loop variable is final so that the listener captures this row's
                        // item; the activity is looked up at tap time.
                        JumpUtil.jump(getActivity(), item.getJump_type(), item.getJump_value(), item.getTitle());
                    }
                });
                list.addView(row);
            }
            return list;
        }
    }
}
