/*
 * Supplies the data layer to MainComponent: repositories, the remote API client, the Room
 * database, remote config and the Rx scheduler, each cached once per MainComponent through
 * ActivityScope. Most providers return whatever a getInstance() or get() accessor on the type
 * yields, so the scope caches those results instead of building new objects. The nested
 * DataSourceModule and SystemModule are pulled in through includes, so listing RepositoryModule
 * alone in MainComponent brings in all three.
 */
package com.almevan.buymaapp.di.module

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.base.IBaseScheduler
import com.almevan.buymaapp.base.RxSchedulerProvider
import com.almevan.buymaapp.data.local.AlmevanRoomDatabase
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.repository.brandlist.FavBrandListRepo
import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.notification.INotificationSettingsRepo
import com.almevan.buymaapp.data.repository.notification.NotificationSettingsRepo
import com.almevan.buymaapp.data.repository.searchhistory.ISearchHistoryRepo
import com.almevan.buymaapp.data.repository.searchhistory.LocalSearchHistoryDS
import com.almevan.buymaapp.data.repository.searchhistory.SearchConditionRepo
import com.almevan.buymaapp.data.repository.searchhistory.SearchHistoryRepo
import com.almevan.buymaapp.data.repository.searchresult.ISearchRepo
import com.almevan.buymaapp.data.repository.searchresult.SearchRepo
import com.almevan.buymaapp.data.repository.searchsuggest.ISearchSuggestRepo
import com.almevan.buymaapp.data.repository.searchsuggest.RemoteSearchSuggestDS
import com.almevan.buymaapp.data.repository.searchsuggest.SearchSuggestRepo
import com.almevan.buymaapp.di.ActivityScope
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

import dagger.Module
import dagger.Provides

/**
 * Because of includes, MainComponent lists only RepositoryModule; dropping an entry here removes
 * its bindings, and compilation fails wherever they are requested.
 */
@Module(
    includes = [RepositoryModule.DataSourceModule::class, RepositoryModule.SystemModule::class]
)
class RepositoryModule {

    @ActivityScope
    @Provides
    fun provideIdentityRepo(): IIdentityRepo = IdentityRepo.getInstance()

    @ActivityScope
    @Provides
    fun provideHotTopicsRepo(): FirestoreRepository = FirestoreRepository.get()

    @ActivityScope
    @Provides
    fun provideNotificationRepo(): INotificationSettingsRepo = NotificationSettingsRepo.getInstance()

    @ActivityScope
    @Provides
    fun provideSearchRepo(): ISearchRepo = SearchRepo.getInstance()

    @ActivityScope
    @Provides
    fun provideFavBrandListRepo():IFavBrandListRepo = FavBrandListRepo.getInstance()

    @ActivityScope
    @Provides
    fun provideSearchHistoryRepo(): ISearchHistoryRepo = SearchHistoryRepo.getInstance(LocalSearchHistoryDS())

    @ActivityScope
    @Provides
    fun provideSearchSuggestRepo(): ISearchSuggestRepo = SearchSuggestRepo.getInstance(RemoteSearchSuggestDS())

    @ActivityScope
    @Provides
    fun provideSearchConditionRepo(): SearchConditionRepo = SearchConditionRepo.getInstance()


    @Module
    class DataSourceModule {
        @ActivityScope
        @Provides
        fun provideAlmevanApi(): AlmevanApi = AlmevanApi.client

        @ActivityScope
        @Provides
        fun provideAlmevanDatabase(): AlmevanRoomDatabase {
            // The context is read from AppsUtils when the database is first requested, so it must
            // be available by then.
            return getAlmevanRoomDatabase(AppsUtils.getCtx())
        }

        @ActivityScope
        @Provides
        fun provideRemoteConfig(): FirebaseRemoteConfig {
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            // A minimum fetch interval of 0 seconds means each fetch goes to the server instead of
            // reusing values fetched earlier.
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build()
            // The settings are applied asynchronously and the returned Task is not awaited, so the
            // instance is handed out right away.
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            return firebaseRemoteConfig
        }
    }

    @Module
    class SystemModule {
        @ActivityScope
        @Provides
        fun provideRxScheduler(): IBaseScheduler =
            RxSchedulerProvider.getInstance()
    }
}
