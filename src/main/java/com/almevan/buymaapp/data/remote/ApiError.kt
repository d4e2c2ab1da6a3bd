package com.almevan.buymaapp.data.remote

/**
 * Non-success result carrying the HTTP status code and message.
 */
class ApiError<out T : Any>(val code: Int, val message: String) : ApiResult<T>
