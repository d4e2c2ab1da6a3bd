/*
 * Shows the inquiry conversations for one item, with a header for the item's title, brand and
 * image, and a floating button that leads to the user's own inquiry. The header comes from the
 * fragment arguments and is passed to the presenter in onViewCreated. The presenter was built with
 * this fragment as its view, and list updates come back through the IView methods, which hand them
 * to the RecyclerView's InquiryListAdapter. The floating button is attached to the main activity's
 * root view rather than to this fragment's layout. It is therefore shared by initToMyInquiryView,
 * startMyInquiry, onBackPressed and onDestroyView, and it must be removed from the activity when
 * the view is destroyed.
 */
package com.almevan.buymaapp.ui.itemdetail.inquirylist

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.Const
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.inquery.InquiryRepo
import com.almevan.buymaapp.data.repository.inquery.RemoteInquiryDS
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.addFragmentWithSharedTransition
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.getTopFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.visibleIf
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.util.RecyclerInfiniteScrollListener
import jp.wasabeef.glide.transformations.RoundedCornersTransformation
import com.almevan.buymaapp.ui.itemdetail.myinquiry.MyInquiryFragment
import com.almevan.buymaapp.ui.itemdetail.preview.UserPreviewFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton

class ItemDetailInquiryFragment : BmBaseFragment(), IItemDetailInquiryContract.IView,
  MyInquiryFragment.InquiryUpdateDetector {
  /**
   * Built at construction with this fragment as its view, a remote-backed InquiryRepo and the
   * shared IdentityRepo instance.
   */
  override var presenter: IItemDetailInquiryContract.IPresenter =
    ItemDetailInquiryPresenter(
      this,
      InquiryRepo(RemoteInquiryDS()),
      IdentityRepo.getInstance(),
    )

  /**
   * Null until initToMyInquiryView inflates it, and again after onDestroyView, so every use goes
   * through a safe call.
   */
  private var floatingActionButton: FloatingActionButton? = null
  /**
   * Read once, on first access. Falls back to a default ItemDetailInquiryHeader when there are no
   * arguments or the stored parcelable is missing or of another type.
   */
  private val headerInfo: ItemDetailInquiryHeader by lazy {
    arguments?.let {
      // On newer OS versions the typed getParcelable overload is used; older ones need the untyped
      // call plus a safe cast.
      if (AppsUtils.isAboveOS13()) {
        it.getParcelable(
          BUNDLE_ITEM_HEADER_INFO,
          ItemDetailInquiryHeader::class.java,
        )
      } else {
        it.getParcelable<Parcelable>(BUNDLE_ITEM_HEADER_INFO) as? ItemDetailInquiryHeader
      }
    } ?: ItemDetailInquiryHeader()
  }

  companion object {
    val TAG: String = ItemDetailInquiryFragment::class.java.simpleName
    private const val BUNDLE_ITEM_HEADER_INFO: String = "item_header_info"
    private const val BUNDLE_IS_START_MY_INQUIRY = "is_start_my_inquiry"

    fun createInstance(
      itemInfo: ItemDetailInquiryHeader,
      isStartMyInquiry: Boolean? = false,
    ): ItemDetailInquiryFragment =
      ItemDetailInquiryFragment().apply {
        arguments = Bundle().also {
          it.putDisplayData(
            DisplayData(
              title = "お問い合わせ",
            ),
          )
          it.putParcelable(BUNDLE_ITEM_HEADER_INFO, itemInfo)
          // A null flag stores no key. startMyInquiry's getBoolean then reads false, the same
          // result as passing false.
          isStartMyInquiry?.let { start ->
            it.putBoolean(BUNDLE_IS_START_MY_INQUIRY, start)
          }
        }
      }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    return inflater.inflate(R.layout.item_detail_inquery_fragment, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Passing headerInfo here is its first access, so the arguments are parsed at this point.
    presenter.init(headerInfo)
  }

  override fun onDestroyView() {
    // The button sits in the activity's root view and would outlive this fragment's view unless it
    // is removed here. The click listener is also cleared so the detached button stops calling the
    // presenter.
    mainActivity()?.removeChildView(floatingActionButton)
    floatingActionButton?.setOnClickListener(null)
    floatingActionButton = null
    super.onDestroyView()
  }

  /**
   * Called through MyInquiryFragment.InquiryUpdateDetector and only forwarded to the presenter.
   */
  override fun onInquiryPosted(isNewInquiryForUser: Boolean) {
    presenter.onInquiryPosted(isNewInquiryForUser)
  }

  /**
   * Opens the user's inquiry by simulating a tap on the button when the flag was set at creation.
   * It does nothing if the button has not been inflated yet.
   */
  override fun startMyInquiry() {
    arguments?.let {
      if (it.getBoolean(BUNDLE_IS_START_MY_INQUIRY)) {
        floatingActionButton?.performClick()
      }
    }
  }

  override fun notInLogin() {
    // The modal supplies the event name, and the analytics event adds the referrer id and a parts
    // label to it.
    showLoginGuideModal("お問い合わせをする") { eventName ->
      sendGA4Event(eventName) {
        setParam("from", Referrer.ITEM_DETAIL_INQUIRY.id)
        setParam("parts", "ログイン・会員登録_お問い合わせ投稿")
      }
    }
  }

  override fun noInquiry() {
    // setList hides this placeholder again once data arrives.
    view?.findViewById<View>(R.id.no_inquiry)?.visibility = View.VISIBLE
  }

  override fun addConversation(list: List<Any>) {
    // Appends through the adapter. It is a no-op when the view is gone or the adapter is not an
    // InquiryListAdapter.
    list.let {
      (view?.findViewById<RecyclerView>(R.id.inquiry_list_view)?.adapter as? InquiryListAdapter)
        ?.addConversation(it)
    }
  }

  /**
   * Replaces the adapter's data with a mutable copy of the list.
   */
  override fun setList(list: List<Any>) {
    view?.findViewById<View>(R.id.no_inquiry)?.visibility = View.GONE

    (view?.findViewById<RecyclerView>(R.id.inquiry_list_view)?.adapter as? InquiryListAdapter)
      ?.setData(
        list.toMutableList(),
      )
  }

  override fun openInbox() {
    activity?.let {
      it.createWebViewFragment(
        title = getString(R.string.inquiry),
        link = Const.URL.INQUIRY_LIST,
      )
    }
    // Logged even when there is no activity and no web view was opened.
    sendGA4Event("contact_start") {
      setParam("from", "在庫確認・お問い合わせ履歴")
      setParam("item_id", headerInfo.itemId)
    }
  }

  override fun openThread(list: List<Any>, insertIndex: Int) {
    (view?.findViewById<RecyclerView>(R.id.inquiry_list_view)?.adapter as? InquiryListAdapter)
      ?.openThread(list, insertIndex)
  }

  /**
   * Requires a fragment tag, which MyInquiryFragment receives as sourceFgTag. With a null tag the
   * navigation bar stays, no fragment is added and no event is sent.
   */
  override fun openMyInquiry(conversationId: Int?) {
    tag?.let { tag ->
      NaviView.hide()
      activity?.addFragment(
        MyInquiryFragment.newInstance(
          conversationId = conversationId,
          headerInfo = headerInfo,
          sourceFgTag = tag,
        ),
        MyInquiryFragment::class.java.simpleName,
        tranAnim = TransitionAnim.FADE_IN,
      )

      sendGA4Event("contact_start") {
        setParam("from", "在庫確認・お問い合わせ履歴")
        setParam("item_id", headerInfo.itemId)
      }
    }
  }

  override fun initInquiryListView() {
    view?.findViewById<RecyclerView>(R.id.inquiry_list_view)?.let {
      // The three callbacks handle opening a thread (passed to the presenter), tapping an image
      // (opening the preview) and tapping a link (opening the web linker).
      val inquiryListAdapter = InquiryListAdapter(
        { conversationId, shopId ->
          presenter.onOpenThreadClicked(conversationId, shopId)
        },
        { list, view, position ->
          if ((fragmentManager()?.getTopFragment() !is UserPreviewFragment) &&
            mainActivity() != null
          ) {
            // Only reached when the top fragment is not already a UserPreviewFragment, so previews
            // do not stack. The prefix makes names unique across item screens: a hashed tag of 123
            // and a name of img become 123_img.
            view.transitionName = "${getHashedTag()}_${view.transitionName}"

            activity?.addFragmentWithSharedTransition(
              this,
              UserPreviewFragment.createInstance(
                imgUrls = list.mapNotNull { it.large },
                currentPosition = position,
                transitionName = view.transitionName,
              ),
              view,
              UserPreviewFragment.TAG,
            )
          }
        },
        {
          activity?.openWebLinker(it)
        },
      )

      it.adapter = inquiryListAdapter
      // The infinite scroll listener below casts this manager, so it must be a LinearLayoutManager
      // and must be set first.
      it.layoutManager = LinearLayoutManager(it.context)

      // Requests the next page when the list is scrolled near its end
      it.addOnScrollListener(
        object : RecyclerInfiniteScrollListener(
          it.layoutManager as LinearLayoutManager,
          5,
        ) {
          // Ignores the page and count arguments and simply calls presenter.nextPage with no
          // arguments.
          override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView?) {
            presenter.nextPage()
          }
        },
      )
    }
  }

  override fun initItemInfoHeaderView() {
    view?.findViewById<TextView>(R.id.title)?.let {
      it.text = headerInfo.title
    }

    view?.findViewById<TextView>(R.id.brand_name)?.let {
      // Only null hides the brand; an empty string still shows an empty, visible TextView.
      if (headerInfo.brandName == null) {
        it.visibility = View.GONE
      } else {
        it.text = headerInfo.brandName
        it.visibility = View.VISIBLE
      }
    }

    view?.findViewById<ImageView>(R.id.item_image)?.let {
      // Centre-crops first, then rounds the corners with radius 15 and margin 0, so the rounding
      // applies to the cropped bitmap.
      Glide.with(requireContext())
        .load(headerInfo.imgUrl)
        .apply(
          RequestOptions.bitmapTransform(
            MultiTransformation(
              CenterCrop(),
              RoundedCornersTransformation(15, 0),
            ),
          ),
        )
        .into(it)
    }
  }

  override fun initToMyInquiryView() {
    mainActivity()?.let {
      // Inflated against the activity's root view, so it floats above all fragments. It becomes
      // null if the inflated root is not a FloatingActionButton.
      floatingActionButton =
        (it.rootView as ViewGroup)
          .inflate(
            R.layout.item_detail_inquriy_list_fab,
          ) as? FloatingActionButton
      floatingActionButton?.requestEdgeToEdge(
        OnMarginBottom(R.dimen.inquiry_fab_margin_bottom),
      )
      floatingActionButton?.setOnCleanClickListener(true) {
        presenter.onMyInquiryClicked()
      }
      floatingActionButton?.scaleType = ImageView.ScaleType.FIT_END
      NaviView.show()
      it.addChildView(floatingActionButton)

      // The observer is bound to the view lifecycle, so it stops at onDestroyView. The button
      // shows only while this fragment's tag is the visible top.
      it.homeViewModel.visibleTop().observe(viewLifecycleOwner) { top ->
        floatingActionButton?.visibility = visibleIf(top == tag)
      }
    }
  }

  // Derived from the header info and display data so each item's screen gets its own tag
  override fun getHashedTag(): Int? {
    // Example: a header hash of 12 and a display-data hash of 34 are joined as the string "1234",
    // which is then hashed. Without both arguments and display data, the base class value is used.
    return if (arguments != null && getDisplayData() != null) {
      (headerInfo.hashCode().toString() + getDisplayData().hashCode()).hashCode()
    } else {
      super.getHashedTag()
    }
  }

  override fun onBackPressed(): Boolean {
    mainActivity()?.let {
      // An open panel consumes the back press by closing, and the fragment stays.
      if (it.panelLayout.visibility == View.VISIBLE) {
        it.hidePanelView()
        return true
      }
    }
    // Hidden before the back press is passed on, because the button sits outside this fragment's
    // view.
    floatingActionButton?.gone()
    return super.onBackPressed()
  }
}
