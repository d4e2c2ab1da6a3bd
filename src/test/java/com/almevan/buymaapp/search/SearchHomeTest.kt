/*
 * Exercises the search tab's keyword box, suggestion list, history, saved searches, trend words
 * and voice input, comparing each result screen with the hit count the server gives for the
 * matching query. History rows are kept in the app's Realm, which outlives a single test, so
 * forgetSearches deletes every SearchHistory before each test; the history order checks rely on
 * that empty start. Searches are made through the SearchView's setQuery, submitting or only typing
 * depending on its flag, and the tests step back from the result list to the home screen before
 * the next action.
 */
package com.almevan.buymaapp.search

import android.Manifest
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Bundle
import android.speech.RecognitionService
import android.speech.SpeechRecognizer
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.RealmUtils
import com.almevan.buymaapp.data.local.model.SearchHistory
import com.almevan.buymaapp.ui.searchhome.SearchHomeFragment
import com.almevan.buymaapp.ui.searchresult.SearchItemListFragment
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSpeechRecognizer

/** Job 11: the search tab's keyword search, suggestions, history, saved searches, trend words and voice search. */
class SearchHomeTest : SearchAppTest() {

    /** The app's Realm lives on through the JVM: each test starts without searches kept. */
    @Before
    fun forgetSearches() = Realm.getInstance(RealmUtils.defaultConf).executeTransaction {
        // Deleting all SearchHistory objects has to run inside the transaction, since Realm
        // refuses writes made outside one.
        it.where(SearchHistory::class.java).findAll().deleteAllFromRealm()
    }

    private fun search(word: String) {
        // The true flag submits, which is what starts the search; settle lets the screen change
        // finish before callers check the top fragment.
        keywordBox.setQuery(word, true)
        settle()
    }

    /** Main-condition texts of the history rows, top first. */
    private fun historyRows(): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.search_list)
        val rows = (0 until list.childCount).map { list.getChildAt(it) }
        // Rows up to and including the history header are dropped, so saved searches above it are
        // left out; if the header is not laid out the result is empty, and rows without the
        // main-condition view add nothing through mapNotNull.
        return rows.dropWhile { texts(it).firstOrNull() != "検索履歴" }.drop(1)
            .mapNotNull { it.findViewById<TextView>(R.id.tv_search_history_main_condition)?.text?.toString() }
    }

    @Test
    fun keywordSearchSuggestsAndOpensTheResults() {
        launch()
        openSearchTab()
        // Typed once the screen has its lists: the suggestions show while the box keeps focus.
        assertTrue(waitFor { texts(screen).contains("トレンドワード") })
        // Focus is requested and the word is typed without submitting, so the suggestion list
        // shows instead of a search starting.
        keywordBox.requestFocus()
        keywordBox.setQuery("GUCCI", false)
        val suggestions = screen.findViewById<RecyclerView>(R.id.suggest_list)
        assertTrue(waitFor { suggestions.isShown && texts(suggestions).isNotEmpty() })
        // The suggest host's rows: the brand first, then items whose names hold the word.
        assertEquals(listOf("GUCCI", "ブランド"), texts(suggestions).take(2))

        // The suggestion list is passed as the root so the brand row is found there, not the GUCCI
        // trend word the home screen also shows.
        tap("GUCCI", suggestions)
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        // Picking the brand suggestion searches by brand id 101, not by keyword.
        assertTrue(showsHits("brand_ids[]=101"))
        back()

        search("マーモント")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("keywords[]=マーモント"))
        assertEquals("マーモント", activity.actionBarTitleText.toString())
    }

    @Test
    fun aWordWithNoHitsWarnsAndAnEmptyOneDoesNothing() {
        launch()
        openSearchTab()
        // The warning shows for a moment only: look while it does.
        keywordBox.setQuery("zzzz", true)
        assertTrue(waitFor { texts().contains("該当する商品が見つかりませんでした") })
        // A word with no hits leaves the home screen on top; no result list opens.
        assertTrue(topFragment() is SearchHomeFragment)

        // An empty box submits nothing; with focus it lists the history instead of suggestions.
        search("GUCCI")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        back()
        keywordBox.requestFocus()
        // A character is typed and then cleared with submit, so the empty submit follows a real
        // edit of the box.
        keywordBox.setQuery("G", false)
        keywordBox.setQuery("", true)
        settle()
        assertTrue(topFragment() is SearchHomeFragment)
        val suggestions = screen.findViewById<RecyclerView>(R.id.suggest_list)
        // GUCCI was searched just above, so under the focused, empty box it is listed from the
        // history.
        assertTrue(waitFor { texts(suggestions).contains("GUCCI") })
    }

    @Test
    fun historyKeepsOneRowPerSearchNewestFirstAndReplaysIt() {
        launch()
        openSearchTab()
        // GUCCI is searched twice; the expected history has one GUCCI row, so a repeat must move
        // the existing row rather than add one.
        listOf("GUCCI", "PRADA", "GUCCI").forEach {
            search(it)
            assertTrue(waitForTop(SearchItemListFragment::class.java))
            assertTrue(showsHits("keywords[]=$it"))
            back()
        }
        assertTrue(waitFor { historyRows() == listOf("GUCCI", "PRADA") })

        // A row searches again what it recorded, and moves to the top.
        val prada = viewWithText("PRADA", screen.findViewById(R.id.search_list))
        // PRADA is looked up only inside the search list; the loop then climbs to the first
        // ancestor with a click listener, as tap does, since the row and not its label takes the
        // click.
        var row: View? = prada
        while (row != null && !row.hasOnClickListeners()) row = row.parent as? View
        click(row)
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("keywords[]=PRADA"))
        back()
        // Replaying PRADA moves its row above GUCCI.
        assertTrue(waitFor { historyRows() == listOf("PRADA", "GUCCI") })
    }

    @Test
    fun aSavedSearchIsListedAboveTheHistory() {
        launch()
        openSearchTab()
        search("CHANEL")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("keywords[]=CHANEL"))
        click(screen.findViewById(R.id.save_search_condition_button), 0)
        assertTrue(waitFor { texts().contains("検索条件を保存しました") })
        back()
        // A lambda, so each call reads the list again while waitFor polls.
        val rows = { texts(screen.findViewById(R.id.search_list)) }
        assertTrue(waitFor { rows().containsAll(listOf("保存した検索条件", "検索履歴")) })
        val list = rows()
        // The saved section is the run of rows from its header up to, not including, the history
        // header; subList throws if the history header came first.
        val saved = list.subList(list.indexOf("保存した検索条件"), list.indexOf("検索履歴"))
        assertTrue(saved.toString(), saved.contains("CHANEL"))
    }

    @Test
    fun trendWordsAndVoiceSearchOpenTheirResults() {
        launch()
        openSearchTab()
        // A trend word on the home screen; tapping it searches a category id, not a keyword.
        tap("ショルダーバッグ")
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("cate_ids[]=10010202"))
        back()

        // The host has a recognizer, and the user lets the app use the microphone.
        val app = RuntimeEnvironment.getApplication()
        // SpeechRecognizer finds recognizers by querying services for
        // RecognitionService.SERVICE_INTERFACE, so a service with that intent filter is registered
        // alongside the microphone permission.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recognizer = ComponentName("com.example.voice", "com.example.voice.Recognizer")
        shadowOf(app.packageManager).addServiceIfNotPresent(recognizer)
        shadowOf(app.packageManager).addIntentFilterForService(recognizer, IntentFilter(RecognitionService.SERVICE_INTERFACE))

        click(screen.findViewById(R.id.btn_voice_search))
        assertTrue(waitFor { texts().contains("お話しください") })
        // The latest recognizer is the one the voice button created; its result bundle carries the
        // heard words under RESULTS_RECOGNITION, and the single word given becomes a keyword
        // search.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(Bundle().apply {
            putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, arrayListOf("モンクレール"))
        })
        assertTrue(waitForTop(SearchItemListFragment::class.java))
        assertTrue(showsHits("keywords[]=モンクレール"))
    }
}
