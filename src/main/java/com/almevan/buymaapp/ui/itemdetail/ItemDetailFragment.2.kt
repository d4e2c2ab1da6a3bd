package com.almevan.buymaapp.ui.itemdetail

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.local.PrefsUtils
import com.almevan.buymaapp.data.remote.AlmevanApi
import com.almevan.buymaapp.data.remote.CookieUtils
import com.almevan.buymaapp.data.remote.model.itemdetail.Item
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.data.repository.brandlist.FavBrandListRepo
import com.almevan.buymaapp.data.repository.followingps.FollowingPsRepo
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.createWebViewFragment
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.getScreenWidth
import com.almevan.buymaapp.extension.isNumeric
import com.almevan.buymaapp.extension.isOnTimeSale
import com.almevan.buymaapp.extension.nonFatalLog
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.showDebugWarningSnackbar
import com.almevan.buymaapp.extension.showWarningSnackbar
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.component.GridItem
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.webview.Redirectable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.Serializable
import retrofit2.HttpException

class ItemDetailFragment : BmBaseFragment(), OnBackPressedListener, Redirectable, ScrollControllable,
	AnimationSourceFragment, ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog, Serializable {

	companion object {
		private val TAG: String = ItemDetailFragment::class.java.simpleName
	}

	private var isPSTimeOnSale: Boolean = false
	private var isPatrolPressed = false

	private var binding: ItemDetailFragmentBinding? = null

	private var cachedItemDetail: ItemDetails? = null

	// Click handler that registers the brand as a favourite
	private fun favBrandClick(brandId: Int): (View) -> Unit = {
		FavBrandListRepo.getInstance().addFavBrand(brandId,
			{
				effectHapticClick()
				setFavBrandButton(brandId, true)
				sendGA4Event("add_to_favorite_brandlist") {
					setParam("from", Referrer.ITEM_DETAIL.id)
					setParam("position", "商品詳細_上部")
					setParam("item_brand_id", brandId)
				}
			}) { errorCode ->
			nonFatalLog("$TAG.registerFavBrand => $errorCode")
			// Failures are logged, and the snackbar appears only in debug builds.
			showDebugWarningSnackbar(activity, R.string.err_network_unknown)
		}
	}

	private fun checkWhetherToFollow(psId: Int) {
		binding?.detailInfo?.detailPsInfo?.followBtn?.let { followBtn ->
			compositeDisposable.add(FollowingPsRepo.getInstance().isFollowing(psId).subscribe(
				{
					followBtn.text = "フォロー中"
					followBtn.setTextColor(AppsUtils.getExColor(R.color.key_color_green))
					followBtn.background = AppsUtils.getExDrawable(R.drawable.following_remove_follow_btn)
				},
				{
					followBtn.text = "フォローする"
					followBtn.setTextColor(AppsUtils.getExColor(R.color.white))
					followBtn.background = AppsUtils.getExDrawable(R.drawable.following_add_follow_btn)
				}
			))
		}
	}

	override fun getHashedTag(): Int? {
		// Combines the product id hash with the displayData hash; falls back to the base tag when
		// either is missing.
		return arguments?.getString("product_id")?.let { productId ->
			displayData?.let {
				"${productId.hashCode()}${it.hashCode()}".hashCode()
			}
		} ?: super.getHashedTag()
	}

	private fun display() {
		// Cached details are shown directly; a request is made only when nothing is cached and a
		// product_id argument exists.
		cachedItemDetail?.let {
			showDetails(it)
		} ?: arguments?.getString("product_id")?.let { productId ->
			compositeDisposable.add(AlmevanApi.getClient().getItemDetail(
				productId,
				arguments?.getString("cpTag", null),
				arguments?.getString("afTag", null)
			).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
				{
					// Request and offer items may only be shown to the user they belong to
					var mismatch = when {
						it.item?.is_response_item == 1 -> {
							if (CookieUtils.isLogined()) {
								it.item?.request_user_id != PrefsUtils.getAccountId()
							} else {
								true
							}
						}

						else -> false
					}

					// Delegate-offer items follow the same rule against offer_user_id, and can
					// only add a mismatch, never clear one.
					if (it.item?.is_delegate_offer_item == 1) {
						if (CookieUtils.isLogined()) {
							if (it.item?.offer_user_id != PrefsUtils.getAccountId()) {
								mismatch = true
							}
						} else {
							mismatch = true
						}
					}

					if (mismatch) {
						// The screen is popped and the warning goes to the main activity rather
						// than this fragment.
						mainActivity()?.apply {
							activity?.onBackPressedDispatcher?.onBackPressed()
							showWarningSnackbar(this, R.string.not_your_item)
						}
					} else {
						// Only details that passed the ownership check are cached, so a later
						// display() reuses them without another request.
						cachedItemDetail = it
						showDetails(it)
					}
				},
				{ error ->
					if (!AppsUtils.ifNoConnectivityException(error) {
							mainActivity()?.apply {
								activity?.onBackPressedDispatcher?.onBackPressed()
								error.localizedMessage?.let { message ->
									showWarningSnackbar(this, message)
								}
							}
						}) {
						// Past the connectivity check only an HTTP 404 closes the screen; other
						// HTTP and non-HTTP errors leave it open without a message.
						mainActivity()?.apply {
							(error as? HttpException)?.let { httpException ->
								if (httpException.code() == 404) {
									activity?.onBackPressedDispatcher?.onBackPressed()
									httpException.localizedMessage?.let { message ->
										showWarningSnackbar(this, message)
									}
								}
							}
						}
					}
				}
			))
		}
	}

	private fun loadAnimImage() {
		// The class-typed getSerializable overload is only available from API 33, so older
		// versions cast instead.
		val item = (if (AppsUtils.isAboveOS13()) arguments?.getSerializable("item_info", GridItem::class.java)
		else arguments?.getSerializable("item_info") as? GridItem)?.let {
			binding?.detailInfo?.root?.visible()
			// The pager is as tall as the screen is wide, giving a square image area.
			binding?.detailInfo?.productImage?.imgPager?.layoutParams?.height = getScreenWidth()
			isPSTimeOnSale = it.timeSaleInfo.isOnTimeSale()
			Item().apply {
				timesale_start_date = it.timeSaleInfo?.timesaleStartDate
				timesale_end_date = it.timeSaleInfo?.timesaleEndDate
				timesale_with_shipping = it.timeSaleInfo?.timesaleWithShipping
				original_price = it.timeSaleInfo?.originalPrice
				item_name = it.title
				// The localized "no brand" label is stored as an empty brand name, not shown as a
				// brand.
				brand_name_eigo = it.brandName?.let { brand ->
					if (brand == AppsUtils.getRes().getString(R.string.no_brand_name)) null else brand
				}.orEmpty()
				tanka = it.price
				val refPrice = it.referencePrice
				val percent = it.priceOff
				// Only a discount rate is known: mark the reference price with the "99" kind
				if (refPrice == null && percent != null && !isPSTimeOnSale) {
					reference_price_kbn = "99"
					reference_price = 99
				} else {
					reference_price_kbn = it.priceKbn
					// A missing or non-numeric reference price becomes 0.
					reference_price = if (refPrice != null && refPrice.isNumeric()) refPrice.toInt() else 0
					discount_percentage = percent
				}
			}
		}
		item?.let {
			createItemInfo(it)
		}

		binding?.detailInfo?.productImage?.imgFirst?.apply {
			transitionName = arguments?.getString("transitionName")
			layoutParams.height = getScreenWidth()
			binding?.root?.requestLayout()
			visible()
			Glide.with(requireContext())
				.load(arguments?.getString("anim_image_url"))
				.dontAnimate()
				.dontTransform()
				.diskCacheStrategy(DiskCacheStrategy.DATA)
				.listener(object : RequestListener<Drawable> {
					override fun onResourceReady(
						resource: Drawable,
						model: Any,
						target: Target<Drawable>?,
						dataSource: DataSource,
						isFirstResource: Boolean
					): Boolean {
						// The postponed enter transition starts whether the image loads or fails,
						// so the screen is never left waiting; returning false lets Glide set the
						// image itself.
						startPostponedEnterTransition()
						return false
					}

					override fun onLoadFailed(
						e: GlideException?,
						model: Any?,
						target: Target<Drawable>,
						isFirstResource: Boolean
					): Boolean {
						startPostponedEnterTransition()
						return false
					}
				}).into(this)
		}
	}

	override fun redirect(url: String?) {
		// Acts only after a patrol press; the flag is cleared first so each press opens at most
		// one page.
		if (isPatrolPressed) {
			isPatrolPressed = false
			if (url != null) {
				mainActivity()?.apply {
					createWebViewFragment(AppsUtils.getRes().getString(R.string.patrol), url)
				}
			} else {
				// Without a URL the patrol row is clicked again to retry.
				binding?.detailInfo?.layoutPatrol?.performClick()
			}
		}
	}

}
