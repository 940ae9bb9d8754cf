/*
 * Holds one string in LiveData; the mutable _text stays private and is exposed only as read-only
 * text.
 */
package com.zalrivo.chemicalreactionbalancer.ui.balancer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BalancerViewModel : ViewModel() {

    /**
     * Starts with a fixed string.
     */
    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
