/*
 * Holds home-screen UI state (keyboard height, the visible top string and personalized data) as
 * LiveData, turns the connectivity observer's status flow into true/false callbacks, and fetches
 * device settings to supply an invite URL. getLineUrl returns a URL only after an earlier call's
 * request has succeeded and filled the cache. onCleared disposes pending requests and calls
 * NetworkConnectivityObserver.destroy().
 */
package com.almevan.buymaapp.ui.home

import android.annotation.SuppressLint
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.ConnectivityObserver
import com.almevan.buymaapp.data.remote.NetworkConnectivityObserver
import com.almevan.buymaapp.data.remote.model.DevicesSettings
import com.almevan.buymaapp.data.remote.model.Personalized
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@SuppressLint("CheckResult")
class HomeViewModel(application: Application) : AndroidViewModel(application){
    /**
     * Setters use postValue, so they can be called from any thread, but the new value reaches
     * observers later, on the main thread.
     */
    private val _imeHeight = MutableLiveData<Float> ()
    private val _visibleTop = MutableLiveData<String> ()
    private val _personalized = MutableLiveData<Personalized>()

    /**
     * Written only by getLineUrl's success callback; stays null until a request succeeds.
     */
    private var devicesSettings: DevicesSettings? = null

    private val compositeDisposable by lazy {
        CompositeDisposable()
    }

    /**
     * Lazy, so the observer instance is first obtained when either network method runs.
     */
    private val networkStatusFlow: Flow<ConnectivityObserver.Status> by lazy {
        val connectivityObserver = NetworkConnectivityObserver.getInstance(application)
        connectivityObserver.statusFlow
    }

    /**
     * Suspends while the flow keeps emitting, so the caller's coroutine decides when collection
     * stops; any status other than Available is reported as false.
     */
    suspend fun observeNetworkStatus(callback: ((isConnected: Boolean) -> Unit)?) {
        networkStatusFlow.collect { status ->
           callback?.invoke(status == ConnectivityObserver.Status.Available)
        }
    }

    fun checkNetworkStatus(callback: ((isConnected: Boolean) -> Unit)?) {
        // Tied to viewModelScope, so collection ends on clearing; each call adds another
        // collector.
        viewModelScope.launch {
            networkStatusFlow.collectLatest {
                callback?.invoke(it == ConnectivityObserver.Status.Available)
            }
        }
    }

    /**
     * The 0.0f default applies only when the argument is omitted; an explicit null is posted as
     * null.
     */
    fun updateIme(height: Float? = 0.0f) {
        _imeHeight.postValue(height)
    }

    fun liveIme(): LiveData<Float> = _imeHeight

    fun updateVisibleTop(top: String?) {
        _visibleTop.postValue(top)
    }
    fun visibleTop(): LiveData<String> = _visibleTop
    /**
     * May lag behind a value just posted through updateVisibleTop.
     */
    fun visibleTopValue(): String? = _visibleTop.value

    fun updatePersonalized(p: Personalized?) {
        _personalized.postValue(p)
    }

    fun personalized(): LiveData<Personalized> = _personalized

    /**
     * With the cache empty, this starts a request and returns null at once; a later call after
     * success returns line_friend_invite_url, which may itself be null. Each call made before
     * success starts another request.
     */
    fun getLineUrl(): String? {
        // get value from API
        devicesSettings?.let {
            return it.line_friend_invite_url
        } ?: run {
            AlmevanApi.client.getDevicesSettings()
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onSuccess = {
                        devicesSettings = it
                    },
                    onError = {
                        // Settings stay uncached; a later call requests them again.
                    }
                )
                .addTo(compositeDisposable)
        }
        return null
    }

    override fun onCleared() {
        super.onCleared()
        // Disposing stops pending success callbacks from writing the cache after the ViewModel is
        // cleared.
        compositeDisposable.clear()
        NetworkConnectivityObserver.destroy()
    }
}
