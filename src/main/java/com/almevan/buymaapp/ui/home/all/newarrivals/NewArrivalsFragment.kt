/*
 * Hosts the new arrivals screen in a Compose view inflated from a view binding. createInstance
 * puts display data and an optional type into the arguments bundle, and onCreateView reads that
 * type back to render NewArrivalsScreen with newArrivalsViewModel. The binding is held only
 * between onCreateView and onDestroyView.
 */
package com.almevan.buymaapp.ui.home.all.newarrivals

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import com.almevan.buymaapp.databinding.LayoutComposeViewBinding
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData

class NewArrivalsFragment : BmBaseFragment() {

    /**
     * A [ViewBinding] for fragment new arrivals screen
     */
    private var _binding: LayoutComposeViewBinding? = null
    /**
     * Non-null accessor over _binding that throws if used before onCreateView sets it or after
     * onDestroyView clears it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflate the layout for this fragment
        _binding = LayoutComposeViewBinding.inflate(inflater, container, false)

        binding.layoutComposeView.setContent {
            MaterialTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colors.background
                ) {
                    // If there is no type argument, the surface stays empty; this is the case when
                    // createInstance was given a null type.
                    val type: String = arguments?.getString(BUNDLE_TYPE) ?: return@Surface
                    NewArrivalsScreen(newArrivalsViewModel, type)
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no reference to the destroyed view hierarchy.
        _binding = null
        super.onDestroyView()
    }

    companion object {
        val TAG: String = NewArrivalsFragment::class.java.simpleName
        const val BUNDLE_TYPE = "type"

        fun createInstance(type: String?): NewArrivalsFragment {
            val fragment = NewArrivalsFragment()
            val bundle = Bundle()
            val displayData = DisplayData("新着情報")
            // The call runs with the fragment as receiver, so putDisplayData is resolved against
            // the fragment.
            with(fragment) { bundle.putDisplayData(displayData) }
            type?.let { bundle.putString(BUNDLE_TYPE, it) }
            fragment.arguments = bundle
            return fragment
        }
    }
}
