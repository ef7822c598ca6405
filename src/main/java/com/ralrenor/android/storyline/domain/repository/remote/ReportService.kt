/*
 * Retrofit endpoints for reporting a post or a comment, built by
 * StorylineClient.createReportService, with untyped raw responses.
 */
package com.ralrenor.android.storyline.domain.repository.remote

import com.ralrenor.android.storyline.domain.model.report.Report
import com.ralrenor.android.storyline.domain.model.report.ReportComment
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface ReportService {
    /**
     * A leading slash resolves against the host root, so any path in the base URL is dropped.
     */
    @POST("/request/post.report")
    suspend fun sendReportPost(@Body request: Report): Response<ResponseBody>

    @POST("/request/comment.report")
    suspend fun sendReportComment(@Body request: ReportComment): Response<ResponseBody>
}
