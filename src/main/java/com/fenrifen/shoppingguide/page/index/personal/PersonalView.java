/*
 * Gives code that holds only this interface access to the host activity and to the personal page's
 * widgets: user info, saved-money value, version and update rows, download status and the share
 * row. IndexPersonalFragment implements it by returning its bound fields, and passes itself to
 * PersonalPresenterImpl.
 */
package com.fenrifen.shoppingguide.page.index.personal;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface PersonalView {
    Activity getHostActivity();

    TextView getSaveMoneyValue();

    ImageView getUserLogo();

    TextView getUserName();

    TextView getLoginRegister();

    LinearLayout getSaveMoneyLayout();

    LinearLayout getUpdateOldLayout();

    LinearLayout getUpdateProLayout();

    LinearLayout getVersionNameLayoutPro();

    TextView getVersionNameOld();

    TextView getVersionNameRemindOld();

    TextView getVersionNameRemindPro();

    TextView getVersionNameNotificationOld();

    TextView getVersionNameNotificationPro();

    TextView getVersionNamePro();

    /**
     * 下载状态栏容器
     */
    LinearLayout getDownloadStatusLayout();

    /**
     * 应用升级-下载状态
     */
    TextView getAppUpdateDownloadStatus();

    LinearLayout getShareLayout();
}
