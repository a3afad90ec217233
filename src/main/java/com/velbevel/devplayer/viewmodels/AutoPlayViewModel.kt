package com.velbevel.devplayer.viewmodels

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModel

import callbacks.AutoPlayTask

class AutoPlayViewModel : ViewModel(){
    val progress = MutableLiveData<Float>()
    val loading = MutableLiveData<Boolean>()
    var pendingCount = 0
    var handler: Handler? = Handler(Looper.getMainLooper())
    var scrollTask: AutoPlayTask? = null

    /**
     * Runs on destroy when this object is registered as a lifecycle observer, and when the view
     * model is cleared. It removes the pending
     * scroll task so the main-thread handler never runs it after destroy.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        scrollTask?.let {
            handler?.removeCallbacks(it)
            scrollTask = null
        }
    }

    override fun onCleared() {
        onDestroy()
        super.onCleared()
    }
}
