/*
 * Course screen with an image and a download button. Tapping the image opens ImageDisplayFragment
 * with an image id and the same dialogText this screen uses. The button follows the same paid
 * check as that screen: a copy dialog when paid, payFragment otherwise. Unlike
 * ImageDisplayFragment, the paid flag here is read in onCreate whether or not arguments exist.
 * onStart shows the bottom navigation again, undoing the hide done by the detail and settings
 * screens.
 */
package com.gallabex.guzheng.page3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.kongzue.dialogx.dialogs.MessageDialog
import com.gallabex.guzheng.MainActivity
import com.gallabex.guzheng.R
import com.gallabex.guzheng.SharePayed

class JiaochengFragment : Fragment() {

    private var payed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is attached by onCreate, so requireContext does not throw here.
        val payedValue = SharePayed.getString("payed", requireContext())
        payed = !payedValue.isNullOrBlank()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_jiaocheng, container, false)

        // 获取显示图片的 ImageView
        val imageView: ImageView = view.findViewById(R.id.imageView)
        // One string serves both the dialog below and the detail screen, so both offer the same
        // text to copy.
        val dialogText = "链接: https://share.example/s/PLACEHOLDER?pwd=0000 提取码: 0000"
        imageView.setOnClickListener {
            val bundle = Bundle()
            // This id is also ImageDisplayFragment's default, so the detail screen shows the same
            // image even if this key were missing.
            bundle.putInt("imageId", R.drawable.kechengbiaoti)
            bundle.putString("dialogText", dialogText)
            findNavController().navigate(R.id.imageDisplayFragment, bundle)
        }

        // 设置 Button 的点击事件处理器
        val button: Button = view.findViewById(R.id.button_download)
        button.setOnClickListener {
            // Read once in onCreate, like in ImageDisplayFragment, so later changes to the stored
            // value need a new instance.
            if (payed) {
                MessageDialog.show("下载地址", dialogText, "一键复制")
                    .setOkButton { _, _ ->
                        val clipboard =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copied text", dialogText)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                        false // 为了关闭对话框
                    }
            } else {
                findNavController().navigate(R.id.payFragment)
            }
        }

        return view
    }

    override fun onStart() {
        super.onStart()

        Log.d("mmm", "onStart onStart")

        // The navigation is shown only when it is hidden, e.g. after coming back from
        // ImageDisplayFragment, which hid it; the cast requires MainActivity as host.
        if(!(activity as MainActivity).isShowing()) {
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}
