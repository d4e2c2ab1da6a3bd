/*
 * Checks that every generated view binding inflates its layout without throwing. It lists the
 * binding class files on the test classpath, loads each by name, and calls its static inflate with
 * a themed inflater. Each binding whose inflate throws yields one failure message, and the test
 * expects that list to be empty.
 */
package com.almevan.buymaapp

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.lang.reflect.InvocationTargetException

/** Every view binding finds each view it binds in its layout. */
@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        // Inflating through the app theme lets layouts that refer to theme attributes resolve
        // them.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)
        val inflater = LayoutInflater.from(context)
        // Turning the resource URI into a File works only while the package is a directory on
        // disk, not inside a jar.
        val dir = File(javaClass.classLoader!!.getResource("com/almevan/buymaapp/databinding")!!.toURI())
        val bindings = dir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        val failures = bindings.mapNotNull { name ->
            val cls = Class.forName("com.almevan.buymaapp.databinding.$name")
            // Only errors thrown by inflate are caught; a binding without any inflate method fails
            // the whole test.
            try {
                // A <merge> layout has only the form that takes its parent.
                cls.methods.firstOrNull { it.name == "inflate" && it.parameterCount == 1 }?.invoke(null, inflater)
                    ?: cls.getMethod("inflate", LayoutInflater::class.java, android.view.ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                // Null marks a success, so mapNotNull keeps only the failures.
                null
            } catch (e: InvocationTargetException) {
                "$name: ${e.targetException}"
            }
        }
        assertEquals(emptyList<String>(), failures)
        // If the directory yielded no bindings, the failure list would be empty and the check
        // above would pass; the count guards against that.
        assertEquals(true, bindings.size > 240)
    }
}
