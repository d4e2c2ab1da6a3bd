/*
 * Base fragment for screens that attach photos. The layout built in onCreateView is shown as a
 * full-screen slider with a grid of device images read newest first from the media store. The
 * camera tile and the select-more button start activity-result launchers. Each photo from the
 * grid, the camera or the system picker ends up as a File handed to the presenter's addImage. The
 * presenter must be set before the slider opens, and the camera's target file is kept in saved
 * state so a result arriving after recreation still finds it.
 */
package com.almevan.buymaapp.ui.base.photo

import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.databinding.LayoutPhotoPickerBinding
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.ui.base.BmBaseFragment
import java.io.File

/**
 * Base of the screens that attach photos. A full-screen slider lists the device's photos after a
 * camera tile; more can be chosen with the system picker. Every photo goes through the presenter
 * handed over by setPickerPresenter, which checks it and tells the screen to show it.
 */
abstract class PhotoPickerFragment : BmBaseFragment(), PhotoPickerContract.IView {

    companion object {
        private const val SPAN_COUNT = 3
        /**
         * Passed as the selection values in openSlider, so the grid lists only JPEG, PNG and GIF
         * images.
         */
        private val IMAGE_MIME_TYPES = arrayOf("image/jpeg", "image/png", "image/gif")
        private const val KEY_CAMERA_FILE = "photo_picker_camera_file"
    }

    private var pickerPresenter: PhotoPickerContract.IPresenter? = null
    private var pickerBinding: LayoutPhotoPickerBinding? = null
    /**
     * Target file of the last camera launch, read when the TakePicture result arrives.
     */
    private var cameraFile: File? = null

    /** The slider while it is shown. */
    var slider: View? = null

    /**
     * Registered as a property initializer because AndroidX requires launchers to be registered
     * before the fragment is created. saved is false when no picture was written, and then nothing
     * is added.
     */
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { saved ->
        cameraFile?.takeIf { saved }?.let { pickerPresenter?.addImage(it) }
    }

    /**
     * uris is empty when the user cancels. Each item is copied into the cache first, and items
     * whose copy yields null are skipped.
     */
    private val pickImages = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        uris.forEach { uri -> copyToCache(uri)?.let { pickerPresenter?.addImage(it) } }
    }

    fun setPickerPresenter(presenter: PhotoPickerContract.IPresenter) {
        pickerPresenter = presenter
    }

    /**
     * Builds the slider; subclasses show their own layout and ignore the returned view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Restores the camera target, so a result delivered to a recreated fragment is still
        // matched to its file.
        savedInstanceState?.getString(KEY_CAMERA_FILE)?.let { cameraFile = File(it) }
        pickerBinding = LayoutPhotoPickerBinding.inflate(inflater, container, false).apply {
            rvDeviceImageList.layoutManager = GridLayoutManager(root.context, SPAN_COUNT)
            completePhotoSelect.setOnCleanClickListener { closeSlider() }
            selectMorePhotos.setOnCleanClickListener { pickImages.launch("image/*") }
        }
        // Subclasses keep this binding for the slider; the view returned here is not their screen.
        return pickerBinding?.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString(KEY_CAMERA_FILE, it.absolutePath) }
    }

    override fun onDestroyView() {
        pickerBinding = null
        slider = null
        super.onDestroyView()
    }

    open fun openSlider() {
        openPhotoPickerSlider(MimeType, IMAGE_MIME_TYPES)
    }

    open fun closeSlider() {
        // Does nothing when no slider is shown; hideFullSliderView gets an empty completion
        // callback.
        slider?.let {
            mainActivity()?.hideFullSliderView(it) {}
            slider = null
        }
    }

    override fun openPhotoPickerSlider(type: MediaConditionType, conditions: Array<String>?) {
        // Returns silently before onCreateView or when no presenter has been set, so
        // setPickerPresenter must be called before the slider opens.
        val binding = pickerBinding ?: return
        val presenter = pickerPresenter ?: return
        // A new adapter is set on each opening, so the photo list is queried again every time.
        binding.rvDeviceImageList.adapter =
            PhotoInDeviceAdapter(presenter, devicePhotos(type, conditions)) { takePhoto() }
        mainActivity()?.showFullSliderView(binding.root)
        slider = binding.root
    }

    override fun showErrorMessage(error: PhotoPickerPresenter.Error, replaceValue: String?) {
        hideProgressBar()
        // The {rep1} placeholder in the message is replaced by replaceValue, or removed when
        // replaceValue is null.
        showWarningSnackbar(activity, error.msg.replace("{rep1}", replaceValue.orEmpty()))
    }

    override fun showProgressBar() {
        AppsUtils.showProgressBar(view)
    }

    override fun hideProgressBar() {
        AppsUtils.hideProgressBar(view)
    }

    /**
     * Newest first. Without permission to read the media store only the app's own photos are
     * listed, and the rest are reached through the system picker.
     */
    private fun devicePhotos(type: MediaConditionType, conditions: Array<String>?): List<File> {
        // Chooses which media-store column the conditions are matched against.
        val column = when (type) {
            BucketName -> MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            MimeType -> MediaStore.Images.Media.MIME_TYPE
        }
        // With the three MIME types this yields "mime_type IN (?, ?, ?)". Null or empty conditions
        // give no selection, which lists every image.
        val selection = conditions?.takeIf { it.isNotEmpty() }?.let { "$column IN (${it.joinToString { "?" }})" }
        val files = mutableListOf<File>()
        try {
            // Selection arguments are passed only when a selection exists, keeping the
            // placeholders and the values equal in number.
            requireContext().contentResolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Images.Media.DATA),
                selection,
                selection?.let { conditions },
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows whose path is null or whose file cannot be read are skipped.
                    cursor.getString(0)?.let { File(it) }?.takeIf { it.canRead() }?.let(files::add)
                }
            }
        } catch (e: SecurityException) {
            // A refused query is reported as non-fatal and leaves the list as filled so far.
            nonFatalExc(e)
        }
        return files
    }

    private fun takePhoto() {
        val context = context ?: return
        // The millisecond time in the name keeps each shot from overwriting the previous one.
        val file = File(context.cacheDir, "photo_${System.currentTimeMillis()}.jpg")
        cameraFile = file
        // getUriForFile throws IllegalArgumentException unless this authority's FileProvider
        // covers the cache directory.
        takePicture.launch(FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file))
    }

    /** Copies a picked photo into the cache, named with the extension of its type. */
    private fun copyToCache(uri: Uri): File? {
        val context = context ?: return null
        val resolver = context.contentResolver
        // A null type or one with no known extension returns null, so that item is skipped. For
        // example, image/png gives png.
        val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri)) ?: return null
        // nanoTime keeps names distinct when several items are copied in the same pass.
        val file = File(context.cacheDir, "picked_${System.nanoTime()}.$extension")
        // The file is returned only after both streams are closed. A null input stream gives null.
        return resolver.openInputStream(uri)?.use { input ->
            file.outputStream().use { input.copyTo(it) }
            file
        }
    }
}
