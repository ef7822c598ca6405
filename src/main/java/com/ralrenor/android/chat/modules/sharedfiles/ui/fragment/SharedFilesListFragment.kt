/*
 * Shows one tab of shared files, multimedia or documents as set by its arguments, and runs a
 * multi-select mode on top of it. Arguments are read in onCreate, the view model is made in
 * onViewCreated, and only then are the list and observers set up. Taps and long presses arrive
 * through SelectFileListener. Selection state lives both on each SharedFile's isSelected flag and
 * in the view model's list, and each change calls invalidateOptionsMenu so that
 * onPrepareOptionsMenu redraws the toolbar. A download flag from the view model shows or hides a
 * progress overlay.
 */
package com.ralrenor.android.chat.modules.sharedfiles.ui.fragment

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.FragmentSharedFilesBinding
import com.ralrenor.android.chat.domain.model.SharedFile
import com.ralrenor.android.chat.modules.sharedfiles.navigator.SharedFilesListNavigator
import com.ralrenor.android.chat.modules.sharedfiles.ui.adapter.SharedFilesListAdapter
import com.ralrenor.android.chat.modules.sharedfiles.viewmodel.SharedFilesListViewModel
import com.ralrenor.android.chat.modules.sharedfiles.viewmodel.SharedFilesListViewModelFactory
import com.ralrenor.android.resources.getColorAttribute

class SharedFilesListFragment : Fragment(), SelectFileListener {

    companion object {
        /**
         * These keys and type values must match what SharedFilesPagerAdapter.getItem writes.
         */
        const val FILES_KEY = "files"
        const val TYPE_KEY = "type"
        const val MULTIMEDIA = 0
        const val DOCUMENTS = 1
    }

    private var _binding: FragmentSharedFilesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; using it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Left uninitialized when the list is empty, because setupViews only builds it for a non-empty
     * list; no rows then exist to trigger updateItem.
     */
    private lateinit var sharedFilesListAdapter: SharedFilesListAdapter
    private lateinit var sharedFilesListViewModel: SharedFilesListViewModel
    private lateinit var sharedFiles: ArrayList<SharedFile>

    /**
     * Holds -1 until onCreate overwrites it.
     */
    private var typeOfSharedFiles: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key makes getInt return 0, which equals MULTIMEDIA; null arguments give
        // MULTIMEDIA as well.
        typeOfSharedFiles = arguments?.getInt(TYPE_KEY) ?: MULTIMEDIA

        sharedFiles = arguments?.getParcelableArrayList<SharedFile>(FILES_KEY) ?: ArrayList()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSharedFilesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val navigator = SharedFilesListNavigator(requireActivity())
        // A ViewModelProvider scoped to this fragment returns the existing view model after
        // recreation, so the factory and this sharedFiles list are only used the first time.
        val factory = SharedFilesListViewModelFactory(navigator, sharedFiles)
        sharedFilesListViewModel = ViewModelProvider(this, factory).get(
            SharedFilesListViewModel::class.java
        )

        // setupObservers reads the lateinit view model, so it has to be assigned before these two
        // calls.
        setupViews()
        setupObservers()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view goes away; the observer stops at the same point
        // through viewLifecycleOwner.
        _binding = null
    }

    /**
     * A long press only starts or extends a selection and does nothing on a file that is already
     * selected. updateItem redraws that row, and invalidateOptionsMenu triggers
     * onPrepareOptionsMenu to show the new count.
     */
    override fun onLongClick(sharedFile: SharedFile, position: Int) {
        if (!sharedFile.isSelected){
            sharedFile.isSelected = true
            sharedFilesListViewModel.addSelectedFileToList(sharedFile)
            sharedFilesListAdapter.updateItem(sharedFile, position)
            activity?.invalidateOptionsMenu()
        }

    }

    /**
     * While the view model reports a selection in progress, a tap toggles the file's selected
     * state. Otherwise the tap goes to the view model's onClickFile with no local state change.
     */
    override fun onClickFile(sharedFile: SharedFile, position: Int) {
        if (sharedFilesListViewModel.isSelectingProcess()) {
            if (sharedFile.isSelected) {
                sharedFile.isSelected = false
                sharedFilesListViewModel.removeSelectedFileFromList(sharedFile)
                sharedFilesListAdapter.updateItem(sharedFile, position)
            } else {
                sharedFile.isSelected = true
                sharedFilesListViewModel.addSelectedFileToList(sharedFile)
                sharedFilesListAdapter.updateItem(sharedFile, position)
            }

            // Runs after either toggle so the toolbar title shows the updated count, for example 3
            // after a third file is added.
            activity?.invalidateOptionsMenu()
        } else {
            sharedFilesListViewModel.onClickFile(sharedFile, position)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        // The activity check guards the requireActivity calls made below.
        if (activity != null) {
            // Items from gallery_menu are inflated only while selecting; otherwise the toolbar
            // just gets the plain title.
            if (sharedFilesListViewModel.isSelectingProcess()) {
                (requireActivity() as AppCompatActivity).menuInflater.inflate(R.menu.gallery_menu, menu)
                changeSelectingToolbar()
            } else {
                changeNoSelectingToolbar()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Returning true marks the share tap as handled; other items fall through to the
            // default handling.
            R.id.action_share -> {
                sharedFilesListViewModel.onShareFile()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    private fun setupViews() {
        // Without this call, onPrepareOptionsMenu and onOptionsItemSelected are not invoked for
        // this fragment.
        setHasOptionsMenu(true)

        // An empty list shows only the message for this tab's type; any type other than MULTIMEDIA
        // gets the documents text.
        if (sharedFiles.isEmpty()) {
            if (typeOfSharedFiles == MULTIMEDIA) {
                 showEmptyMultimediaList()
            } else {
                showEmptyDocumentList()
            }
        } else {
            // The adapter gets the same list instance, so its in-place edits change sharedFiles
            // too.
            sharedFilesListAdapter = SharedFilesListAdapter(sharedFiles, this)
            binding.rvPendings.layoutManager = LinearLayoutManager(requireActivity())
            binding.rvPendings.adapter = sharedFilesListAdapter
        }
    }

    private fun setupObservers() {

        // Tied to viewLifecycleOwner so that updates stop before binding is cleared.
        sharedFilesListViewModel.isDownloading().observe(viewLifecycleOwner, object: Observer<Boolean> {
            override fun onChanged(downloading: Boolean?) {
                // A null value matches neither branch and leaves the overlay as it is.
                if (downloading == true) {
                        binding.clpb.visibility = View.VISIBLE
                        binding.clpb.show()
                        binding.clDownloading.visibility = View.VISIBLE
                } else if (downloading == false) {
                        // INVISIBLE rather than GONE keeps the overlay's space in the layout.
                        binding.clpb.visibility = View.INVISIBLE
                        binding.clpb.hide()
                        binding.clDownloading.visibility = View.INVISIBLE
                }
            }


        })
    }

    private fun showEmptyMultimediaList() {
        binding.tvEmptyData.visibility = View.VISIBLE
        binding.tvEmptyData.setText(R.string.sharedfiles_empty_multimedia_message)
        binding.rvPendings.visibility = View.GONE
    }

    private fun showEmptyDocumentList() {
        binding.tvEmptyData.visibility = View.VISIBLE
        binding.tvEmptyData.setText(R.string.sharedfiles_empty_doc_message)
        binding.rvPendings.visibility = View.GONE
    }

    /**
     * Restores the fixed title; the background uses the same colorPrimary as the selecting
     * toolbar.
     */
    private fun changeNoSelectingToolbar() {
        val activity = requireActivity() as AppCompatActivity
        val supportActionBar = activity.supportActionBar
        supportActionBar?.let {
            it.setTitle(R.string.profile_shared_files_title)
            it.setBackgroundDrawable(ColorDrawable(getColorAttribute(requireContext(), R.attr.colorPrimary)))
        }

        // The flag lets the window draw its system bar backgrounds; it exists only from API 21,
        // hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }

    private fun changeSelectingToolbar() {
        val activity = requireActivity() as AppCompatActivity
        val supportActionBar = activity.supportActionBar
        supportActionBar?.let {
            // The title is the selected count as text, for example "2" with two files chosen.
            it.title = sharedFilesListViewModel.numberOfSelectedFiles().toString()
            it.setBackgroundDrawable(ColorDrawable(getColorAttribute(requireContext(), R.attr.colorPrimary)))
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }
    }
}
