/*
 * Fragment that shows a PDF from a Uri in a PDFView. createInstance stores an optional title as
 * DisplayData, and the Uri, in the arguments. onViewCreated reads the Uri back and loads it with a
 * PdfLinkHandler, so taps on links are routed through that handler. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.almevan.buymaapp.ui.base.util

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.databinding.PdfViewerFragmentBinding
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData

class PdfViewerFragment : BmBaseFragment() {

    companion object{
        const val BUNDLE_PDF_URI = "pdf_uri"
        val TAG = PdfViewerFragment::class.java.simpleName

        fun createInstance(uri: Uri, title: String? = null): PdfViewerFragment{
            return PdfViewerFragment().apply {
                arguments = Bundle().apply {
                    title?.let {
                        DisplayData(it).let {
                            this.putDisplayData(it)
                        }
                    }
                    putParcelable(BUNDLE_PDF_URI, uri)
                }
            }
        }
    }

    private var _binding: PdfViewerFragmentBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, when _binding is null.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = PdfViewerFragmentBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let {
            // From Android 13 on, the typed getParcelable overload is used, and the deprecated
            // cast form before that; either way, a missing Uri leaves the view empty.
            val uri: Uri?  = if (AppsUtils.isAboveOS13()) {
                it.getParcelable(BUNDLE_PDF_URI, Uri::class.java)
            } else {
                @Suppress("DEPRECATION") (it.getParcelable(
                    BUNDLE_PDF_URI
                ) as? Uri)
            }

            uri?.let {
                binding.pdfView.fromUri(it)
                    .linkHandler(PdfLinkHandler(binding.pdfView, activity))
                    .load()
            }
        }
    }


    override fun onDestroyView() {
        // Cleared so the fragment holds no views after they are destroyed.
        _binding = null
        super.onDestroyView()
    }
}
