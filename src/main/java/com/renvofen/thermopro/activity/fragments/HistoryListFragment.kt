/*
 * Shows the stored temperature history as a list whose rows can be opened, marked one by one or
 * all at once, and deleted after a confirmation dialog. initViews runs from onViewCreated once the
 * binding exists, builds the adapter from TempHistoryUtil and wires the buttons; choseAll keeps
 * the mark-all button's look in step with the adapter's selection. Message 101 on delayHandler is
 * the one refresh path: half a second after a delete, or after opening on an empty list, it clears
 * the mark-all state and reloads the list. proSelect arrives in the arguments and is passed on by
 * every navigation this screen makes.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.activity.adapter.HistoryListAdapter
import com.renvofen.thermopro.data.TempHistoryUtil
import com.renvofen.thermopro.databinding.FragmentHistoryListBinding

import listener.DialogClickListener

class HistoryListFragment : Fragment() {

    private var _binding: FragmentHistoryListBinding? = null
    /**
     * Only usable after onCreateView has set _binding; before that the !! throws.
     */
    private val binding get() = _binding!!
    private var historyListAdapter: HistoryListAdapter? = null
    private var choseAll = false
    private var proSelect = 0

    /**
     * Bound to the looper of the thread that constructs the fragment; the !! throws if that thread
     * has none.
     */
    val  delayHandler = object : Handler(Looper.myLooper()!!){
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if(msg.what == 101) {
                choseAll = false
                binding.ibtMarkAll.setBackgroundResource(R.drawable.rt_bg_mark)
                binding.ibtMarkAll.setImageResource(R.color.transparent)
                historyListAdapter?.updateData(TempHistoryUtil.getHistoryList())
            }
        }
    }

    fun initViews(){
        arguments?.apply {
            proSelect = this.getInt("proSelect")
        }
        val parent = activity as MainActivity
        parent.changeTitleColorToRed()
        // A new view starts with nothing marked, as the new adapter and the mark-all button do.
        choseAll = false
        // A row tap records its position in TempHistoryUtil before opening the trend screen with
        // the same proSelect.
        historyListAdapter = HistoryListAdapter(parent, TempHistoryUtil.getHistoryList(), proSelect,object : HistoryListAdapter.PositionListener{
            override fun clickPosition(position: Int) {
                TempHistoryUtil.selectCurrentHistory(position)
                val bundle = Bundle()
                bundle.putInt("proSelect", proSelect)
                findNavController().navigate(R.id.history_go_trend, bundle)
            }

            // The adapter reports whether every row is now marked, so the button follows
            // row-by-row marking without the adapter's selection being changed here.
            override fun markPosition(position: Int, allMark: Boolean) {
                choseAll = allMark
                if (choseAll) {
                    binding.ibtMarkAll.setBackgroundResource(R.drawable.rt_bg_red)
                    binding.ibtMarkAll.setImageResource(R.mipmap.mark)
                } else {
                    binding.ibtMarkAll.setBackgroundResource(R.drawable.rt_bg_mark)
                    binding.ibtMarkAll.setImageResource(R.color.transparent)
                }
            }
        })
        // An empty listener makes the root clickable, so taps on its blank areas are consumed
        // here.
        binding.root.setOnClickListener {  }
        // Tied to viewLifecycleOwner, so the callback is removed with the view; it goes home with
        // isHistory false, as ibtBack does.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val bundle = Bundle()
                bundle.putInt("proSelect",proSelect)
                bundle.putBoolean("isHistory",false)
                findNavController().navigate(R.id.history_go_home,bundle)
            }
        })
        binding.ibtMarkAll.setOnClickListener {
            // The flag flips first and the adapter is then told to select or clear all rows, so
            // the button and rows agree.
            choseAll = !choseAll
            if (choseAll) {
                binding.ibtMarkAll.setBackgroundResource(R.drawable.rt_bg_red)
                binding.ibtMarkAll.setImageResource(R.mipmap.mark)
                historyListAdapter?.selectAll()
            } else {
                binding.ibtMarkAll.setBackgroundResource(R.drawable.rt_bg_mark)
                binding.ibtMarkAll.setImageResource(R.color.transparent)
                historyListAdapter?.clearSelection()
            }
        }
        binding.ibtDelete.setOnClickListener {
            showDeleteDialog()
        }
        binding.rlHistoryList.adapter = historyListAdapter
        binding.ibtBack.setOnClickListener {
            val bundle = Bundle()
            bundle.putInt("proSelect",proSelect)
            bundle.putBoolean("isHistory",false)
            findNavController().navigate(R.id.history_go_home,bundle)
        }
        // An empty list still gets the delayed refresh, which resets the mark-all button and
        // reloads the list.
        if (TempHistoryUtil.getHistoryList().isEmpty()){
            delayHandler.sendEmptyMessageDelayed(101,500)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHistoryListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun showDeleteDialog(){
        (activity as MainActivity).mainModel.showOthersDialog(
            "",
            binding.root.context.getString(R.string.delete_dialog),
            false,
            object : DialogClickListener {

                override fun allowOnClick(){
                    // Deletes whatever the adapter holds as selected; the list is then reloaded by
                    // message 101 rather than edited in place.
                    TempHistoryUtil.deleteHistoryAt(historyListAdapter!!.getSelectedItems())
                    delayHandler.sendEmptyMessageDelayed(101,500)
                }

                // Cancelling leaves both the data and the current selection untouched.
                override fun refuseOnClick(){
                }
            })
    }
}
