/*
 * Collects the user's first name, surname, avatar and, for DOCTOR or PS roles, a specialty during
 * onboarding, prefilling the fields from the application's stored profile. It shares an
 * activity-scoped OnBoardingViewModel, which onCreateView must obtain before onViewCreated runs
 * setupViews and then setupObservers. setupViews fills the fields, wires the avatar source dialog
 * and the specialty spinner, and asks the view model to load specialties. setupObservers reacts to
 * the view model's LiveData for navigation, avatar upload, the specialty list and validation
 * errors. Camera and gallery results come back through onActivityResult and are handed to the view
 * model.
 */
package com.ralrenor.android.presentation.ui.onboarding.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ScrollView
import android.widget.Spinner

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.chat.domain.model.User
import com.ralrenor.android.chat.util.UtilsAvatar
import com.ralrenor.android.presentation.ui.onboarding.viewmodel.OnBoardingViewModel
import com.ralrenor.android.presentation.ui.onboarding.viewmodel.OnBoardingViewModelFactory
import com.ralrenor.android.resources.getColorAttribute

/**
 * Fragmento de datos del usuario de la experiencia de On Boarding
 */
class OnBoardingUserDataFragment : Fragment() {

    /**
     * Assigned only in onCreateView when an activity is present, and every use is a safe call, so
     * without it every action silently does nothing. It comes from the activity's ViewModelStore,
     * so fragments of the same activity using the same provider get the same instance.
     */
    var onBoardingViewModel: OnBoardingViewModel? = null
    /**
     * Created only for DOCTOR or PS roles in setupViews; for other roles it stays null and the
     * specialties observer's calls do nothing.
     */
    private var adapterSpecialities: ArrayAdapter<String>? = null

    /**
     * Método privado que establece la conversación con los observables recibidos del ViewModel para la evaluar su estado
     */
    private fun setupObservers() {
        // On true, it sends the current field text, the profile role and the spinner's selected
        // position to goToFollow. Position 0 is the placeholder prompt, so real specialties start
        // at 1.
        onBoardingViewModel?.goToNextStep?.observe(viewLifecycleOwner) {
            if(it) {
                val myProfile = MyApplication.appInstance.myProfileData
                onBoardingViewModel?.goToFollow(
                    requireView().findViewById<TextInputEditText>(R.id.editName).text.toString(),
                    requireView().findViewById<TextInputEditText>(R.id.editSurname).text.toString(),
                    myProfile.role,
                    requireView().findViewById<Spinner>(R.id.spinnerSpecialities).selectedItemPosition
                )
            }
        }
        // The indicator is VISIBLE while uploading and GONE otherwise, so it takes no layout space
        // when idle.
        onBoardingViewModel?.isUploadingAvatar?.observe(viewLifecycleOwner) { isUploading ->
            if(isUploading) requireView().findViewById<CircularProgressIndicator>(R.id.isUploadingAvatarOnBoarding).visibility = View.VISIBLE else requireView().findViewById<CircularProgressIndicator>(R.id.isUploadingAvatarOnBoarding).visibility = View.GONE
        }
        // A null file is ignored, which keeps the avatar loaded from the profile URL in
        // setupViews.
        onBoardingViewModel?.fileNewAvatar?.observe(viewLifecycleOwner) { file ->
            file?.let {
                UtilsAvatar.showAvatarFromFile(file, requireView().findViewById(R.id.avatarUserOnBoarding))
            }
        }
        // Each emission rebuilds the list: it clears the list, puts the prompt at position 0, then
        // appends the specialties. For example, two specialties give three rows, at positions 1
        // and 2.
        onBoardingViewModel?.specialties?.observe(viewLifecycleOwner) { specialities ->
            adapterSpecialities?.clear()
            adapterSpecialities?.add(getString(R.string.onboarding_choose_specialty))
            adapterSpecialities?.addAll(specialities)
        }
        // Error values are string resource ids. A positive id shows that message and focuses the
        // field, while zero or less clears the error.
        onBoardingViewModel?.errorStepName?.observe(viewLifecycleOwner) { error ->
            if (error > 0) {
                requireView().findViewById<TextInputLayout>(R.id.editNameLayout).error = getString(error)
                requireView().findViewById<TextInputEditText>(R.id.editName).requestFocus()
            } else {
                requireView().findViewById<TextInputLayout>(R.id.editNameLayout).error = null
            }
        }
        // Uses the same resource-id rule for the surname, moving focus to the surname field when
        // an error is set.
        onBoardingViewModel?.errorStepSurname?.observe(viewLifecycleOwner) { error ->
            if (error > 0) {
                requireView().findViewById<TextInputLayout>(R.id.editSurnameLayout).error = getString(error)
                requireView().findViewById<TextInputEditText>(R.id.editSurname).requestFocus()
            } else {
                requireView().findViewById<TextInputLayout>(R.id.editSurnameLayout).error = null
            }
        }
        // Only toggles a fixed label, so the error's resource id is not displayed. INVISIBLE keeps
        // the label's space, so the layout does not shift.
        onBoardingViewModel?.errorSpecialty?.observe(viewLifecycleOwner) { error ->
            if (error > 0) {
                requireView().findViewById<AppCompatTextView>(R.id.spinnerLabelSpecialitiesError).visibility = View.VISIBLE
            } else {
                requireView().findViewById<AppCompatTextView>(R.id.spinnerLabelSpecialitiesError).visibility = View.INVISIBLE
            }
        }
        // The isAdded check guards requireView and requireContext, which throw when the fragment
        // is not attached. The snackbar uses the theme's error colours.
        onBoardingViewModel?.errorLoadingSpecialties?.observe(viewLifecycleOwner) { error ->
            if (error > 0 && isAdded) {
                Snackbar.make(requireView().findViewById<ScrollView>(R.id.scrollViewUserInfo), error, Snackbar.LENGTH_SHORT).apply {
                    setTextColor(requireContext().getColorAttribute(R.attr.colorOnError))
                    view.setBackgroundColor(requireContext().getColorAttribute(R.attr.colorError))
                }.show()
            }
        }
        // General errors use the same positive-id rule and the same error-coloured snackbar.
        onBoardingViewModel?.errorGeneral?.observe(viewLifecycleOwner) { error ->
            if (error > 0 && isAdded) {
                Snackbar.make(requireView().findViewById<ScrollView>(R.id.scrollViewUserInfo), error, Snackbar.LENGTH_SHORT).apply {
                    setTextColor(requireContext().getColorAttribute(R.attr.colorOnError))
                    view.setBackgroundColor(requireContext().getColorAttribute(R.attr.colorError))
                }.show()
            }
        }
    }

    /**
     * Método privado que rellena las views de la pantalla con el perfil y establece sus listeners
     */
    private fun setupViews(context: Context) {
        // The profile is read once here. Unedited names reach goToFollow exactly as prefilled.
        val myProfile = MyApplication.appInstance.myProfileData
        requireView().findViewById<TextInputEditText>(R.id.editName).setText(myProfile.firstname)
        requireView().findViewById<TextInputEditText>(R.id.editSurname).setText(myProfile.lastname)
        UtilsAvatar.showAvatarUrl(myProfile.avatarUrl, requireView().findViewById<AppCompatImageView>(R.id.avatarUserOnBoarding))
        // The positive button opens the gallery and the negative button opens the camera. The
        // fragment itself is passed so that results return to this fragment's onActivityResult.
        requireView().findViewById<Button>(R.id.btSelectAvatarOnboarding).setOnClickListener {
            val dialog =
                MaterialAlertDialogBuilder(it.context)
            dialog.setTitle(R.string.dialog_imagesource_title)
            dialog.setPositiveButton(
                R.string.dialog_imagesource_gallery_title
            ) { _, _ -> onBoardingViewModel?.goToGallery(this) }
            dialog.setNegativeButton(
                R.string.dialog_imagesource_camera_title
            ) { _, _ ->
                onBoardingViewModel?.goToOpenCamera(this)
            }
            dialog.show()
        }
        // The role decides whether the specialty spinner exists at all.
        when(myProfile.role) {
            User.UserRole.DOCTOR, User.UserRole.PS -> {
                // The label starts hidden and is shown by the selection listener only once a real
                // specialty is picked.
                requireView().findViewById<AppCompatTextView>(R.id.spinnerLabelSpecialities).visibility = View.INVISIBLE
                requireView().findViewById<Spinner>(R.id.spinnerSpecialities).visibility = View.VISIBLE
                // item_speciality_drop renders the closed spinner, with nameSpeciality as its text
                // view, while item_speciality renders the drop-down rows. The adapter stays empty
                // until the specialties observer fills it.
                adapterSpecialities = ArrayAdapter(
                    context,
                    R.layout.item_speciality_drop,
                    R.id.nameSpeciality
                )
                adapterSpecialities?.setDropDownViewResource(R.layout.item_speciality)
                requireView().findViewById<Spinner>(R.id.spinnerSpecialities).adapter =
                    adapterSpecialities
                requireView().findViewById<Spinner>(R.id.spinnerSpecialities).onItemSelectedListener =
                    object : AdapterView.OnItemSelectedListener {
                        override fun onItemSelected(
                            parent: AdapterView<*>?,
                            view: View?,
                            position: Int,
                            id: Long
                        ) {
                            // Position 0 is the placeholder prompt, so the label stays hidden for
                            // it.
                            if (position == 0) {
                                requireView().findViewById<AppCompatTextView>(R.id.spinnerLabelSpecialities).visibility = View.INVISIBLE
                            } else {
                                requireView().findViewById<AppCompatTextView>(R.id.spinnerLabelSpecialities).visibility = View.VISIBLE
                            }
                        }
                        override fun onNothingSelected(parent: AdapterView<*>?) {
                            requireView().findViewById<AppCompatTextView>(R.id.spinnerLabelSpecialities).visibility = View.INVISIBLE
                        }
                    }
                // Results arrive asynchronously through the specialties LiveData. Because LiveData
                // keeps its latest value, a result set before setupObservers runs is still
                // delivered once observed.
                onBoardingViewModel?.loadSpecialities(myProfile.country?.platformId.toString())
            }
            else -> {
                // GONE removes both views from the layout for other roles, and no adapter is
                // created.
                requireView().findViewById<AppCompatTextView>(R.id.spinnerLabelSpecialities).visibility = View.GONE
                requireView().findViewById<Spinner>(R.id.spinnerSpecialities).visibility = View.GONE
            }
        }
    }

    /**
     * Método de control del resultado de los intents de cámara, galería y permisos
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK is handled, so cancelled camera, gallery or permission flows are ignored.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                0 -> {
                    // The camera result is handled without reading the returned Intent.
                    onBoardingViewModel?.setAvatarCamera()
                }
                1 -> {
                    // A gallery result needs the returned Intent, and a null one is ignored.
                    data?.let {
                        onBoardingViewModel?.setAvatarPicture(it)
                    }
                }
                // Codes 6 and 8 relaunch the camera and gallery flows through the view model.
                6 -> {
                    onBoardingViewModel?.goToOpenCamera(this)
                }
                8 -> {
                    onBoardingViewModel?.goToGallery(this)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        // With no activity, the view model stays null and the screen only shows the prefilled
        // profile.
        activity?.let { activity ->
            onBoardingViewModel = ViewModelProvider(activity,
                OnBoardingViewModelFactory(activity)
            ).get(OnBoardingViewModel::class.java)
        }
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself.
        return inflater.inflate(R.layout.fragment_onboarding_user_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews must run first because it creates the adapter that the specialties observer
        // fills.
        setupViews(view.context)
        setupObservers()
    }

    companion object {
        /**
         * A constant identifier exposed for callers; it is not read inside this class.
         */
        const val TAG = "OnBoardingUserDataFragment"
    }
}
