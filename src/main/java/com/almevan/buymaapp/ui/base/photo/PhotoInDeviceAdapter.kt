/*
 * Shows a grid with a camera tile at position 0, followed by one tile for each device photo file.
 * As a result, adapter positions are one greater than list indices. Selection state lives in the
 * presenter. Tapping a photo toggles it there and updates the picked marker on that tile. refresh
 * sends a Boolean payload for each photo, so only the marker changes and the image isn't reloaded.
 * Tapping the camera tile calls takePhoto.
 */
package com.almevan.buymaapp.ui.base.photo

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.imageLoader
import coil.request.ImageRequest
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.ItemPhotoPickerCameraBinding
import com.almevan.buymaapp.databinding.ItemPhotoPickerImageBinding
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import java.io.File

/**
 * The adapter only reads photoFiles and never changes it; the list must not change size without a
 * matching notify call.
 */
class PhotoInDeviceAdapter constructor(
    private val presenter: PhotoPickerContract.IPresenter,
    private val photoFiles: List<File>,
    private val takePhoto: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    inner class CameraViewHolder(val binding: ItemPhotoPickerCameraBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind() {
            binding.root.setOnCleanClickListener {
                takePhoto()
            }
        }
    }

    inner class PhotoViewHolder(val binding: ItemPhotoPickerImageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(file: File) {
            val context = binding.uploadImage.context
            val imageLoader = context.imageLoader
            // Coil loads the file into uploadImage asynchronously and shows a gray placeholder
            // until the load finishes.
            val request = ImageRequest.Builder(context)
                .data(file)
                .target(binding.uploadImage)
                .apply {
                    placeholder(R.color.background_gray)
                }
                .build()
            imageLoader.enqueue(request)
            binding.uploadImage.setOnCleanClickListener {
                // A picked file is removed and its marker hidden. Otherwise the marker shows only
                // if addImage returns true, so a rejected add leaves it hidden.
                if (presenter.contains(file)) {
                    presenter.removeImage(file)
                    binding.linePicked.visibility = View.GONE
                } else {
                    binding.linePicked.visibility =
                        if (presenter.addImage(file)) View.VISIBLE else View.GONE
                }
            }
            // The marker is set again from the presenter on every full bind, so a recycled holder
            // never keeps the state of a previous file.
            binding.linePicked.visibility = if (presenter.contains(file)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = parent.getLayoutInflater()
        return if (viewType == TYPE_CAMERA) {
            CameraViewHolder(ItemPhotoPickerCameraBinding.inflate(layoutInflater, parent, false))
        } else {
            PhotoViewHolder(ItemPhotoPickerImageBinding.inflate(layoutInflater, parent, false))
        }
    }

    /**
     * One extra item for the camera tile, so an empty file list still shows 1 item.
     */
    override fun getItemCount(): Int = photoFiles.size + 1

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // With no payload, super performs a full bind through the two-argument onBindViewHolder.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            when (getItemViewType(position)) {
                TYPE_IMAGE -> {
                    // Only Boolean payloads are applied, and if payloads are merged, the last one
                    // sets the marker; camera positions ignore payloads.
                    payloads.filterIsInstance<Boolean>().forEach { picked ->
                        (holder as PhotoViewHolder).binding.linePicked.visibility =
                            if (picked) View.VISIBLE else View.GONE
                    }
                }
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Position 0 binds the camera tile; position 3 binds photoFiles[2].
        if (getItemViewType(position) == TYPE_CAMERA) {
            (holder as CameraViewHolder).bind()
        } else {
            (holder as PhotoViewHolder).bind(photoFiles[position - POSITION_OFFSET])
        }
    }

    /**
     * Notifies each photo position with whether the file is in files. For example, with list [a,
     * b] and files {b}, position 1 gets false and position 2 gets true.
     */
    fun refresh(files: Set<File>) {
        photoFiles.forEachIndexed { index, file ->
            notifyItemChanged(index + POSITION_OFFSET, files.contains(file))
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (position == CAMERA_POSITION) {
            TYPE_CAMERA
        } else {
            TYPE_IMAGE
        }
    }

    companion object {
        private const val TYPE_CAMERA = 100
        private const val TYPE_IMAGE = 200
        private const val POSITION_OFFSET = 1
        private const val CAMERA_POSITION = 0
    }
}
