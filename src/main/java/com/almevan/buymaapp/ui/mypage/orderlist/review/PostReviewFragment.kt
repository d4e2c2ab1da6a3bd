package com.almevan.buymaapp.ui.mypage.orderlist.review

import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import androidx.core.view.forEach
import androidx.core.view.forEachIndexed
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import coil.transform.RoundedCornersTransformation
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.data.remote.model.orderlist.ResponsePostReview
import com.almevan.buymaapp.data.remote.model.orderlist.ResponseTradeReview
import com.almevan.buymaapp.data.remote.model.orderlist.ReviewPromotion
import com.almevan.buymaapp.databinding.PostReviewFragmentBinding
import com.almevan.buymaapp.extension.charCount
import com.almevan.buymaapp.extension.convertToBase64
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setImeListener
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.setStyledText
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.component.ImeShowable
import com.almevan.buymaapp.ui.base.photo.PhotoPickerFragment
import com.almevan.buymaapp.ui.base.photo.PickedPhotoAdapter
import java.io.File

class PostReviewFragment : PhotoPickerFragment(), PostReviewContract.IView, ImeShowable {

    override var presenter: PostReviewContract.IPresenter = PostReviewPresenter(this)

    private var binding: PostReviewFragmentBinding? = null
    private var order: OrderItem? = null

    private var authToken: String? = null

    init {
        // The presenter is registered with the picker at construction, before any lifecycle
        // callback runs.
        setPickerPresenter(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = PostReviewFragmentBinding.inflate(inflater, container, false)
        presenter.getReviewPromotion()

        order = arguments?.run {
            // From Android 13 the typed getParcelable is used. Older versions use the untyped call
            // plus a safe cast, so a wrong type yields null.
            if (AppsUtils.isAboveOS13()) getParcelable(BUNDLE_ORDER_ITEM, OrderItem::class.java)
                else getParcelable<Parcelable>(BUNDLE_ORDER_ITEM) as? OrderItem
        }
        order?.trade_id?.let {
            presenter.restoreReview(it)
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // 選択中のEditview外でスクロールするとキーボードを下げる
            scrollView.setOnTouchListener { v, event ->
                if (reviewComment.isFocused) {
                    if (AppsUtils.isOpenKeyboard(v) && event.action == MotionEvent.ACTION_MOVE) {
                        val outRect = Rect()
                        reviewComment.getGlobalVisibleRect(outRect)

                        // The keyboard is only closed when the drag happens outside the comment
                        // box's on-screen bounds.
                        if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                            closeEdit()
                        }
                    }
                }
                // Returning false leaves the event unconsumed, so the scroll view still scrolls.
                return@setOnTouchListener false
            }

            root.setImeListener(viewLifecycleOwner)

            // 商品情報
            Coil.imageLoader(ivReviewItem.context).enqueue(
                ImageRequest.Builder(ivReviewItem.context)
                    .data(order?.item_image_url)
                    .target(ivReviewItem)
                    .transformations(RoundedCornersTransformation(8f))
                    .build()
            )
            reviewItemName.text = order?.item_name

            reviewItemColorSize.text = order?.color_size
            labelReviewItemColorSize.setVisibleWith(!order?.color_size.isNullOrEmpty(), reviewItemColorSize)

            // 商品評価
            layoutStar.forEachIndexed { i, star ->
                star.isActivated = true
                // Each pass resets the row to the default selection, so the screen opens with the
                // first five stars selected.
                layoutStar.selectStar()

                star.setOnCleanClickListener {
                    layoutStar.selectStar(i)
                }
            }

            // サイズ感
            val feelings = AppsUtils.getRes().getStringArray(R.array.review_size_feelings).toMutableList()
            // The placeholder goes last so the real choices keep indexes 0 to n-1, which map
            // straight to the size_feeling values sent and restored.
            feelings.add(feelings.size, "選択してください")
            spinnerSizeFeeling.adapter = object : ArrayAdapter<String>(
                AppsUtils.getCtx(), android.R.layout.simple_spinner_dropdown_item, feelings.toList()
            ) {
                // 末尾の「選択してください」は選択肢に出さない
                override fun getCount(): Int = super.getCount() - 1
            }
            // count equals the placeholder's index. With five feelings the list holds six entries,
            // count is 5, and position 5 is the placeholder.
            spinnerSizeFeeling.setSelection(spinnerSizeFeeling.adapter.count)

            // 追加ボタン
            addPic.setOnCleanClickListener {
                closeEdit()

                // A 100 ms delay when the keyboard is open gives the keyboard hidden by closeEdit
                // time to go down before the picker opens.
                val time: Long = if (AppsUtils.isOpenKeyboard(it)) {
                    100L
                } else {
                    0L
                }
                it.postDelayed(time) {
                    openSlider()
                }
            }

            // 追加画像
            uploadImages.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = PickedPhotoAdapter { file ->
                    presenter.removeImage(file)
                }
                // This guard keeps the spacing from being added twice to the same RecyclerView.
                if (itemDecorationCount == 0) addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        // 画像同士の間隔
                        if (parent.getChildAdapterPosition(view) > 0) {
                            // An 8 dp gap is placed before every image except the first. At
                            // density 3.0 this is 24 px.
                            outRect.left = (8 * view.resources.displayMetrics.density).toInt()
                        }
                    }
                })
            }

            // アイテム画像に対する注意書き
            noticeReviewImage1.setStyledText("商品の全体が写る", Typeface.BOLD)
            noticeReviewImage2.setStyledText("着用時の画像を投稿される際はお顔が写らないよう", Typeface.BOLD)

            // 投稿ボタン
            btnPostReview.setOnCleanClickListener {
                // authToken is only set by restoreReview, so taps do nothing until that response
                // arrives.
                if (authToken == null) return@setOnCleanClickListener

                closeEdit()

                // バリデーション
                val isInvalidSizeFeeling = spinnerSizeFeeling.selectedItemPosition >= spinnerSizeFeeling.adapter.count
                onValidateSize(isInvalidSizeFeeling)

                val isInvalidComment = reviewComment.text.toString().charCount() > 1000
                onValidateComment(isInvalidComment)

                val isInvalidPhoto = presenter.isOverTotalSizeLimit()
                onValidateImage(isInvalidPhoto)

                if (isInvalidSizeFeeling || isInvalidComment || isInvalidPhoto) {
                    return@setOnCleanClickListener
                }

                order?.trade_id?.let {
                    showProgressBar()

                    val data = mutableMapOf<String, Any?>(
                        "authenticity_token" to authToken,
                        "rating" to layoutStar.getStarRate(),
                        "size_feeling" to spinnerSizeFeeling.selectedItemPosition + 1
                    )
                    // review_text is only included when the comment passes isValid.
                    if (reviewComment.text.isValid()) {
                        data["review_text"] = reviewComment.text.toString()
                    }

                    val images = presenter.getImages()
                        .mapNotNull {
                            // Images that fail to convert are dropped, so later images move up
                            // into the lower slots.
                            convertToBase64(it, "data:image/jpeg;base64")
                        }
                    // Every slot from 1 to maxCount gets either image data or a removed flag. With
                    // a maxCount of 3 and one image, the map holds imageData1, isRemovedImage2 and
                    // isRemovedImage3.
                    for (i in 1..presenter.maxCount()) {
                        if (images.size >= i) {
                            data["imageData$i"] = images[i - 1]
                        } else {
                            data["isRemovedImage$i"] = 1
                        }
                    }

                    data["only_validate"] = true

                    presenter.postReview(it, data)

                    sendGA4Event("review_item") {
                        setParam("from", "レビュー投稿")
                    }
                }
            }
        }
    }

    override fun refreshDisplay() {
        // Resize mode makes the layout shrink while the keyboard is open.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.refreshDisplay()
    }

    override fun showReviewPromotion(promotion: ReviewPromotion) {
        binding?.run {
            textReviewPromotion?.run {
                text = promotion.message
                setStyledText("${promotion.points}ポイント", Typeface.BOLD)
            }
        }
    }

    override fun restoreReview(review: ResponseTradeReview) {
        authToken = review.authenticity_token
        binding?.run {
            // Saved fields are only applied when insdate is present. The token and the promotion
            // bubble are set either way.
            if (!review.insdate.isNullOrEmpty()) {
                // selectStar takes a zero-based index, so a rating of 3 selects stars 0 to 2.
                layoutStar.selectStar(review.rating.toInt() - 1)
                spinnerSizeFeeling.setSelection(review.size_feeling.toInt() - 1)
                reviewComment.setText(review.review_text)

                review.imageFiles().forEach { file ->
                    presenter.addImage(file)
                }
            }

            bubbleReviewPromotion.isVisible = review.review_promotion_enabled
        }
    }

    override fun addImageToChildView(file: File) {
        binding?.uploadImages?.run {
            isVisible = true
            val adapter = adapter as? PickedPhotoAdapter
            adapter?.run {
                appendImage(file)
                binding?.run {
                    // The add button hides once the image count reaches maxCount.
                    addPic?.isVisible = getItemCount() < presenter.maxCount()
                }
            }
        }
    }

    override fun removeImageToChildView(file: File) {
        val adapter = binding?.uploadImages?.adapter as? PickedPhotoAdapter
        adapter?.run {
            deleteImage(file)
            binding?.run {
                addPic?.isVisible = getItemCount() < presenter.maxCount()
            }
            // The list is hidden once the last image is removed.
            if (getItemCount() == 0) binding?.uploadImages?.isVisible = false
        }
    }

    override fun clearImageToChildView() {
        val adapter = binding?.uploadImages?.adapter as? PickedPhotoAdapter
        adapter?.run {
            deleteAllImages()
            binding?.uploadImages?.isVisible = false
        }
    }

    override fun getLimitInfo(): Triple<Int, Float, Float> = Triple(3, 5.0f, 10.0f)

    override fun onValidateSize(isInvalid: Boolean, message: String?) {
        // The progress bar is hidden here as well as in showErrorMessage, so any validation result
        // ends the loading state.
        hideProgressBar()

        binding?.run {
            warningSizeFeeling.run {
                text = message
                setVisibleWith(isInvalid, iconWarningSizeFeeling)
            }
            spinnerSizeFeeling.isActivated = isInvalid
        }
    }

    override fun onValidateComment(isInvalid: Boolean, message: String?) {
        hideProgressBar()

        binding?.run {
            warningReviewComment.run {
                text = message
                setVisibleWith(isInvalid, iconWarningReviewComment)
            }
            reviewComment.isActivated = isInvalid
        }
    }

    override fun onValidateImage(isInvalid: Boolean, message: String?) {
        hideProgressBar()

        binding?.run {
            warningReviewPic.run {
                text = message
                setVisibleWith(isInvalid, iconWarningReviewPic)
            }
        }
    }

    override fun showErrorMessage(msg: String) {
        hideProgressBar()
        activity.showWarningSnackbar(msg)
    }

    override fun showSuccessDialog(info: ResponsePostReview) {
        hideProgressBar()

        fragmentManager()?.run {
            // This screen is popped first. The dialog is shown 500 ms later through the main
            // handler, and order is read from this fragment's field at that time.
            popBackStackImmediate()
            AppsUtils.getMainHandler().postDelayed(Runnable {
                info.itemId = order?.item_id
                safeShow(PostReviewDialog.createInstance(info), this)
            }, 500L)
        }
    }

    override fun onDestroyView() {
        // Unsubscribing before binding is cleared matters because any late callback goes through
        // binding?.run, which does nothing once binding is null.
        presenter.unsubscribe()
        binding = null
        super.onDestroyView()
    }

    /**
     * Selects every star up to and including idx. The default of 4 selects the first five stars.
     */
    private fun LinearLayout.selectStar(idx: Int = 4) {
        forEachIndexed { i, v ->
            v.run {
                isSelected = i <= idx
            }
        }
    }

    /**
     * Counts selected stars from the start and stops at the first unselected one, so the rate
     * equals the number of leading selected stars.
     */
    private fun LinearLayout.getStarRate(): Int {
        var i = 0
        this.forEach { v ->
            if (!v.isSelected) return i
            ++i
        }
        return i
    }

    fun closeEdit() {
        binding?.run {
            reviewComment?.let {
                AppsUtils.hideKeyboard(it, activity)
                it.clearFocus()
            }
        }
    }

    companion object {
        const val TITLE = "レビューを投稿"
        const val BUNDLE_ORDER_ITEM = "order_item"
        val TAG: String = PostReviewFragment::class.java.simpleName

        fun createInstance(item: OrderItem): Fragment = PostReviewFragment().apply {
            val bundle = Bundle()
            putDisplayData(bundle, DisplayData(TITLE))
            bundle.putParcelable(BUNDLE_ORDER_ITEM, item)
            arguments = bundle
        }
    }
}
