/*
 * Covers the tutorial download button on the tutorial tab and on its image details page. With no
 * "payed" value the button leads to PayFragment, whose pay button reports unpaid and stores
 * nothing and whose back button returns to the tutorial tab. With "payed" set, the button stays on
 * the same screen and opens a DialogX MessageDialog whose positive button copies the share text
 * and shows a toast. pages returns lambdas, so each entry navigates afresh when it is called.
 */
package com.gallabex.guzheng

import android.content.ClipboardManager
import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.gallabex.guzheng.page3.ImageDisplayFragment
import com.gallabex.guzheng.page3.JiaochengFragment
import com.gallabex.guzheng.page3.PayFragment
import com.kongzue.dialogx.dialogs.MessageDialog
import com.kongzue.dialogx.interfaces.BaseDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import per.goweii.actionbarex.common.ActionBarCommon

@RunWith(RobolectricTestRunner::class)
class DownloadTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    /**
     * The exact text the paid dialog must show and the clipboard must receive, compared character
     * for character.
     */
    private val link = "链接: https://share.example/s/PLACEHOLDER?pwd=0000 提取码: 0000"

    /** The tutorial tab, and the image details that its image opens. */
    private fun pages(app: App): List<() -> Fragment> =
        listOf({ app.tab(3) }, { app.tab(3); app.click(R.id.imageView) })

    @Test
    fun imageDetailsShowTheTutorialImageAndGoBack() {
        val app = App()
        app.tab(3)
        val details = app.click(R.id.imageView)
        assertTrue(details is ImageDisplayFragment)
        val bar = details.requireView().findViewById<ActionBarCommon>(R.id.simple_action_bar_6)
        assertEquals("详情", bar.titleTextView.text)
        val image = details.requireView().findViewById<ImageView>(R.id.imageView).drawable
        assertEquals(R.drawable.kechengbiaoti, shadowOf(image).createdFromResId)
        assertFalse(app.activity.isShowing())
        // Child 0 of the action bar is taken as its back control. Tapping it must return to the
        // tutorial tab and bring the bottom bar back.
        bar.getChildAt(0).performClick()
        assertTrue(app.screen is JiaochengFragment)
        assertTrue(app.activity.isShowing())
    }

    @Test
    fun unpaidDownloadsOpenThePayPage() {
        val app = App()
        for (page in pages(app)) {
            page()
            assertTrue(app.click(R.id.button_download) is PayFragment)
        }
    }

    @Test
    fun payingAnswersUnpaidAndStoresNothing() {
        val app = App()
        app.tab(3)
        val pay = app.click(R.id.button_download)
        // Billing.purchase calls back at once with false, so the unpaid text is already set when
        // it is read.
        app.click(R.id.pay_button)
        assertEquals("未支付，教程下载仍未解锁。", pay.requireView().findViewById<TextView>(R.id.pay_text).text)
        // Robolectric gives each test a fresh application, so the value stored in
        // paidDownloadsShowTheLinkAndCopyIt cannot leak into this check.
        assertNull(SharePayed.getString("payed", context))
        assertTrue(app.click(R.id.pay_back_button) is JiaochengFragment)
        assertTrue(app.click(R.id.button_download) is PayFragment)
    }

    @Test
    fun paidDownloadsShowTheLinkAndCopyIt() {
        SharePayed.putString("payed", "test", context)
        val app = App()
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        for (page in pages(app)) {
            clipboard.clearPrimaryClip()
            val screen = page()
            app.click(R.id.button_download)
            // The identity check means a paid download must not navigate; it only shows the dialog
            // over the same screen.
            assertTrue(app.screen === screen)
            val dialog = BaseDialog.getRunningDialogList().last() as MessageDialog
            assertEquals(link, dialog.message)
            dialog.dialogImpl.btnSelectPositive.performClick()
            assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)
            assertEquals("已复制到剪贴板", ShadowToast.getTextOfLatestToast())
        }
    }
}
