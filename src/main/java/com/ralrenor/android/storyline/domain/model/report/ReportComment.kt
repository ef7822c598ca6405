/*
 * Adds the reported comment's id, its author's email and its text to the fields inherited from
 * Report.
 */
package com.ralrenor.android.storyline.domain.model.report

class ReportComment : Report() {
    var commentId: String? = null
    var commentAuthorEmail: String? = null
    var comment: String? = null
}
