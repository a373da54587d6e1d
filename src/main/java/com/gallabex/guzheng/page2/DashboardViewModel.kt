/*
 * Exposes a fixed string as read-only LiveData; the dashboard fragment observes it but ignores the
 * value.
 */
package com.gallabex.guzheng.page2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class DashboardViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is dashboard Fragment"
    }
    val text: LiveData<String> = _text
}
