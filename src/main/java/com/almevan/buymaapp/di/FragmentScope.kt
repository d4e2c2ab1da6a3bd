/*
 * Dagger scope for per-screen subcomponents; each subcomponent instance caches its own scoped
 * bindings.
 */
package com.almevan.buymaapp.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class FragmentScope
