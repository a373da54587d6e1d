/*
 * Decides at launch between the privacy-consent dialog and MainActivity. Any non-blank "agreed"
 * value read through SharePayed skips straight to openMain, which starts MainActivity and finishes
 * this activity so back cannot return to it. Otherwise the dialog offers the two policy pages
 * through showPage. Accept stores "1" before opening main. Return finishes without storing
 * anything, so the dialog appears again on the next launch.
 */
package com.gallabex.guzheng

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.gallabex.guzheng.databinding.ActivityFirstBinding
import com.gallabex.guzheng.databinding.DialogPrivacyShowBinding

/**
 * Launcher. Asks for privacy consent once; with consent stored it goes straight to MainActivity.
 */
class FirstActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ActivityFirstBinding.inflate(layoutInflater).root)

        if (!SharePayed.getString("agreed", this).isNullOrBlank()) {
            openMain()
            return
        }
        val dialogBinding = DialogPrivacyShowBinding.inflate(layoutInflater)
        val dialog = Dialog(this).apply {
            setContentView(dialogBinding.root)
            // With cancel off, back and outside taps cannot dismiss the dialog; only its two
            // buttons end it.
            setCancelable(false)
        }
        // 隐私政策和用户协议
        dialogBinding.YinSi.setOnClickListener { showPage("yinsi") }
        dialogBinding.YongHu.setOnClickListener { showPage("xieyi") }
        dialogBinding.butOk.setOnClickListener {
            SharePayed.putString("agreed", "1", this)
            dialog.dismiss()
            openMain()
        }
        dialogBinding.butReturn.setOnClickListener {
            dialog.dismiss()
            finish()
        }
        dialog.show()
    }

    private fun showPage(page: String) {
        val webView = WebView(this)
        webView.loadUrl("file:///android_asset/json/$page.html")
        AlertDialog.Builder(this).setView(webView).setPositiveButton("关闭", null).show()
    }

    private fun openMain() {
        startActivity(Intent(this, MainActivity::class.java))
        finish()
    }
}
