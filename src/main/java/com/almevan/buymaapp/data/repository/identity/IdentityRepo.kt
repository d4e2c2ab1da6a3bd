/*
 * Keeps a device identity (a generated UUID, the advertising id and a notification flag) in the
 * "uuid" preferences file and sends it to the server. It also caches the signed-in user's status,
 * gender, account id and premium stages as LiveData. checkUpdateNeeded compares the current
 * advertising-id and notification state with the stored values. It calls updateIdentifier when
 * either changed or when "state" shows the last send did not succeed. updateIdentifier chains a
 * Firebase token fetch, a user status call, an auth token request that saves the CSRF token, and
 * finally updateDevice.
 */
package com.almevan.buymaapp.data.repository.identity

import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.base.RxSchedulerProvider
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.model.AuthToken
import com.almevan.buymaapp.data.remote.model.DAndroidDevice
import com.almevan.buymaapp.data.remote.model.GA4UserProperty
import com.almevan.buymaapp.data.remote.model.PremiumStages
import com.almevan.buymaapp.data.remote.model.UserStatus
import com.almevan.buymaapp.extension.convertToUserProperty
import com.almevan.buymaapp.extension.default
import com.almevan.buymaapp.extension.isShop
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Completable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.UUID
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The private constructor means instances come only from getInstance, so one dataSource serves
 * every LiveData cache below.
 */
class IdentityRepo private constructor(private val dataSource: IIdentityDS) : IIdentityRepo {

    companion object {

        val TAG: String = IdentityRepo::class.java.simpleName

        /**
         * Set only inside the synchronized getInstance and never cleared, so the first instance
         * lives for the rest of the process.
         */
        private var instance: IdentityRepo? = null

        /**
         * Opened on first use and shared by every companion function; it holds the keys "id",
         * "advertising_id", "notification" and "state".
         */
        private val pref by lazy {
            PrefsUtils.getSharedPreferences("uuid")
        }

        /**
         * Writing true here makes the next checkUpdateNeeded call updateIdentifier even when
         * nothing else changed; only a successful updateDevice writes false.
         */
        private fun updateIdentifierResultFailed(state: Boolean) {
            pref.edit {
                putBoolean("state", state)
            }
        }

        /**
         * Runs on the IO scope, and each step starts the next one from inside its own callback;
         * every failure branch sets "state" to true so the send is retried later.
         */
        fun updateIdentifier() {
            AppsUtils.getIoScope().launch {
                val id = getUUID()
                val adId = pref.getString("advertising_id", "")
                val notification = pref.getString("notification", "")
                // A notification value that was never stored ends the send at once, so no device
                // record goes out before checkUpdateNeeded has written "true" or "false".
                val notificationSetting = if ("" == notification) {
                    updateIdentifierResultFailed(true)
                    return@launch
                } else notification
                FirebaseMessaging.getInstance().token.addOnCompleteListener { tokenResult ->
                    if (tokenResult.isSuccessful) {
                        val token = tokenResult.result

                        val client = AlmevanApi.client

                        // The response is used only for kaiin_id; an unsuccessful response has no
                        // body, so the device is still sent with kaiin_id "".
                        client.getUserStatus().enqueue(object : Callback<UserStatus> {
                            override fun onResponse(
                                call: Call<UserStatus>,
                                response: Response<UserStatus>
                            ) {
                                val kaiin_id = response.body()?.kaiin_id ?: ""
                                val currentAdId = if (adId != null && adId.isEmpty()) "" else adId
                                // Example: a stored notification of "true" with a token and adId
                                // "abc" gives a device with notification 1; any other string gives
                                // 0.
                                val device =
                                    DAndroidDevice(
                                        id,
                                        token,
                                        kaiin_id,
                                        if (notificationSetting == "true") 1 else 0,
                                        currentAdId
                                    )
                                // observeOn(io) delivers onSuccess on an io thread, which is what
                                // allows the blocking execute() further down.
                                client.getAuthToken()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(Schedulers.io())
                                    .subscribe(object : DisposableSingleObserver<AuthToken>() {
                                        override fun onSuccess(auth: AuthToken) {
                                            // Compares the body's status string, not the HTTP
                                            // code, so an HTTP success carrying another status
                                            // still counts as failed.
                                            if (auth.status == "200") {
                                                if (auth.authenticity_token != null) {
                                                    // The CSRF token is saved before updateDevice is
                                                    // sent.
                                                    PrefsUtils.saveCSRFToken(auth.authenticity_token!!)
                                                }
                                                // This is a synchronous call made inside the Rx
                                                // callback, on the io thread chosen above.
                                                val rep = client.updateDevice(device).execute()
                                                if (rep.isSuccessful) {
                                                    log(TAG, "D_ANDROID_DEVICE is updated.\n$device")
                                                    updateIdentifierResultFailed(false)
                                                } else {
                                                    updateIdentifierResultFailed(true)
                                                    log(
                                                        TAG,
                                                        "Updates fails : code=${rep.code()} message=${rep.message()}."
                                                    )
                                                }
                                            } else {
                                                updateIdentifierResultFailed(true)
                                                log(
                                                    TAG,
                                                    "Updates auth token fails : code=${auth.status} message=${auth.message}"
                                                )
                                            }
                                        }

                                        override fun onError(e: Throwable) {
                                            updateIdentifierResultFailed(true)
                                            log(
                                                TAG,
                                                "Updates auth token fails : error getting authenticity token"
                                            )
                                        }
                                    })
                            }

                            // Covers transport failures of the user status call; the exception is
                            // also reported as non-fatal.
                            override fun onFailure(call: Call<UserStatus>, e: Throwable) {
                                updateIdentifierResultFailed(true)
                                log(TAG, "Exception happens: $e")
                                e.nonFatalExc()
                            }

                        })
                    } else updateIdentifierResultFailed(true)
                }
            }
        }

        /**
         * Generated once and then persisted, so every later call, including the one in
         * updateIdentifier, returns the same id.
         */
        fun getUUID(): String {
            var guid = pref.getString("id", null)
            if (guid == null) {
                guid = UUID.randomUUID().toString()
                pref.edit {
                    putString("id", guid)
                }
            }
            return guid
        }

        fun checkUpdateNeeded(isNotifyEnable: Boolean) {
            AppsUtils.getIoScope().launch {
                try {

                    // The token is fetched asynchronously and stored through PrefsUtils on its
                    // own; the checks below do not wait for it.
                    FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            val token = task.result
                            PrefsUtils.setFirebaseToken(token)
                            log(TAG, "firebase token: $token")
                        } else {
                            PrefsUtils.setFirebaseToken(null)
                            log(TAG, "get firebase token failed => ${task.exception}")
                        }
                    }

                    val adId = pref.getString("advertising_id", "")

                    // A blocking lookup, run inside the IO scope; anything it throws skips the
                    // update and is reported by the catch below.
                    val advertisingIdInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppsUtils.getCtx())
                    // Example: tracking limited with "abc" stored clears the stored id and
                    // updates; tracking allowed with "abc" stored but "xyz" current stores "xyz"
                    // and updates; tracking limited with "" stored changes nothing.
                    var isNeedUpdate = when {
                        advertisingIdInfo.isLimitAdTrackingEnabled && (adId?.isNotEmpty() == true) -> {
                            with(pref.edit()) {
                                putString("advertising_id", "")
                                apply()
                            }
                            true
                        }
                        (!advertisingIdInfo.isLimitAdTrackingEnabled) && (adId != advertisingIdInfo.id) -> {
                            with(pref.edit()) {
                                putString("advertising_id", advertisingIdInfo.id)
                                apply()
                            }
                            true
                        }
                        else -> false
                    }
                    val notification = pref.getString("notification", "")
                    // The Boolean is compared as the string "true" or "false", so the empty
                    // default from a first run always differs and forces an update.
                    if (isNotifyEnable.toString() != notification) {
                        pref.edit {
                            putString("notification", isNotifyEnable.toString())
                        }
                        isNeedUpdate = true
                    }
                    // "state" stays true until an update has succeeded
                    isNeedUpdate =
                        isNeedUpdate || pref.getBoolean("state", true)
                    // The default of true means a device that has never completed a send always
                    // triggers updateIdentifier.
                    if (isNeedUpdate) {
                        updateIdentifier()
                    }
                } catch (e: Exception) {
                    e.nonFatalExc()
                }
            }
        }

        /**
         * Once an instance exists, the identityDS argument is ignored and the existing repo is
         * returned.
         */
        @Synchronized
        fun getInstance(
            identityDS: IIdentityDS = IdentityRemoteDS(
                    RxSchedulerProvider.getInstance()
                )
        ): IIdentityRepo {
            return instance ?: IdentityRepo(identityDS).also { instance = it }
        }
    }

    /**
     * Each created instance starts a forced status fetch on the IO scope, and that fetch also
     * refreshes premium stages.
     */
    init {
        AppsUtils.getIoScope().launch { getUserStatus(true) }
    }

    private val cachedUserStatus = MutableLiveData<UserStatus?>()

    private val cachedPremiumStages = MutableLiveData<PremiumStages>()

    private val cachedUserGender =
        MutableLiveData<String?>().default(PrefsUtils.getGender())

    private val cachedAccountId =
        MutableLiveData<String?>().default(PrefsUtils.getAccountId())

    /**
     * Returns the cached LiveData at once; a forced request fills it later via postValue, while a
     * non-forced call only returns the current cache.
     */
    override fun getUserStatus(isForceRequest: Boolean): LiveData<UserStatus?> {
        if (isForceRequest) {
            dataSource.getUserStatus()
                .subscribe({ response ->
                    if (response.isSuccessful) {
                        response.body()?.let { status ->
                            status.status = "success"
                            status.generation?.let { PrefsUtils.saveGeneration(it.toString()) }
                            status.gender?.let {
                                // Posts only when the value changed, so observers get no repeated
                                // emission, but the preference is saved in either case.
                                if (cachedUserGender.value != status.gender) {
                                    cachedUserGender.postValue(status.gender)
                                }
                                PrefsUtils.saveGender(it)
                            }
                            status.kaiin_id?.let {
                                if (cachedAccountId.value != status.kaiin_id) {
                                    cachedAccountId.postValue(status.kaiin_id)
                                }
                                PrefsUtils.saveAccountId(it)
                            }
                            status.is_buyer?.let { PrefsUtils.setBuyer(it) }
                            status.is_domestic?.let { PrefsUtils.setDomesticUser(it) }
                            // store the GA4 user properties derived from the user status
                            val ga4UserProperty = status.convertToUserProperty()
                            val json = AppsUtils.getMoshi().adapter(GA4UserProperty::class.java)
                                    .toJson(ga4UserProperty)
                            PrefsUtils.setGa4UserProperty(json)
                        }
                        cachedUserStatus.postValue(response.body())
                    } else {
                        // A 403 is treated as signed out: the account id becomes "", and account
                        // info, cached status and the GA4 property are cleared. Other error codes
                        // leave the caches untouched.
                        if (response.code() == Const.API.RESPONSE.FORBIDDEN) {
                            cachedAccountId.postValue("")
                            PrefsUtils.clearAccountInfo()
                            cachedUserStatus.postValue(null)
                            PrefsUtils.setGa4UserProperty(null)
                        }
                    }
                }, {
                    // Request errors are only reported; the cached status keeps its previous
                    // value.
                    it.nonFatalExc()
                })
            // The premium-stage request is issued right after subscribing, without waiting for the
            // status response.
            this.getPremiumStages(true)
        }
        return cachedUserStatus
    }

    override val userGender: LiveData<String?> get() = cachedUserGender

    override val accountId: LiveData<String?> get() = cachedAccountId

    override fun updateUserGender() {
        AppsUtils.getIoScope().launch {
            cachedUserGender.postValue(PrefsUtils.getGender())
        }
    }

    /**
     * Completes for any response, including a non-"200" status; the token is saved only when it is
     * non-null and differs from PrefsUtils.CSRFToken. Errors from getAuthToken reach the
     * subscriber.
     */
    override fun refreshCSRFToken(): Completable {
        return dataSource.getAuthToken()
                .flatMapCompletable {
                    if (it.status == "200") {
                        val authenticityToken = it.authenticity_token
                        if (authenticityToken != null && authenticityToken != PrefsUtils.CSRFToken) {
                            PrefsUtils.saveCSRFToken(authenticityToken)
                        }
                    }
                    Completable.complete()
                }
    }

    /**
     * Same pattern as getUserStatus: a forced call posts the body only on a successful response
     * with a body, and otherwise the cache is left as it was.
     */
    override fun getPremiumStages(isForceRequest: Boolean): LiveData<PremiumStages> {
        if (isForceRequest) {
            dataSource.getPremiumStages().subscribe({ response ->
                if (response.isSuccessful) {
                    response.body()?.let {
                        cachedPremiumStages.postValue(it)
                    }
                }
                Completable.complete()
            }, {
                it.nonFatalExc()
            })
        }
        return cachedPremiumStages
    }

    /**
     * Reads only the cached status and makes no request, so before the first successful fetch or
     * after a 403 it passes a null buyer_kbn to isShop.
     */
    override fun isShopUser(): Boolean {
        return cachedUserStatus.value?.buyer_kbn.isShop()
    }
}
