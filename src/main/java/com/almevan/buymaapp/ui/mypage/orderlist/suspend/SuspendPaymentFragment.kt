/*
 * Screen where the buyer asks to hold payment on one order. The OrderItem comes from the arguments
 * bundle written by createInstance and supplies the buyer's nickname and the trade id. Photos are
 * picked through PhotoPickerFragment and the presenter, which calls back into the three child-view
 * methods to keep the photo strip and the add button in step. The post button closes the keyboard
 * and checks the reasons, the comment and the photos' total size, showing every warning at once.
 * Only when all three pass does it send the request. The presenter then either calls
 * showSuccessDialog, which leaves the screen and refreshes the order list, or lists the server's
 * errors at the top.
 */
package com.almevan.buymaapp.ui.mypage.orderlist.suspend

import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.view.isVisible
import androidx.core.view.postDelayed
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.remote.model.orderlist.OrderItem
import com.almevan.buymaapp.databinding.ItemErrorOnSuspendPaymentBinding
import com.almevan.buymaapp.databinding.SuspendPaymentFragmentBinding
import com.almevan.buymaapp.extension.charCount
import com.almevan.buymaapp.extension.getTopVisibleFragment
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.extension.setImeListener
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.extension.setVisibleWith
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.component.ImeShowable
import com.almevan.buymaapp.ui.base.photo.PhotoPickerFragment
import com.almevan.buymaapp.ui.base.photo.PickedPhotoAdapter
import com.almevan.buymaapp.ui.mypage.orderlist.OrderListFragment
import java.io.File

/**
 * Request to suspend the payment of an order: the buyer ticks the reasons, writes a comment and
 * may attach photos; the request is posted with the pictures uploaded first.
 */
class SuspendPaymentFragment : PhotoPickerFragment(), SuspendPaymentContract.IView, ImeShowable {

    /**
     * The presenter is built with this view during construction and handed to the picker in init,
     * so both share one presenter.
     */
    override var presenter: SuspendPaymentContract.IPresenter = SuspendPaymentPresenter(this)

    private var binding: SuspendPaymentFragmentBinding? = null
    private var order: OrderItem? = null

    init {
        setPickerPresenter(presenter)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = SuspendPaymentFragmentBinding.inflate(inflater, container, false)
        // From Android 13 the typed getParcelable overload is used; older versions read an untyped
        // Parcelable and cast it, giving null for a wrong type.
        order = arguments?.run {
            if (AppsUtils.isAboveOS13()) getParcelable(BUNDLE_ORDER_ITEM, OrderItem::class.java)
            else getParcelable<Parcelable>(BUNDLE_ORDER_ITEM) as? OrderItem
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.run {
            // A drag outside the focused comment closes the keyboard; the scroll goes on.
            scrollView.setOnTouchListener { v, event ->
                if (suspendComment.isFocused && AppsUtils.isOpenKeyboard(v) &&
                    event.action == MotionEvent.ACTION_MOVE
                ) {
                    val outRect = Rect()
                    suspendComment.getGlobalVisibleRect(outRect)
                    // Only a move outside the comment's on-screen bounds closes the keyboard, so
                    // dragging inside the field still works for text.
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) closeEdit()
                }
                // Returning false passes every touch on to the scroll view.
                false
            }
            root.setImeListener(viewLifecycleOwner)

            tvPsName.text = order?.buyer_nickname
            // The buyer block is hidden when there is no order or the nickname is empty.
            layoutPsInfo.isVisible = !order?.buyer_nickname.isNullOrEmpty()

            addPic.setOnCleanClickListener {
                closeEdit()
                // Gives a closing keyboard time to go down before the picker opens.
                val time = if (AppsUtils.isOpenKeyboard(it)) 100L else 0L
                it.postDelayed(time) { openSlider() }
            }

            uploadImages.run {
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = PickedPhotoAdapter { file -> presenter.removeImage(file) }
                // The spacing decoration is added only when none is present, so a repeat setup
                // does not double the gaps.
                if (itemDecorationCount == 0) addItemDecoration(object : RecyclerView.ItemDecoration() {
                    override fun getItemOffsets(
                        outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
                    ) {
                        super.getItemOffsets(outRect, view, parent, state)
                        if (parent.getChildAdapterPosition(view) > 0) {
                            // An 8 dp gap goes before each photo but the first; at density 3 that
                            // is 24 px.
                            outRect.left = (8 * view.resources.displayMetrics.density).toInt()
                        }
                    }
                })
            }

            btnPostReview.setOnCleanClickListener {
                closeEdit()
                // Without a trade id the tap only closes the keyboard.
                val tradeId = order?.trade_id ?: return@setOnCleanClickListener

                // Numbers of the ticked reasons, 1 for suspendReason1 and so on.
                val reasons = reasonBoxes().mapIndexedNotNull { i, box -> if (box.isChecked) i + 1 else null }
                val isInvalidReason = reasons.isEmpty()
                warningSuspendReason.text = "保留する理由を選択してください"
                warningSuspendReason.setVisibleWith(isInvalidReason, iconWarningSuspendReason)

                val comment = suspendComment.text.trim().toString()
                // The limit is in charCount units, so the message shows 1000 / 2 = 500 characters,
                // the count for full-width text.
                val isInvalidComment = comment.isEmpty() || comment.charCount() > COMMENT_MAX_COUNT
                warningSuspendComment.text = if (comment.isEmpty()) "コメントを入力してください"
                else "コメントは${COMMENT_MAX_COUNT / 2}文字以内で入力してください"
                warningSuspendComment.setVisibleWith(isInvalidComment, iconWarningSuspendComment)
                suspendComment.isActivated = isInvalidComment

                val isInvalidPhoto = presenter.isOverTotalSizeLimit()
                warningSuspendPic.setVisibleWith(isInvalidPhoto, iconWarningSuspendPic)

                // All three checks run before this return, so each warning is shown or hidden on
                // every tap.
                if (isInvalidReason || isInvalidComment || isInvalidPhoto) return@setOnCleanClickListener

                // Errors from an earlier failed post are hidden before the new one starts.
                layoutErrorOnSuspend.isVisible = false
                showProgressBar()
                presenter.postSuspendPayment(
                    mutableMapOf("trade_id" to tradeId, "reasons" to reasons, "comment" to comment)
                )
            }
        }
    }

    /**
     * Resize mode is set each time the screen is shown so the keyboard shrinks the layout.
     */
    override fun refreshDisplay() {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        super.refreshDisplay()
    }

    override fun addImageToChildView(image: File) {
        binding?.run {
            uploadImages.isVisible = true
            (uploadImages.adapter as? PickedPhotoAdapter)?.run {
                appendImage(image)
                // With a maximum of 3, adding the third photo hides the add button.
                layoutAddPic.isVisible = itemCount < presenter.maxCount()
            }
        }
    }

    override fun removeImageToChildView(image: File) {
        binding?.run {
            (uploadImages.adapter as? PickedPhotoAdapter)?.run {
                deleteImage(image)
                layoutAddPic.isVisible = itemCount < presenter.maxCount()
                // The strip is hidden again once its last photo is removed.
                if (itemCount == 0) uploadImages.isVisible = false
            }
        }
    }

    override fun clearImageToChildView() {
        binding?.run {
            (uploadImages.adapter as? PickedPhotoAdapter)?.deleteAllImages()
            uploadImages.isVisible = false
            layoutAddPic.isVisible = true
        }
    }

    /**
     * Up to 3 photos, 5 MB each and 10 MB together.
     */
    override fun getLimitInfo(): Triple<Int, Float, Float> = Triple(3, 5.0f, 10.0f)

    override fun showErrorMessage(msg: String) {
        hideProgressBar()
        showWarningSnackbar(activity, msg)
    }

    /**
     * Leaves this screen, refreshes the order list underneath and then confirms the request.
     */
    override fun showSuccessDialog() {
        hideProgressBar()
        // The pop runs immediately so the order list is already on top when it is looked up and
        // refreshed; the dialog follows 500 ms later on the same fragment manager.
        fragmentManager()?.run {
            popBackStackImmediate()
            (getTopVisibleFragment() as? OrderListFragment)?.refreshPage()
            AppsUtils.getMainHandler().postDelayed({
                SuspendPaymentDialog.createInstance().safeShow(this)
            }, 500L)
        }
    }

    override fun onErrorSuspendPayment(errors: List<String>?) {
        hideProgressBar()
        binding?.run {
            layoutErrorOnSuspend.removeAllViews()
            // Each server error gets its own inflated row; a null or empty list leaves the block
            // empty and hidden.
            errors.orEmpty().forEach { error ->
                ItemErrorOnSuspendPaymentBinding.inflate(layoutInflater, layoutErrorOnSuspend, true)
                    .errorMessage.text = error
            }
            layoutErrorOnSuspend.isVisible = !errors.isNullOrEmpty()
            // Scrolls to the top, where the error block sits.
            scrollView.smoothScrollTo(0, 0)
        }
    }

    /**
     * The presenter is unsubscribed before the binding is cleared.
     */
    override fun onDestroyView() {
        presenter.unsubscribe()
        binding = null
        super.onDestroyView()
    }

    /**
     * The order of this list sets the reason numbers sent to the server.
     */
    private fun SuspendPaymentFragmentBinding.reasonBoxes() = listOf(
        suspendReason1, suspendReason2, suspendReason3, suspendReason4, suspendReason5,
        suspendReason6, suspendReason7, suspendReason8, suspendReason9
    )

    private fun closeEdit() {
        binding?.suspendComment?.let {
            AppsUtils.hideKeyboard(it, activity)
            it.clearFocus()
        }
    }

    companion object {
        const val TITLE = "決済保留の申請"
        const val BUNDLE_ORDER_ITEM = "order_item"
        /**
         * In charCount units, where a full-width letter counts 2.
         */
        private const val COMMENT_MAX_COUNT = 1000
        val TAG: String = SuspendPaymentFragment::class.java.simpleName

        /**
         * Puts the screen title and the order into the arguments that onCreateView reads.
         */
        fun createInstance(item: OrderItem): Fragment = SuspendPaymentFragment().apply {
            arguments = Bundle().apply {
                putDisplayData(DisplayData(TITLE))
                putParcelable(BUNDLE_ORDER_ITEM, item)
            }
        }
    }
}
