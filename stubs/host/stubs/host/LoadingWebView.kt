// Stand-in for the device's WebView engine, which loads a page and tells the app when it starts and
// finishes: Robolectric's WebView loads nothing, so this shadow reports every load as started and
// finished (onPageStarted, onPageFinished). The e-mail login's cookie refresh waits for the
// latter. Applied to every run by src/test/resources/robolectric.properties (shadows=).
package stubs.host

import android.webkit.WebView
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView

@Implements(WebView::class)
class LoadingWebView : ShadowWebView() {
    init {
        performSuccessfulPageLoadClientCallbacks()
    }
}
