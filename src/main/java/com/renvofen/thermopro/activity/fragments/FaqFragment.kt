/*
 * Shows a list of frequently asked questions with their answers and a back button. initList fills
 * two parallel lists from string resources, question and answer at the same index, and initViews
 * hands both lists to FaqAdapter for faqList. onViewCreated runs initList before initViews,
 * because the adapter is built with whatever the lists hold at that moment. The back button leaves
 * through the faq_go_back navigation action without arguments.
 */
package com.renvofen.thermopro.activity.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.renvofen.thermopro.R
import com.renvofen.thermopro.activity.adapter.FaqAdapter
import com.renvofen.thermopro.databinding.FragmentFaqBinding

class FaqFragment : Fragment() {
    /**
     * Parallel lists: entry i of ansList is the answer to entry i of problemList, and FaqAdapter
     * receives both.
     */
    var problemList = ArrayList<String>()
    var ansList = ArrayList<String>()
    private var _binding: FragmentFaqBinding? = null
    private val binding get() = _binding!!
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment manager adds the returned root.
        _binding = FragmentFaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: initViews passes the lists to the adapter, so filling them afterwards
        // would leave the adapter built on empty lists.
        initList()
        initViews()
    }

    /**
     * Adds 26 question-and-answer pairs in display order. Resource numbers 5 and 18 are not used,
     * and the 9_1 and 17_1 pairs sit right after 9 and 17.
     */
    private fun initList() {

        // Each question is added next to its own answer. Adding one without the other would shift
        // every later answer onto the wrong question.
        problemList.add(getString(R.string.faqs_problem1))
        ansList.add(getString(R.string.faqs_answen1))

        problemList.add(getString(R.string.faqs_problem2))
        ansList.add(getString(R.string.faqs_answen2))

        problemList.add(getString(R.string.faqs_problem3))
        ansList.add(getString(R.string.faqs_answen3))

        problemList.add(getString(R.string.faqs_problem4))
        ansList.add(getString(R.string.faqs_answen4))

        problemList.add(getString(R.string.faqs_problem6))
        ansList.add(getString(R.string.faqs_answen6))


        problemList.add(getString(R.string.faqs_problem7))
        ansList.add(getString(R.string.faqs_answen7))


        problemList.add(getString(R.string.faqs_problem8))
        ansList.add(getString(R.string.faqs_answen8))

        problemList.add(getString(R.string.faqs_problem9))
        ansList.add(getString(R.string.faqs_answen9))

        // Placed right after pair 9, so it is shown next to it.
        problemList.add(getString(R.string.faqs_problem9_1))
        ansList.add(getString(R.string.faqs_answen9_1))

        problemList.add(getString(R.string.faqs_problem10))
        ansList.add(getString(R.string.faqs_answen10))

        problemList.add(getString(R.string.faqs_problem11))
        ansList.add(getString(R.string.faqs_answen11))

        problemList.add(getString(R.string.faqs_problem12))
        ansList.add(getString(R.string.faqs_answen12))

        problemList.add(getString(R.string.faqs_problem13))
        ansList.add(getString(R.string.faqs_answen13))

        problemList.add(getString(R.string.faqs_problem14))
        ansList.add(getString(R.string.faqs_answen14))

        problemList.add(getString(R.string.faqs_problem15))
        ansList.add(getString(R.string.faqs_answen15))

        problemList.add(getString(R.string.faqs_problem16))
        ansList.add(getString(R.string.faqs_answen16))

        problemList.add(getString(R.string.faqs_problem17))
        ansList.add(getString(R.string.faqs_answen17))

        // Same for 17_1, which follows 17 directly.
        problemList.add(getString(R.string.faqs_problem17_1))
        ansList.add(getString(R.string.faqs_answen17_1))

        problemList.add(getString(R.string.faqs_problem19))
        ansList.add(getString(R.string.faqs_answen19))

        problemList.add(getString(R.string.faqs_problem20))
        ansList.add(getString(R.string.faqs_answen20))

        problemList.add(getString(R.string.faqs_problem21))
        ansList.add(getString(R.string.faqs_answen21))

        problemList.add(getString(R.string.faqs_problem22))
        ansList.add(getString(R.string.faqs_answen22))

        problemList.add(getString(R.string.faqs_problem23))
        ansList.add(getString(R.string.faqs_answen23))

        problemList.add(getString(R.string.faqs_problem24))
        ansList.add(getString(R.string.faqs_answen24))

        problemList.add(getString(R.string.faqs_problem25))
        ansList.add(getString(R.string.faqs_answen25))

        problemList.add(getString(R.string.faqs_problem26))
        ansList.add(getString(R.string.faqs_answen26))


    }

    private fun initViews() {
        // The root consumes taps so they do not reach views underneath.
        binding.root.setOnClickListener {  }
        binding.backButton.setOnClickListener { findNavController().navigate(R.id.faq_go_back) }
        // The adapter gets the context and both lists, so their shared order decides which answer
        // appears under which question.
        binding.faqList.setAdapter(FaqAdapter(requireContext(),problemList,ansList))

    }
}
