/*
 * Shows a two-page notice. Page one shows layoutFirst and the first tip. Next switches to
 * layoutSecond with the second tip and an attention checkbox, and a second Next navigates home.
 * curIndex records which page is showing. Back returns along attention_go_back, and tapping the
 * checkbox toggles a stored setting through SettingDataUtil and updates the icon to match.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentAttentionBinding

class AttentionFragment : Fragment() {

    private var _binding: FragmentAttentionBinding? = null
    private val binding get() = _binding!!
    /**
     * This is 0 on page one and 1 on page two; the Next handler never raises it past 1.
     */
    var curIndex = 0
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAttentionBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        (activity as MainActivity).changeTitleColorToRed()
        // Every new view starts on page one with the first tip and the checkbox row hidden until
        // Next.
        binding.layoutFirst.visibility = View.VISIBLE
        binding.layoutSecond.visibility = View.GONE
        binding.tvTips.text= getString(R.string.attention_tips1)
        binding.ivBack.setOnClickListener {
            // The meat list's proSelect goes back with it.
            findNavController().navigate(R.id.attention_go_back, arguments)
        }
        binding.root.setOnClickListener {  }
        binding.btnNext.setOnClickListener {
            // While curIndex is below 1 the user is still on page one, so Next advances; otherwise
            // it leaves for home.
            if (curIndex<1) {
                curIndex++
                binding.layoutFirst.visibility = View.GONE
                binding.layoutSecond.visibility = View.VISIBLE
                binding.layoutAttentionCheck.visibility = View.VISIBLE
                binding.tvTips.text= getString(R.string.attention_tips2)
            } else {
                findNavController().navigate(R.id.attention_go_home)
            }
        }
        binding.layoutAttentionCheck.setOnClickListener {
            // toggleAttentions returns the new state: true shows the hollow icon and false shows
            // the filled one.
            val isAtt = SettingDataUtil.toggleAttentions()
            binding.ivAttentionCheck.setImageResource(
                if (isAtt) {
                    R.drawable.round_attention_hollow
                } else {
                    R.drawable.round_attention
                }
            )
        }
    }
}
