/*
 * Holds one menu entry. The option id and name are fixed at construction. Mutable display values
 * sit beside them: integer drawable, title and subtitle, plus a uri string and an enabled flag.
 */
package com.ralrenor.android.domain.models;

public class MenuTools {

    private MenuOptionId mOptionId;

    private String mName;

    /**
     * Neither constructor sets drawable, subtitle or title, so they read 0 until their setters
     * run. With the two-argument constructor, uri also stays null and enabled stays false.
     */
    private int drawable;
    private int subtitle;
    private int title;
    private String uri;
    private boolean enabled;

    public MenuTools(MenuOptionId optionId, String name) {
        this.mOptionId = optionId;
        this.mName = name;
    }

    public int getDrawable() {
        return drawable;
    }

    public MenuOptionId getId() {
        return mOptionId;
    }

    public String getName() {
        return mName;
    }

    public int getSubtitle() {
        return subtitle;
    }

    public int getTitle() {
        return title;
    }
    public String getUri() {
        return uri;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSubtitle(int subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(int title) {
        this.title = title;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    /**
     * Fills uri and enabled up front, but drawable, subtitle and title still default to 0 until
     * set.
     */
    public MenuTools(MenuOptionId optionId, String name,String uri,boolean enabled) {
        this.mOptionId = optionId;
        this.mName = name;
        this.uri=uri;
        this.enabled=enabled;
    }

    public enum MenuOptionId {
        DEEPAIM,
        ANATOMY,
        NEWS,
        VADEMECUM,
        INOVA,
        UNKNOWN;
    }
}
