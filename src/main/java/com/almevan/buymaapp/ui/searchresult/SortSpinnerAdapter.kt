/*
 * Spinner adapter for the sort choices. The closed spinner uses the sort_spinner_title layout,
 * while each drop-down row is built from its own item binding.
 */
package com.almevan.buymaapp.ui.searchresult

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.SortSpinnerItemBinding

internal class SortSpinnerAdapter(
    list: List<String>,
    private val inflater: LayoutInflater,
    private val container: ViewGroup,
    context: Context
) : ArrayAdapter<CharSequence>(context, R.layout.sort_spinner_title, R.id.title, list) {

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val v: View
        // A new row is inflated on every call, without reusing convertView. It is laid out against
        // the constructor's container rather than parent, and false leaves it unattached.
        SortSpinnerItemBinding.inflate(inflater, container, false).also {
            it.title.text = getItem(position)
            v = it.root
        }

        return v
    }
}
