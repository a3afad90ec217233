package com.velbevel.iptvxtreamplayer.viewmodels;

import androidx.lifecycle.ViewModel;

/** View model class of the update screen, which keeps no state in it. */
public final class AppUpdateViewModel extends ViewModel {
}
