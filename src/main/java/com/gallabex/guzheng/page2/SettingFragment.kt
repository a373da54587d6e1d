/*
 * Shows a settings screen with three cards and a close button. Each card navigates to the same
 * destination, yinsiFragment, and passes a "canshu" string ("yinsi", "xieyi" or "fankui") that
 * YinsiFragment uses to pick which page to load. The card views are bound in onCreateView before
 * their listeners are attached. onStart hides the host's bottom navigation, so the fragment must
 * run inside MainActivity, or the cast throws ClassCastException.
 */
package com.gallabex.guzheng.page2

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.gallabex.guzheng.MainActivity
import com.gallabex.guzheng.R

class SettingFragment : Fragment() {

    /**
     * Assigned only in onCreateView; reading any of these three before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var yinsiCardView: CardView
    private lateinit var xieyiCardView: CardView
    private lateinit var fankuiCardView: CardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        yinsiCardView = view.findViewById(R.id.yinsi_card)
        xieyiCardView = view.findViewById(R.id.xieyi_card)
        fankuiCardView = view.findViewById(R.id.fankui_card)
        // 为CardView设置点击监听器
        yinsiCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("canshu", "yinsi")
            Log.d("mmm", "yinsi")
            findNavController().navigate(R.id.yinsiFragment, bundle)
        }
        //携带参数跳转
        xieyiCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("canshu", "xieyi")
            findNavController().navigate(R.id.yinsiFragment, bundle)
        }
        fankuiCardView.setOnClickListener {
            val bundle = Bundle()
            bundle.putString("canshu", "fankui")
            findNavController().navigate(R.id.yinsiFragment, bundle)
        }
        // Closing goes through the activity's back handling, so it returns to whatever screen is
        // below this one.
        view.findViewById<Button>(R.id.third_close_button2).setOnClickListener {
            requireActivity().onBackPressed()
        }

        return view
    }


    override fun onStart() {
        super.onStart()

        Log.d("mmm", "onStart onStart")

        (activity as MainActivity).hideBottomNavigationView()

    }
}
