/*
 * ViewModelProvider factory that builds a PartDynamicViewModel with its no-argument constructor.
 * Any class it cannot stand for fails with IllegalArgumentException.
 */
package cn.elrolor.app.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.elrolor.app.main.mine.party.model.PartDynamicViewModel;

/**
 * Creates the PartDynamicViewModel that PartActivity shares with its party tabs.
 */
public class PartDynamicViewModelFactory implements ViewModelProvider.Factory {

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts ViewModel or any supertype of PartDynamicViewModel, so the
        // unchecked cast below still holds.
        if (modelClass.isAssignableFrom(PartDynamicViewModel.class)) {
            return (T) new PartDynamicViewModel();
        }
        throw new IllegalArgumentException("Unknown ViewModel class: " + modelClass.getName());
    }
}
