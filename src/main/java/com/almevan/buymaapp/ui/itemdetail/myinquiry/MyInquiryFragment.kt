/*
 * Shows one inquiry conversation as a scrolling list and lets the user send a message with picked
 * photos from a compose bar. The bar is added to the host activity's root view instead of this
 * fragment's layout, so this class must show, hide and remove it itself. The fragment is the view
 * for a presenter created at construction, which is also registered as the photo-picker presenter.
 * The contract methods overridden here are the hooks for list data, the compose bar, thumbnails,
 * snackbars and the opener notification. onDestroyView unsubscribes the presenter and detaches the
 * bar, so the bar lives only as long as this view.
 */
package com.almevan.buymaapp.ui.itemdetail.myinquiry

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.repository.identity.IdentityRepo
import com.almevan.buymaapp.data.repository.inquery.InquiryRepo
import com.almevan.buymaapp.data.repository.inquery.RemoteInquiryDS
import com.almevan.buymaapp.databinding.MyInquiryFragmentBinding
import com.almevan.buymaapp.databinding.MyInquiryPostBinding
import com.almevan.buymaapp.extension.addFragment
import com.almevan.buymaapp.extension.getTopFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.openWebLinker
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.extension.visibleIf
import com.almevan.buymaapp.extension.OnMarginBottom
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.NaviView
import com.almevan.buymaapp.ui.base.dialog.GuideNotificationChannelDialog
import com.almevan.buymaapp.ui.base.photo.PhotoPickerFragment
import com.almevan.buymaapp.ui.base.photo.PickedPhotoAdapter
import com.almevan.buymaapp.ui.itemdetail.inquirylist.ItemDetailInquiryHeader
import com.almevan.buymaapp.ui.itemdetail.preview.UserPreviewFragment
import java.io.File

class MyInquiryFragment : PhotoPickerFragment(), MyInquiryContract.IView {
    private var _binding: MyInquiryFragmentBinding? = null
    /**
     * Throws IllegalStateException if read before onCreateView or after onDestroyView has nulled
     * _binding.
     */
    private val binding
        get() = checkNotNull(_binding)

    /**
     * Lives in the activity's view tree, not this fragment's, so onDestroyView must remove it
     * explicitly.
     */
    private var postViewBinding: MyInquiryPostBinding? = null
    /**
     * Kept as a field so the same instance can be removed from the EditText on teardown.
     */
    private var textWatcher: TextWatcher? = null

    override var presenter: MyInquiryContract.IPresenter = MyInquiryPresenter(
        this,
        InquiryRepo(RemoteInquiryDS()),
        IdentityRepo.getInstance()
    )

    init {
        // Property initializers and init blocks run in declaration order, so presenter is already
        // built here and the picker base shares that one instance.
        setPickerPresenter(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = MyInquiryFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // newInstance stores no id when given null, so 0 is passed in that case. The header uses
        // the typed getParcelable on API 33 and later and the untyped cast otherwise, giving null
        // if it is missing or of another type.
        presenter.initViewWithData(
            arguments?.getInt(BUNDLE_CONVERSATION_ID) ?: 0,
            arguments?.let {
                if (AppsUtils.isAboveOS13()) it.getParcelable(BUNDLE_HEADER_INFO, ItemDetailInquiryHeader::class.java)
                else it.getParcelable(BUNDLE_HEADER_INFO) as? ItemDetailInquiryHeader
            }
        )
        // 入力中から画面下部固定のお問い合わせボタンを動かす
        mainActivity()?.homeViewModel?.liveIme()?.observe(viewLifecycleOwner) { inset ->
            postViewBinding?.root?.let { v ->
                v.animate()
                    .withLayer()
                    .translationY(if (inset > 0) -inset else 0f)
                v.requestEdgeToEdge(
                    OnMarginBottom()
                )
            }
        }
    }

    override fun initPostView() {
        // The activity root is used only for layout params (attach is false), and addChildView
        // does the attaching. With no main activity the bar is never created, and every later
        // postViewBinding access becomes a no-op.
        mainActivity()?.let { hostActivity ->
            postViewBinding = MyInquiryPostBinding.inflate(
                hostActivity.layoutInflater,
                hostActivity.rootView,
                false
            )
            hostActivity.addChildView(postViewBinding?.root)
            // The bar is visible only while the top tag equals this fragment's tag, so pushing
            // another screen on top hides it.
            hostActivity.homeViewModel
                .visibleTop()
                .observe(viewLifecycleOwner) { topTag ->
                    postViewBinding?.root?.visibility = visibleIf(topTag == tag)
                }
        }

        // Focus is cleared and the keyboard hidden before the picker opens, so the keyboard does
        // not cover the slider.
        postViewBinding?.selectImage?.setOnCleanClickListener {
            postViewBinding?.postText?.apply {
                clearFocus()
                AppsUtils.hideKeyboard(this, activity)
            }
            openSlider()
            sendGA4Event("open_image_picker") {
                setParam("from", "お問い合わせ詳細")
            }
        }
        // The button starts disabled, and the text watcher below enables it once the text has
        // non-blank content.
        postViewBinding?.postButton?.let { postButton ->
            postButton.isEnabled = false
            postButton.setOnCleanClickListener {
                postViewBinding?.postText?.let { editText ->
                    editText.text?.toString()?.let { message ->
                        presenter.postInquiry(message)
                        editText.text?.clear()
                        editText.clearFocus()
                    }
                }

                // The analytics event is sent on every tap, but only when the header parcel is
                // present in the arguments.
                arguments?.let {
                    val headerInfo = if (AppsUtils.isAboveOS13()) it.getParcelable(BUNDLE_HEADER_INFO, ItemDetailInquiryHeader::class.java)
                    else it.getParcelable(BUNDLE_HEADER_INFO) as? ItemDetailInquiryHeader
                    if (headerInfo != null) {
                        sendGA4Event("contact_ps") {
                            setParam("from", "お問い合わせ詳細")
                            setParam("item_id", headerInfo.itemId)
                        }
                    }
                }
            }
        }
        postViewBinding?.uploadImages?.run {
            layoutManager = CentralizedLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // Thumbnail removal is routed through the presenter, not applied to the adapter here.
            adapter = PickedPhotoAdapter { file ->
                presenter.removeImage(file)
            }
            if (itemDecorationCount == 0) addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }

        view?.findViewById<View?>(R.id.search_plate)?.setBackgroundResource(android.R.color.transparent)

        textWatcher = object : TextWatcher {
            // isNotBlank already covers isNotEmpty, so "   " leaves the button disabled and " a"
            // enables it.
            override fun afterTextChanged(s: Editable?) { postViewBinding?.postButton?.isEnabled = s.toString().isNotEmpty() && s.toString().isNotBlank() }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }

        postViewBinding?.postText?.let { postText ->
            textWatcher?.let { postText.addTextChangedListener(it) }
            AppsUtils.showKeyboard(postText, activity)
            // The keyboard is asked for at once and focus follows 1000 ms later. The focus
            // listener reopens the keyboard each time focus is regained.
            postText.postDelayed({
                postText.requestFocus()
            }, 1000)
            postText.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) AppsUtils.showKeyboard(postText, activity)
            }
        }
    }

    override fun setInitialList(list: List<Any>) {
        binding.myInquiryList.run {
            // The adapter gets its own mutable copy of the list.
            val adapter = MyInquiryAdapter(
                list.toMutableList(),
                { pictures, imageView, startIndex ->
                    // プレビュー初期表示
                    val currentTopFragment =
                        fragmentManager()?.getTopFragment()
                    // This prevents stacking a second preview, for example on a double tap, while
                    // one is already on top.
                    if (currentTopFragment !is UserPreviewFragment) {
                        // キーボードを閉じる
                        postViewBinding?.postText?.let {
                            AppsUtils.hideKeyboard(it, activity)
                        }

                        // Only pictures that have a large URL are passed to the preview.
                        val urlList = arrayListOf<String>()
                        for (picture in pictures) {
                            picture.large?.let(urlList::add)
                        }
                        // プレビュー表示
                        val userPreviewFragment =
                            UserPreviewFragment.createInstance(
                                urlList,
                                startIndex,
                                transitionName = imageView.transitionName
                            )
                        activity?.addFragment(
                            fragment = userPreviewFragment,
                            tag = UserPreviewFragment.TAG
                        )
                    }
                },
                { link ->
                    activity?.openWebLinker(link)
                }
            )
            setAdapter(
                adapter
            )
            // The last-item gap equals the bar's height at this moment, which is 0 if the bar is
            // missing or not yet measured. It is added only when the list has no decoration yet.
            if (itemDecorationCount <= 0) addItemDecoration(MyInquiryAdapter.LastItemBottomDecoration(postViewBinding?.root?.height ?: 0))
            // The list is scrolled to the last index so the newest message is visible.
            layoutManager = LinearLayoutManager(view?.context)
            (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(adapter.itemCount - 1, 0)
            // Any change of scroll state, including the start of a drag, hides the keyboard and
            // drops focus.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    postViewBinding?.postText?.let {
                        AppsUtils.hideKeyboard(it, activity)
                        it.clearFocus()
                    }
                }
            })
        }
    }

    override fun openSlider() {
        postViewBinding?.let {
            // Posting defers the work until the bar's queued layout has run. A hidden thumbnail
            // strip means no images are pending, so the presenter's set is cleared before a fresh
            // picker session.
            it.root.post {
                if (it.uploadImages.visibility == View.GONE) presenter.clearImages()
                super.openSlider()
            }
        }
    }

    override fun closeSlider() {
        slider?.let {
            // When the slider finishes hiding, the bar comes back and the navigation stays hidden.
            mainActivity()?.hideFullSliderView(it) {
                postViewBinding?.root?.visible()
                NaviView.hide(false)
            }
        }
    }

    /**
     * The strip is made visible before the first thumbnail is appended.
     */
    override fun addImageToChildView(file: File) {
        postViewBinding?.uploadImages?.run {
            visible()
            (adapter as? PickedPhotoAdapter)?.appendImage(file)
        }
    }

    override fun removeImageToChildView(file: File) {
        (postViewBinding?.uploadImages?.adapter as? PickedPhotoAdapter)?.let {
            it.deleteImage(file)
            // The strip collapses when its last thumbnail is removed.
            if (it.itemCount == 0) postViewBinding?.uploadImages?.gone()
        }
    }

    override fun clearImageToChildView() {
        (postViewBinding?.uploadImages?.adapter as? PickedPhotoAdapter)?.let {
            it.deleteAllImages()
            // The strip is hidden even if the adapter was already empty.
            postViewBinding?.uploadImages?.gone()
        }
    }

    /**
     * The picker base reads these by position: the count limit first, then the minimum and maximum
     * dimension values, as the local names state.
     */
    override fun getLimitInfo(): Triple<Int, Float, Float> {
        val maxSize = 5
        val minDimension = 5.0f
        val maxDimension = 10f
        return Triple(maxSize, minDimension, maxDimension)
    }

    /**
     * The presenter is unsubscribed first so that no callback reaches views that are about to be
     * nulled. The bar is removed from the activity by hand because it is outside this view, and
     * super runs last.
     */
    override fun onDestroyView() {
        presenter.unsubscribe()
        postViewBinding?.let {
            it.postButton.setOnClickListener(null)
            it.selectImage.setOnClickListener(null)
            it.uploadImages.adapter = null
            textWatcher?.let { w -> it.postText.removeTextChangedListener(w) }
            mainActivity()?.removeChildView(it.root)
        }
        textWatcher = null
        postViewBinding = null
        _binding = null
        super.onDestroyView()
    }

    override fun notifySourceFragment(isNewInquiryForUser: Boolean) {
        // The tag saved by newInstance locates the opener. Nothing happens if that fragment is
        // gone or does not implement InquiryUpdateDetector.
        val sourceFragment = fragmentManager()?.findFragmentByTag(arguments?.getString(BUNDLE_SOURCE_FRAGMENT_TAG))
        if (sourceFragment is InquiryUpdateDetector) {
            sourceFragment.onInquiryPosted(isNewInquiryForUser)
        }
    }

    override fun checkNotificationSettings() {
        mainActivity()?.let { activity ->
            val type = GuideNotificationChannelDialog.TYPE.CHANNEL_INQUIRY
            // eventFrom is called on an enum constant, which is a single shared instance, so the
            // source string stays set on it for later users.
            type.eventFrom("商品お問い合わせ")
            activity.checkNotificationSettings(
                type,
                500L
            )
        }
    }

    override fun showSnackbar(msgResId: Int, isError: Boolean?) {
        hideProgressBar()
        // Only an explicit false gives the normal snackbar, and both true and null show the
        // warning style.
        if (isError == false) {
            showSnackbar(activity, msgResId, duration = 0)
        } else {
            showWarningSnackbar(activity, msgResId, duration = 0)
        }
    }

    override fun clearPostView() {
        postViewBinding?.postText?.let {
            it.clearFocus()
            // The presenter's images are cleared as well as the adapter below, so the two stay in
            // agreement.
            presenter.clearImages()
            it.text?.clear()
            AppsUtils.hideKeyboard(it, activity)
        }
        postViewBinding?.uploadImages?.let {
            (it.adapter as? PickedPhotoAdapter)?.deleteAllImages()
            it.gone()
        }
    }

    /**
     * The bar is hidden first. If an open slider is closed by the host, the press is consumed and
     * the slider reference dropped. Otherwise navigation is shown again and the base class
     * decides.
     */
    override fun onBackPressed() : Boolean {
        // 投稿欄を非表示
        postViewBinding?.root?.gone()

        slider?.let {
            // 複数画像選択からキャンセルして戻った場合
            if (mainActivity()?.hideFullSliderView(it) {
                    postViewBinding?.root?.visible()
                    NaviView.hide(false)
                } == true) {
                slider = null
                return true
            }
        }
        NaviView.show()
        return super.onBackPressed()
    }

    override fun refreshDisplay() {
        super.refreshDisplay()
        // Adjust-resize is reapplied on each refresh, since other screens may change the window's
        // soft-input mode.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        NaviView.hide(false)
    }

    companion object {
        val TAG = "MyInquiryFragment"

        private const val BUNDLE_CONVERSATION_ID = "conversation_id"
        private const val BUNDLE_HEADER_INFO = "header_info"
        private const val BUNDLE_SOURCE_FRAGMENT_TAG = "source_fragment_tag"

        fun newInstance(
            conversationId: Int?,
            headerInfo: ItemDetailInquiryHeader,
            sourceFgTag: String
        ) =
            MyInquiryFragment().apply {
                arguments = Bundle().apply {
                    putDisplayData(
                        DisplayData(
                            "お問い合わせ"
                        )
                    )
                    // The id key is written only for a non-null id, which onViewCreated reads back
                    // as 0.
                    conversationId?.let { putInt(BUNDLE_CONVERSATION_ID, it) }
                    putParcelable(BUNDLE_HEADER_INFO, headerInfo)
                    putString(BUNDLE_SOURCE_FRAGMENT_TAG, sourceFgTag)
                }
            }
    }

    /**
     * Implemented by the opening fragment, whose tag is passed to newInstance, to learn that a
     * post went through.
     */
    interface InquiryUpdateDetector {
        fun onInquiryPosted(isNewInquiryForUser: Boolean)
    }
}
