/*
 * Runtime-retained Dagger scope annotation, applied to RepositoryComponent.
 */
package com.ralrenor.android.dagger

import javax.inject.Scope

@Retention(AnnotationRetention.RUNTIME)
@Scope
annotation class FeatureScope
