/*
 * Inflates fragment_home and, on each start, shows the activity's bottom bar again if it is
 * hidden, so returning from a page that hid it restores the tabs.
 */
package com.gallabex.guzheng.page1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.gallabex.guzheng.MainActivity
import com.gallabex.guzheng.R

/**
 * The 21 strings of fragment_home; each StringView plays and vibrates by itself.
 */
class HomeFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_home, container, false)

    override fun onStart() {
        super.onStart()
        // Both casts assume the host is MainActivity; any other host throws ClassCastException.
        if (!(activity as MainActivity).isShowing()) (activity as MainActivity).showBottomNavigationView()
    }
}
