package com.peldezo.android.storyline;

/**
 * Menus of the feed module, by the names its code reads.
 */
public final class MenuResources {
    public static final int attachPopup = R.menu.menu_attach_popup;
    public static final int createPostMenu = R.menu.menu_create_post;
    public static final int menuImagesPreview = R.menu.menu_images_preview;
    public static final int menu_comment = R.menu.menu_comment;
    public static final int postMenu = R.menu.menu_post;
}
