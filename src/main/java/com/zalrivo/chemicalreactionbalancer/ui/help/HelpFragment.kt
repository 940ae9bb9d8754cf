/*
 * Shows the help layout and, once its view exists, titles the hosting activity's action bar
 * "Help". The cast requires an AppCompatActivity host.
 */
package com.zalrivo.chemicalreactionbalancer.ui.help

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.zalrivo.chemicalreactionbalancer.R

class HelpFragment : Fragment(R.layout.fragment_help) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val toolbar = (activity as AppCompatActivity).supportActionBar
        toolbar?.title = "Help"
    }
}
