package com.almevan.buymaapp.ui.base.component

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The main screen's fragment container (fragment_container in activity_main). Fragments are added
 * to it by id and NaviView pads it; nothing calls a member of its own.
 */
class WorkAroundFrameLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
