/*
 * Function object that calls updateUserStatus on the held activity.
 */
package com.almevan.buymaapp.activity

/**
 * ユーザーステータス更新用コールバック
 */
class UpdateUserStatusCallback(private val activity: MainActivity): () -> Unit {
    override fun invoke() {
        activity.updateUserStatus()
    }
}
