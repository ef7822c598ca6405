/*
 * Shows the hashtags a user can follow during onboarding as a horizontal list. It gets the view
 * model with the activity as owner, so it shares the state the activity drives. The view model's
 * LiveData fill the adapter, and taps on a hashtag go back to followHashtag. Errors appear as
 * toasts, and a true next-step value ends onboarding through goToFinish.
 */
package com.ralrenor.android.storyline.modules.onboarding.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.peldezo.android.storyline.LayoutIds
import com.peldezo.android.storyline.ViewIds
import com.ralrenor.android.storyline.domain.repository.room.entity.HashTag
import com.ralrenor.android.storyline.modules.onboarding.ui.adapter.HashtagFollowAdapter
import com.ralrenor.android.storyline.modules.onboarding.viewmodel.OnBoardingStorylineViewModel
import com.ralrenor.android.storyline.modules.onboarding.viewmodel.OnBoardingStorylineViewModelFactory

class OnBoardingStorylineFollowFragment : Fragment() {

    private val hashtagFollowAdapter = HashtagFollowAdapter()
    private var onBoardingViewModel: OnBoardingStorylineViewModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Without an activity the view model stays null, and every later call through it is
        // skipped.
        activity?.let {
            val onBoardingFactory = OnBoardingStorylineViewModelFactory(it)
            onBoardingViewModel = ViewModelProvider(it, onBoardingFactory)
                .get(OnBoardingStorylineViewModel::class.java)
        }
        return inflater.inflate(LayoutIds.fragmentOnBoardingStorylineFollow, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setupObservers()
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and are
     * not stacked again when it is recreated.
     */
    private fun setupObservers() {
        onBoardingViewModel?.let {
            it.errorFollowing?.observe(
                viewLifecycleOwner,
                Observer { errorMessage ->
                    if (errorMessage > 0) {
                        // errorMessage is passed as a string resource id, and a value of zero or
                        // less means no error, so nothing is shown.
                        Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                    }
                }
            )
            it.goToNextStep?.observe(
                viewLifecycleOwner,
                Observer { goNext ->
                    if (goNext) {
                        // Only true finishes onboarding; false is ignored.
                        onBoardingViewModel?.goToFinish()
                    }
                }
            )
            it.getHashtagList()?.observe(
                viewLifecycleOwner,
                Observer { hashtagList ->
                    hashtagFollowAdapter.items = hashtagList
                    // The status map is read from the view model at this moment rather than
                    // observed, so each new list is paired with the current statuses. If the view
                    // model is null, an empty map draws every row as not followed.
                    hashtagFollowAdapter.statusHashTags = onBoardingViewModel?.statusHashTag ?: hashMapOf()
                }
            )
            it.refreshStatus?.observe(
                viewLifecycleOwner,
                Observer {
                    // The emitted value is ignored. Reassigning the map makes the adapter redraw
                    // every row, even when it is the same instance.
                    hashtagFollowAdapter.statusHashTags = onBoardingViewModel?.statusHashTag ?: hashMapOf()
                }
            )
        }
    }

    private fun setupViews() {
        // Routes follow taps into the view model; while the view model is null, taps do nothing.
        hashtagFollowAdapter.onTagListener = object : HashtagFollowAdapter.OnTagListener {
            override fun onTagSelected(tag: HashTag) {
                onBoardingViewModel?.followHashtag(tag)
            }
        }

        with(requireView().findViewById<RecyclerView>(ViewIds.listHastagsToFollow)) {
            layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
        // This runs from onViewCreated, so requireView already returns the inflated layout here.
        requireView().findViewById<RecyclerView>(ViewIds.listHastagsToFollow)
            .adapter = hashtagFollowAdapter
    }

    companion object {
        const val TAG = "OnBoardingFollowFragment"
    }
}
