package com.ralrenor.android.storyline.modules.specialty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.modules.specialty.navigator.SpecialtyNavigator
import com.ralrenor.android.storyline.util.Event

/**
 * [ViewModel] holding the selected specialties and the navigation events.
 *
 * @param main The currently selected principal [Specialty], or null if none selected.
 * @param extra The currently selected secondary specialties.
 */
class SpecialtyViewModel(main: Specialty?, extra: List<Specialty>?) : ViewModel() {

    private val _navigationEvent = MutableLiveData<Event<SpecialtyNavigator.Destination>>()
    val navigationEvent: LiveData<Event<SpecialtyNavigator.Destination>> = _navigationEvent

    /**
     * Seeded with the constructor values, so observers get the initial selection as soon as they
     * subscribe.
     */
    private val _specialtyMain = MutableLiveData<Specialty?>(main)
    val specialtyMain: LiveData<Specialty?> = _specialtyMain

    private val _specialtyExtra = MutableLiveData<List<Specialty>?>(extra)
    val specialtyExtra: LiveData<List<Specialty>?> = _specialtyExtra

    /** Human-readable string of selected extra specialties, or null when the list is empty. */
    val specialtyExtraDisplayed: LiveData<String?> = Transformations.map(specialtyExtra) { specialties ->
        if (specialties.isNullOrEmpty()) null else specialties.joinToString { specialty -> specialty.name }
    }

    fun onDestinationClicked(destination: SpecialtyNavigator.Destination) {
        // Setting value must happen on the main thread; each click wraps the destination in a new
        // Event, even when it repeats.
        _navigationEvent.value = Event(destination)
    }

    fun onSpecialtyMainChanged(specialty: Specialty?) {
        _specialtyMain.value = specialty
    }

    /**
     * Null and an empty list both make specialtyExtraDisplayed emit null.
     */
    fun onSpecialtyExtraChanged(specialties: List<Specialty>?) {
        _specialtyExtra.value = specialties
    }
}
