/*
 * Tests the launch path and the main screen's tabs. launch resolves the package's launch intent,
 * checks that it targets FirstActivity, and builds that activity as the launcher would. The
 * consent test launches twice in one test, so the second launch sees the "agreed" value the first
 * stored and must skip the dialog.
 */
package com.gallabex.guzheng

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.gallabex.guzheng.page1.HomeFragment
import com.gallabex.guzheng.page2.DashboardFragment
import com.gallabex.guzheng.page3.JiaochengFragment
import com.gallabex.guzheng.page3.NotificationsFragment
import me.ibrahimsn.lib.SmoothBottomBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class StartTest {

    /** Starts the app as the launcher does. */
    private fun launch(): FirstActivity {
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        // This ties the test to the manifest, where the launcher entry must be FirstActivity.
        assertEquals(FirstActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(FirstActivity::class.java, intent).setup().get()
    }

    private fun click(dialog: Dialog, id: Int) = dialog.findViewById<View>(id).performClick()

    /**
     * Robolectric's nextStartedActivity consumes the intent it returns, so a later call yields the
     * next one, or null.
     */
    private fun nextStarted(activity: FirstActivity): Intent? = shadowOf(activity).nextStartedActivity

    @Test
    fun privacyConsentOpensMainOnceAndIsRemembered() {
        val first = launch()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(R.id.text).text.contains("隐私"))

        for ((id, page) in listOf(R.id.YinSi to "yinsi", R.id.YongHu to "xieyi")) {
            click(dialog, id)
            // showPage sets a bare WebView as the AlertDialog's view, so the shadow's view is that
            // WebView.
            val webView = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).view
            assertEquals("file:///android_asset/json/$page.html", shadowOf(webView as android.webkit.WebView).lastLoadedUrl)
        }
        // Viewing the policy pages must not open MainActivity.
        assertNull(nextStarted(first))

        click(dialog, R.id.but_ok)
        assertTrue(first.isFinishing)
        val main = nextStarted(first)!!
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        // Passing the captured intent to App checks that MainActivity starts on the home screen.
        assertTrue(App(main).screen is HomeFragment)

        // Clears the recorded dialogs, so any dialog from the second launch would be the only one
        // found.
        ShadowDialog.reset()
        val second = launch()
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(MainActivity::class.java.name, nextStarted(second)!!.component!!.className)
    }

    @Test
    fun returnClosesWithoutConsent() {
        val first = launch()
        click(ShadowDialog.getLatestDialog(), R.id.but_return)
        assertTrue(first.isFinishing)
        assertNull(nextStarted(first))
        // Return finishes the activity without writing "agreed", so the next launch would ask
        // again.
        assertNull(SharePayed.getString("agreed", first))
    }

    @Test
    fun fourTabsOpenTheirScreensAndTheBarHides() {
        val app = App()
        val bar = app.activity.findViewById<SmoothBottomBar>(R.id.bottomBar)
        assertEquals(listOf("弹奏", "调音", "曲谱", "教程"), (0..3).map { (bar.getChildAt(it) as TextView).text })
        val screens = listOf(HomeFragment::class, DashboardFragment::class, NotificationsFragment::class, JiaochengFragment::class)
        // Visits the tabs out of order and ends on home, so every tap is a real switch and the
        // active index has to follow it.
        for (index in listOf(1, 2, 3, 0)) {
            assertEquals(screens[index], app.tab(index)::class)
            assertEquals(index, bar.itemActiveIndex)
        }
        app.activity.hideBottomNavigationView()
        assertFalse(app.activity.isShowing())
        app.activity.showBottomNavigationView()
        assertTrue(app.activity.isShowing())
    }
}
