/*
 * Inflates the trend layout with view binding and returns its root as the fragment's view;
 * onViewCreated only calls the base class.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.chart.TemperatureLineChart
import com.renvofen.thermopro.databinding.FragmentTrendBinding

class TrendFragment : Fragment() {
    private var proSelect = 0
    private var isHistory = false
    private var deviceCount = 1
    private var mpLineChart: TemperatureLineChart? = null
    private var allProTempData: Array<java.util.ArrayList<Double>> = emptyArray()
    private var _binding: FragmentTrendBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTrendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
