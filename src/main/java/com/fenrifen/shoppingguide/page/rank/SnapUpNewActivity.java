/*
 * Hosts the snap-up pages: a view pager with custom tabs, a title taken from the launching intent,
 * a back button and floating controls. onCreate finds the view pager and float views and stores
 * them in static fields, which the list fragments read through the static getters. initViews
 * inflates the tab strip into the tab frame, sets the title, then calls presenter.initTabs(), and
 * the presenter reaches the pager and tabs through the SnapUpActivityView getters. Each onCreate
 * overwrites the static fields, so they hold the views of the most recently created instance.
 */
package com.fenrifen.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.page.rank.presenter.SnapUpPresenter;
import com.fenrifen.shoppingguide.page.rank.presenter.SnapUpPresenterImpl;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;
import com.fenrifen.shoppingguide.ui.widget.HackyViewPager;
import com.fenrifen.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.fenrifen.shoppingguide.util.PageStatUtil;

public class SnapUpNewActivity extends BaseActivity implements SnapUpActivityView {

    @Bind(R.id.linear_snap_up_back)
    LinearLayout linear_snap_up_back;
    @Bind(R.id.tv_snap_up_new_title)
    TextView tv_snap_up_new_title;
    @Bind(R.id.img_snap_up_new_title)
    ImageView img_snap_up_new_title;
    @Bind(R.id.tab)
    FrameLayout tab;
    /**
     * Static and public; set in onCreate and returned by getViewPager.
     */
    public static HackyViewPager viewPager;
    private CustomTabLayout tabLayout;

    private SnapUpPresenter presenter;

    /**
     * Overwritten in initViews by the "intent_title" extra, which getStringExtra returns as null
     * when the extra is absent.
     */
    private String title = "Title";
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    private static LinearLayout floatNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButton;

    public static RelativeLayout getFloatButton() {
        return floatButton;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Inflated with attachToRoot false and then added by hand, so the CustomTabLayout can be
        // found inside tab on the next line.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        title = intent.getStringExtra("intent_title");
        tv_snap_up_new_title.setText(title);
        // tabLayout is assigned above, so getTabLayout no longer returns null once this call runs.
        presenter.initTabs();
        // The activity itself handles the click; onClick finishes the page for this id and ignores
        // every other id.
        linear_snap_up_back.setOnClickListener(this);
    }

    @Override
    protected void initTitleBar() {
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    protected void initListeners() {

    }

    public void finishPage() {
        this.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_snap_up_back:
                finishPage();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These lookups go to static fields that the list fragments read, so they point at this
        // instance's views until another instance runs onCreate.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);

        floatNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButton = (RelativeLayout) findViewById(R.id.relative_float_btn);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page view on every resume, under the same name the list fragments use in
        // onVisible.
        PageStatUtil.recordPageView(getApplicationContext(), "榜单");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_snap_up_new;
    }

    @Override
    public void initPresenter() {
        presenter = new SnapUpPresenterImpl(this);
    }
}
