/*
 * Shows the about screen: it inflates the view binding, sends the back arrow along the
 * about_go_back action, prints the app version prefixed with "V", and passes taps on the update
 * row to OtherUtils.checkVersionInGoogle.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.databinding.FragmentAboutBinding
import com.renvofen.thermopro.myutils.OtherUtils

class AboutFragment : Fragment() {

    private var _binding: FragmentAboutBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding, so it is only touched from
     * onViewCreated onward.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAboutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    fun initViews() {
        // An empty listener makes the root clickable, so it consumes taps instead of letting them
        // reach views beneath it.
        binding.root.setOnClickListener {  }
        binding.ivBack.setOnClickListener {
            findNavController().navigate(R.id.about_go_back)
        }
        val versionName = OtherUtils.getVersionName(requireContext())
        binding.tvVersion.text = "V$versionName"
        binding.layoutUpdate.setOnClickListener {
            OtherUtils.checkVersionInGoogle(requireContext())
        }
    }


}
