/*
 * Shows the warranty registration screen: it tints the title bar with the warranty image, sends
 * the back button along the wr_go_back navigation action, and opens the registration page through
 * a view intent when the register button is tapped. Setup runs in initViews, which is called from
 * onViewCreated once the binding exists.
 */
package com.renvofen.thermopro.activity.fragments

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.databinding.FragmentWarrantyRegistrationBinding

class WarrantyRegistrationFragment : Fragment() {
    private var _binding: FragmentWarrantyRegistrationBinding? = null
    private val binding get() = _binding!!
    fun initViews() {
        (activity as MainActivity).changeTitleColorToTransparent(R.mipmap.warranty_registration_bar)
        binding.back.setOnClickListener {
            findNavController().navigate(R.id.wr_go_back)
        }
        // Makes the root clickable so taps on blank areas are consumed here.
        binding.root.setOnClickListener { }
        binding.register.setOnClickListener {
            // The address is handed to whichever installed app handles ACTION_VIEW for it, usually
            // a browser.
            val uri = Uri.parse("https://vendor.example/warranty-registration")
            val intent = Intent()
            intent.setAction(Intent.ACTION_VIEW)
            intent.setData(uri)
            startActivity(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentWarrantyRegistrationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }
}
