/*
 * Implements the my-page presenter by turning repository LiveData into screen data. Topic lists
 * are mapped through an optional size trim. User status and premium stages are merged into one
 * MyPageUser stream. Each call builds new LiveData, and the presenter keeps no state between
 * calls.
 */
package com.almevan.buymaapp.ui.mypage

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.almevan.buymaapp.data.remote.model.Topic
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo
import com.almevan.buymaapp.ui.mypage.model.MyPageUser
import javax.inject.Inject

class MyPagePresenter @Inject constructor(
        private val identityRepo: IIdentityRepo,
        private val firestoreRepository: FirestoreRepository
) : IMyPageContract.IPresenter {

    override fun fetchSimpleHotTopics(size: Int?): LiveData<List<Topic>> {
        // For example, a size of 3 over five topics yields the first three. A null size or a size
        // above the length returns every topic. A negative size makes take throw.
        return firestoreRepository.getSimpleTopics().map { topics ->
            size?.let { topics.take(it) } ?: topics
        }
    }

    override fun fetchHotTopics(size: Int?): LiveData<List<Topic>> {
        return firestoreRepository.getTopics().map { topics ->
            size?.let { topics.take(it) } ?: topics
        }
    }

    override fun fetchUserData(): LiveData<MyPageUser> {

        val userStatus = identityRepo.getUserStatus(isForceRequest = true)
        val premiumStages = identityRepo.getPremiumStages()

        return MediatorLiveData<MyPageUser>().apply {
            // When either source emits, the mediator posts a combined user holding the other
            // source's latest value, which stays null until that source has emitted. Sources are
            // only observed while the mediator has an active observer.
            addSource(userStatus) {
                this.postValue(MyPageUser(it, premiumStages.value))
            }
            addSource(premiumStages) {
                this.postValue(MyPageUser(userStatus.value, it))
            }
        }
    }

    override fun unsubscribe() {

    }
}
