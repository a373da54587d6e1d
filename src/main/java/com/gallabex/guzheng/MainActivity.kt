/*
 * Keeps the bottom bar and the navigation destination in step both ways. A tap on item i navigates
 * to tabs[i], and every destination change maps its id back through tabs to mark the active item.
 * Screens call the three visibility methods to hide or restore the bar.
 */
package com.gallabex.guzheng

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.gallabex.guzheng.databinding.ActivityMainBinding
import com.kongzue.dialogx.DialogX

/**
 * Holds the navigation host and the bottom bar with the four tabs. Detail pages hide the bar; the
 * tab screens show it again in onStart.
 */
class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    // 弹奏, 调音, 曲谱, 教程
    private val tabs = listOf(
        R.id.navigation_home, R.id.navigation_dashboard,
        R.id.navigation_notifications, R.id.navigation_jiaocheng
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DialogX.init(this)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val navController = (supportFragmentManager
            .findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        binding.bottomBar.setItems("弹奏", "调音", "曲谱", "教程")
        // Single-top stops a repeated tap from stacking a second copy of the tab. Popping to home,
        // non-inclusive, drops any detail pages above it, so the back stack holds home and at most
        // the new tab.
        binding.bottomBar.onItemSelected = { index ->
            val options = NavOptions.Builder().setLaunchSingleTop(true)
                .setPopUpTo(R.id.navigation_home, false).build()
            navController.navigate(tabs[index], null, options)
        }
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val index = tabs.indexOf(destination.id)
            // Detail destinations are not in tabs, so they give -1 and leave the last active item
            // lit.
            if (index >= 0) binding.bottomBar.itemActiveIndex = index
        }
    }

    fun hideBottomNavigationView() {
        binding.bottomBar.visibility = View.GONE
    }

    fun showBottomNavigationView() {
        binding.bottomBar.visibility = View.VISIBLE
    }

    fun isShowing(): Boolean = binding.bottomBar.visibility == View.VISIBLE
}
