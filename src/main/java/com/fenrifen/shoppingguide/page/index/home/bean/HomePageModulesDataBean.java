package com.fenrifen.shoppingguide.page.index.home.bean;

/**
 * One entry of a home module (also the home's float ad): its title and where it leads (jump_type
 * and jump_value as JumpUtil takes them).
 */
public class HomePageModulesDataBean {

    private String title;
    private int jump_type;
    private String jump_value;

    public String getTitle() {
        return title;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
