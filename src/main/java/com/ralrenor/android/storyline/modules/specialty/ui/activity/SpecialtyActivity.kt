/*
 * Screen that edits a main specialty and a list of extra specialties held by SpecialtyViewModel,
 * seeded from the starting intent. Clicks in the bound layout and the Up button become navigation
 * events in the view model. setupNavigation turns each event into a navigator call, and
 * SelectSpecialtyActivity's result comes back through onActivityResult into the view model.
 */
package com.ralrenor.android.storyline.modules.specialty.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.databinding.SpecialtyBinding
import com.ralrenor.android.storyline.domain.model.Specialty
import com.ralrenor.android.storyline.modules.specialty.navigator.SpecialtyNavigator
import com.ralrenor.android.storyline.modules.specialty.viewmodel.SpecialtyViewModel
import com.ralrenor.android.storyline.modules.specialty.viewmodel.SpecialtyViewModelFactory

/**
 * Shows the user's main and extra specialties; each row opens SelectSpecialtyActivity, whose
 * result replaces the shown value.
 */
class SpecialtyActivity : AppCompatActivity() {

    private lateinit var binding: SpecialtyBinding
    private lateinit var viewModel: SpecialtyViewModel
    private lateinit var navigator: SpecialtyNavigator

    companion object {
        /**
         * These reuse SelectSpecialtyActivity's keys, so the same key names the starting extra,
         * the value passed to the picker and the picker's result.
         */
        const val EXTRA_SPECIALTY_MAIN = SelectSpecialtyActivity.EXTRA_SPECIALTY_MAIN
        const val EXTRA_SPECIALTY_EXTRA = SelectSpecialtyActivity.EXTRA_SPECIALTY_EXTRA
        /**
         * The two request codes must differ, because onActivityResult uses the code to tell a
         * main-specialty result from an extra-specialty one.
         */
        private const val REQUEST_SPECIALTY_MAIN = 1
        private const val REQUEST_SPECIALTY_EXTRA = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, LayoutIds.activity_specialty)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Either extra may be missing, and then null reaches the factory. The factory is used only
        // when the view model is first created, so after a rotation the kept view model's values
        // win over the intent.
        val specialtyMain = intent.extras?.getParcelable<Specialty>(EXTRA_SPECIALTY_MAIN)
        val specialtyExtra = intent.extras?.getParcelableArrayList<Specialty>(EXTRA_SPECIALTY_EXTRA)
        viewModel = ViewModelProvider(this, SpecialtyViewModelFactory(specialtyMain, specialtyExtra))
            .get(SpecialtyViewModel::class.java)
        navigator = SpecialtyNavigator(this)

        // Without a lifecycle owner, LiveData-backed bindings in the layout would not update.
        binding.lifecycleOwner = this
        binding.setViewModel(viewModel)
        setupNavigation()
    }

    private fun setupNavigation() {
        // getContentIfNotHandled returns the destination only the first time, so an event seen
        // again after re-observation does not reopen the picker.
        viewModel.navigationEvent.observe(this, Observer { navigationDestinationEvent ->
            navigationDestinationEvent.getContentIfNotHandled()?.let { destination ->
                when (destination) {
                    // The picker receives the current value and a request code, and the code
                    // routes its result back to the matching handler.
                    SpecialtyNavigator.Destination.SELECT_SPECIALTY_WITH_SPECIALTY_MAIN ->
                        navigator.navigateToSelectSpecialty(viewModel.specialtyMain.value, REQUEST_SPECIALTY_MAIN)
                    SpecialtyNavigator.Destination.SELECT_SPECIALTY_WITH_SPECIALTY_EXTRA ->
                        navigator.navigateToSelectSpecialty(viewModel.specialtyExtra.value, REQUEST_SPECIALTY_EXTRA)
                    SpecialtyNavigator.Destination.NAVIGATION_UP -> navigator.navigateUp()
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are dropped, so the shown values stay as they were.
        if (resultCode != Activity.RESULT_OK) return
        when (requestCode) {
            // If the result intent is null, null is passed on to the view model.
            REQUEST_SPECIALTY_MAIN ->
                viewModel.onSpecialtyMainChanged(data?.getParcelableExtra(EXTRA_SPECIALTY_MAIN))
            REQUEST_SPECIALTY_EXTRA ->
                viewModel.onSpecialtyExtraChanged(data?.getParcelableArrayListExtra(EXTRA_SPECIALTY_EXTRA))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Up goes through the view model, so it takes the same event path as the other
            // destinations.
            viewModel.onDestinationClicked(SpecialtyNavigator.Destination.NAVIGATION_UP)
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
