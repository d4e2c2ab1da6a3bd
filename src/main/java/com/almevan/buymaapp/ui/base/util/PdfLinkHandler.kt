/*
 * Routes taps on PDF links: URIs open through the activity, and internal links jump to their page.
 */
package com.almevan.buymaapp.ui.base.util

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.almevan.buymaapp.extension.openWebLinker
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.link.LinkHandler
import com.github.barteksc.pdfviewer.model.LinkTapEvent

class PdfLinkHandler(private val pdfView: PDFView,
                     val activity: FragmentActivity? = null): LinkHandler {

    override fun handleLinkEvent(event: LinkTapEvent) {
        val uri: String? = event.link.uri
        val destPageIdx: Int? = event.link.destPageIdx
        if (uri != null && uri.isNotEmpty()) {
            activity?.let {
                val host = Uri.parse(uri).host
                // A null host, as in a relative URI, counts as not external; without an activity,
                // the tap does nothing.
                val isHostExternal = host != null && !host.contains("shop.example")
                it.openWebLinker(uri, null, isHostExternal)
            }
        } else if (destPageIdx != null) {
            pdfView.jumpTo(destPageIdx)
        }
    }
}
