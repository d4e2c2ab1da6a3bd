/*
 * Sealed, so a when over its implementations can be exhaustive.
 */
package com.almevan.buymaapp.data.remote

sealed interface ApiResult<out T : Any>
