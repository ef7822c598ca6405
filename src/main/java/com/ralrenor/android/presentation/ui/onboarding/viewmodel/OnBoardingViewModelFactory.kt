/*
 * Builds the onboarding view model by hand. Dagger fills the two injected repositories once, when
 * the factory is constructed. Each create call then assembles a fresh ProfileRepository from
 * application URLs and newly made HTTP clients. It passes that, the injected repositories and a
 * navigator tied to the activity into OnBoardingViewModel.
 */
package com.ralrenor.android.presentation.ui.onboarding.viewmodel

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.ralrenor.android.BuildConfig
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.HttpClientFactory
import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.data.managers.sharedPreferences.SharedPreferencesManager
import com.ralrenor.android.data.repositories.backendProvider.BackendProviderRepository
import com.ralrenor.android.data.repositories.rocketchat.user.UserRepository
import com.ralrenor.android.presentation.ui.onboarding.navigator.OnBoardingNavigator
import com.ralrenor.android.storyline.domain.repository.ProfileRepository

import javax.inject.Inject

class OnBoardingViewModelFactory(val activity: FragmentActivity) :
    ViewModelProvider.Factory {

    @Inject
    lateinit var userRepository: UserRepository

    @Inject
    lateinit var backendProviderRepository: BackendProviderRepository

    init {
        // Runs at construction, so both lateinit repositories are set before any create call reads
        // them; without it create would throw UninitializedPropertyAccessException.
        DaggerComponents.onBoardingComponent.inject(this)
    }

    /**
     * modelClass is not consulted: every call returns a new OnBoardingViewModel, cast unchecked to
     * T, with its own clients.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val api = MyApplication.ralrenorUrl()

        val client = HttpClientFactory.makeHttpClient()
        // Two clients: the plain one goes to the ralrenor API, and this one carries the access
        // token stored when the factory is asked for a model.
        val clientToken = HttpClientFactory.makeHttpClient(
            SharedPreferencesManager.getAccessToken()
        )

        // The chat side uses the application URL with the tokenless client, while the storyline
        // URL is paired with the token-carrying client.
        val profileRepository = ProfileRepository(
            chatBaseUrl = api,
            chatClient = client,
            urlStoryline = MyApplication.serverUrl(BuildConfig.STORYLINE_URL),
            client = clientToken
        )


        return OnBoardingViewModel(
            userRepository,
            backendProviderRepository,
            profileRepository,
            OnBoardingNavigator(activity)
        ) as T
    }

}
