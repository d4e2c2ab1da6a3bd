/*
 * Declares the my-page presenter contract, whose three fetchers return LiveData for simple or full
 * hot topic lists and for the user's status.
 */
package com.almevan.buymaapp.ui.mypage

import androidx.lifecycle.LiveData
import com.almevan.buymaapp.data.remote.model.Topic
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.mypage.model.MyPageUser

interface IMyPageContract {
    interface IPresenter : IBasePresenterContract {
        /**
         * In the presenter shown, a null size returns the whole topic list.
         */
        fun fetchSimpleHotTopics(size: Int?): LiveData<List<Topic>>
        fun fetchHotTopics(size: Int?): LiveData<List<Topic>>
        fun fetchUserData(): LiveData<MyPageUser>
    }
}
