/*
 * Holds one tab title, written through setTitle and read by CustomTabLayout through getTabTitle;
 * it is null until set.
 */
package com.zennotra.shoppingguide.ui.widget.tablayout;

// 标签项：一个标签的标题
public class TabEntity {

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTabTitle() {
        return title;
    }
}
