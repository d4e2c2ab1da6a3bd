/*
 * Pairs the followed-PS screen's view, which only renders lists, dialogs and navigation, with its
 * presenter, which turns user actions and scroll-to-end events into repository calls. addPs
 * appends one page, while showFollowingList replaces the whole list.
 */
package com.almevan.buymaapp.ui.wish.followingps

import com.almevan.buymaapp.data.remote.model.followingps.FollowingPs
import com.almevan.buymaapp.data.remote.model.search.ItemDetail
import com.almevan.buymaapp.ui.base.IBasePresenterContract
import com.almevan.buymaapp.ui.base.IBaseViewContract
import com.almevan.buymaapp.ui.base.component.GridItem
import io.reactivex.Single


interface IFollowingPsContract {
    interface IView : IBaseViewContract<IPresenter> {
        fun showFollowingList(psList: List<FollowingPs>)
        fun addPs(list: List<FollowingPs>)
        fun showNoFollowingPs()
        fun showDialog(psId: Int, psNickname: String)

        fun updatePsStatus(ps: FollowingPs)
        /**
         * The presenter passes an ItemDetail here, so ItemDetail must be assignable to GridItem.
         */
        fun showItemDetail(destinationItem: GridItem)
        fun showAllItemsForPs(quiryString: String)
        fun showPsHomePage(psId: Int)
    }

    interface IPresenter : IBasePresenterContract {
        fun initOrRefreshView()
        fun onDestroy()

        fun onFollowClicked(psId: Int, psNickname: String)
        fun onConfirmRemove(psId: Int)
        fun onShowAllItemsClicked(psId: Int)
        fun onShowItemDetailClicked(item: ItemDetail)
        fun onShowPsHomePage(psId: Int)

        fun onNextPage()
        /**
         * Unlike the other presenter calls, this returns a Single to the caller instead of pushing
         * results to the view.
         */
        fun fetchNewItemForPs(psId: Int): Single<List<ItemDetail>>
    }
}
