/*
 * Animates a separately supplied cart layout between a closed arrangement and an open one in which
 * the size-selection sheet is shown. openSkuSelection takes a snapshot of the layout's current
 * constraints and pins layout_sku_selection to the parent's top and bottom under an
 * AutoTransition. closeSkuSelection animates back to that snapshot. Neither call does anything
 * until setCartLayout has supplied a binding, and isOpenedSkuSelection stops repeated opens or
 * closes. Both calls notify openSelectionListener and change the status bar colour after 100 ms.
 */
package com.almevan.buymaapp.ui.itemdetail.customview

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintSet
import androidx.transition.AutoTransition
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.databinding.LayoutItemCartBinding
import com.almevan.buymaapp.extension.Referrer
import com.almevan.buymaapp.extension.bgTransition
import com.almevan.buymaapp.extension.effectHapticClick
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam

/**
 * 「カートに追加」ボタン
 * クリック時に各サイズの選択コンポーネントが含まれたビューに切り替わる。
 */
class AddToCartButton : AppCompatButton {

  // レイアウト切り替え用の基本設定
  private val layoutConstraintSet = ConstraintSet()

  // サイズ選択のシートを開く/閉じる
  private var openSelectionListener: ((Boolean, Boolean) -> Unit)? = null

  // 「カートに追加」ボタンがクリックされ、サイズ選択のシートが開かれたかどうかを判断
  var isOpenedSkuSelection = false
    /**
     * Changed only by openSkuSelection and closeSkuSelection, so callers can read it but cannot
     * force the state.
     */
    private set

  // カートに追加した商品情報、「カートに追加」ボタンがクリックされた時に送信するGA4イベント用
  private var cartItem: ItemInCart? = null

  /**
   * Stays null until setCartLayout is called, and while it is null both open and close return at
   * once.
   */
  private var bindingCartLayout: LayoutItemCartBinding? = null

  companion object {
    // GA4イベント用にボタンの表示状況を送信
    const val EVENT_POSITION_CART = "商品詳細_フッター"
    /**
     * Only this position makes the listener's second argument true.
     */
    const val EVENT_POSITION_SKU_STATUS = "商品詳細_在庫状況"
    const val EVENT_POSITION_BUYING_SCHEDULES = "商品詳細_買付スケジュール"
  }

  constructor(context: Context) : super(context)
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
  constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle)

  /**
   * サイズ選択のシートを開く
   * @param eventPosition 「カートに追加」ボタンの表示状況
   */
  fun openSkuSelection(eventPosition: String? = null) {
    // A local copy keeps the non-null smart cast valid inside the transition callback below.
    val bindingCartLayout = bindingCartLayout
    if (bindingCartLayout == null || isOpenedSkuSelection) return

    isOpenedSkuSelection = true

    // Haptic feedback is given only when the sheet is opened from the footer.
    if (eventPosition == EVENT_POSITION_CART) {
      effectHapticClick()
    }

    // The snapshot is taken before any constraint changes, so closeSkuSelection can restore it.
    // The open flag prevents a second open from overwriting it with the open arrangement.
    layoutConstraintSet.clone(bindingCartLayout.root)
    val root = bindingCartLayout.root as ViewGroup
    val transition = AutoTransition()
    transition.interpolator = AccelerateDecelerateInterpolator()
    transition.addListener(object : TransitionListenerAdapter() {
      override fun onTransitionStart(transition: Transition) {
        // This runs when the animation starts, not when open is called. For example,
        // EVENT_POSITION_SKU_STATUS gives (true, true), and the footer position gives (true,
        // false).
        openSelectionListener?.invoke(true, eventPosition == EVENT_POSITION_SKU_STATUS)
        bindingCartLayout.root.bgTransition(true)

        // ステータスバーを黒くする
        postDelayed(
          {
            // If main(context) returns null, the colour change is skipped.
            AppsUtils.main(context)?.drawStatusBarColor(R.color.black)
          },
          100
        )
      }
    })

    // This must come before applyTo so that the constraint change below is animated rather than
    // applied instantly.
    TransitionManager.beginDelayedTransition(root, transition)
    ConstraintSet().run {
      clone(bindingCartLayout.root)
      // 0 is the parent id, so the sheet is constrained to both the parent's top and bottom edges.
      connect(R.id.layout_sku_selection, ConstraintSet.TOP, 0, ConstraintSet.TOP)
      connect(R.id.layout_sku_selection, ConstraintSet.BOTTOM, 0, ConstraintSet.BOTTOM)
      applyTo(bindingCartLayout.root)
    }

    // GA4イベント
    cartItem?.let { cartItem ->
      eventPosition?.let { eventPosition ->
        sendGA4Event("open_cart_modal") {
          // An event is sent only when both a cart item and an eventPosition exist, so the default
          // null position sends nothing.
          setParam("from", Referrer.ITEM_DETAIL.id)
          setParam("status", eventPosition)
          setParam("item_id", cartItem.itemId)
          setParam("item_name", cartItem.itemName)
          setParam("item_brand", cartItem.brandName)
          setParam("item_category", cartItem.category)
          setParam("ps_name", cartItem.psName)
        }
      }
    }
  }

  /**
   * サイズ選択のシートを閉じる
   */
  fun closeSkuSelection() {
    val bindingCartLayout = bindingCartLayout
    if (bindingCartLayout == null || !isOpenedSkuSelection) return

    // The flag is cleared before animating, so a second close returns early.
    isOpenedSkuSelection = false

    val root = bindingCartLayout.root as ViewGroup
    val transition = AutoTransition()
    transition.interpolator = AccelerateDecelerateInterpolator()
    TransitionManager.beginDelayedTransition(root, transition)
    // This restores the constraints captured by the most recent open.
    layoutConstraintSet.applyTo(bindingCartLayout.root)

    // ステータスバーを戻す
    postDelayed(
      {
        AppsUtils.main(context)?.run {
          // ステータスバーを戻す
          drawStatusBarColor(R.color.transparent)
          // ヘッダーの影を戻す
          setVisibleToolbarBorder(true)
        }
      },
      100
    )

    // Unlike open, the listener here is called immediately with (false, false) rather than at the
    // start of the transition.
    openSelectionListener?.invoke(false, false)
  }

  /**
   * Passing null makes later open and close calls do nothing.
   */
  fun setCartLayout(binding: LayoutItemCartBinding?) {
    bindingCartLayout = binding
  }

  fun setOpenSelectionListener(listener: ((Boolean, Boolean) -> Unit)?) {
    openSelectionListener = listener
  }

  /**
   * カートに追加するアイテムの情報を記録
   * ボタンをクリックするとGA4のイベント発生
   * @param item カートに追加するアイテム
   */
  fun setCart(item: ItemInCart) {
    // The stored item is used only for the GA4 parameters sent on open.
    cartItem = item
  }
}
