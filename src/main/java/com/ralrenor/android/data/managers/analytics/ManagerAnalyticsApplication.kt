/*
 * Sends screen-view and button analytics events through the shared ManagerAnalytics instance.
 * Every public method passes its own fixed event name to trackAction, with a payload that
 * buildPrivateSpaceData makes from the user id, private space id and space name, any of which may
 * be null. The private constructor means callers go through getInstance, which builds one instance
 * and returns it on every later call.
 */
package com.ralrenor.android.data.managers.analytics

import android.content.Context

import com.ralrenor.android.anatylics.ManagerAnalytics

class ManagerAnalyticsApplication private  constructor(context: Context){

    /**
     * Taken from ManagerAnalytics.getInstance with the context given to the first getInstance call
     * here.
     */
    private var managerAnalytics: ManagerAnalytics = ManagerAnalytics.getInstance(context)

    companion object {
        // Event names sent as the action key to trackAction, one for each public tracking method
        // below.
        private const val TOOL_DRUG_SCREEN = "tool_drug_screen"
        private const val TOOL_NEWS_SCREEN = "tool_news_screen"
        private const val TOOL_SEARCH_SCREEN = "tool_search_screen"
        private const val TOOL_ANATOMY_SCREEN = "tool_3danatomy_screen"
        private const val LOGIN_SUCCESS_BUTTON = "login_success_button"
        private const val ON_BOARDING_ACCOUNT_SUCCESS_BUTTON = "onboarding_account_success_button"
        private const val ON_BOARDING_ACCOUNT_SCREEN = "onboarding_account_screen"
        private const val SUPPORT_SCREEN = "support_screen"


        private lateinit var instance: ManagerAnalyticsApplication


        // Creates the instance only on the first call; later calls ignore their context argument
        // and return that same instance.
        fun getInstance(context: Context): ManagerAnalyticsApplication
        {
            if (::instance.isInitialized.not()) {
                instance = ManagerAnalyticsApplication(context)
            }
            return instance
        }
    }

    fun toolDrugsScreen(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            TOOL_DRUG_SCREEN,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }

    /**
     * Sends the tool_news_screen event, despite the singular name.
     */
    fun toolNewScreen(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            TOOL_NEWS_SCREEN,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }

    fun toolSearchScreen(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            TOOL_SEARCH_SCREEN,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }

    fun toolAnatomyScreen(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            TOOL_ANATOMY_SCREEN,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }

    fun loginSuccessButton(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            LOGIN_SUCCESS_BUTTON,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }

    fun onBoardingSuccessButton(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            ON_BOARDING_ACCOUNT_SUCCESS_BUTTON,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }

    fun onBoardingAccountScreen(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            ON_BOARDING_ACCOUNT_SCREEN,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }
    fun supportScreen(userId: String?, privateSpaceId: String?, privateSpaceName: String?)
    {
        managerAnalytics.trackAction(
            SUPPORT_SCREEN,
            managerAnalytics.buildPrivateSpaceData(userId, privateSpaceId, privateSpaceName))
    }
}
