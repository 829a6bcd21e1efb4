/*
 * Holds one home page module's display settings as plain mutable state: title texts, colour and
 * image strings, a logo string, spacing values and size numbers. Each field has a matching getter
 * and setter with no checks or conversions. No method reads any other field, so fields can be set
 * in any order and each keeps exactly what was last stored. Instances are reached through
 * HomePageModulesListBean.getModule_info.
 */
package com.fenrifen.shoppingguide.page.index.home.bean;

public class HomePageModulesInfoBean {

    /**
     * These three have no initialiser, so they start at the Java default of 0, the same value most
     * other int fields are given explicitly.
     */
    private int after_close;
    private int btn_interval;
    private int close_btn;
    /**
     * String fields start as the empty string, so an instance that was never filled returns ""
     * instead of null from every string getter.
     */
    private String title = "";
    private String subtitle = "";
    /**
     * Kept as an int rather than a boolean; this class gives no meaning to particular values and
     * stores any number as passed.
     */
    private int title_visible = 0;
    private String bg_color = "";
    private String bg_image = "";
    /**
     * Margins and paddings are four independent ints, one per side, with no unit attached here and
     * no range check, so negative or very large values are stored unchanged.
     */
    private int margin_top = 0;
    private int margin_bottom = 0;
    private int margin_left = 0;
    private int margin_right = 0;
    private int padding_left = 0;
    private int padding_right = 0;
    private int padding_top = 0;
    private int padding_bottom = 0;
    /**
     * width_unit sits beside module_width and module_height, but nothing in this class combines
     * them; any scaling by a unit has to happen in the caller.
     */
    private int width_unit = 0;
    private int module_width = 0;
    private int module_height = 0;
    /**
     * Stored as given; the default of zero is not replaced by any fallback value inside this
     * class.
     */
    private int row_quantity = 0;
    private String logo = "";

    public int getAfter_close() {
        return after_close;
    }

    public void setAfter_close(int after_close) {
        this.after_close = after_close;
    }

    public int getBtn_interval() {
        return btn_interval;
    }

    public void setBtn_interval(int btn_interval) {
        this.btn_interval = btn_interval;
    }

    public int getClose_btn() {
        return close_btn;
    }

    public void setClose_btn(int close_btn) {
        this.close_btn = close_btn;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Setters overwrite the empty default outright, so passing null here makes getTitle return
     * null from then on; the same holds for every string setter.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public int getTitle_visible() {
        return title_visible;
    }

    public void setTitle_visible(int title_visible) {
        this.title_visible = title_visible;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public String getBg_image() {
        return bg_image;
    }

    public void setBg_image(String bg_image) {
        this.bg_image = bg_image;
    }

    public int getMargin_top() {
        return margin_top;
    }

    public void setMargin_top(int margin_top) {
        this.margin_top = margin_top;
    }

    public int getMargin_bottom() {
        return margin_bottom;
    }

    public void setMargin_bottom(int margin_bottom) {
        this.margin_bottom = margin_bottom;
    }

    public int getMargin_left() {
        return margin_left;
    }

    public void setMargin_left(int margin_left) {
        this.margin_left = margin_left;
    }

    public int getMargin_right() {
        return margin_right;
    }

    public void setMargin_right(int margin_right) {
        this.margin_right = margin_right;
    }

    public int getPadding_left() {
        return padding_left;
    }

    public void setPadding_left(int padding_left) {
        this.padding_left = padding_left;
    }

    public int getPadding_right() {
        return padding_right;
    }

    public void setPadding_right(int padding_right) {
        this.padding_right = padding_right;
    }

    public int getPadding_top() {
        return padding_top;
    }

    public void setPadding_top(int padding_top) {
        this.padding_top = padding_top;
    }

    public int getPadding_bottom() {
        return padding_bottom;
    }

    public void setPadding_bottom(int padding_bottom) {
        this.padding_bottom = padding_bottom;
    }

    public int getWidth_unit() {
        return width_unit;
    }

    public void setWidth_unit(int width_unit) {
        this.width_unit = width_unit;
    }

    public int getModule_width() {
        return module_width;
    }

    public void setModule_width(int module_width) {
        this.module_width = module_width;
    }

    public int getModule_height() {
        return module_height;
    }

    public void setModule_height(int module_height) {
        this.module_height = module_height;
    }

    public int getRow_quantity() {
        return row_quantity;
    }

    public void setRow_quantity(int row_quantity) {
        this.row_quantity = row_quantity;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Like the other strings, the logo starts empty and is returned exactly as last set, with no
     * trimming or validation.
     */
    public void setLogo(String logo) {
        this.logo = logo;
    }
}
