/*
 * Builds the application's Dagger components in init and keeps them in lateinit companion fields
 * for lookup anywhere. Reading any field before init runs throws
 * UninitializedPropertyAccessException, and calling init again replaces every component.
 */
package com.ralrenor.android.dagger

import android.app.Application

import com.ralrenor.android.presentation.ui.onboarding.di.DaggerOnBoardingComponent
import com.ralrenor.android.presentation.ui.onboarding.di.OnBoardingComponent
import com.ralrenor.android.presentation.ui.onboarding.di.OnBoardingModule

class DaggerComponents {

    companion object {

        lateinit var applicationComponent: ApplicationComponent
        lateinit var databaseComponent: DatabaseComponent
        lateinit var repositoryComponent: RepositoryComponent
        lateinit var onBoardingComponent: OnBoardingComponent

        /**
         * The lateinit property already generates a JVM getter named getRepositoryComponent, so
         * Java sees this function as repositoryComponentInstance to avoid a signature clash.
         */
        @JvmName("repositoryComponentInstance")
        fun getRepositoryComponent(): RepositoryComponent = repositoryComponent

        fun init(application: Application) {
            val appModule = ApplicationModule(application)
            applicationComponent = DaggerApplicationComponent
                .builder()
                .applicationModule(appModule)
                .build()

            val databaseModule = DatabaseModule()
            databaseComponent = DaggerDatabaseComponent
                .builder()
                .databaseModule(databaseModule)
                .build()

            // Needs databaseComponent built first, and this one DaoModule feeds both the
            // repository and onboarding components, so their DAOs come from the same database
            // object.
            val daoModule = DaoModule(databaseComponent.getDatabase())
            val repositoryModule = RepositoryModule()
            repositoryComponent = DaggerRepositoryComponent
                .builder()
                .daoModule(daoModule)
                .repositoryModule(repositoryModule)
                .build()


            val onBoardingModule = OnBoardingModule()
            onBoardingComponent = DaggerOnBoardingComponent
                .builder()
                .daoModule(daoModule)
                .onBoardingModule(onBoardingModule)
                .build()

        }
    }
}
