/*
 * Holds one fixed-text LiveData for NotificationsFragment, exposed read-only over a private
 * MutableLiveData.
 */
package com.gallabex.guzheng.page3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class NotificationsViewModel : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }
    val text: LiveData<String> = _text
}
