/*
 * Backs an ExpandableListView of FAQ entries. The question list gives the groups, and each group
 * expands to a single child showing the answer at the same index. Rows use the framework's simple
 * list layouts and write into their text1 view. Answers cannot be selected.
 */
package com.renvofen.thermopro.activity.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.TextView

/**
 * FAQ list: each question is a group whose one child is its answer. questions and answers are
 * parallel lists, so answers[i] belongs to questions[i].
 */
class FaqAdapter(
    private val context: Context,
    private val questions: ArrayList<String>,
    private val answers: ArrayList<String>
) : BaseExpandableListAdapter() {

    override fun getGroupCount(): Int = questions.size

    /**
     * Always one child. If answers is shorter than questions, expanding a group past its end
     * throws IndexOutOfBoundsException.
     */
    override fun getChildrenCount(groupPosition: Int): Int = 1

    override fun getGroup(groupPosition: Int): Any = questions[groupPosition]

    override fun getChild(groupPosition: Int, childPosition: Int): Any = answers[groupPosition]

    /**
     * Ids are plain positions. They stay stable because the adapter never changes its lists. The
     * one child shares its group's id.
     */
    override fun getGroupId(groupPosition: Int): Long = groupPosition.toLong()

    override fun getChildId(groupPosition: Int, childPosition: Int): Long = groupPosition.toLong()

    override fun hasStableIds(): Boolean = true

    override fun getGroupView(
        groupPosition: Int,
        isExpanded: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Reuses convertView when the list offers one. It came from this same layout, so text1 is
        // there to fill.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_expandable_list_item_1, parent, false)
        (view.findViewById<TextView>(android.R.id.text1)).text = questions[groupPosition]
        return view
    }

    override fun getChildView(
        groupPosition: Int,
        childPosition: Int,
        isLastChild: Boolean,
        convertView: View?,
        parent: ViewGroup?
    ): View {
        // Child rows use a different framework layout than groups, but it also holds text1.
        val view = convertView ?: LayoutInflater.from(context)
            .inflate(android.R.layout.simple_list_item_1, parent, false)
        (view.findViewById<TextView>(android.R.id.text1)).text = answers[groupPosition]
        return view
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean = false
}
