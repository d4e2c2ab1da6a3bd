package com.almevan.buymaapp.data.remote

/**
 * Result marker; with out T, an ApiResult<Nothing> fits any expected ApiResult<T>.
 */
interface ApiResult<out T : Any>
