package com.zoho.dashboards.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.viewbinding.ViewBinding
import com.zoho.dashboards.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import java.lang.reflect.InvocationTargetException

/**
 * Inflates every layout through its binding class, so a layout that lacks an id the binding
 * requires, or holds it in another view type, fails here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LayoutsInflateTest {

    /**
     * Only directories ("file" URLs) are listed, so binding classes inside jars are not found.
     */
    private fun bindingClasses(): List<Class<*>> {
        // main classes and test classes share the package: list every directory that holds it
        val names = javaClass.classLoader!!.getResources("com/zoho/dashboards/databinding").toList()
            .filter { it.protocol == "file" }.flatMap { File(it.toURI()).list()!!.toList() }
        // '$' drops nested classes. distinct is needed because main and test output both hold the
        // package.
        return names.filter { it.endsWith("Binding.class") && '$' !in it }.distinct().sorted()
            .map { Class.forName("com.zoho.dashboards.databinding." + it.removeSuffix(".class")) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) }
    }

    private fun inflateAll(theme: Int): Map<String, String> {
        // The app theme is applied so that theme attributes used by the layouts resolve.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), theme)
        val inflater = LayoutInflater.from(context)
        val failures = sortedMapOf<String, String>()
        for (binding in bindingClasses()) {
            try {
                // A <merge> layout has only inflate(inflater, parent): it inflates into the parent.
                val single = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }
                // Layouts without a one-argument inflate get a throwaway FrameLayout as parent.
                val result = if (single != null) single.invoke(null, inflater) else
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                assertTrue((result as ViewBinding).root != null)
            } catch (e: InvocationTargetException) {
                // Only failures thrown inside inflate are collected, by binding name, so one run
                // reports them all. Any other exception fails the test at once.
                failures[binding.simpleName] = e.targetException.toString()
            }
        }
        return failures
    }

    @Test
    fun everyLayoutInflatesThroughItsBinding() {
        // The floor keeps a listing that finds too few classes from passing the empty-failures
        // check with nothing checked.
        assertTrue("binding classes found", bindingClasses().size >= 85)
        assertEquals(emptyMap<String, String>(), inflateAll(R.style.MainAppTheme))
    }
}
