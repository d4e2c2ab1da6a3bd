// Stand-in for Broccoli's me.samlss.broccoli.Broccoli: show() covers each added view with its
// placeholder drawable (the view's own image or text hidden meanwhile); removeAllPlaceholders()
// gives the views back what they showed.
package me.samlss.broccoli

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class Broccoli {
    private class Shown(val background: Drawable?, val image: Drawable?, val textColor: Int?)

    private val placeholders = mutableListOf<PlaceholderParameter>()
    private val shown = HashMap<View, Shown>()

    fun addPlaceholder(parameter: PlaceholderParameter): Broccoli {
        placeholders.add(parameter)
        return this
    }

    fun show() {
        placeholders.forEach { p ->
            val view = p.view ?: return@forEach
            if (view !in shown) {
                shown[view] = Shown(view.background, (view as? ImageView)?.drawable, (view as? TextView)?.currentTextColor)
            }
            (view as? ImageView)?.setImageDrawable(null)
            (view as? TextView)?.setTextColor(Color.TRANSPARENT)
            view.background = p.drawable
        }
    }

    fun removeAllPlaceholders() {
        shown.forEach { (view, old) ->
            view.background = old.background
            old.image?.let { (view as ImageView).setImageDrawable(it) }
            old.textColor?.let { (view as TextView).setTextColor(it) }
        }
        shown.clear()
        placeholders.clear()
    }
}

/** Which view a placeholder covers and the drawable it shows there. */
class PlaceholderParameter private constructor(val view: View?, val drawable: Drawable?) {
    class Builder {
        private var view: View? = null
        private var drawable: Drawable? = null

        fun setView(view: View) = apply { this.view = view }

        fun setDrawable(drawable: Drawable) = apply { this.drawable = drawable }

        fun build() = PlaceholderParameter(view, drawable)
    }
}
