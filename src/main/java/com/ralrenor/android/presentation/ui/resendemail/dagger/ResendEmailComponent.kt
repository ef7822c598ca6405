/*
 * Builds the dependency graph for the resend-email screen. init combines the repository component
 * from DaggerComponents with a ResendEmailModule holding the email and activity, and inject then
 * fills the activity's injected members. The module's providers draw on what RepositoryComponent
 * exposes, such as the UserRepository the view-model factory needs.
 */
package com.ralrenor.android.presentation.ui.resendemail.dagger

import com.ralrenor.android.dagger.DaggerComponents
import com.ralrenor.android.dagger.FeatureScope
import com.ralrenor.android.dagger.RepositoryComponent
import com.ralrenor.android.presentation.ui.resendemail.ResendEmailActivity
import dagger.Component

@FeatureScope
@Component(dependencies = [RepositoryComponent::class], modules = [ResendEmailModule::class])
interface ResendEmailComponent {
    @Component.Builder
    interface Builder {
        fun build(): ResendEmailComponent
        fun repositoryComponent(component: RepositoryComponent): Builder
        fun resendEmailModule(module: ResendEmailModule): Builder
    }

    companion object {
        /**
         * Each call builds a new component around a fresh module, so init must run with the
         * current email and activity before inject is called.
         */
        fun init(email: String, activity: ResendEmailActivity): ResendEmailComponent = DaggerResendEmailComponent.builder()
                .repositoryComponent(DaggerComponents.getRepositoryComponent())
                .resendEmailModule(ResendEmailModule(email, activity))
                .build()
    }

    fun inject(activity: ResendEmailActivity)
}
