/*
 * Defines the picker's view and presenter roles. The presenter holds the set of chosen files and
 * answers limit queries on count, per-image size and total size. The view opens the picker, shows
 * errors and progress, and mirrors adds, removals and clears in its child views.
 */
package com.almevan.buymaapp.ui.base.photo

import java.io.File

interface PhotoPickerContract {
    interface IView {
        fun openPhotoPickerSlider(type: MediaConditionType, conditions: Array<String>? = null)
        fun showErrorMessage(error: PhotoPickerPresenter.Error, replaceValue: String? = null)
        fun showProgressBar()
        fun hideProgressBar()
        fun addImageToChildView(image: File)
        fun removeImageToChildView(image: File)
        fun clearImageToChildView()
        fun getLimitInfo(): Triple<Int, Float, Float>
    }

    interface IPresenter {
        fun getImages(): Set<File>

        /**
         * 写真を追加する
         */
        fun addImage(image: File): Boolean

        fun removeImage(image: File)

        fun isAddable(): Boolean

        fun isOverTotalSizeLimit(): Boolean

        fun clearImages()
        fun maxCount(): Int
        /**
         * The adapter uses this to decide whether a tap removes or adds the file.
         */
        fun contains(image: File): Boolean

        /**
         * 追加できる画像の最大サイズ(MB)
         */
        fun maxSizeMb(): Float

        /**
         * 複数の写真を追加したときの合計サイズの上限(MB)
         */
        fun maxTotalSizeMb(): Float
    }
}
