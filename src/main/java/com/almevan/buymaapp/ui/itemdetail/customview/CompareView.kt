/*
 * An image toggle whose checked flag sets its drawable state and colours an optional sibling
 * TextView, whose id is read from the first CompareView attribute. The view registers itself as
 * its own click listener. Each click flips the flag when the view is focusable, then forwards to
 * any outer listener. Visual updates run on AppsUtils.mainScope.
 */
package com.almevan.buymaapp.ui.itemdetail.customview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.almevan.buymaapp.AppsUtils
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.soundEffectsEnabled
import kotlinx.coroutines.launch

/**
 * 商品比較選択ボタン
 */
class CompareView : AppCompatImageView, View.OnClickListener {

  companion object {
    const val LOCATION_ID = "商品比較"
    private const val TAG = "CompareView"

    const val MAX_SIZE = 10
  }

  //商品テキストの表示コンポーネント
  private var _labelViewId: Int = 0

  //商品の選択状態
  var isChecked = false
    set(value) {
      field = value
      // The field changes at once, but the drawable and label update later in a coroutine.
      AppsUtils.mainScope.launch {
        this@CompareView.setImageState(
          intArrayOf(
            (if (value) 1 else -1) * android.R.attr.state_checked,
            (if (isInitialized) 1 else -1) * android.R.attr.state_active
          ),
          true
        )
        //商品テキストの表示コンポーネントにより、テキストの色を変更
        if (_labelViewId != 0) {
          // The label is searched for only among the children of the direct parent.
          val labelView =
            (parent as? ViewGroup)?.findViewById<TextView>(_labelViewId)
          labelView?.setTextColor(AppsUtils.getExColor(if (value) R.color.key_color_red else R.color.gray_dark))
        }
        isInitialized = true
      }
    }

  //初期化されたかどうかを判断
  var isInitialized: Boolean = false
    private set

  //クリック
  private var clickListener: OnClickListener? = null

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
    if (!isInEditMode) {
      context.obtainStyledAttributes(
        attrs, R.styleable.CompareView, 0, 0
      ).run {
        if (_labelViewId == 0) {
          // Index 0 of the styleable is used. If the attribute is absent, the id stays 0 and no
          // label is coloured.
          _labelViewId = getResourceId(0, 0)
        }
        recycle()
      }
    }
    setOnClickListener(this)
  }

  override fun setOnClickListener(l: OnClickListener?) {
    isSoundEffectsEnabled = soundEffectsEnabled
    // Only this view itself reaches super. Any other listener is stored and called after toggling,
    // so it cannot replace the toggle.
    if (l == this) {
      super.setOnClickListener(l)
    } else {
      clickListener = l
    }
  }

  override fun onClick(view: View) {
    // A non-focusable view keeps its state but still forwards the click.
    if (isFocusable) {
      isChecked = !isChecked
    }
    clickListener?.onClick(this)
  }

  override fun onDetachedFromWindow() {
    // After the view is reattached, clicks are no longer forwarded unless a listener is set again.
    clickListener = null
    super.onDetachedFromWindow()
  }
}
