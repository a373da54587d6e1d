/*
 * Shows one score image chosen by name and closes back to the list. onStart hides MainActivity's
 * bottom navigation, and NotificationsFragment shows it again in its own onStart.
 */
package com.gallabex.guzheng.page3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.gallabex.guzheng.MainActivity
import com.gallabex.guzheng.R

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Shows the score image of one piece: the drawable named by its 字段, passed as "ziduan".
 */
class QupuFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_qupu, container, false)
        val ziduan = arguments?.getString("ziduan")
        // The drawable is looked up by name at run time, so each 字段 in the JSON must equal a
        // drawable resource name in this package.
        val resId = resources.getIdentifier(ziduan, "drawable", requireContext().packageName)
        view.findViewById<ImageView>(R.id.qupu_image).setImageResource(resId)
        view.findViewById<Button>(R.id.qupu_close_button).setOnClickListener {
            // Leaves the same way as the system back button, returning to the list.
            activity?.onBackPressed()
        }
        return view
    }

    override fun onStart() {
        super.onStart()
        (activity as MainActivity).hideBottomNavigationView()
    }
}
