/*
 * Shows the call history as a paged list and passes search queries, scroll position and item
 * clicks to CallsHistoryViewModel. The view model is injected in onViewCreated, before the
 * adapter, scroll listener and LiveData observers are set up, so every later call reaches a ready
 * instance. Both onStart and onResume ask the view model to reload the first page. The history
 * observer hides or shows the empty-state image and text depending on whether the delivered list
 * is empty.
 */
package com.ralrenor.android.presentation.ui.main.calls

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ralrenor.android.R
import com.ralrenor.android.application.MyApplication
import com.ralrenor.android.base.BaseFragment
import com.ralrenor.android.presentation.adapter.callhistory.CallHistoryAdapter
import com.ralrenor.android.presentation.ui.main.calls.dagger.CallHistoryComponent
import com.ralrenor.android.presentation.ui.main.chats.ChatsScreenFragment
import java.io.ByteArrayOutputStream
import javax.inject.Inject

class CallsHistoryFragment : BaseFragment(), ChatsScreenFragment.SearchListener {

    @get:LayoutRes
    override val layoutRes = R.layout.fragment_calls_history

    private lateinit var callHistoryAdapter: CallHistoryAdapter

    @Inject
    lateinit var viewModel: CallsHistoryViewModel

    override fun onResume() {
        super.onResume()

        viewModel.onHistoryUpdateNeeded()
    }

    /**
     * Reached through ChatsScreenFragment.SearchListener; the fragment only relays the query, and
     * the view model does the filtering.
     */
    override fun onSearchQueryChanged(query: String) {
        viewModel.onSearchQueryChanged(query)
    }

    override fun onStart() {
        super.onStart()

        viewModel.onHistoryUpdateNeeded()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection must come before anything below reads viewModel, because it is a lateinit
        // property and reading it earlier throws.
        CallHistoryComponent
            .init(this, MyApplication.appInstance.applicationContext)
            .inject(this)

        callHistoryAdapter = CallHistoryAdapter(
            onItemClickListener = { item, photo ->
                val baos = ByteArrayOutputStream()
                photo?.let { (it as BitmapDrawable).bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos) }

                viewModel.onRecallClicked(item.roomName, item.roomId, item.roomFullName, baos)
            },
        )

        val listView = requireView().findViewById<RecyclerView>(R.id.callsHistoryView)
        val manager = LinearLayoutManager(requireContext())

        listView.layoutManager = manager
        // Requests the next page once the last item becomes visible
        listView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val visibleItemCount = manager.childCount
                val totalItemCount = manager.itemCount
                val firstVisibleItemPosition = manager.findFirstVisibleItemPosition()

                // Example: items 10 to 14 are visible in a list of 15, so 10 + 5 >= 15 and more is
                // requested. This check fires on every scroll event near the end. The view model
                // ignores these calls while a load runs or once the last page has loaded.
                if (firstVisibleItemPosition + visibleItemCount >= totalItemCount) {
                    viewModel.onListScrolledToBottom()
                }
            }
        })

        listView.adapter = callHistoryAdapter

        subscribeOnViewModel()
    }

    private fun subscribeOnViewModel() {
        // Observers are bound to viewLifecycleOwner, so they detach when the view is destroyed and
        // do not pile up when it is recreated.
        viewModel.showError.observe(viewLifecycleOwner) { showToast(it) }
        viewModel.showCallHistory.observe(viewLifecycleOwner) {
            // An empty list, including an empty search result, shows the empty-state image and
            // text. INVISIBLE keeps their layout space.
            if (it.isNotEmpty()) {
                requireView().findViewById<ImageView>(R.id.emptyCallsHistoryImage).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.emptyCallsHistoryText).visibility = View.INVISIBLE
            } else {
                requireView().findViewById<ImageView>(R.id.emptyCallsHistoryImage).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.emptyCallsHistoryText).visibility = View.VISIBLE
            }
            callHistoryAdapter.setItems(it)
        }
    }
}
