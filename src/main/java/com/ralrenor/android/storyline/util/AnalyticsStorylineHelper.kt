package com.ralrenor.android.storyline.util

import android.content.Context
import com.ralrenor.android.anatylics.ManagerAnalytics

/**
 * This class is a helper to use in the storyline module.
 */
class AnalyticsStorylineHelper private constructor(context: Context) {

    private var managerAnalytics: ManagerAnalytics

    init {
        // Every event from this helper goes through this single ManagerAnalytics instance.
        managerAnalytics = ManagerAnalytics.getInstance(context)
    }

    companion object {

        private const val STORYLINE_CREATE_POST_SUCCESS_BUTTON = "storyline_create_post_success_button"

        private lateinit var instance: AnalyticsStorylineHelper

        /**
         * The first call's context builds the instance; later calls ignore their context argument.
         */
        fun getInstance(context: Context): AnalyticsStorylineHelper {
            if (!::instance.isInitialized) {
                instance = AnalyticsStorylineHelper(context)
            }
            return instance
        }
    }

    /**
     * Logs an analytics event when a user successfully creates a post.
     *
     * This event captures:
     * - The action: [STORYLINE_CREATE_POST_SUCCESS_BUTTON]
     * - The identifier of the user who created the post.
     * - The private space ID and name where the post was created.
     *
     * @param userId The ID of the user who created the post.
     * @param privateSpaceId The ID of the private space associated with the post.
     * @param privateSpaceName The name of the private space associated with the post.
     */
    fun onCreatePostSuccessButton(userId: String?, privateSpaceId: String?, privateSpaceName: String?) {
        // Null ids or names are handed to buildPrivateSpaceData as they are.
        managerAnalytics.trackAction(STORYLINE_CREATE_POST_SUCCESS_BUTTON,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))

    }

}
