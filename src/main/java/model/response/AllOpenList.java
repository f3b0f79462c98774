package model.response;

import android.graphics.drawable.Drawable;

/**
 * A side-menu row: its title, its id and its icon.
 */
public class AllOpenList {

    private String title;
    private int id;
    private Drawable icon;

    public AllOpenList(String title, int id, Drawable icon) {
        this.title = title;
        this.id = id;
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getIcon() {
        return icon;
    }
}
