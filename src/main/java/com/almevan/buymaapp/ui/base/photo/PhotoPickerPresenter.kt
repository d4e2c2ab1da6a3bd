/*
 * Keeps the set of picked photo files and checks each new file against the allowed extensions, a
 * maximum count and a per-file size. The limits come from the view's limit triple and are read
 * again on every call. When the view is null every limit is 0, so addImage always returns false.
 * Each add, remove or clear on the set is then passed on to the view so the displayed list matches
 * the set.
 */
package com.almevan.buymaapp.ui.base.photo

import java.io.File
import kotlin.math.pow

open class PhotoPickerPresenter(open val view: PhotoPickerContract.IView?) : PhotoPickerContract.IPresenter {

    /**
     * Because this is a set, the same File is stored only once, but addImage still notifies the
     * view and returns true for a repeat.
     */
    private val files = mutableSetOf<File>()

    override fun addImage(file: File): Boolean{
        return if(isValidImageFile(file)) {
            files.add(file)
            view?.addImageToChildView(file)
            true
        } else{
            false
        }

    }

    override fun removeImage(file: File){
        files.remove(file)
        view?.removeImageToChildView(file)
    }

    override fun clearImages(){
        files.clear()
        view?.clearImageToChildView()
    }

    /**
     * Returns the live set typed as read-only, so later changes show through to callers.
     */
    override fun getImages(): Set<File> = files

    /**
     * The triple's order is count, per-file MB, total MB.
     */
    override fun maxCount(): Int = view?.getLimitInfo()?.first ?: 0

    override fun maxSizeMb(): Float = view?.getLimitInfo()?.second ?: 0f

    override fun maxTotalSizeMb(): Float = view?.getLimitInfo()?.third ?: 0f

    override fun isAddable(): Boolean {
        return getImages().size < maxCount()
    }

    override fun contains(file: File): Boolean = getImages().contains(file)

    override fun isOverTotalSizeLimit(): Boolean {
        // MB become bytes by multiplying by 1,048,576, so 10 MB gives 10,485,760 bytes; a total
        // exactly at the limit counts as over.
        val overTotalSize = getImages().sumOf { it.length() } >= maxTotalSizeMb() * 1024.0.pow(2).toFloat()
        if(overTotalSize) view?.showErrorMessage(PhotoPickerPresenter.Error.IMAGE_ERROR_TOTAL_SIZE, maxTotalSizeMb().toString())
        return overTotalSize
    }

    private fun isValidImageFile(file: File): Boolean{
        val extensions = setOf("jpg","jpeg","gif","png")

        // The extension check ignores case, so "A.JPG" passes.
        if(!extensions.contains(file.extension.lowercase())){
            view?.showErrorMessage(PhotoPickerPresenter.Error.IMAGE_ERROR_EXTENSION)
            return false
        }
        // The checks run in this order and only the first failure is shown.
        if (getImages().size >= maxCount()) {
            view?.showErrorMessage(PhotoPickerPresenter.Error.IMAGE_ERROR_COUNT,maxCount().toString())
            return false
        }
        if (file.length() >= maxSizeMb() * 1024.0.pow(2).toFloat()) {
            view?.showErrorMessage(PhotoPickerPresenter.Error.IMAGE_ERROR_SIZE,maxSizeMb().toString())
            return false
        }
        return true
    }

    /**
     * Each {rep1} placeholder matches the value passed alongside the error to showErrorMessage.
     */
    enum class Error(val msg:String){
        IMAGE_ERROR_EXTENSION("jpg, jpeg, gif, pngのみ対応しています。"),
        IMAGE_ERROR_COUNT("1度に{rep1}ファイルまでアップロードできます。"),
        IMAGE_ERROR_SIZE("1ファイルあたり{rep1}MBまで対応しています。"),
        IMAGE_ERROR_TOTAL_SIZE("画像ファイルの容量は{rep1}MBまで対応しています。")
    }
}
