/*
 * Shows an empty layout while telling MainActivity that its main page is on screen. The flag is
 * set and the title recolored when the view is created, and the flag is cleared when the view is
 * destroyed.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.databinding.FragmentNullBinding

/**
 * 设备主页面
 * */
class DevicesFragment : Fragment() {
    /**
     * Assigned in onViewCreated; onDestroyView relies on that having run first.
     */
    private lateinit var main: MainActivity

    private var _binding: FragmentNullBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentNullBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        main = activity as MainActivity
        main.setOnMainActivity(true)
        main.changeTitleColorToRedWithNight()
    }

    override fun onDestroyView() {
        // Cleared before the binding is dropped, undoing the setOnMainActivity(true) call made in
        // onViewCreated.
        main.setOnMainActivity(false)
        _binding = null
        super.onDestroyView()
    }
}
