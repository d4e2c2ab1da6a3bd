/*
 * Shows one item's reviews as a header (image, brand, title, rating, count) above a vertical list.
 * The companion factories build the header from item details or a comparison entry and put it, the
 * review lists and flags into the arguments bundle. The lazy properties read these back once the
 * view exists. onCreateView applies the disable-navi layout changes, and onViewCreated fills the
 * header and then the list. Tapping a review image opens a user preview with a shared-element
 * transition keyed by this fragment's hashed tag.
 */
package com.almevan.buymaapp.ui.itemdetail.review

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import coil.transform.RoundedCornersTransformation
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.data.local.model.CompareItem
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemReviews
import com.almevan.buymaapp.data.remote.model.itemdetail.RelatedReviews
import com.almevan.buymaapp.data.remote.model.itemdetail.Review
import com.almevan.buymaapp.databinding.ItemDetailReviewFragmentBinding
import com.almevan.buymaapp.extension.OnPaddingBottom
import com.almevan.buymaapp.extension.OnPaddingTop
import com.almevan.buymaapp.extension.addFragmentWithSharedTransition
import com.almevan.buymaapp.extension.getTopFragment
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.isValid
import com.almevan.buymaapp.extension.replaceLast
import com.almevan.buymaapp.extension.requestEdgeToEdge
import com.almevan.buymaapp.extension.sendEventOfFA
import com.almevan.buymaapp.extension.toArrayList
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.DisplayData
import com.almevan.buymaapp.ui.base.util.ReviewEvalValueRecognizer
import com.almevan.buymaapp.ui.itemdetail.preview.UserPreviewFragment
import com.google.android.material.appbar.AppBarLayout
import kotlinx.parcelize.Parcelize

class ItemDetailReviewFragment : BmBaseFragment(), AnimationSourceFragment {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: ItemDetailReviewFragmentBinding? = null

    private val binding: ItemDetailReviewFragmentBinding
        get() = _binding!!

    override var sourceTransitionName: String? = null

    /**
     * On OS 13 and above this uses the typed getParcelable; below that it uses the untyped form
     * with a safe cast, so a value of another type gives null. With no arguments or no key, the
     * header is null and initReviewHeaderInfo does nothing.
     */
    private val reviewHeaderInfo: ReviewItemHeaderInfo? by lazy {
        arguments?.run {
            if (AppsUtils.isAboveOS13()) {
                getParcelable(BUNDLE_ITEM_HEADER, ReviewItemHeaderInfo::class.java)
            } else {
                getParcelable<Parcelable>(BUNDLE_ITEM_HEADER) as? ReviewItemHeaderInfo
            }
        }
    }

    /**
     * Falls back to an empty list when the key is missing, as with the factory that takes only
     * related reviews.
     */
    private val reviews: List<ItemReviews> by lazy {
        arguments?.run {
            if (AppsUtils.isAboveOS13()) {
                getParcelableArrayList(BUNDLE_REVIEWS, ItemReviews::class.java)
            } else {
                getParcelableArrayList<ItemReviews>(BUNDLE_REVIEWS)
            }
        }
            ?: emptyList()
    }

    /**
     * Empty when the key is absent, as in the details-only and CompareItem factories, or when the
     * three-argument factory gets a null related list.
     */
    private val relatedReviews: List<RelatedReviews> by lazy {
        arguments?.run {
            if (AppsUtils.isAboveOS13()) {
                getParcelableArrayList(
                    BUNDLE_RELATED_REVIEWS,
                    RelatedReviews::class.java
                )
            } else {
                getParcelableArrayList<RelatedReviews>(BUNDLE_RELATED_REVIEWS)
            }
        } ?: emptyList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the returned root is attached by the fragment
        // system.
        _binding = ItemDetailReviewFragmentBinding.inflate(inflater, container, false)
        arguments?.apply {
            // Only the CompareItem factory sets this flag; getBoolean returns false when the key
            // is missing, so the other factories keep the default toolbar and padding.
            if (getBoolean(BUNDLE_DISABLE_NAVI)) {
                //ツールバーのスクロールを無効にするフラグパラメータ
                (binding.toolbarItemDetailReview.layoutParams as? AppBarLayout.LayoutParams)?.scrollFlags =
                    0

                // エッジツーエッジ表示で上下にパディングを付ける
                binding.reviewForItemFrame.requestEdgeToEdge(OnPaddingTop())
                // Top padding goes on the header frame and bottom padding on the list, so neither
                // sits under the system bars.
                binding.reviewList.requestEdgeToEdge(OnPaddingBottom())
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Both steps need the binding, so they must run after onCreateView has set it.
        initReviewHeaderInfo()
        initReviewList()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; later binding access throws instead of
        // touching a dead view.
        _binding = null
    }

    /**
     * Concatenates the header hash and the display-data hash as decimal text, then hashes that
     * string: header 12 and data 345 give "12345".hashCode(). A missing header counts as 0.
     * Without display data, such as from the CompareItem factory, the result comes from super.
     */
    override fun getHashedTag(): Int? {
        if (arguments != null) {
            getDisplayData()?.also { data ->
                val headerHash = reviewHeaderInfo?.hashCode() ?: 0
                return "$headerHash${data.hashCode()}".hashCode()
            }
        }
        return super.getHashedTag()
    }

    private fun initReviewHeaderInfo() {
        reviewHeaderInfo?.also { info ->
            //画像のロード
            binding.headerReview.reviewHeaderImage.run {
                // Coil fetches the URL with 16-pixel rounded corners; the URL may be null when the
                // item had no images.
                load(info.itemImage) {
                    transformations(RoundedCornersTransformation(16f))
                }
            }
            //ブランド
            binding.headerReview.reviewHeaderBrand.run {
                text = info.brandName
                // brandName turns a null brand into an empty string, so the text is never null,
                // and the view is hidden when isValid rejects it.
                visibility = if (info.brandName.isValid()) View.VISIBLE else View.GONE
            }

            //タイトル
            binding.headerReview.reviewHeaderTitle.text = info.title
            //レビュー件数
            info.reviewCount?.also { reviewCount ->
                if (reviewCount > 0) {
                    //レビューあり
                    val recog = ReviewEvalValueRecognizer(info.evalValue)
                    //評価値
                    recog.evalValue?.also { evalValue ->
                        //星画像
                        binding.headerReview.reviewHeaderStarImage.run {
                            // Runs only when the recognizer yields an eval value; otherwise the
                            // star and value views keep their layout state.
                            load(recog.starDrawableRsrcId)
                        }
                        binding.headerReview.reviewHeaderEvalValue.text = evalValue
                    }

                    // A count of 12 shows 全12件. A count of zero or below takes the else branch and
                    // hides all three views. A null count skips both branches.
                    binding.headerReview.reviewHeaderSumCount.text = "全${reviewCount}件"
                } else {
                    binding.headerReview.reviewHeaderStarImage.gone()
                    binding.headerReview.reviewHeaderEvalValue.gone()
                    binding.headerReview.reviewHeaderSumCount.gone()
                }
            }
        }
    }

    private fun initReviewList() {
        // Own reviews come first, then related ones; both must be Review types to go into this
        // list.
        val combinedReviews = ArrayList<Review>().apply {
            addAll(reviews)
            addAll(relatedReviews)
        }
        // The callback receives the tapped review's image URLs, the shared view and the tapped
        // position.
        binding.reviewList.adapter =
            ReviewsListAdapter(this, combinedReviews.toList()) { urls, sharedView, position ->
                // ユーザープレビューが重複で積まれないようにする
                if (fragmentManager()?.getTopFragment() is UserPreviewFragment) return@ReviewsListAdapter
                // transitionNameをユニークな値にする
                sharedView.transitionName = "${getHashedTag()}_${sharedView.transitionName}"
                //画像URLを小さいサイズ(100)から元サイズ(org)に置き換える
                UserPreviewFragment.createInstance(
                    imgUrls = urls.map { it.replaceLast("100", "org") },
                    currentPosition = position,
                    disableNavi = arguments?.getBoolean(BUNDLE_DISABLE_NAVI),
                    transitionName = sharedView.transitionName
                ).apply {
                    // Adds the preview over this fragment with the shared view as the transition
                    // element; with no activity attached nothing is added.
                    this@ItemDetailReviewFragment.activity?.addFragmentWithSharedTransition(
                        this@ItemDetailReviewFragment,
                        this,
                        sharedView,
                        UserPreviewFragment.TAG
                    )
                }
                // Logs the tap under the event name review_list_image once the preview is
                // requested.
                sendEventOfFA("review_list_image")
            }
        // Uses the default vertical orientation; view is set by the time onViewCreated calls this.
        binding.reviewList.layoutManager = LinearLayoutManager(view?.context)
    }

    /**
     * レビュー一覧ヘッダービューを表示するパラメータ
     */
    @Parcelize
    class ReviewItemHeaderInfo(
        val itemImage: String? = null,
        private val brand: String? = null,
        val title: String? = null,
        val reviewCount: Int? = null,
        val evalValue: Float? = null
    ) : Parcelable {

        /**
         * Never null: an empty string stands in for a missing brand.
         */
        val brandName: String
            get() = brand ?: ""
    }

    companion object {

        /**
         * Simple class name, for use as a fragment tag.
         */
        val TAG: String = ItemDetailReviewFragment::class.java.simpleName

        private const val BUNDLE_ITEM_HEADER = "bundle_item_header"

        private const val BUNDLE_REVIEWS = "bundle_reviews"

        private const val BUNDLE_RELATED_REVIEWS = "bundle_related_reviews"

        //タイトル
        const val TITLE = "レビュー"

        /**
         * Puts no own-review list, so the screen lists only the related reviews. The image is
         * resize_s of the first entry in item_images values, in the map's iteration order.
         */
        fun newInstance(details: ItemDetails, related: List<RelatedReviews>): ItemDetailReviewFragment {
            val itemImage = details.item_images?.values?.firstOrNull()?.resize_s
            val brandName = details.item?.brand_name_eigo
            val title = details.item?.item_name
            val evalValue = details.item_review_summary?.average_rating
            val reviewCount = details.item_review_summary?.current_syo_review_count
            val itemHeader =
                ReviewItemHeaderInfo(itemImage, brandName, title, reviewCount, evalValue)

            return ItemDetailReviewFragment().apply {
                val args = Bundle().apply {
                    putDisplayData(DisplayData(TITLE))
                    putParcelable(BUNDLE_ITEM_HEADER, itemHeader)
                    putParcelableArrayList(BUNDLE_RELATED_REVIEWS, related.toArrayList())
                }
                arguments = args
            }
        }

        /**
         * The related key is written only when related is non-null; otherwise relatedReviews reads
         * back as empty.
         */
        fun newInstance(
            details: ItemDetails,
            reviews: List<ItemReviews>,
            related: List<RelatedReviews>? = null
        ): ItemDetailReviewFragment {
            val itemImage = details.item_images?.values?.firstOrNull()?.resize_s
            val brandName = details.item?.brand_name_eigo
            val title = details.item?.item_name
            val evalValue = details.item_review_summary?.average_rating
            val reviewCount = details.item_review_summary?.current_syo_review_count
            val itemHeader =
                ReviewItemHeaderInfo(itemImage, brandName, title, reviewCount, evalValue)

            return ItemDetailReviewFragment().apply {
                val args = Bundle().apply {
                    putDisplayData(DisplayData(TITLE))
                    putParcelable(BUNDLE_ITEM_HEADER, itemHeader)
                    putParcelableArrayList(BUNDLE_REVIEWS, reviews.toArrayList())
                    related?.let {
                        putParcelableArrayList(BUNDLE_RELATED_REVIEWS, related.toArrayList())
                    }
                }
                arguments = args
            }
        }

        /**
         * Reviews come from the details themselves, and the caller's title replaces TITLE when
         * given. A null review list is stored as null and read back as empty.
         */
        fun newInstance(details: ItemDetails, title: String? = null): ItemDetailReviewFragment {
            val reviews = details.item_review_info?.item_reviews
            val itemImage = details.item_images?.values?.firstOrNull()?.resize_s
            val brandName = details.item?.brand_name_eigo
            val itemTitle = details.item?.item_name
            val evalValue = details.item_review_summary?.average_rating
            val reviewCount = details.item_review_summary?.current_syo_review_count
            val itemHeader =
                ReviewItemHeaderInfo(
                    itemImage,
                    brandName,
                    itemTitle,
                    reviewCount,
                    evalValue
                )

            return ItemDetailReviewFragment().apply {
                val args = Bundle().apply {
                    putDisplayData(DisplayData(title ?: TITLE))
                    putParcelable(BUNDLE_ITEM_HEADER, itemHeader)
                    putParcelableArrayList(BUNDLE_REVIEWS, reviews?.toArrayList())
                }
                arguments = args
            }
        }

        /**
         * The review count is the list size, so an empty list gives 0 and hides the rating views,
         * and a null list leaves them as laid out. No display data is stored, so getHashedTag
         * falls back to super. Navigation is disabled for this screen.
         */
        fun newInstance(cItem: CompareItem): ItemDetailReviewFragment {
            val reviews = cItem.reviewList
            val itemImage = cItem.imgUrl
            val brandName = cItem.brand
            val itemTitle = cItem.name
            val evalValue = cItem.reviewAverageRating
            val reviewCount = cItem.reviewList?.size
            val itemHeader =
                ReviewItemHeaderInfo(itemImage, brandName, itemTitle, reviewCount, evalValue)

            return ItemDetailReviewFragment().apply {
                val args = Bundle().apply {
                    putParcelable(BUNDLE_ITEM_HEADER, itemHeader)
                    putParcelableArrayList(BUNDLE_REVIEWS, reviews?.toArrayList())
                    putBoolean(BUNDLE_DISABLE_NAVI, true)
                }
                arguments = args
            }
        }

        /**
         * Read in onCreateView for layout and passed on to UserPreviewFragment when an image is
         * tapped.
         */
        private const val BUNDLE_DISABLE_NAVI = "bundle_disable_navi"
    }
}
