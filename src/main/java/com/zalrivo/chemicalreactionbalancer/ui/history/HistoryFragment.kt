/*
 * Fills the history text view with whatever extraFuntions.loadRecords returns for this context,
 * then titles the action bar "History". The cast throws under any host that is not an
 * AppCompatActivity, and a missing action bar is skipped.
 */
package com.zalrivo.chemicalreactionbalancer.ui.history

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalrivo.chemicalreactionbalancer.R
import com.zalrivo.chemicalreactionbalancer.extraFuntions

class HistoryFragment : Fragment(R.layout.fragment_history) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<TextView>(R.id.history_text).text = extraFuntions.loadRecords(requireContext())
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.title = "History"
    }
}
