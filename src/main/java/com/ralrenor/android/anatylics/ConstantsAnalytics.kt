/*
 * Property key names that ManagerAnalytics writes into analytics event maps.
 */
package com.ralrenor.android.anatylics

class ConstantsAnalytics {

    companion object {

        const val PARAM_USER_ID = "user_id"

        const val PARAM_PS_ID = "ps_id"

        const val PARAM_PS_NAME = "ps_name"
    }
}
