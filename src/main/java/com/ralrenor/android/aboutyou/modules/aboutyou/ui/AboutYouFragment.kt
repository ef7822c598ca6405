/*
 * Shows the current user's name, avatar and status on the about-you screen, and turns row taps
 * into view-model calls. onViewCreated builds a navigator bound to the hosting activity, gets the
 * view model through the factory, sets its navigator, wires the click listeners and the
 * currentUser observer, then calls initAboutYouSection. The binding is set in onCreateView and
 * cleared in onDestroyView, so it may be used only between those two calls. Log-out first passes
 * through a confirmation dialog.
 */
package com.ralrenor.android.aboutyou.modules.aboutyou.ui

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ralrenor.android.aboutyou.R
import com.ralrenor.android.aboutyou.databinding.AboutYouBinding
import com.ralrenor.android.aboutyou.modules.aboutyou.navigator.AboutYouNavigator
import com.ralrenor.android.aboutyou.modules.aboutyou.viewmodel.AboutYouViewModel
import com.ralrenor.android.aboutyou.modules.aboutyou.viewmodel.AboutYouViewModelFactory
import com.ralrenor.android.aboutyou.util.ImgHelper
import java.io.File

class AboutYouFragment : Fragment() {
    private var _binding: AboutYouBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null at those
     * times.
     */
    private val binding get() = _binding!!

    private lateinit var aboutYouViewModel: AboutYouViewModel

    companion object {
        private const val STATUS_ONLINE: String = "online"
        private const val STATUS_AWAY: String = "away"
        private const val STATUS_BUSY: String = "busy"
        private const val STATUS_OFFLINE: String = "offline"
        private const val HTTP: String = "http"
    }

    /**
     * Configura la vista
     */
    private fun setupViews() {
        binding.profileRow.setOnClickListener { aboutYouViewModel.openProfile() }
        binding.aboutRow.setOnClickListener { aboutYouViewModel.openAbout() }
        binding.helpRow.setOnClickListener { }
        binding.settingsRow.setOnClickListener { aboutYouViewModel.openSettings() }
        binding.emptyRow.setOnClickListener { }
        binding.shareRow.setOnClickListener { aboutYouViewModel.shareRalreNor() }
        // Log-out does not go straight to the view model; the dialog asks the user first.
        binding.logOutRow.setOnClickListener { showLogOutDialog() }
    }

    /**
     * Observar cambios
     */
    private fun setupObservers() {
        // Tied to viewLifecycleOwner, so updates stop once the view is destroyed and binding would
        // throw.
        aboutYouViewModel.currentUser.observe(viewLifecycleOwner, { it ->
            binding.apply {
                tvName.setText(it.displayName)
                val uri: String = if (it.avatarUri != null) {
                    if (!it.avatarUri!!.startsWith(HTTP)) Uri.fromFile(
                        File(it.avatarUri!!)
                    ).toString() else it.avatarUri!!
                } else {
                    // With no avatarUri, the image URL is built from the nickname, and a null
                    // nickname becomes an empty string.
                    ImgHelper.createImageUrl(it.nickname.orEmpty())
                }

                ImgHelper.showImage(ivAvatar, uri, R.drawable.placeholder)

                // Any status outside the four known values falls back to the offline drawable, as
                // "offline" does.
                val statusDrawable = when (it.status) {
                    STATUS_ONLINE -> ResourcesCompat.getDrawable(resources, R.drawable.statusOnline, null)
                    STATUS_AWAY -> ResourcesCompat.getDrawable(resources, R.drawable.statusAway, null)
                    STATUS_BUSY -> ResourcesCompat.getDrawable(resources, R.drawable.statusBusy, null)
                    STATUS_OFFLINE -> ResourcesCompat.getDrawable(resources, R.drawable.statusOffline, null)
                    else -> ResourcesCompat.getDrawable(resources, R.drawable.statusOffline, null)
                }
                ivStatus.setBackground(statusDrawable)
            }
        })
    }

    /**
     * Muestra diálogo para la confirmación de cerrar sesión
     */
    private fun showLogOutDialog() {
        MaterialAlertDialogBuilder(requireContext())
            .apply {
                setTitle(R.string.logOutTitle)
                setMessage(R.string.logOutMessage)
                // The back button and taps outside cannot close the dialog, so the user must press
                // one of its buttons.
                setCancelable(false)
                setPositiveButton(R.string.logOut) { dialog, _ ->
                    aboutYouViewModel.logOut()
                    dialog.dismiss()
                }
                setNegativeButton(R.string.cancel) { dialog, _ ->
                    dialog.cancel()
                }
            }.create()
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        _binding = AboutYouBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to stop it holding
        // destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val aboutYouNavigator = AboutYouNavigator(requireActivity())
        // The factory is used only when no AboutYouViewModel exists yet for this fragment. A
        // retained one is given the navigator of the current activity.
        val aboutYouViewModelFactory = AboutYouViewModelFactory(aboutYouNavigator)

        // ViewModel
        aboutYouViewModel = ViewModelProvider(this, aboutYouViewModelFactory)
            .get(AboutYouViewModel::class.java)
        // Without this, a view model kept across recreation would still hold a navigator bound to
        // the old activity.
        aboutYouViewModel.navigator = aboutYouNavigator

        // Setup Views
        setupViews()

        // Observers
        setupObservers()

        aboutYouViewModel.initAboutYouSection()
    }
}
