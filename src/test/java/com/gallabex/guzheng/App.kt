/*
 * Builds MainActivity through Robolectric's full lifecycle setup, with an optional start intent,
 * and reads the fragment the navigation host shows. screen idles the main looper first, so
 * navigations queued by a tap have completed. tab and click tap a view, then return that screen.
 */
package com.gallabex.guzheng

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import me.ibrahimsn.lib.SmoothBottomBar
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** MainActivity as FirstActivity opens it, with the screen the navigation host shows. */
class App(intent: Intent? = null) {
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    val activity: MainActivity get() = controller.get()

    val screen: Fragment
        get() {
            idle()
            val host = activity.supportFragmentManager
                .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
            // The !! fails the test when no destination fragment is present yet.
            return host.childFragmentManager.primaryNavigationFragment!!
        }

    fun tab(index: Int): Fragment {
        activity.findViewById<SmoothBottomBar>(R.id.bottomBar).getChildAt(index).performClick()
        return screen
    }

    fun click(id: Int): Fragment {
        screen.requireView().findViewById<View>(id).performClick()
        return screen
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
