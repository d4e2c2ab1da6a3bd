package com.almevan.buymaapp.itemdetail

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.ui.itemdetail.myinquiry.MyInquiryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Job 23: the user's own inquiry thread, opened from the item's inquiry list. A class of its own:
 * the app keeps the logged-in user status for the life of the process.
 */
class InquiryPostTest : InquiryAppTest() {

    @Test
    fun anInquiryWithAPhotoIsPostedToTheThread() {
        logIn()
        launch()
        // As after the login dialog: the app fetches the user status again.
        activity.updateUserStatus()
        assertTrue(waitFor { IdentityRepo.getInstance().getUserStatus(false).value?.kaiin_id == "20001" })
        openInquiries("70001")
        click(fab())
        assertTrue(waitFor { topFragment() is MyInquiryFragment })
        assertTrue(waitFor { "ピンクの在庫はありますか？" in screenTexts() })

        // A photo chosen with the system picker joins the message.
        click(activity.findViewById(R.id.select_image))
        click(activity.findViewById(R.id.select_more_photos))
        val photo = File(activity.cacheDir, "shot.png").apply { writeBytes(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47, 0x0D, 0x0A)) }
        val uri = FileProvider.getUriForFile(activity, "${activity.packageName}.fileprovider", photo)
        shadowOf(activity.contentResolver).registerInputStream(uri, photo.inputStream())
        val picker = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.action)
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(uri))
        settle()
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.upload_images).adapter!!.itemCount)
        click(activity.findViewById(R.id.complete_photo_select))

        activity.findViewById<EditText>(R.id.post_text).setText("サイズ感を教えてください")
        click(activity.findViewById(R.id.post_button))
        assertTrue(waitFor { "サイズ感を教えてください" in screenTexts() })

        val thread = AlmevanApi.client.getMyInquiry(400001).blockingGet().messages!!
        assertEquals(3, thread.size)
        assertEquals("サイズ感を教えてください", thread.last().body)
        assertEquals(1, thread.last().attachments?.size)
    }
}
