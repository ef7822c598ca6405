/*
 * Retrofit declaration of the app's REST calls for articles, comments, attachments, likes, views,
 * profile data and hashtag subscriptions; StorylineClient.create turns it into a working
 * implementation. Every method is a suspend function returning Response, so callers check
 * isSuccessful and read body themselves, typically inside safeApiCall. All paths begin with a
 * slash and resolve against the host root, which is why /v1 and /api/v1 endpoints can share one
 * base URL.
 */
package com.ralrenor.android.storyline.domain.repository.remote

import com.ralrenor.android.storyline.domain.model.Action
import com.ralrenor.android.storyline.domain.model.Attachment
import com.ralrenor.android.storyline.domain.model.CommentItem
import com.ralrenor.android.storyline.domain.model.HashTagFollowedItem
import com.ralrenor.android.storyline.domain.model.HashTagItem
import com.ralrenor.android.storyline.domain.model.PostItem
import com.ralrenor.android.storyline.domain.repository.remote.request.ArticleRequest
import com.ralrenor.android.storyline.domain.repository.remote.request.CommentRequest
import com.ralrenor.android.storyline.domain.repository.remote.request.HashtagFollowRequest
import com.ralrenor.android.storyline.domain.repository.remote.request.SetNameRequest
import com.ralrenor.android.storyline.domain.repository.remote.request.SpecialtyRequest
import com.ralrenor.android.storyline.domain.repository.remote.response.GetCommentsResponse
import com.ralrenor.android.storyline.domain.repository.remote.response.ListActionsResponse
import com.ralrenor.android.storyline.domain.repository.remote.response.ListPostsResponse
import com.ralrenor.android.storyline.domain.repository.remote.response.ProfileResponse
import com.ralrenor.android.storyline.domain.repository.remote.response.UpdatePersonalInfoResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import java.util.HashMap

interface StorylineService {
    /**
     * Every map entry becomes a query parameter; an empty map sends none.
     */
    @GET("/v1/articles")
    suspend fun getArticles(@QueryMap queryMap: HashMap<String, String>): Response<ListPostsResponse>

    @GET("/v1/articles/{articleId}")
    suspend fun getArticle(
        @Path("articleId") articleId: String,
    ): Response<PostItem>

    /**
     * Comments for one article, with paging or filters supplied through the map.
     */
    @GET("/v1/articles/{articleId}/comments")
    suspend fun getComments(
        @Path("articleId") articleId: String,
        @QueryMap queryMap: HashMap<String, String>
    ): Response<GetCommentsResponse>


    @GET("/v1/articles/{articleId}/actions")
    suspend fun getActions(
        @Path("articleId") articleId: String,
        @QueryMap queryMap: HashMap<String, String>
    ):
            Response<ListActionsResponse>


    @GET("/v1/articles/user")
    suspend fun getUserArticles(@QueryMap queryMap: HashMap<String, String>): Response<ListPostsResponse>

    /**
     * Attachments are deleted by their own id, without the article id.
     */
    @DELETE("/v1/attachments/{attachmentId}")
    suspend fun sendDeleteAttachment(@Path("attachmentId") attachmentId: String): Response<Attachment>

    /**
     * Creation answers with a ListPostsResponse, while editArticle answers with a single PostItem.
     */
    @POST("/v1/articles")
    suspend fun createArticle(@Body request: ArticleRequest): Response<ListPostsResponse>

    @PUT("/v1/articles/{articleId}")
    suspend fun editArticle(
        @Path("articleId") articleId: String,
        @Body request: ArticleRequest
    ): Response<PostItem>

    @DELETE("/v1/articles/{articleId}")
    suspend fun deleteArticle(
        @Path("articleId") articleId: String
    ): Response<PostItem>

    /**
     * Unpin and pin share a path prefix and differ only in the last segment.
     */
    @POST("/v1/articles/{articleId}/unpin")
    suspend fun unpinArticle(
        @Path("articleId") articleId: String
    ): Response<PostItem>


    @POST("/v1/articles/{articleId}/pin")
    suspend fun pinArticle(
        @Path("articleId") articleId: String
    ): Response<PostItem>


    /**
     * A separate endpoint from unpinArticle, with its own userunpin segment.
     */
    @POST("/v1/articles/{articleId}/userunpin")
    suspend fun unpinArticleForCurrentUser(
        @Path("articleId") articleId: String
    ): Response<PostItem>


    /**
     * Likes are added with POST and removed with DELETE on the same path; article likes follow the
     * same pattern.
     */
    @POST("/v1/comments/{commentId}/actions/like")
    suspend fun sendCommentLike(@Path("commentId") commentId: String): Response<Action>

    @DELETE("/v1/comments/{commentId}/actions/like")
    suspend fun sendCommentDeleteLike(@Path("commentId") commentId: String): Response<Action>


    @POST("/v1/articles/{articleId}/actions/like")
    suspend fun sendLike(@Path("articleId") articleId: String): Response<Action>

    @DELETE("/v1/articles/{articleId}/actions/like")
    suspend fun sendDeleteLike(@Path("articleId") articleId: String): Response<Action>


    /**
     * Records a view with an empty POST.
     */
    @POST("/v1/articles/{articleId}/actions/view")
    suspend fun sendView(@Path("articleId") articleId: String): Response<Action>

    @POST("/v1/articles/{articleId}/comments")
    suspend fun createComment(
        @Path("articleId") articleId: String,
        @Body request: CommentRequest
    ):
            Response<CommentItem>

    /**
     * Editing needs both the article and comment ids, whereas deleteComment needs only the comment
     * id.
     */
    @PUT("/v1/articles/{articleId}/comments/{commentId}")
    suspend fun editComment(
        @Path("articleId") articleId: String,
        @Path("commentId") commentId: String,
        @Body request: CommentRequest
    ):
            Response<CommentItem>


    @DELETE("/v1/comments/{commentId}")
    suspend fun deleteComment(
        @Path("commentId") commentId: String,
    ):
            Response<CommentItem>

    /**
     * The file part carries its own name in its headers, since an unnamed part must be a
     * MultipartBody.Part; order travels as a named form part.
     */
    @Multipart
    @POST("/v1/articles/{articleId}/attachments")
    suspend fun sendAttachment(
        @Path("articleId") articleId: String,
        @Part requestFile: MultipartBody.Part, @Part("order") order: RequestBody
    ): Response<Attachment>


    /**
     * Both identifiers go in the query string; any response body is left unparsed.
     */
    @GET("/v1/profile/invalidateCache")
    suspend fun invalidateCache(
        @Query("email") email: String,
        @Query("userId") userId: String
    ): Response<ResponseBody>

    /**
     * userId goes in the query string while the image travels as the multipart body.
     */
    @Multipart
    @POST("/api/v1/users.setAvatar")
    suspend fun setUserAvatar(
        @Query("userId") userId: String,
        @Part file: MultipartBody.Part?
    ): Response<ResponseBody>

    /**
     * The request is serialized with lowercase firstname and lastname keys.
     */
    @POST("/api/v1/users.setName")
    suspend fun setName(@Body request: SetNameRequest): Response<UpdatePersonalInfoResponse>

    @POST("/v1/profile/updateSpecialty")
    suspend fun updateSpecialty(@Body specialty: SpecialtyRequest): Response<ResponseBody>

    @GET("/v1/profile")
    suspend fun getProfile(@Query("userId") userId: String): Response<ProfileResponse>

    /**
     * Returns a bare list rather than a wrapper response.
     */
    @GET("/v1/hashtags")
    suspend fun hashtagsSearch(@QueryMap queryMap: HashMap<String, String>): Response<List<HashTagItem>>

    /**
     * Followed hashtags are looked up by email, not user id.
     */
    @GET("/v1/subscriptions/hashtags/followed")
    suspend fun hashtagsFollowed(@Query("email") email: String): Response<List<HashTagFollowedItem>>

    /**
     * Follow and unfollow take the same request type and both return the affected HashTagItem.
     */
    @POST("/v1/subscriptions/hashtags/unfollow")
    suspend fun hashtagDoUnFollow(@Body request: HashtagFollowRequest): Response<HashTagItem>

    @POST("/v1/subscriptions/hashtags/follow")
    suspend fun hashtagDoFollow(@Body request: HashtagFollowRequest): Response<HashTagItem>

}
