package com.ralrenor.android.aboutyou.di

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import com.ralrenor.android.aboutyou.domain.model.CurrentUser

/**
 * Entry point for the host app. The module reaches the outside world only through the provider set
 * here.
 */
class ManagerAboutYou {
    interface AboutYouProvider {
        /**
         * Proveedor del servidor de chat
         */
        val urlChat : String
        fun openSettings(currentActivity: Activity)
        /**
         * Proveedor del servidor del proveedor de servicios
         */
        val invitationUrl: String?
        fun getCurrentUserStatus()
        fun logOut()
        val context: Context
        /**
         * Obtener id de usuario
         */
        val userId: String
        /**
         * Observador del objeto usuario actual
         */
        val currentUser: LiveData<CurrentUser>

        fun openProfileScreen(currentActivity: Activity)
        fun openAboutScreen(currentActivity: Activity)
    }

    /**
     * A single process-wide provider. It stays null until init runs, and callers use safe calls,
     * so their actions do nothing until then.
     */
    companion object {
        // Instance
        var provider: AboutYouProvider? = null

        /**
         * Inicia con el provider
         * @param provider: Provider de tipo [AboutYouProvider]
         */
        @JvmStatic
        fun init(provider: AboutYouProvider) {
            // Replaces any earlier provider; the last call wins.
            this.provider = provider
        }
    }


}
