package com.almevan.buymaapp.extension

import androidx.lifecycle.lifecycleScope

import com.almevan.buymaapp.activity.MainActivity
import com.almevan.buymaapp.data.repository.identity.IdentityRepo

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun MainActivity.onPostLogin(
        postCallback: (suspend () -> Unit),
) {
    runOnUiThread {
        // The steps run in order and stop if the activity's lifecycle ends first; postCallback
        // runs only after all of them.
        lifecycleScope.launch {
            refreshUserStatus()
            delay(1_000L)
            updateFirebaseCustomDimensions()
            sendLoginEventToAP()
            IdentityRepo.updateIdentifier()
            postCallback()
        }
    }
}
