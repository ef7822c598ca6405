/*
 * Creates ResendEmailViewModel instances for ViewModelProvider, passing along the email,
 * repository, resources and error handler the factory was built with.
 */
package com.ralrenor.android.presentation.ui.resendemail.dagger

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.presentation.errors.ErrorHandler
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailViewModel

class ResendEmailViewModelFactory(private val email: String, private val userRepository: UserRepository, private val resources: Resources, private val errorHandler: ErrorHandler) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only the exact ResendEmailViewModel class is accepted, which makes the unchecked cast
        // match what was asked for; any other class, a subclass included, throws
        // IllegalArgumentException.
        if (modelClass == ResendEmailViewModel::class.java) return ResendEmailViewModel(email, userRepository, resources, errorHandler) as T
        throw IllegalArgumentException("Unknown ViewModel class.")
    }
}
