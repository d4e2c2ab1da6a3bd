// Stand-in for Broccoli's me.samlss.broccoli.Broccoli: show() covers each added view with its
// placeholder drawable, the view's own image or text hidden meanwhile.
package me.samlss.broccoli

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

class Broccoli {
    private val placeholders = mutableListOf<PlaceholderParameter>()

    fun addPlaceholder(parameter: PlaceholderParameter): Broccoli {
        placeholders.add(parameter)
        return this
    }

    fun show() {
        placeholders.forEach { p ->
            val view = p.view ?: return@forEach
            (view as? ImageView)?.setImageDrawable(null)
            (view as? TextView)?.setTextColor(Color.TRANSPARENT)
            view.background = p.drawable
        }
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
