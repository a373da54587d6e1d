/*
 * Shows an image detail screen whose download button depends on a paid flag. onCreate reads the
 * flag from SharePayed under the "payed" key. onCreateView then reads "imageId" and "dialogText"
 * from the arguments, as JiaochengFragment supplies them, and sets up the action bar, image and
 * button. When paid, the button shows a dialog whose OK button copies dialogText to the clipboard.
 * When not paid, it navigates to payFragment. The bottom navigation is hidden, which needs the
 * host to be MainActivity.
 */
package com.gallabex.guzheng.page3

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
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
import per.goweii.actionbarex.common.ActionBarCommon

/**
 * Keys shared by newInstance, which writes them, and onCreate, which reads them back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ImageDisplayFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    // 支付状态
    private var payed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The paid flag is read only when arguments exist; without a bundle, payed stays false and
        // the button always opens payFragment.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)

            // 读取支付状态
            val payedValue = SharePayed.getString("payed", requireContext())
            // Any non-blank stored string counts as paid; a null, "" or "   " value counts as not
            // paid.
            payed = !payedValue.isNullOrBlank()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_image_display, container, false)

        // The left icon goes back through the activity, the same way as the close buttons on the
        // other screens.
        val actionBar: ActionBarCommon = view.findViewById(R.id.simple_action_bar_6)
        actionBar.setOnLeftIconClickListener { activity?.onBackPressed() }
        actionBar.titleTextView.setText("详情")

        val imageView: ImageView = view.findViewById(R.id.imageView) // 获取 ImageView

        // 获取参数中的图片ID
        val imageResourceId = arguments?.getInt("imageId", R.drawable.kechengbiaoti) ?: R.drawable.kechengbiaoti  // 默认图片
        // If "dialogText" is absent, this is null and the dialog shows an empty message.
        val dialogText = arguments?.getString("dialogText")

        // 设置button的点击事件
        val button: Button = view.findViewById(R.id.button_download)
        // payed is set only in onCreate, so a value stored later is seen only by a new instance of
        // this fragment.
        button.setOnClickListener {
            // 根据payed变量判断用户是否已支付
            if (payed) {
                // 如果用户已支付，显示MessageDialog
                MessageDialog.show("下载地址", dialogText ?: "", "一键复制")
                    .setOkButton { _, _ ->
                        // 复制dialogText到剪贴板
                        val clipboard =
                            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                        val clip = ClipData.newPlainText("copied text", dialogText)
                        clipboard.setPrimaryClip(clip)
                        Toast.makeText(requireContext(), "已复制到剪贴板", Toast.LENGTH_SHORT).show()
                        false // 为了关闭对话框
                    }
            } else {
                // 如果用户未支付，跳转到payFragment
                findNavController().navigate(R.id.payFragment)
            }
        }

        // 设置 ImageView 的图片资源
        imageView.setImageResource(imageResourceId)

        // 隐藏底部导航栏
        (activity as MainActivity).hideBottomNavigationView()
        return view
    }


    /**
     * The bundle it builds has no "imageId" or "dialogText", so an instance made this way shows
     * the default kechengbiaoti image and an empty dialog message.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ImageDisplayFragment().apply {
                // Because arguments are non-null here, onCreate will read the paid flag for this
                // instance.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
