package com.ralrenor.android.presentation.viewModels;

import androidx.lifecycle.c0;
import androidx.lifecycle.e0;

/**
 * Builds only ChatRoomsViewModel, via its no-argument constructor; every other class is handed to
 * super.create unchanged.
 */
public class MyViewModelFactory extends e0.d {

    @Override
    public <T extends c0> T create(Class<T> modelClass) {
        if (modelClass == ChatRoomsViewModel.class) return (T) new ChatRoomsViewModel();
        else return super.create(modelClass);
    }
}
