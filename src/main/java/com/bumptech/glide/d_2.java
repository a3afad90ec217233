package com.bumptech.glide;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;

/**
 * Shared static helpers that the build merged under this name; also the base type of the app's
 * error types (errors.*, api.ApiError).
 */
public class d_2 {

    public d_2() {
    }

    /** viewModel.viewModelScope. */
    public static CoroutineScope o(ViewModel viewModel) {
        return ViewModelKt.getViewModelScope(viewModel);
    }

    /** lazy(initializer). */
    public static Lazy r(Function0 initializer) {
        return LazyKt.lazy(initializer);
    }
}
