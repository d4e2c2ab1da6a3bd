/*
 * Shows the "新着情報" list of topics. createInstance starts fetchHotTopics on the IO scope and
 * returns a fragment that carries its display title. Once the view exists, the fragment observes
 * the repository's getTopics LiveData and rebuilds the RecyclerView through displayHotTopics on
 * each emission. Rows are fed into HotTopicsAdapter one insert at a time after a short delay, so
 * the slide-in animator plays. A tap runs openListener, which passes the topic URL to
 * openWebLinker and logs a GA4 select_article event.
 */
package com.almevan.buymaapp.ui.mypage.hottopics

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.Topic
import com.almevan.buymaapp.data.repository.firestore.FirestoreRepository
import com.almevan.buymaapp.extension.getCurrentReferrerId
import com.almevan.buymaapp.extension.getStaggeredGridItemDecoration
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData

import jp.wasabeef.recyclerview.animators.SlideInUpAnimator

import kotlinx.coroutines.launch

class HotTopicFragment : BmBaseFragment() {

  companion object {
    val TAG: String = HotTopicFragment::class.java.simpleName

    /**
     * The fetch is launched before the fragment is built and is not awaited; the fragment only
     * sees its results through the getTopics observer.
     */
    fun createInstance(): Fragment {
      AppsUtils.ioScope.launch {
        val repo = FirestoreRepository.get()
        repo.fetchHotTopics()
      }

      return HotTopicFragment().apply {
        arguments = Bundle().also {
          it.putDisplayData(DisplayData("新着情報"))
        }
      }
    }

    /**
     * Does nothing unless the topic has a URL and a context is given. The analytics event is still
     * sent when AppsUtils.main returns null and no page opens.
     */
    val openListener: (Topic, Context?) -> Unit = { topic, context ->
      val url = topic.url
      if (url != null && context != null) {
        AppsUtils.main(context)?.let { activity ->
          (activity as FragmentActivity).openWebLinker(url, title = topic.title)
        }

        sendGA4Event(eventName = "select_article") {
          setParam("from", AppsUtils.main(context)?.getCurrentReferrerId())
          setParam("position", "新着情報")
          setParam("article_name", topic.title)
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    return inflater.inflate(
      R.layout.hot_topic_fragment,
      container, false
    )
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val repo = FirestoreRepository.get()
    // Observing with viewLifecycleOwner stops updates when the view is destroyed, and every
    // emission calls displayHotTopics again.
    repo.getTopics().observe(viewLifecycleOwner) {
      displayHotTopics(view, it)
    }
  }

  /**
   * Each call creates a new empty list and a new adapter, so rows from an earlier emission are
   * replaced rather than merged.
   */
  private fun displayHotTopics(view: View, topicsList: List<Topic>) {
    val listData = arrayListOf<Topic>()
    val adapter = HotTopicsAdapter(listData, openListener)
    view.findViewById<RecyclerView>(R.id.rv_hot_topics).apply {
      layoutManager = LinearLayoutManager(context)
      this.adapter = adapter
      // Keeps repeated calls on the same RecyclerView from stacking a second decoration.
      if (itemDecorationCount == 0) {
        addItemDecoration(getStaggeredGridItemDecoration())
      }
      itemAnimator = SlideInUpAnimator()
    }
    // After 500 ms the topics are appended one by one with notifyItemInserted. For example, three
    // topics trigger inserts at 0, 1 and 2, so SlideInUpAnimator animates each row. listData is
    // the same list object the adapter reads.
    AppsUtils.mainHandler.postDelayed({
      topicsList.forEachIndexed { index, item ->
        listData.add(item)
        adapter.notifyItemInserted(index)
      }
    }, 500)
  }
}
