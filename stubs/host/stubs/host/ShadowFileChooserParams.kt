// Stand-in for the device's WebView provider behind WebChromeClient.FileChooserParams.parseResult,
// which Robolectric's host does not have: the picked file's URI when the chooser answered OK with
// one, else null. Applied to every run by src/test/resources/robolectric.properties (shadows=).
package stubs.host

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(WebChromeClient.FileChooserParams::class)
class ShadowFileChooserParams {
    companion object {
        @JvmStatic
        @Implementation
        fun parseResult(resultCode: Int, data: Intent?): Array<Uri>? =
            data?.data?.takeIf { resultCode == Activity.RESULT_OK }?.let { arrayOf(it) }
    }
}
