/*
 * Creates view models for a ViewModelProvider: ChatRoomsViewModel is built with its no-argument
 * constructor, and any other class is left to the inherited no-argument instantiation.
 */
package com.ralrenor.android.presentation.viewModels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public class MyViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        if (modelClass == ChatRoomsViewModel.class) return (T) new ChatRoomsViewModel();
        else return super.create(modelClass);
    }
}
