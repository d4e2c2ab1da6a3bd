/*
 * Dagger scope annotation, kept at runtime; bindings marked with it exist once per MainComponent.
 */
package com.almevan.buymaapp.di

import javax.inject.Scope

import kotlin.annotation.AnnotationRetention

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityScope
