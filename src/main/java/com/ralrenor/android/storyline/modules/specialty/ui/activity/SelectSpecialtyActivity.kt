/*
 * Hosts the specialty picker. It reads the incoming Specialty or list from the intent, builds
 * SelectSpecialtyViewModel from them and binds the layout to it. The UI reacts to the view model's
 * LiveData: the title and subtitle, the specialties and the selected ones, one-shot navigation
 * events that end the screen through SelectSpecialtyNavigator, and one-shot error events shown as
 * toasts. Taps in either list and the Up button are only forwarded to the view model.
 */
package com.ralrenor.android.storyline.modules.specialty.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.databinding.SelectSpecialtyBinding
import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.modules.specialty.navigator.SelectSpecialtyNavigator
import com.ralrenor.android.storyline.modules.specialty.ui.adapter.SelectedSpecialtyAdapter
import com.ralrenor.android.storyline.modules.specialty.ui.adapter.SpecialtyAdapter
import com.ralrenor.android.storyline.modules.specialty.viewmodel.SelectSpecialtyViewModel
import com.ralrenor.android.storyline.modules.specialty.viewmodel.SelectSpecialtyViewModelFactory

class SelectSpecialtyActivity : AppCompatActivity() {

    private lateinit var binding: SelectSpecialtyBinding
    private lateinit var viewModel: SelectSpecialtyViewModel
    private lateinit var navigator: SelectSpecialtyNavigator

    companion object {
        /**
         * Both navigators share these intent keys. The main key holds one Specialty and the extra
         * key holds an ArrayList, both on the way in and on the way back.
         */
        const val EXTRA_SPECIALTY_MAIN = "EXTRA_SPECIALTY_MAIN"
        const val EXTRA_SPECIALTY_EXTRA = "EXTRA_SPECIALTY_EXTRA"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_select_specialty)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Either extra may be absent, in which case null reaches the factory.
        val specialtyMain = intent.extras?.getParcelable<Specialty>(EXTRA_SPECIALTY_MAIN)
        val specialtyExtra = intent.extras?.getParcelableArrayList<Specialty>(EXTRA_SPECIALTY_EXTRA)
        val viewModelFactory = SelectSpecialtyViewModelFactory(specialtyMain, specialtyExtra)
        // ViewModelProvider keeps the view model across configuration changes, so the factory's
        // arguments are used only when no instance exists yet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SelectSpecialtyViewModel::class.java)
        navigator = SelectSpecialtyNavigator(this)

        binding.apply {
            // The binding needs a lifecycle owner to observe LiveData used in the layout.
            lifecycleOwner = this@SelectSpecialtyActivity
            setViewModel(this@SelectSpecialtyActivity.viewModel)
        }
        // These run after viewModel and navigator are assigned, because their observers read both
        // lateinit fields.
        setupAppBar()
        setupLists()
        setupNavigation()
        setupErrorHandler()
    }

    private fun setupAppBar() {
        viewModel.titleResId.observe(this, Observer { titleResId ->
            setTitle(getString(titleResId))
        })
        // A null subtitle leaves the current action bar subtitle unchanged instead of clearing it.
        viewModel.subtitleResId.observe(this, Observer { subtitleResId ->
            if (subtitleResId != null) supportActionBar?.subtitle = getString(subtitleResId)
        })
    }

    private fun setupLists() {
        // Both adapters send taps to the same onSpecialtyClicked handler.
        val specialtyAdapter = SpecialtyAdapter { specialty -> viewModel.onSpecialtyClicked(specialty) }
        binding.selectedRecyclerView.adapter = specialtyAdapter
        val selectedSpecialtyAdapter = SelectedSpecialtyAdapter { specialty -> viewModel.onSpecialtyClicked(specialty) }
        binding.specialtyRecyclerView.adapter = selectedSpecialtyAdapter
        viewModel.specialties.observe(this, Observer { specialties ->
            specialtyAdapter.submitList(specialties)
        })
        // Each change of the selection refreshes both adapters: one gets it as its list, and the
        // other gets it through submitSelected.
        viewModel.selected.observe(this, Observer { selected ->
            selectedSpecialtyAdapter.submitList(selected)
            specialtyAdapter.submitSelected(selected)
        })
    }

    private fun setupNavigation() {
        // A null from getContentIfNotHandled skips the event, so only content it still hands out
        // leads to navigation.
        viewModel.navigationEvent.observe(this, Observer { navigationDestinationEvent ->
            navigationDestinationEvent.getContentIfNotHandled()?.let { destination ->
                when (destination) {
                    SelectSpecialtyNavigator.Destination.NAVIGATION_UP_WITH_SPECIALTY_MAIN -> {
                        // Single-choice result: the first selected specialty, or null when the
                        // selection is empty or unset.
                        navigator.navigateUp(viewModel.selected.value?.firstOrNull())
                    }
                    SelectSpecialtyNavigator.Destination.NAVIGATION_UP_WITH_SPECIALTY_EXTRA -> {
                        // Multi-choice result: the whole current selection, passed as it is.
                        navigator.navigateUp(viewModel.selected.value)
                    }
                    SelectSpecialtyNavigator.Destination.NAVIGATION_UP -> {
                        navigator.navigateUp()
                    }
                }
            }
        })
    }

    private fun setupErrorHandler() {
        // Each error content that is handed out shows its string resource in a long toast.
        viewModel.showErrorEvent.observe(this, Observer { errorEvent ->
            errorEvent.getContentIfNotHandled()?.let { error ->
                Toast.makeText(this, error.stringResId, Toast.LENGTH_LONG).show()
            }
        })
    }

    /**
     * Up is not handled by finishing here. It is passed to the view model, and the screen closes
     * only when navigationEvent delivers a destination.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.onDestinationEvent(SelectSpecialtyNavigator.Destination.NAVIGATION_UP)
                return true
            }
        }
        // Any other item is also reported as handled, so the superclass handling never runs.
        return true
    }
}
