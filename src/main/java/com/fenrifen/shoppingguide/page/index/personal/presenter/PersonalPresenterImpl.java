/*
 * Shows the personal tab's user state, saved money, the two app lines' latest versions and an
 * update download's status. refresh sets the visibility of the user name, logo, sign-in button and
 * saved-money row from LoginStateUtil, then redraws the download status. loadData requests the
 * saved money only for a signed-in user and the config always; a config answer with status 0 and
 * data is kept in config and drives the version rows, the link rows of openPage and both update
 * actions, which show the error toast until it arrives. update enqueues a DownloadManager request
 * and keeps its id in downloadId, which showDownloadStatus queries whenever refresh or update
 * runs.
 */
package com.fenrifen.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app531267.R;
import com.fenrifen.shoppingguide.model.response.ResponseData;
import com.fenrifen.shoppingguide.network.ApiClient;
import com.fenrifen.shoppingguide.network.ApiParams;
import com.fenrifen.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.fenrifen.shoppingguide.page.index.aindex.IndexActivity;
import com.fenrifen.shoppingguide.page.index.home.bean.ResponseGetCouponTimes;
import com.fenrifen.shoppingguide.page.index.personal.PersonalView;
import com.fenrifen.shoppingguide.page.index.personal.bean.PersonalConfig;
import com.fenrifen.shoppingguide.page.index.personal.bean.PersonalConfig.AppVersion;
import com.fenrifen.shoppingguide.page.personal.login.UserLoginActivity;
import com.fenrifen.shoppingguide.util.common.LogUtil;
import com.fenrifen.shoppingguide.util.common.LoginStateUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The personal tab: the signed-in user and the money saved, the latest version of each app line
 * against this app's, and what each row opens. Updates download through the system's
 * DownloadManager; the download's status shows in the page.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    /** The shop's own pages (another program). */
    static final String ORDER_URL = "https://h5.m.taobao.com/mlapp/olist.html";
    /**
     * Opened by openTradePage for every type other than 30002.
     */
    static final String CART_URL = "https://h5.m.taobao.com/mlapp/cart.html";

    private final PersonalView view;
    /**
     * Null until a config answer with status 0 and data arrives; each later such answer replaces
     * it.
     */
    private PersonalConfig config;
    /**
     * -1 marks that no download has been started by this presenter, so showDownloadStatus does
     * nothing until update sets it.
     */
    private long downloadId = -1;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        // The click only opens the sign-in screen; the page shows the new state once refresh runs
        // again.
        view.getLoginRegister().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity activity = view.getHostActivity();
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        });
    }

    @Override
    public void refresh() {
        Activity activity = view.getHostActivity();
        boolean signedIn = LoginStateUtil.isLoggedIn(activity);
        // The name is set even when signed out, though the name view is then hidden.
        view.getUserName().setText(LoginStateUtil.getUserName(activity));
        show(view.getUserName(), signedIn);
        show(view.getUserLogo(), signedIn);
        show(view.getLoginRegister(), !signedIn);
        // Matches loadData, which requests the saved money only for a signed-in user.
        show(view.getSaveMoneyLayout(), signedIn);
        showDownloadStatus();
    }

    private static void show(View v, boolean shown) {
        v.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    @Override
    public void loadData() {
        Activity activity = view.getHostActivity();
        // One handler for both requests: a failure is logged and leaves the views as they were.
        Action1<Throwable> error = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                LogUtil.error("PersonalPresenterImpl-->" + throwable.toString());
            }
        };
        if (LoginStateUtil.isLoggedIn(activity)) {
            ApiClient.getApi().getSaveMoney(params("personal/save-money"))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<ResponseGetCouponTimes>() {
                        @Override
                        public void call(ResponseGetCouponTimes response) {
                            // The money saved is the sum over the user's savings.
                            long sum = 0;
                            // Example: savings with coupon_num 3 and 5 show "8".
                            for (ResponseGetCouponTimes.DataBean.TotalSavingBean saving : response.getData().getTotal_saving()) {
                                sum += saving.getCoupon_num();
                            }
                            view.getSaveMoneyValue().setText(String.valueOf(sum));
                        }
                    }, error);
        }
        ApiClient.getApi().getPersonalConfig(params("personal/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseData<PersonalConfig>>() {
                    @Override
                    public void call(ResponseData<PersonalConfig> response) {
                        // A nonzero status or missing data keeps the earlier config, or null, so
                        // the version rows keep their last texts.
                        if (response.getStatus() == 0 && response.getData() != null) {
                            config = response.getData();
                            showVersions();
                        }
                    }
                }, error);
    }

    /**
     * Puts the route under "r" and passes the map to ApiParams.buildParams with the host activity.
     */
    private Map<String, String> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", route);
        return ApiParams.buildParams(params, view.getHostActivity());
    }

    /**
     * The same display rule for both lines, each with its own name, remind and notification views.
     */
    private void showVersions() {
        showVersion(config.getOld(), view.getVersionNameOld(), view.getVersionNameRemindOld(),
                view.getVersionNameNotificationOld());
        showVersion(config.getPro(), view.getVersionNamePro(), view.getVersionNameRemindPro(),
                view.getVersionNameNotificationPro());
    }

    /** The line's latest version; its remind and notification texts only when it is newer. */
    private void showVersion(AppVersion version, TextView name, TextView remind, TextView notification) {
        boolean newer = isNewer(version);
        // Example: version_name "2.1" shows "v2.1"; a null version blanks both texts and, being
        // not newer, hides remind and notification.
        name.setText(version == null ? "" : "v" + version.getVersion_name());
        notification.setText(version == null ? "" : version.getNotification());
        show(remind, newer);
        show(notification, newer);
    }

    private boolean isNewer(AppVersion version) {
        Activity activity = view.getHostActivity();
        try {
            // Compares the server's version_code with the installed package's versionCode, e.g. 12
            // against an installed 11 is newer, while an installed 12 or 13 is not; a null version
            // or a failed lookup counts as not newer.
            int current = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
            return version != null && version.getVersion_code() > current;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void openTradePage(int type) {
        // Any code other than 30002 opens the cart page.
        openLink(type == 30002 ? ORDER_URL : CART_URL);
    }

    @Override
    public void openPage(int type) {
        Activity activity = view.getHostActivity();
        switch (type) {
            case 20005:
                ((IndexActivity) activity).showTab(IndexActivity.TAB_COLLECT);
                break;
            case 20006:
                activity.startActivity(new Intent(activity, BrowseGoodsActivity.class));
                break;
            default:
                // Other codes are looked up by their decimal text, e.g. 20009 under "20009"; with
                // no config or no link for the code the error toast shows.
                String link = config == null ? null : config.getLinks().get(String.valueOf(type));
                if (link == null) {
                    Toast.makeText(activity, R.string.error_reminder, Toast.LENGTH_SHORT).show();
                } else {
                    openLink(link);
                }
                break;
        }
    }

    private void openLink(String link) {
        // ACTION_VIEW lets the system pick the app that opens the link.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
    }

    @Override
    public void share() {
        Activity activity = view.getHostActivity();
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.personal_share_text));
        // createChooser shows the chooser on every share, titled by personal_share_title.
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void updateOld() {
        // A missing config is passed on as null and handled by update.
        update(config == null ? null : config.getOld());
    }

    @Override
    public void updatePro() {
        update(config == null ? null : config.getPro());
    }

    private void update(AppVersion version) {
        Activity activity = view.getHostActivity();
        // Checked first because isNewer(null) is false: without this, a missing config would
        // wrongly report the line as up to date.
        if (config == null) {
            Toast.makeText(activity, R.string.error_reminder, Toast.LENGTH_SHORT).show();
        } else if (!isNewer(version)) {
            // Reached when the server's version_code is not above the installed one.
            Toast.makeText(activity, R.string.personal_up_to_date, Toast.LENGTH_SHORT).show();
        } else {
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(version.getUrl()));
            // The title is the app name plus " v" and the version name.
            request.setTitle(activity.getString(R.string.app_name) + " v" + version.getVersion_name());
            // Only the latest download's id is kept, so the status shows that download alone.
            downloadId = downloadManager().enqueue(request);
            showDownloadStatus();
        }
    }

    private DownloadManager downloadManager() {
        return (DownloadManager) view.getHostActivity().getSystemService(Context.DOWNLOAD_SERVICE);
    }

    /** The update's download status, once one has been started. */
    private void showDownloadStatus() {
        if (downloadId < 0) {
            return;
        }
        // Starts as failed, so a download the manager no longer lists shows as failed.
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = downloadManager().query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor.moveToFirst()) {
            status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
        }
        // Closed once read, whether or not a row was found.
        cursor.close();
        // Successful shows done, failed shows failed, and any other status, such as pending,
        // running or paused, shows downloading.
        view.getAppUpdateDownloadStatus().setText(status == DownloadManager.STATUS_SUCCESSFUL ? R.string.personal_download_done
                : status == DownloadManager.STATUS_FAILED ? R.string.personal_download_failed : R.string.personal_downloading);
        // Shown once any download has started; nothing here hides it again.
        show(view.getDownloadStatusLayout(), true);
    }
}
