/*
 * Shows picked files as rounded thumbnails that Coil loads asynchronously. Pressing a row's delete
 * button only hands the file to onDelete, so the row stays until the owner calls deleteImage. The
 * append, delete and clear methods each change the list and then send the matching RecyclerView
 * notification.
 */
package com.almevan.buymaapp.ui.base.photo

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.almevan.buymaapp.databinding.ItemUploadImageBinding
import com.almevan.buymaapp.extension.getLayoutInflater
import com.almevan.buymaapp.extension.setOnCleanClickListener
import java.io.File

class PickedPhotoAdapter(
    private val onDelete: (File) -> Unit
) : RecyclerView.Adapter<PickedPhotoAdapter.PhotoListHolder>() {

    /**
     * Duplicates are allowed here, and deleteImage removes only the first one.
     */
    private val images = mutableListOf<File>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoListHolder {
        val binding = ItemUploadImageBinding.inflate(parent.getLayoutInflater(), parent, false)
        return PhotoListHolder(binding)
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: PhotoListHolder, position: Int) {
        holder.bind(images[position])
    }

    inner class PhotoListHolder(val binding: ItemUploadImageBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * A recycled holder gets a new load request and a new listener, so delete acts on the file
         * the row now shows.
         */
        fun bind(file: File) {
            val itemImage = binding.itemImage
            val loader = Coil.imageLoader(itemImage.context)
            val request = ImageRequest.Builder(itemImage.context)
                .data(file)
                .target(itemImage)
                .transformations(RoundedCornersTransformation(16.0f))
                .build()
            loader.enqueue(request)
            binding.deleteItemImage.setOnCleanClickListener {
                onDelete(file) }
        }
    }

    fun appendImage(file: File){
        images.add(file)
        // The notification comes after the add, so itemCount-1 is the index of the new row.
        notifyItemInserted(itemCount-1)
    }

    fun deleteImage(file: File){
        // The index is taken before removal so the notification gets the original position; a file
        // not in the list changes nothing.
        val index = images.indexOf(file)
        if (index != -1) {
            images.remove(file)
            notifyItemRemoved(index)
        }
    }

    fun deleteAllImages(){
        images.clear()
        notifyDataSetChanged()
    }
}
