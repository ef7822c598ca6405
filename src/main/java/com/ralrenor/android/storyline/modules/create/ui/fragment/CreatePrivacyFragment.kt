/*
 * Shows a full-screen list for choosing a post's privacy type or a private space, backed by the
 * CreatePostViewModel scoped to the hosting activity. onViewCreated first fills the adapter from
 * the view model's current values and attaches it to the list, then observes privacy so that later
 * values update the adapter's selection. Choices made in the list go to the view model through the
 * adapter listener.
 */
package com.ralrenor.android.storyline.modules.create.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.MaterialToolbar
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.StyleIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.privatespaces.domain.model.Space
import com.ralrenor.android.storyline.domain.model.PrivacyType
import com.ralrenor.android.storyline.modules.create.navigator.CreatePostNavigator
import com.ralrenor.android.storyline.modules.create.ui.activity.CreatePostActivity
import com.ralrenor.android.storyline.modules.create.ui.adapter.CreatePostPrivacyTypeAdapter
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModel
import com.ralrenor.android.storyline.modules.create.viewmodel.CreatePostViewModelFactory

class CreatePrivacyFragment : DialogFragment() {

    companion object {
        const val TAG = "CreatePrivacyFragment"
    }

    private lateinit var createPostViewModel: CreatePostViewModel
    /**
     * Created together with the fragment, so it outlives the view; each onViewCreated attaches it
     * to the newly inflated RecyclerView.
     */
    private val createPostPrivatyTypeAdapter = CreatePostPrivacyTypeAdapter()

    private fun setupObservers(){
        createPostViewModel.apply {
            // LiveData delivers the current value, if one is set, once the view lifecycle becomes
            // active, so no separate initial call is needed.
            privacy.observe(viewLifecycleOwner, object: Observer<PrivacyType> {
                override fun onChanged(type: PrivacyType) {
                    createPostPrivatyTypeAdapter.privateTypeSelected = type
                    // Only a non-global space is passed to the adapter as the selection; when the
                    // space is null or global, the adapter keeps whatever space it already had.
                    currentPrivateSpace?.let {
                        if(!it.isGlobal){
                            createPostPrivatyTypeAdapter.spaceSelected = currentPrivateSpace
                        }
                    }
                }
            } )
        }
    }

    private fun setupView(view: View){
        requireView().findViewById<MaterialToolbar>(ViewIds.toolbarPrivacy).apply {
            setNavigationOnClickListener {
                dismissAllowingStateLoss()
            }
        }
        createPostPrivatyTypeAdapter.apply {
            // Read once at setup: any value other than SPACE, including null before privacy has a
            // value, marks the adapter as global.
            isGlobal = createPostViewModel.privacy.value != PrivacyType.SPACE
            privateSpaces = createPostViewModel.privateSpaces
            onCreatePostPrivacyTypeAdapterListener = object: CreatePostPrivacyTypeAdapter.OnCreatePostPrivacyTypeAdapterListener{
            override fun onPrivacySpaceSelected(space: Space) {
                createPostViewModel.setPrivateSpace(space)
            }

            override fun onPrivacyTypeSelected(privacyType: PrivacyType) {
                createPostViewModel.setPostPrivacity(privacyType)
            }

        }
        }
        // The divider takes the manager's orientation, which is vertical for a LinearLayoutManager
        // built from a context alone.
        LinearLayoutManager(view.context).apply manager@{
            DividerItemDecoration(view.context, orientation).also {
                requireView().findViewById<RecyclerView>(ViewIds.listOptionsPrivacyPost).apply {
                    layoutManager = this@manager
                    adapter = createPostPrivatyTypeAdapter
                    addItemDecoration(it)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, StyleIds.fullScreenDialogTheme)
        (activity as CreatePostActivity).let {
            val factory = CreatePostViewModelFactory(CreatePostNavigator(it))
            createPostViewModel = ViewModelProvider(it, factory).get(CreatePostViewModel::class.java)
        }

    }

    override fun onCreateView( inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle? ):
            View {
        return inflater.inflate(LayoutIds.fragmentCreatePrivacy, container, false)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            it.setBackgroundDrawable(null)
        }
    }

    /**
     * setupView runs first, so the adapter already has its spaces and listener when an observed
     * privacy value is applied.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupView(view)
        setupObservers()
    }

}
