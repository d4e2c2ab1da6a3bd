/*
 * Publishes Firebase Remote Config values as LiveData for screens to observe. The init block
 * starts a fetch-and-activate and registers a realtime update listener. When an update arrives,
 * the listener activates it and re-posts only the keys in surveillanceKeys. fetch() re-posts all
 * seven keys from the values that are active at that moment, and activate(key) maps each key to
 * its LiveData. onCleared detaches the listener and empties every LiveData.
 */
package com.almevan.buymaapp.data.repository.remoteconfig

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.almevan.buymaapp.data.remote.model.remoteconfig.HomeSubCate
import com.almevan.buymaapp.data.remote.model.remoteconfig.HomeUserSegmentItems
import com.almevan.buymaapp.data.remote.model.remoteconfig.MyPageNoticeInfo
import com.almevan.buymaapp.data.remote.model.remoteconfig.MypageAssortBanner
import com.almevan.buymaapp.data.remote.model.remoteconfig.PromotionEventsPopup
import com.almevan.buymaapp.data.remote.model.remoteconfig.ReleaseVersion
import com.almevan.buymaapp.extension.log
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.parseJson
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.ConfigUpdateListenerRegistration
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import javax.inject.Inject

class RemoteConfigViewModel @Inject constructor(
		private val remoteConfig: FirebaseRemoteConfig): ViewModel() {
	val TAG = RemoteConfigViewModel::class.java.simpleName

	private val _eventsPopup = MutableLiveData<PromotionEventsPopup>()
	private val _releaseVersion = MutableLiveData<ReleaseVersion>()
	private val _userSegmentItems = MutableLiveData<HomeUserSegmentItems>()
	private val _subCate = MutableLiveData<HomeSubCate>()
	private val _isHomeAiSearchEnabled = MutableLiveData<Boolean>()
	private val _noticeInfo = MutableLiveData<MyPageNoticeInfo>()
	private val _assortBanner = MutableLiveData<MypageAssortBanner>()

	val eventsPopup: LiveData<PromotionEventsPopup> = _eventsPopup
	val releaseVersion: LiveData<ReleaseVersion> = _releaseVersion
	val userSegmentItems: LiveData<HomeUserSegmentItems> = _userSegmentItems
	val subCate: LiveData<HomeSubCate> = _subCate
	val isHomeAiSearchEnabled: LiveData<Boolean> = _isHomeAiSearchEnabled
	val noticeInfo: LiveData<MyPageNoticeInfo> = _noticeInfo
	val assortBanner: LiveData<MypageAssortBanner> = _assortBanner

	// Keys whose realtime updates are pushed to the LiveData
	private val surveillanceKeys = listOf("home_user_segment_items", "home_subcategory",
			"is_home_ai_search_enabled", "my_page_notice_info", "mypage_assort_banner")

	/**
	 * Kept so onCleared can detach the realtime listener; it is null again once cleared.
	 */
	private var configUpdateRegistration: ConfigUpdateListenerRegistration? = null

	init {
		// This completion callback only logs and posts nothing, so observers see values only after
		// fetch() or activate() runs.
		remoteConfig.fetchAndActivate().addOnCompleteListener {
			if (it.isSuccessful) log(TAG, "RemoteConfig fetched")
		}

		configUpdateRegistration = remoteConfig.addOnConfigUpdateListener(object : ConfigUpdateListener {
			override fun onUpdate(configUpdate: ConfigUpdate) {
				// Realtime updates are fetched but are not readable until activated, so the whole
				// update is activated before any key is re-posted. Changed keys that are not in
				// surveillanceKeys, such as release_version and promotion_events_popup, reach
				// observers only on the next fetch() call.
				remoteConfig.activate().addOnCompleteListener { task ->
					configUpdate.updatedKeys.forEach {
						// The activation result is checked for each key, so a failed activation
						// posts nothing even for watched keys.
						if (surveillanceKeys.contains(it) && task.isSuccessful) {
							activate(it)
							log(TAG, "RemoteConfig updated: [$it]")
						}
					}
				}
			}

			override fun onError(error: FirebaseRemoteConfigException) {
				// Realtime errors are reported as non-fatal and not shown to observers.
				error.nonFatalExc()
			}
		})
	}

	/**
	 * Makes no network call: it reads whatever values are currently active, defaults included, and
	 * posts all seven LiveData in a fixed order.
	 */
	fun fetch() {
		activate("release_version")
		activate("promotion_events_popup")
		activate("home_user_segment_items")
		activate("home_subcategory")
		activate("is_home_ai_search_enabled")
		activate("my_page_notice_info")
		activate("mypage_assort_banner")
	}

	/**
	 * Unknown keys match no branch and are ignored. postValue is used because this runs both from
	 * the caller's thread and from Task completion callbacks. JSON strings are parsed into their
	 * model class through parseJson.
	 */
	fun activate(key: String) {
		when (key) {
			"release_version" -> {
				_releaseVersion.postValue(
						parseJson(remoteConfig.getString("release_version"), ReleaseVersion::class.java))
			}
			"promotion_events_popup" -> {
				_eventsPopup.postValue(
						parseJson(remoteConfig.getString("promotion_events_popup"), PromotionEventsPopup::class.java))
			}
			"home_user_segment_items" -> {
				_userSegmentItems.postValue(
						parseJson(remoteConfig.getString("home_user_segment_items"), HomeUserSegmentItems::class.java))
			}
			"home_subcategory" -> {
				_subCate.postValue(
						parseJson(remoteConfig.getString("home_subcategory"), HomeSubCate::class.java))
			}
			"is_home_ai_search_enabled" -> {
				// A plain boolean flag with no JSON step; Remote Config returns false when neither
				// a fetched value nor a default exists.
				_isHomeAiSearchEnabled.postValue(
						remoteConfig.getBoolean("is_home_ai_search_enabled"))
			}
			"my_page_notice_info" -> {
				_noticeInfo.postValue(
						parseJson(remoteConfig.getString("my_page_notice_info"), MyPageNoticeInfo::class.java))
			}
			"mypage_assort_banner" -> {
				_assortBanner.postValue(
						parseJson(remoteConfig.getString("mypage_assort_banner"), MypageAssortBanner::class.java))
			}
		}
	}

	/**
	 * Lets a ViewModelProvider build this ViewModel with the injected FirebaseRemoteConfig.
	 */
	class Factory @Inject constructor(
			private val remoteConfig: FirebaseRemoteConfig): ViewModelProvider.Factory {
		@Suppress("UNCHECKED_CAST")
		override fun <T : ViewModel> create(modelClass: Class<T>): T {
			// isAssignableFrom also accepts supertypes, so a request for ViewModel itself passes;
			// any unrelated class throws IllegalArgumentException.
			if (!modelClass.isAssignableFrom(RemoteConfigViewModel::class.java)) throw IllegalArgumentException()
			return RemoteConfigViewModel(remoteConfig) as T
		}
	}

	/**
	 * The listener is removed first so realtime updates stop posting to LiveData that is being
	 * emptied; setValue is used because onCleared runs on the main thread.
	 */
	override fun onCleared() {
		super.onCleared()
		configUpdateRegistration?.remove()
		configUpdateRegistration = null
		_eventsPopup.value = null
		_releaseVersion.value = null
		_userSegmentItems.value = null
		_subCate.value = null
		_isHomeAiSearchEnabled.value = null
		_noticeInfo.value = null
		_assortBanner.value = null
	}
}
