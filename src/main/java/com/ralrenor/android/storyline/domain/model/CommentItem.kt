package com.ralrenor.android.storyline.domain.model

import com.google.gson.s.c

class CommentItem {

    /**
     * Most fields below have private setters. Actions, attachments, children, meta, parentId,
     * permissions and timestamps stay writable from outside.
     */
    @c("actions")
    var actions: List<Action>? = null

    @c("articleId")
    var articleId: String? = null
        private set

    @c("attachments")
    var attachments: ArrayList<Attachment>? = null

    @c("author")
    var author: Author? = null
        private set

    @c("authorEmail")
    var authorEmail: String? = null
        private set

    /**
     * Children nest the same type, so walking the tree must handle any depth and null lists.
     */
    @c("children")
    var children: ArrayList<CommentItem>? = null

    @c("content")
    var content: String? = null
        private set

    @c("createdAt")
    var createdAt: String? = null

    @c("hashtags")
    var hashtags: List<HashTagItem>? = null
        private set

    @c("_id")
    var id: String? = null
        private set

    @c("mentions")
    var mentions: List<Mention>? = null
        private set

    @c("metaData")
    var meta: Meta? = null

    @c("parentId")
    var parentId: String? = null

    @c("permissions")
    var permissions: Permissions? = null

    @c("updatedAt")
    var updatedAt: String? = null

    @c("urlsMetadata")
    var urlsMetadata: List<UrlMetadata>? = null
        private set
}
