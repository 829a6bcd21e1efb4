package com.fenrifen.shoppingguide.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.fenrifen.shoppingguide.model.NormGoodsBean;
import com.fenrifen.shoppingguide.page.footprint.FootprintCache;

/**
 * Opening goods: the goods' page in the shop (another program, reached by ACTION_VIEW), recorded
 * in the footprint first.
 */
public class GoodsLinkUtil {

    public static String linkOf(String goodsId) {
        return "https://item.taobao.com/item.htm?id=" + goodsId;
    }

    public static void openGoods(Activity activity, NormGoodsBean goods) {
        FootprintCache.add(activity, goods);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkOf(goods.getGoods_id()))));
    }
}
