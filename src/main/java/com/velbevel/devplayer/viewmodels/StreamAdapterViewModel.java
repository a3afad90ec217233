package com.velbevel.devplayer.viewmodels;

import viewmodel.BaseViewModel;

/**
 * Adds no members to BaseViewModel.
 */
public final class StreamAdapterViewModel extends BaseViewModel {
}
