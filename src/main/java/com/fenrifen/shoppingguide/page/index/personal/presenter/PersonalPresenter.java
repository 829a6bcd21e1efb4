package com.fenrifen.shoppingguide.page.index.personal.presenter;

/**
 * The personal tab's work: the user, the saved money, the app's versions and the rows' actions.
 */
public interface PersonalPresenter {

    void init();

    /** Asks the server for the saved money, the latest versions and the pages' links. */
    void loadData();

    /** Shows the signed-in user (or the sign-in text) and the download's status. */
    void refresh();

    /** 30002 the shop's orders, 30001 its cart. */
    void openTradePage(int type);

    /** 20005 favourites, 20006 footprint, 20007 suggestion, 20008 service, 20009 about, 20010 help. */
    void openPage(int type);

    void share();

    /** Says the old line is up to date, or downloads its newer version. */
    void updateOld();

    void updatePro();
}
