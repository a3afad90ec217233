package com.velbevel.devplayer.viewmodels;

import androidx.lifecycle.ViewModel;

/**
 * Adds no members to ViewModel.
 */
public final class StreamAdapterViewModel extends ViewModel {
}
