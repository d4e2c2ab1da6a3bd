package com.almevan.buymaapp.itemdetail

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.almevan.buymaapp.data.local.getAlmevanRoomDatabase
import com.almevan.buymaapp.mypage.MyPageAppTest
import com.almevan.buymaapp.ui.itemdetail.ItemDetailFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The item detail tests, on a tall screen where the lists lay their rows out: the app opens an
 * item the way a link or a list tap does. Each test starts with no wishes kept on the device, as
 * after an install.
 */
@Config(qualifiers = "w400dp-h2400dp")
abstract class ItemDetailAppTest : MyPageAppTest() {

    @Before
    fun forgetWishes() = runBlocking(Dispatchers.IO) {
        RuntimeEnvironment.getApplication().getAlmevanRoomDatabase().wishedItemsDao().deleteAll()
    }

    fun detail(): ItemDetailFragment? = topFragment() as? ItemDetailFragment

    /** Waits until the item detail of [id] is on top with the server's details shown. */
    fun shown(id: String): ItemDetailFragment {
        check(waitFor { detail()?.cachedItemDetail?.item?.syo_id == id }) { "top is ${topFragment()}" }
        settle()
        return detail()!!
    }

    /**
     * Opens an item link, as a tapped almevan://item/<id> does: it starts the app, or reaches the
     * running one as a new intent.
     */
    fun openLink(id: String): ItemDetailFragment {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("almevan://item/$id"))
        runCatching { controller }.getOrNull()?.newIntent(link) ?: launch(link)
        return shown(id)
    }

    /** The first shown view with [id] under [root]. */
    fun firstShown(root: View, id: Int): View? = when {
        !root.isShown -> null
        root.id == id -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { firstShown(root.getChildAt(it), id) }
        else -> null
    }
}
