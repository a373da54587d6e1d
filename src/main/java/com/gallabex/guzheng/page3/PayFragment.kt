/*
 * Wires fragment_pay's two buttons. Pay requests the "guzheng_tutorial" product from Billing and
 * writes the callback's answer into pay_text. Back hands over to the activity's back handling.
 */
package com.gallabex.guzheng.page3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import billing.Billing
import com.gallabex.guzheng.R

/**
 * Asks the store for the tutorial purchase and tells the answer. It stores nothing itself.
 */
class PayFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_pay, container, false)
        val payText = view.findViewById<TextView>(R.id.pay_text)
        view.findViewById<Button>(R.id.pay_button).setOnClickListener {
            // The callback sets payText directly, so Billing has to invoke it on the main thread.
            Billing.purchase("guzheng_tutorial") { paid ->
                payText.text = if (paid) "支付成功" else "未支付，教程下载仍未解锁。"
            }
        }
        view.findViewById<Button>(R.id.pay_back_button).setOnClickListener {
            // activity is null once the fragment is detached, so a late tap does nothing.
            activity?.onBackPressed()
        }
        return view
    }
}
