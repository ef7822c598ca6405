/*
 * Gson model of one comment in a tree: children holds nested CommentItems, and parentId refers to
 * the parent. Several properties have private setters, so other code can read them but not
 * reassign them, while Gson still fills them by reflection.
 */
package com.ralrenor.android.storyline.domain.model

import com.google.gson.annotations.SerializedName

class CommentItem {

    @SerializedName("actions")
    var actions: List<Action>? = null

    @SerializedName("articleId")
    var articleId: String? = null
        private set

    @SerializedName("attachments")
    var attachments: ArrayList<Attachment>? = null

    @SerializedName("author")
    var author: Author? = null
        private set

    @SerializedName("authorEmail")
    var authorEmail: String? = null
        private set

    /**
     * Replies nest recursively here; this is null when the JSON has no children.
     */
    @SerializedName("children")
    var children: ArrayList<CommentItem>? = null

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

    @SerializedName("mentions")
    var mentions: List<Mention>? = null
        private set

    /**
     * Bound to the JSON key "metaData", not "meta".
     */
    @SerializedName("metaData")
    var meta: Meta? = null

    @SerializedName("parentId")
    var parentId: String? = null

    /**
     * Null when the server sends no permissions, so callers must check it before reading any
     * rights.
     */
    @SerializedName("permissions")
    var permissions: Permissions? = null

    @SerializedName("updatedAt")
    var updatedAt: String? = null

    @SerializedName("urlsMetadata")
    var urlsMetadata: List<UrlMetadata>? = null
        private set
}
