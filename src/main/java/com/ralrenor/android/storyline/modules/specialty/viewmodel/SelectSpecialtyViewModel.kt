/*
 * Drives a specialty picker that works in one of two modes, chosen once from the constructor
 * arguments: a single main specialty or up to MAX_SPECIALTY_EXTRA extra ones. At construction it
 * fetches the specialty list from ManagerStoryline.provider on the IO dispatcher, then exposes it
 * filtered by the search query. Clicks edit the selection, and saving sends it back through the
 * same provider. The private _state gates clicks and the enabled flags: it is LOADING during the
 * fetch and the save. Results reach the screen as one-shot Event values for navigation or errors.
 */
package com.ralrenor.android.storyline.modules.specialty.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.peldezo.android.storyline.R
import com.ralrenor.android.storyline.di.ManagerStoryline
import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.modules.specialty.navigator.SelectSpecialtyNavigator.Destination
import com.ralrenor.android.storyline.modules.specialty.ui.SelectSpecialtyError
import com.ralrenor.android.storyline.util.Event

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SelectSpecialtyViewModel(main: Specialty?, extra: List<Specialty>?) : ViewModel() {
    private enum class Type {
        SELECT_SPECIALTY_MAIN,
        SELECT_SPECIALTY_EXTRA
    }

    private enum class State {
        SELECTION_ENABLED,
        LOADING
    }

    private val _state = MutableLiveData(State.LOADING)

    /**
     * A non-null main selects main mode even when extra is also passed, and the type is never
     * reassigned afterwards.
     */
    private val _type = MutableLiveData(
        when {
            main != null -> Type.SELECT_SPECIALTY_MAIN
            else -> Type.SELECT_SPECIALTY_EXTRA
        }
    )

    val titleResId = Transformations.map(_type) {
        when (it) {
            Type.SELECT_SPECIALTY_MAIN -> R.string.specialty_main_title
            else -> R.string.specialty_extra_title
        }
    }

    val subtitleResId = Transformations.map(_type) {
        when (it) {
            Type.SELECT_SPECIALTY_EXTRA -> R.string.specialty_extra_subtitle
            else -> null
        }
    }

    val isLoadingStateVisible = Transformations.map(_state) {
        it == State.LOADING
    }

    val isSearchTextFieldEnabled = Transformations.map(_state) {
        it != State.LOADING
    }

    private val _specialties = MutableLiveData<List<Specialty>>(emptyList())

    private val _query = MutableLiveData<String>()

    /**
     * Recomputes only when _query changes, not when _specialties does, so loadSpecialties sets the
     * query to "" after storing the list to make the first emission. Matching ignores case, so
     * "car" matches "Cardiology".
     */
    val specialties: LiveData<List<Specialty>> = Transformations.map(_query) { query ->
        _specialties.value?.filter { specialty ->
            specialty.name.contains(query, true)
        }
    }

    /**
     * The initial selection is main alone, otherwise the given extra list, otherwise empty.
     */
    private val _selected = MutableLiveData<List<Specialty>>(
        when {
            main != null -> listOf(main)
            extra != null -> extra
            else -> emptyList()
        }
    )

    val selected: LiveData<List<Specialty>>
        get() = _selected

    /**
     * Reads _type at emission time without observing it, which holds because _type is fixed after
     * construction.
     */
    val isSelectedSpecialtiesListVisible = Transformations.map(selected) {
        it.isNotEmpty() && _type.value == Type.SELECT_SPECIALTY_EXTRA
    }

    val isSaveButtonEnabled = Transformations.map(_state) {
        it != State.LOADING
    }

    private val _navigationEvent = MutableLiveData<Event<Destination>>()
    val navigationEvent: LiveData<Event<Destination>>
        get() = _navigationEvent

    private val _showErrorEvent = MutableLiveData<Event<SelectSpecialtyError>>()
    val showErrorEvent: LiveData<Event<SelectSpecialtyError>>
        get() = _showErrorEvent

    init {
        loadSpecialties()
    }

    private fun onErrorEvent(error: SelectSpecialtyError) {
        _showErrorEvent.value = Event(error)
    }

    fun onDestinationEvent(destination: Destination) {
        _navigationEvent.value = Event(destination)
    }

    fun onQueryChanged(query: String) {
        _query.value = query
    }

    fun onSaveButtonClicked() {
        // Disables clicks and the save button during the request; on success the state stays
        // LOADING because the screen navigates away.
        _state.value = State.LOADING

        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {

                val provider = ManagerStoryline.provider

                // A null provider yields a null result, which falls into the error branch like any
                // non-true result.
                provider?.setSpecialty(
                    when (_type.value) {
                        Type.SELECT_SPECIALTY_MAIN -> {
                            selected.value?.firstOrNull()?.id
                        }
                        else -> {
                            null
                        }
                    },
                    when (_type.value) {
                        Type.SELECT_SPECIALTY_EXTRA -> {
                            selected.value?.map { it.id }
                        }
                        else -> {
                            null
                        }
                    })
            }

            when (result) {
                true -> {
                    onDestinationEvent(
                        when (_type.value) {
                            Type.SELECT_SPECIALTY_MAIN -> Destination.NAVIGATION_UP_WITH_SPECIALTY_MAIN
                            else -> Destination.NAVIGATION_UP_WITH_SPECIALTY_EXTRA
                        })
                }
                else -> {
                    onErrorEvent(SelectSpecialtyError.SET_SPECIALTIES_ERROR)
                    _state.value = State.SELECTION_ENABLED
                }
            }
        }
    }

    fun onSpecialtyClicked(specialty: Specialty) {
        // Clicks are ignored while a load or save is running.
        if (_state.value == State.SELECTION_ENABLED) {
            _selected.value = when (_type.value) {
                Type.SELECT_SPECIALTY_MAIN -> listOf(specialty)
                Type.SELECT_SPECIALTY_EXTRA -> {
                    // Toggle the clicked specialty, adding it only while below the limit
                    selected.value?.toMutableList()?.also { current ->
                        when {
                            current.contains(specialty) -> {
                                current.remove(specialty)
                            }
                            // With five already selected, clicking a new specialty leaves the
                            // copied list unchanged, while clicking a selected one drops the count
                            // to four.
                            current.size < MAX_SPECIALTY_EXTRA && !current.contains(specialty) -> {
                                current.add(specialty)
                            }
                        }
                    }
                }
                else -> emptyList()
            }
        }
    }

    private fun loadSpecialties() {
        viewModelScope.launch {
            // Set again so the flag is LOADING for the whole fetch.
            _state.value = State.LOADING

            val result = withContext(Dispatchers.IO) {
                // Runs on IO; with no provider the result is null.
                ManagerStoryline.provider?.getSpecialties()
            }

            // On a null result the list stays empty and _query stays unset, so specialties never
            // emits.
            result?.let {
                _specialties.value = it
                _query.value = ""
            }

            // Both an empty and a null result report an error, but the state below is still
            // enabled so the user can continue.
            if (result.isNullOrEmpty()) {
                onErrorEvent(SelectSpecialtyError.GET_SPECIALTIES_ERROR)
            }

            _state.value = State.SELECTION_ENABLED
        }
    }

    companion object {
        /**
         * Caps the selection size in extra mode only; main mode always holds a single item.
         */
        const val MAX_SPECIALTY_EXTRA = 5
    }
}
