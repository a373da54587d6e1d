/*
 * Builds a searchable list of guzheng pieces from a bundled JSON asset and opens the score screen
 * for a tapped piece. onCreateView reads the paid flag, parses the asset into originalItemList,
 * gives a copy to GuzhengAdapter, and adds a TextWatcher that filters originalItemList by 字段 and
 * resubmits the result to the same adapter. Taps navigate to qupuFragment with the item's 字段 under
 * "ziduan". onStart shows the activity's bottom navigation, which QupuFragment hides.
 */
package com.gallabex.guzheng.page3

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.gallabex.guzheng.MainActivity
import com.gallabex.guzheng.R
import com.gallabex.guzheng.SharePayed
import com.gallabex.guzheng.databinding.FragmentNotificationsBinding

class NotificationsFragment : Fragment()
{

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not hold the view
     * hierarchy after its view is gone.
     */
    private var _binding: FragmentNotificationsBinding? = null

    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private lateinit var notificationsViewModel: NotificationsViewModel
    private lateinit var editSearch:EditText
    /**
     * The full parsed list, which is never changed after loading. Search always filters from it,
     * so clearing the search restores every item. It is empty until onCreateView parses the asset.
     */
    private var originalItemList:List<GuzhengItem> = emptyList()
    private lateinit var recyclerView: RecyclerView
    /**
     * Read again from SharePayed each time the view is created.
     */
    var payed = false
    private lateinit var settingButton: Button

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The ViewModel is scoped to this fragment, so the same instance survives configuration
        // changes.
        notificationsViewModel =
            ViewModelProvider(this).get(NotificationsViewModel::class.java)

        _binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val root: View = binding.root

        settingButton = root.findViewById(R.id.button_setting)

        settingButton.setOnClickListener{
            findNavController().navigate(R.id.action_navigation_notifications_to_settingFragment)
        }
        // Any non-blank stored value counts as paid. Null, "" or only spaces count as unpaid.
        val payed1 = SharePayed.getString("payed", requireContext())
        Log.d("aaa",payed1.toString())
        if(payed1.isNullOrBlank()){//空的——没付款
            Log.d("aaa","没付费")
            payed = false
        }else{//付了款的，所有的功能都解锁
            Log.d("aaa","付费了")
            payed = true
        }
        notificationsViewModel.text.observe(viewLifecycleOwner) {
        }



        editSearch = root.findViewById<EditText>(R.id.edit_search)

        // This runs before the adapter is built, because both the adapter and the search filter
        // read originalItemList.
        originalItemList = parseGuzhengJson(requireContext())

        recyclerView = root.findViewById(R.id.recyclerView2)






        // The adapter gets its own mutable copy, so changes it makes to its list do not touch
        // originalItemList.
        val adapter = GuzhengAdapter(originalItemList.toMutableList()) { guzhengItem ->
            val position = originalItemList.indexOf(guzhengItem)
            if(payed){

                val bundle = Bundle()
                // "ziduan" is the key QupuFragment reads to choose the drawable it shows.
                bundle.putString("ziduan", guzhengItem.字段)
                // 在这里处理 item 的点击事件，你可以执行其他操作
                findNavController().navigate(R.id.qupuFragment,bundle)
            }else{
                // Indices 0 to 9 of the full list are the first ten pieces, however the list is
                // filtered.
                if(position <10 ){//前10个
                    if(editSearch.text.length <=0){
                        val bundle = Bundle()
                        bundle.putString("ziduan", guzhengItem.字段)
                        findNavController().navigate(R.id.qupuFragment,bundle)
                    }else{
                        val bundle = Bundle()
                        bundle.putString("ziduan", guzhengItem.字段)
                        // 在这里处理 item 的点击事件，你可以执行其他操作
                        findNavController().navigate(R.id.qupuFragment,bundle)

                    }
                }else{
                    //可以查看
                val bundle = Bundle()
                bundle.putString("ziduan", guzhengItem.字段)
                // 在这里处理 item 的点击事件，你可以执行其他操作
                findNavController().navigate(R.id.qupuFragment,bundle)
                }
            }

        }


        // 配置 RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = adapter

        // Filtering runs after each edit and always starts from originalItemList, so deleting
        // characters widens the results again.
        editSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // 在这里处理文本改变前的事件
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // 在这里处理文本改变时的事件
            }

            // The adapter cast relies on the adapter set above being a GuzhengAdapter.
            override fun afterTextChanged(s: Editable) {
                // 在这里处理文本改变后的事件
                // 根据搜索关键字过滤列表
                val keyword = s.toString()
                // Matching is a case-sensitive substring test on 字段. For example, keyword "a"
                // keeps "abc" and "ba" but not "ABC".
                val filteredList = if (keyword.isNotEmpty()) {
                    originalItemList.filter { it.字段.contains(keyword) }
                } else {
                    originalItemList
                }
                // 更新 RecyclerView
                (recyclerView.adapter as GuzhengAdapter).submitList(filteredList)
            }
        })




        return root
    }

    /**
     * Reads assets/json/guzhengpu.json in full and expects a top-level JSON array of GuzhengItem
     * objects. A missing file or malformed JSON throws out of onCreateView.
     */
    fun parseGuzhengJson(context: Context): List<GuzhengItem> {
        // 从 assets/json 文件夹中读取 JSON 文件
        val inputStream = context.assets.open("json/guzhengpu.json")
        // use closes the reader, and with it the asset stream, once the text has been read.
        val jsonString = inputStream.bufferedReader().use { it.readText() }

        // 使用 Gson 解析 JSON 字符串
        val gson = Gson()
        return gson.fromJson(jsonString, Array<GuzhengItem>::class.java).toList()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // After this point binding must not be read until the next onCreateView.
        _binding = null
    }
    override fun onStart() {
        super.onStart()
        Log.d("mmm","onStart onStart")
        // Brings the bottom navigation back when returning from QupuFragment, which hides it. The
        // cast requires the host activity to be MainActivity.
        if(!(activity as MainActivity).isShowing()){
            (activity as MainActivity).showBottomNavigationView()
        }
    }
}
