/*
 * Models one post as Gson reads it from JSON, with nested author, hashtags, mentions, counts,
 * permissions, link metadata, validation and an optional parent post. Fields with private setters
 * can only be read outside the class, while actions, attachments, commentable roles, timestamps,
 * meta, permissions, pinned, privacy, notification and suggestion fields stay publicly writable.
 * Every property is nullable and starts null, so callers must handle any key the JSON omits.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName
import com.ralrenor.android.storyline.domain.model.report.Validation

class PostItem {
    @SerializedName("actions")
    var actions: List<Action>? = null

    /**
     * Declared as ArrayList rather than List, so Gson creates an ArrayList and callers can add or
     * remove attachments in place.
     */
    @SerializedName("attachments")
    var attachments: ArrayList<Attachment>? = null


    @SerializedName("author")
    var author: Author? = null
        private set

    @SerializedName("authorEmail")
    var authorEmail: String? = null
        private set

    @SerializedName("authors")
    var authors: List<String>? = null
        private set

    @SerializedName("commentableByRoles")
    var commentableByRoles: List<String>? = null

    @SerializedName("content")
    var content: String? = null
        private set

    @SerializedName("createdAt")
    var createdAt: String? = null



    @SerializedName("hashtags")
    var hashtags: List<HashTagItem>? = null
        private set

    @SerializedName("_id")
    var id: String? = null
        private set

    @SerializedName("isLiked")
    var isLiked: Boolean? = null
        private set

    @SerializedName("isShared")
    var isShared: Boolean? = null
        private set

    @SerializedName("isViewed")
    var isViewed: Boolean? = null
        private set

    @SerializedName("link")
    var link: String? = null
        private set

    @SerializedName("mentions")
    var mentions: List<Mention>? = null
        private set

    /**
     * Read from the JSON key metaData; counts inside Meta start at 0, but this reference itself is
     * null when the key is missing.
     */
    @SerializedName("metaData")
    var meta: Meta? = null

    @SerializedName("notificationsEnabled")
    var notificationsEnabled: Boolean? = null

    /**
     * Same type as the enclosing class, so nested parent objects deserialize recursively into a
     * chain that ends at null.
     */
    @SerializedName("parent")
    var parent: PostItem? = null

    @SerializedName("permissions")
    var permissions: Permissions? = null

    @SerializedName("pinned")
    var pinned: Boolean? = null

    /**
     * Held as the raw JSON string; nothing here maps it to the PrivacyType enum.
     */
    @SerializedName("privacyType")
    var privacyType: String? = null

    @SerializedName("source")
    var source: String? = null
        private set

    @SerializedName("suggestionAction")
    var suggestionAction: String? = null

    @SerializedName("suggestionAuthor")
    var suggestionAuthor: String? = null

    @SerializedName("suggestionAuthorId")
    var suggestionAuthorId: String? = null

    @SerializedName("targetSpaceIds")
    var targetSpaceIds: List<String>? = null
        private set

    @SerializedName("title")
    var title: String? = null
        private set

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @SerializedName("urlsMetadata")
    var urlsMetadata: List<UrlMetadata>? = null
        private set

    @SerializedName("validation")
    var validation: Validation? = null
        private set

    @SerializedName("visibleByRoles")
    var visibleByRoles: List<String>? = null
        private set
}
