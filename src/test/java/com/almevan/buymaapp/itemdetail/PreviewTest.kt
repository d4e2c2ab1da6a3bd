package com.almevan.buymaapp.itemdetail

import android.content.ComponentName
import androidx.media3.ui.PlayerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.activity.VideoPlayerActivity
import com.almevan.buymaapp.ui.itemdetail.preview.ItemAllPreviewFragment
import com.almevan.buymaapp.ui.itemdetail.preview.ItemPreviewFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 20: the image previews and the item's video. */
class PreviewTest : ItemDetailAppTest() {

    @Test
    fun theImagesOpenInThePreviewsAndTheVideoInItsPlayer() {
        launch()
        val detail = openLink("70001")
        val image = detail.binding!!.detailInfo.productImage
        // Four images: the pager shows them, the list of all of them opens from the position mark.
        assertEquals(4, detail.cachedItemDetail!!.item_images!!.size)
        tap(image.frameImgPos)
        assertTrue(waitFor { topFragment() is ItemAllPreviewFragment })
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { detail() === detail })

        // The video label starts the player with the item's video.
        val video = detail.binding!!.detailInfo.layoutVideoPlay
        assertTrue(waitFor { video.isShown })
        tap(video)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ComponentName(activity, VideoPlayerActivity::class.java), intent.component)
        assertEquals("https://img.almevan.com/video/70001.mp4", intent.getStringExtra("media_url"))
        val player = Robolectric.buildActivity(VideoPlayerActivity::class.java, intent).setup().get()
        assertNotNull(player.findViewById<PlayerView>(R.id.player_view).player)

        // A tap on the image opens the large preview.
        val pager = image.imgPager
        click((0 until pager.childCount).map { pager.getChildAt(it) }.first { it.hasOnClickListeners() })
        assertTrue(waitFor { topFragment() is ItemPreviewFragment })
    }
}
