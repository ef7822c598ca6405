/*
 * Body for createArticle and editArticle; Gson omits null strings by default, while the lists
 * start empty and serialize as [].
 */
package com.ralrenor.android.storyline.domain.repository.remote.request

import java.util.ArrayList

class ArticleRequest {
    var id: String? = null
    var content: String? = null
    var parentId: String? = null
    var privacyType: String? = null
    var visibleByRole: ArrayList<String> = ArrayList()
    var commentableByRoles: ArrayList<String> = ArrayList()
    var targetSpaceIds: ArrayList<String> = ArrayList()
}
