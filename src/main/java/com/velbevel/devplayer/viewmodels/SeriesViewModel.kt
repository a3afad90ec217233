/*
 * A ViewModel that keeps a stream repository and a toast helper, and exposes a loading flag and an
 * episode list as LiveData.
 */
package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.StreamRepository
import app.solnevex.ToastHelper
import com.velbevel.iptvxtreamplayer.models.EpisodeSeasonModel

class SeriesViewModel(val repository: StreamRepository,val toast: ToastHelper) : ViewModel(){

     val loading = MutableLiveData<Boolean>()
     /**
      * Starts with no value, so observers get nothing until a list is first set.
      */
     val episodes = MutableLiveData<ArrayList<EpisodeSeasonModel>>()


}
