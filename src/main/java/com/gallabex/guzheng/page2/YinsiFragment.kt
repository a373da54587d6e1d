/*
 * Shows a local HTML page in a WebView and closes through the activity's back handling. The page
 * is chosen by the "canshu" argument, and the WebView is set up only when arguments exist. Without
 * them, nothing is loaded.
 */
package com.gallabex.guzheng.page2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import androidx.fragment.app.Fragment
import com.gallabex.guzheng.R

class YinsiFragment : Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_yinsi, container, false)

        arguments?.let {
            val params = it.getString("canshu")
            val thirdWebView = view.findViewById<WebView>(R.id.third_webview)
            thirdWebView.settings.apply {
                // The settings are applied before loadUrl so they already hold when the page
                // loads.
                allowFileAccess = true
                allowContentAccess = true
            }
            thirdWebView.settings.javaScriptEnabled = true
            // 加载 WebView 内容
            thirdWebView.loadUrl("file:///android_asset/json/$params.html")
        }

        view.findViewById<Button>(R.id.third_close_button).setOnClickListener {
            activity?.onBackPressed()
        }

        return view
    }

}
