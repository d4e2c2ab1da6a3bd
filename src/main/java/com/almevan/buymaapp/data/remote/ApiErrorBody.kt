/*
 * Failure result carrying the raw error body of a response, which may be null.
 */
package com.almevan.buymaapp.data.remote

import okhttp3.ResponseBody

class ApiErrorBody<out T : Any>(
    val errorBody: ResponseBody?
) : ApiResult<T>
