/*
 * Sends user reports through a ReportService built from urlReport. It picks the endpoint by report
 * type and reduces the response to Result.Success(true) or to Result.Error with the status code
 * and no message.
 */
package com.ralrenor.android.storyline.domain.repository

import com.ralrenor.android.storyline.domain.model.report.Report
import com.ralrenor.android.storyline.domain.model.report.ReportComment
import com.ralrenor.android.storyline.domain.repository.remote.ReportService
import com.ralrenor.android.storyline.domain.repository.remote.StorylineClient
import com.ralrenor.android.storyline.domain.repository.remote.safecall.Result

import okhttp3.OkHttpClient

class ReportRepository(urlReport: String, client: OkHttpClient) {

    private val restClient: ReportService =
        StorylineClient.instance.createReportService(urlReport, client)

    suspend fun sendReport(report: Report): Result<Boolean> {
        return StorylineClient.safeApiCall {
            // A ReportComment goes to the comment endpoint, smart-cast in the else branch, and
            // every other Report goes to the post endpoint.
            val response = if (report !is ReportComment)
                restClient.sendReportPost(report)
            else restClient.sendReportComment(report)

            if (response.isSuccessful) Result.Success(true)
            else Result.Error(response.code(), null)
        }
    }

}
