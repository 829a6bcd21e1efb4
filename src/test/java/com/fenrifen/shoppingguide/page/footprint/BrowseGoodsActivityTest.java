package com.fenrifen.shoppingguide.page.footprint;

import static com.fenrifen.shoppingguide.page.index.home.HomeTabTest.page;
import static com.fenrifen.shoppingguide.page.index.home.HomeTabTest.start;
import static com.fenrifen.shoppingguide.page.index.home.HomeTabTest.withText;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.TestServer;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowseGoodsActivityTest {

    @Rule
    public TestServer api = new TestServer();

    @Test
    public void footprintButtonListsOpenedGoodsNewestFirst() {
        IndexActivity activity = start(new Intent());
        View pick = page(activity, 0).getView();
        for (String title : new String[]{"雪纺碎花连衣裙", "补水保湿面膜 10片"}) {
            ((View) withText(pick, title).getParent().getParent()).performClick();
        }
        shadowOf(activity).clearNextStartedActivities();
        activity.findViewById(R.id.linear_title_foot).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrowseGoodsActivity.class.getName(), next.getComponent().getClassName());
        BrowseGoodsActivity browse = Robolectric.buildActivity(BrowseGoodsActivity.class, next).setup().get();
        RecyclerView list = browse.findViewById(R.id.recycler_browse_goods);
        assertEquals("补水保湿面膜 10片", ((TextView) list.getChildAt(0).findViewById(R.id.tv_goods_title)).getText().toString());
        assertEquals("雪纺碎花连衣裙", ((TextView) list.getChildAt(1).findViewById(R.id.tv_goods_title)).getText().toString());
    }
}
