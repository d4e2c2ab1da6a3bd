package com.almevan.buymaapp.home

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 6 with an empty feed, in a JVM of its own (the identity repository keeps a login's gender). */
class HomeEmptyFeedTest : HomeAppTest() {

    /** A new member has no favourite brands yet: the server's empty list hides their section. */
    @Test
    fun newMembersEmptyFavouriteBrandsHideTheirSection() {
        logIn("new@example.com", "new-pass3")
        launch()
        val all = homePage(1)
        assertTrue(all.findViewById<View>(R.id.layout_recommends).isShown)
        assertFalse(all.findViewById<View>(R.id.layout_fav_brand_items).isShown)
        assertEquals(null, all.findViewById<RecyclerView>(R.id.rv_fav_brands_list).adapter)
    }
}
