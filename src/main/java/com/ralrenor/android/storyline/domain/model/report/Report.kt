/*
 * Open base class holding reporter, space, post and content fields as nullable strings, all null
 * until set; ReportComment extends it.
 */
package com.ralrenor.android.storyline.domain.model.report

open class Report {
    var reporterEmail: String? = null
    var reporterId: String? = null
    var reporterType: String? = null
    var spaceId: String? = null
    var spaceName: String? = null
    var postId: String? = null
    var postAuthorEmail: String? = null
    var content: String? = null
}
