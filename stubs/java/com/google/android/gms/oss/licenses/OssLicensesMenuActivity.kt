// Stand-in for play-services-oss-licenses' OssLicensesMenuActivity: a plain screen with the title
// passed in the "title" extra. It needs a manifest entry like any activity.
package com.google.android.gms.oss.licenses

import android.app.Activity
import android.os.Bundle
import android.widget.TextView

class OssLicensesMenuActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val title = intent.getStringExtra("title") ?: "Open source licenses"
        setTitle(title)
        val padding = (16 * resources.displayMetrics.density).toInt()
        setContentView(TextView(this).apply {
            text = title
            textSize = 18f
            setPadding(padding, padding, padding, padding)
        })
    }
}
