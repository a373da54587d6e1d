/*
 * Tests the scores tab: the list's search, opening a score's image page, and the settings page's
 * cards. The search and open helpers act on whichever screen is current. open gives the
 * RecyclerView a fixed 480 by 800 measure and layout, so that a view holder exists at the position
 * before it is clicked.
 */
package com.gallabex.guzheng

import android.view.View
import android.view.View.MeasureSpec
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.gallabex.guzheng.page2.SettingFragment
import com.gallabex.guzheng.page2.YinsiFragment
import com.gallabex.guzheng.page3.NotificationsFragment
import com.gallabex.guzheng.page3.QupuFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScoresTest {

    private val Fragment.recycler get() = requireView().findViewById<RecyclerView>(R.id.recyclerView2)

    private fun Fragment.search(keyword: String): Int {
        requireView().findViewById<EditText>(R.id.edit_search).setText(keyword)
        // The adapter's count is read straight after setText, so the filtering has to happen
        // synchronously on the text change.
        return recycler.adapter!!.itemCount
    }

    private fun App.open(position: Int): Fragment {
        val recycler = screen.recycler
        recycler.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
        // The !! fails the test when no holder is bound at that position after the layout.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return screen
    }

    @Test
    fun searchFiltersOnTheFieldAlone() {
        val list = App().tab(2)
        assertEquals(6, list.recycler.adapter!!.itemCount)
        assertEquals(3, list.search("shui"))
        assertEquals(1, list.search("yue"))
        // The title is not searched, and the match is case-sensitive.
        assertEquals(0, list.search("渔舟"))
        assertEquals(0, list.search("Shui"))
        assertEquals(6, list.search(""))
    }

    @Test
    fun tappedScoresShowTheirImageAndCloseBack() {
        val app = App()
        app.tab(2)
        // Each keyword must leave the wanted score at the top, because open(0) taps position 0.
        for ((keyword, image) in listOf("hua" to R.drawable.chunjianghuayueye, "gaoshan" to R.drawable.gaoshanliushui)) {
            app.screen.search(keyword)
            val score = app.open(0)
            assertTrue(score is QupuFragment)
            val drawable = score.requireView().findViewById<ImageView>(R.id.qupu_image).drawable
            assertEquals(image, shadowOf(drawable).createdFromResId)
            // The score page hides the bottom bar, and its close button must restore it on the way
            // back to the list.
            assertFalse(app.activity.isShowing())
            assertTrue(app.click(R.id.qupu_close_button) is NotificationsFragment)
            assertTrue(app.activity.isShowing())
        }
    }

    @Test
    fun settingsCardsOpenTheirPages() {
        val app = App()
        app.tab(2)
        assertTrue(app.click(R.id.button_setting) is SettingFragment)
        assertFalse(app.activity.isShowing())
        // All three cards open YinsiFragment, which differs only in the asset page its WebView
        // loads. Each page's close button returns to SettingFragment.
        for ((card, page) in listOf(R.id.yinsi_card to "yinsi", R.id.xieyi_card to "xieyi", R.id.fankui_card to "fankui")) {
            val pageView = app.click(card).also { assertTrue(it is YinsiFragment) }.requireView()
            val url = shadowOf(pageView.findViewById<WebView>(R.id.third_webview)).lastLoadedUrl
            assertEquals("file:///android_asset/json/$page.html", url)
            assertTrue(app.click(R.id.third_close_button) is SettingFragment)
        }
        // A second close button leaves settings for the list, and the bottom bar shows again.
        assertTrue(app.click(R.id.third_close_button2) is NotificationsFragment)
        assertTrue(app.activity.isShowing())
    }
}
