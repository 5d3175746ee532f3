/*
 * Holds a ReactModel in a MutableLiveData and exposes it through getResult as read-only LiveData,
 * so observers can read it but cannot set it through this class.
 */
package com.dalratix.idplus.devicerisk.androidsdk.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.dalratix.idplus.devicerisk.androidsdk.model.ReactModel

class ResultViewModel(application: Application) :
    AndroidViewModel(application) {
    private val result: MutableLiveData<ReactModel> = MutableLiveData<ReactModel>()
    fun getResult(): LiveData<ReactModel> {
        return result
    }
}
