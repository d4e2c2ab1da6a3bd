/*
 * Success result holding the non-null payload of type T.
 */
package com.almevan.buymaapp.data.remote

class ApiSuccess<out T : Any>(val data: T) : ApiResult<T>
