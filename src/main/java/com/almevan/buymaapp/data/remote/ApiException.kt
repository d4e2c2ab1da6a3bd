/*
 * Failure result that wraps a caught Throwable as e.
 */
package com.almevan.buymaapp.data.remote

class ApiException<out T : Any>(val e: Throwable) : ApiResult<T>
