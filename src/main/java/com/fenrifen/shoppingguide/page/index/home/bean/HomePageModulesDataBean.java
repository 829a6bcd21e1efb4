package com.fenrifen.shoppingguide.page.index.home.bean;

/**
 * One entry of a home module (also the home's float ad): its title, its image, and where it leads
 * (jump_type and jump_value as JumpUtil takes them).
 */
public class HomePageModulesDataBean {

    private String title;
    private String image;
    private int jump_type;
    private String jump_value;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public int getJump_type() {
        return jump_type;
    }

    public String getJump_value() {
        return jump_value;
    }
}
