package com.almevan.buymaapp.ui.itemdetail

import android.widget.LinearLayout
import android.widget.TextView
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.itemdetail.ItemDetails
import com.almevan.buymaapp.databinding.ItemDetailFragmentBinding
import com.almevan.buymaapp.extension.decodeHtml
import com.almevan.buymaapp.extension.gone
import com.almevan.buymaapp.extension.inflate
import com.almevan.buymaapp.extension.setCopyActionMode
import com.almevan.buymaapp.extension.visible
import com.almevan.buymaapp.ui.base.AnimationSourceFragment
import com.almevan.buymaapp.ui.base.BmBaseFragment
import com.almevan.buymaapp.ui.base.dialog.ConfirmRemoveFollowingPsDialog
import com.almevan.buymaapp.ui.base.util.OnBackPressedListener
import com.almevan.buymaapp.ui.base.util.ScrollControllable
import com.almevan.buymaapp.ui.itemdetail.customview.ToggleView
import com.almevan.buymaapp.ui.webview.Redirectable
import java.io.Serializable

class ItemDetailFragment : BmBaseFragment() , OnBackPressedListener ,
	Redirectable, ScrollControllable, AnimationSourceFragment,
	ConfirmRemoveFollowingPsDialog.ConfirmRemoveFollowDialog ,
	Serializable{

	var binding: ItemDetailFragmentBinding? = null
	private var linkMethod: AlmevanLinkMovementMethod? = null

	/**
	 * その他の情報セクション部の内容をセット
	 */
	private fun createSizeInfo(details: ItemDetails?) {
		binding?.detailInfo?.let {
			val sizeDetails = details?.item?.size_details
			val colorsize = details?.item?.colorsize

			// その他の情報セクション部の表示/非表示と開閉状態初期化
			if (sizeDetails?.specs.isNullOrEmpty() && colorsize.isNullOrBlank()) {
				it.wrapColorSize.gone()
				return
			}
			// The toggle is only wired when at least one of the two sections will show.
			ToggleView(it.colorsizeWindow, it.colorsizeToggle)

			// サイズセクション部をセット
			if (sizeDetails?.specs.isNullOrEmpty()) {
				it.layoutColorsizeDetailInfo.gone()
				// With no size rows, the divider before the comment has nothing to separate.
				it.lineColorsizeComment.gone()
			} else {
				// The empty check above proves specs is non-null here, so the `!!` cannot throw.
				sizeDetails!!.specs?.forEachIndexed { index, spec ->
					val sizeTitle = when (spec.size_name) {
						"o" -> "ONE SIZE"
						"f" -> "FREE"
						else -> spec.size_name
					}
					// Appends one row per spec. getChildAt(index) below assumes the container held
					// no children before this loop, so the row at index is the one just inflated.
					it.layoutColorsizeDetailInfo.inflate(R.layout.size_detail_item, true)

					(it.layoutColorsizeDetailInfo.getChildAt(index) as? LinearLayout)?.apply {
						findViewById<TextView>(R.id.detail_title)?.text = "${sizeTitle}のサイズ詳細"
						findViewById<TextView>(R.id.detail_body)?.apply {
							val sb = StringBuilder()
							sizeDetails.masters?.forEach { detail ->
								sb.append("${detail.name} : ")
								sizeDetails.details?.forEach { specEntry ->
									specEntry.value.forEach { masterEntry ->
										if (masterEntry.value.spec_size_id == spec.id &&
											masterEntry.value.size_detail_id == detail.id
										) {
											val sub = masterEntry.value.option_value
												?.let { value -> "~ ${value}cm " }
												?: ""
											// Each master/spec match adds "30cm " or, with
											// option_value 32, "30cm ~ 32cm ". Masters with no
											// match keep only their "name : " label.
											sb.append("${masterEntry.value.value}cm $sub")
										}
									}
								}
							}
							text = sb.toString()
						}
					}
				}
			}
			// コメントセクション部をセット
			if (colorsize == "" || colorsize == null) {
				it.lineColorsizeComment.gone()
				it.layoutColorsizeComment.gone()
			} else {
				it.layoutColorsizeComment.visible()
				it.colorsizeComment.setCopyActionMode(details?.item?.colorsize?.decodeHtml())
				it.colorsizeComment.movementMethod = linkMethod
			}
		}
	}

}
