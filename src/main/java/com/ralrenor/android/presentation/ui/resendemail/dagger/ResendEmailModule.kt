/*
 * Supplies the resend-email view model. The factory is built from the module's email, the injected
 * UserRepository, the activity's resources and an ErrorHandler on the application context, and the
 * view model is then fetched through ViewModelProviders scoped to the activity.
 */
package com.ralrenor.android.presentation.ui.resendemail.dagger

import androidx.lifecycle.ViewModelProviders
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.presentation.errors.ErrorHandler
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailActivity
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailViewModel
import dagger.Module
import dagger.Provides

@Module
class ResendEmailModule(private val email: String, private val activity: ResendEmailActivity) {
    /**
     * The provider returns the activity's stored ResendEmailViewModel if one exists, so the
     * factory and its email are used only when none is stored yet.
     */
    @Provides
    fun provideResendViewModel(factory: ResendEmailViewModelFactory): ResendEmailViewModel = ViewModelProviders.of(activity, factory)[ResendEmailViewModel::class.java]

    @Provides
    fun provideResendViewModelFactory(userRepository: UserRepository): ResendEmailViewModelFactory = ResendEmailViewModelFactory(email, userRepository, activity.resources, ErrorHandler(activity.applicationContext))
}
