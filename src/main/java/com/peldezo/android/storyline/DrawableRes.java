/*
 * Gives the feed module's drawables the names its code reads them by; each field holds the id of a
 * drawable resource.
 */
package com.peldezo.android.storyline;

/**
 * Drawables of the feed module, by the names its code reads.
 */
public final class DrawableRes {
    public static final int attachIcon = R.drawable.attach_icon;
    public static final int attachIconDisabled = R.drawable.attach_icon_disabled;
    /**
     * avatarPlaceholder, avatar_placeholder and ic_avatar_placeholder all hold the same id, so
     * code reading any of the three gets the same drawable.
     */
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int documentInfoBackground = R.drawable.document_info_background;
    /**
     * Where a field's name and its resource's name differ, the resource decides:
     * exitFullScreenIcon is ic_fullscreen_exit and fullScreenIcon is ic_fullscreen.
     */
    public static final int exitFullScreenIcon = R.drawable.ic_fullscreen_exit;
    public static final int followIcon = R.drawable.follow_icon;
    public static final int followingIcon = R.drawable.following_icon;
    public static final int fullScreenIcon = R.drawable.ic_fullscreen;
    /**
     * The like and share icons come in pairs: the plain field holds the svg drawable and the
     * Active field holds its _primary variant.
     */
    public static final int icLike = R.drawable.svg_post_icon_like;
    public static final int icLikeActive = R.drawable.svg_post_icon_like_primary;
    public static final int icPrivacyAll = R.drawable.ic_privacy_all;
    public static final int icPrivacyContacts = R.drawable.ic_privacy_contacts;
    public static final int icShare = R.drawable.svg_post_icon_share;
    public static final int icShareActive = R.drawable.svg_post_icon_share_primary;
    public static final int ic_avatar_placeholder = R.drawable.avatar_placeholder;
    public static final int ic_role_healthcare = R.drawable.ic_role_healthcare;
    public static final int ic_role_medic = R.drawable.ic_role_medic;
    public static final int ic_role_patient = R.drawable.ic_role_patient;
    public static final int ic_role_student = R.drawable.ic_role_student;
    /**
     * mutedIcon and soundOffIcon share ic_sound_off, just as unmutedIcon and soundOnIcon share
     * ic_sound_on.
     */
    public static final int mutedIcon = R.drawable.ic_sound_off;
    /**
     * The role_ names alias the ic_role_ ones: role_doctor is ic_role_medic,
     * role_healthcare_professional is ic_role_healthcare and role_student is ic_role_student.
     * ic_role_patient has no alias.
     */
    public static final int role_doctor = R.drawable.ic_role_medic;
    public static final int role_healthcare_professional = R.drawable.ic_role_healthcare;
    public static final int role_student = R.drawable.ic_role_student;
    public static final int soundOffIcon = R.drawable.ic_sound_off;
    public static final int soundOnIcon = R.drawable.ic_sound_on;
    public static final int spacePlaceholder = R.drawable.space_placeholder;
    public static final int unmutedIcon = R.drawable.ic_sound_on;
}
