package com.velbevel.devplayer.viewmodels

import androidx.lifecycle.MutableLiveData
import com.velbevel.devplayer.models.EpisodeSeasonModel
import g4.Repository
import s4.ToastHelper
import v4.BaseViewModel

class SeriesViewModel(val repository: Repository,val toast: ToastHelper) : BaseViewModel(){

     /**
      * Starts without a value, so observers get nothing until one is set.
      */
     val loading = MutableLiveData<Boolean>()
     val episodes = MutableLiveData<ArrayList<EpisodeSeasonModel>>()


}
