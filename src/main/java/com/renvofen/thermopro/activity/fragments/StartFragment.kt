package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.MainActivity
import com.renvofen.thermopro.app.AppContext
import com.renvofen.thermopro.data.SettingDataUtil
import com.renvofen.thermopro.databinding.FragmentStartBinding

/**
 * Splash screen that checks once a second whether the stored data is ready, and navigates to home
 * only when it is.
 */
class StartFragment : Fragment() {

    private var _binding: FragmentStartBinding? = null
    private val binding get() = _binding!!

    // Polls every second until the data is ready, then moves on to the home screen
    private val timerHandler = object : Handler(Looper.myLooper()!!) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 0) {
                // onPause removes the pending poll, so a paused or detached fragment does not keep
                // polling.
                if (activity != null) {
                    if (SettingDataUtil.isDataReady(activity!!.application, AppContext.getInstance()._db)) {
                        // Navigation happens only while StartFragment is still current. A late or
                        // duplicate message after leaving therefore does nothing.
                        if (findNavController().currentDestination?.id == R.id.StartFragment) {
                            findNavController().navigate(R.id.action_home)
                        }
                    } else {
                        this.sendEmptyMessageDelayed(0, 1000)
                    }
                } else {
                    this.sendEmptyMessageDelayed(0, 1000)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentStartBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Every resume queues one poll, and onPause removes it again. The destination check above
        // keeps a late poll from navigating twice.
        timerHandler.sendEmptyMessageDelayed(0, 1000)
    }

    override fun onPause() {
        super.onPause()
        // Polling starts again in onResume.
        timerHandler.removeMessages(0)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (activity != null) {
            (activity as MainActivity).changeTitleColorToRed()
        }
    }
}
