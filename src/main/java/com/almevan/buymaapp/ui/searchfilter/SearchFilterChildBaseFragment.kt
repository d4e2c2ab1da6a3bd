/*
 * Base for pages shown in the parent fragment's child container. Subclasses push further pages
 * onto that container's back stack, and a confirm button pops the whole stack at once. An optional
 * event from getEvent can be handed to the presenter.
 */
package com.almevan.buymaapp.ui.searchfilter

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.almevan.buymaapp.R
import com.almevan.buymaapp.extension.TransitionAnim
import com.almevan.buymaapp.extension.setOnCleanClickListener
import com.almevan.buymaapp.ui.base.SearchBaseFragment

abstract class SearchFilterChildBaseFragment : SearchBaseFragment() {

    /**
     * Empty by default; subclasses override it to react.
     */
    open fun onBecomeVisible() {}

    protected open fun getEvent(): (() -> Unit)? {
        return null
    }

    /**
     * Does nothing when getEvent returns null, which is the default.
     */
    fun attachGA4Event(presenter: ISearchFilterTopContract.IPresenter) {
        getEvent()?.let {
            presenter.attachEvent(it)
        }
    }

    protected fun addChildFragment(fg: Fragment) {

        val name = fg.javaClass.simpleName
        val anim = TransitionAnim.FROM_END
        // Uses the parent's child manager, so pages stack in child_fragment_container. The class
        // name serves as both back stack name and tag. commitAllowingStateLoss avoids an exception
        // if state was already saved, at the cost of possibly losing the commit.
        parentFragment?.childFragmentManager
            ?.beginTransaction()
            ?.addToBackStack(name)
            ?.setCustomAnimations(anim.enter, anim.end, anim.popEnter, anim.popEnd)
            ?.add(R.id.child_fragment_container, fg, name)
            ?.commitAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.confirm)?.setOnCleanClickListener {
            // Pops every entry immediately, reading the count once up front, so three pushed pages
            // mean three pops. With no parent fragment the click does nothing.
            val fm = parentFragment?.childFragmentManager ?: return@setOnCleanClickListener
            repeat(fm.backStackEntryCount) {
                fm.popBackStackImmediate()
            }
        }
    }


}
