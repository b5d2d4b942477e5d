/*
 * Holds one drawer list entry: a position, an image id, a name and a click count. The setters for
 * position, name and image return this, so an entry can be built in one chained expression;
 * setClick_times returns void and cannot be chained.
 */
package com.zenvevia.jizhang.jizhang.bean_;

public class DrawerLeft {
    private int position;
    private int img_id;
    private String item_name;
    private int click_times;

    public int getPosition() {
        return position;
    }

    public DrawerLeft setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getClick_times() {
        return click_times;
    }

    public void setClick_times(int click_times) {
        this.click_times = click_times;
    }

    public String getItem_name() {
        return item_name;
    }

    public DrawerLeft setItem_name(String item_name) {
        this.item_name = item_name;
        return this;
    }

    public int getImg_id() {
        return img_id;
    }

    public DrawerLeft setImg_id(int img_id) {
        this.img_id = img_id;
        return this;
    }
}
