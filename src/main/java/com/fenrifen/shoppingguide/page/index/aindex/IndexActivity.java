package com.fenrifen.shoppingguide.page.index.aindex;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.core.channel.ChannelHolder;
import com.fenrifen.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.fenrifen.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.fenrifen.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.fenrifen.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.fenrifen.shoppingguide.page.index.home.IndexHomeFragment;
import com.fenrifen.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.fenrifen.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.fenrifen.shoppingguide.ui.activity.base.BaseActivity;

/**
 * The start screen: the seven index tabs behind a bottom tab bar. Each tab is added the first time
 * it is chosen and then shown and hidden, so that its visibility hooks fire. Started from a push
 * ("is_from_push", with the classification's "cid"), the home tab opens that classification.
 */
public class IndexActivity extends BaseActivity {

    public static final int TAB_HOME = 0;
    public static final int TAB_COLLECT = 5;

    /** Set when the start intent came from a push; the home tab clears it once handled. */
    public static boolean isFromPush = false;

    private final Fragment[] tabs = new Fragment[7];
    private int currentTab = -1;
    private LinearLayout tabBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        isFromPush = intent.getBooleanExtra("is_from_push", false);
        if (intent.hasExtra("cid")) {
            ChannelHolder.setCid(intent.getStringExtra("cid"));
        }
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            tabBar.getChildAt(i).setOnClickListener(this);
        }
        // Recreated (e.g. rotated), the fragment manager has restored the tabs added before.
        int shown = TAB_HOME;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab_" + i);
            if (tabs[i] != null && !tabs[i].isHidden()) {
                shown = i;
            }
        }
        showTab(shown);
    }

    @Override
    public void onClick(View v) {
        showTab(tabBar.indexOfChild(v));
    }

    public void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentTab >= 0) {
            transaction.hide(tabs[currentTab]);
            tabBar.getChildAt(currentTab).setSelected(false);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.frame_index_content, tabs[index], "tab_" + index);
        } else {
            transaction.show(tabs[index]);
        }
        transaction.commit();
        tabBar.getChildAt(index).setSelected(true);
        currentTab = index;
    }

    private Fragment createTab(int index) {
        String tag = "tab_" + index;
        switch (index) {
            case TAB_HOME:
                return IndexHomeFragment.newInstance(tag);
            case 1:
                return IndexCategoryPro1Fg.newInstance();
            case 2:
                return IndexDdqNewFragment.newInstance(tag);
            case 3:
                return IndexNineNewFragment.newInstance(tag);
            case 4:
                return IndexEditorSayFragment.newInstance(tag);
            case TAB_COLLECT:
                return IndexCollectFragment.newInstance(tag);
            default:
                return IndexPersonalFragment.newInstance(tag);
        }
    }

    /**
     * The back key goes through the current tab's key filter: the home tab first closes its
     * classification pop-up; otherwise back leaves the app, and other keys go on as usual.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean notBackKey;
        switch (currentTab) {
            case TAB_HOME:
                if (keyCode == KeyEvent.KEYCODE_BACK && IndexHomeFragment.handleBackKey(keyCode, event)) {
                    return true;
                }
                notBackKey = keyCode != KeyEvent.KEYCODE_BACK;
                break;
            case 1:
                notBackKey = IndexCategoryPro1Fg.isNotBackKey(keyCode, event);
                break;
            case 2:
                notBackKey = IndexDdqNewFragment.isNotBackKey(keyCode, event);
                break;
            case 3:
                notBackKey = IndexNineNewFragment.isNotBackKey(keyCode, event);
                break;
            case 6:
                notBackKey = IndexPersonalFragment.isNotBackKey(keyCode, event);
                break;
            default:
                notBackKey = keyCode != KeyEvent.KEYCODE_BACK;
                break;
        }
        if (notBackKey) {
            return super.onKeyDown(keyCode, event);
        }
        finish();
        return true;
    }

    /** Requests what the home page shows beside its lists: the hot search words and float ad. */
    public void startRelatedRequests() {
        IndexHomeFragment.refreshFloatNumber();
        IndexHomeFragment.getHotSearchCache().loadFloatAd();
    }

    /** Requests the home page's classifications again. */
    public void requestConfirmData() {
        IndexHomeFragment.getHotSearchCache().loadClassify();
    }
}
