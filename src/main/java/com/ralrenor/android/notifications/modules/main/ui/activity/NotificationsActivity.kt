/*
 * Shows the user's notifications in a list with pull-to-refresh, a menu for clearing all or
 * marking all as read, and an up button that closes the screen. onCreate gets the view model from
 * its factory first, because the refresh listener, the adapter callbacks and the observers all
 * read that lateinit field. It then wires the views, subscribes to the view model's list, error
 * and loading streams, and finally asks for a first refresh. The adapter reports row clicks and
 * end-of-list hits back here, and this class passes them on to the view model.
 */
package com.ralrenor.android.notifications.modules.main.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ralrenor.android.notifications.R
import com.ralrenor.android.notifications.di.ManagerNotification
import com.ralrenor.android.notifications.domain.repository.room.entity.Notification
import com.ralrenor.android.notifications.modules.main.ui.adapter.NotificationsAdapter
import com.ralrenor.android.notifications.modules.main.viewmodel.NotificationsViewModel
import com.ralrenor.android.notifications.modules.main.viewmodel.NotificationsViewModelFactory

class NotificationsActivity : AppCompatActivity(R.layout.activity_notification) {

    /**
     * The adapter is created with the activity so that setupViews can attach the listener and hand
     * it to the RecyclerView, and the list observer can push data into it.
     */
    private val notificationsAdapter = NotificationsAdapter()
    private lateinit var notificationsViewModel: NotificationsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
        }

        notificationsViewModel = ViewModelProvider(
                this,
                NotificationsViewModelFactory()
        ).get(NotificationsViewModel::class.java)

        setupViews()
        setupObservers()
        notificationsViewModel.refreshNotifications()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    /**
     * Both menu actions go to the view model and return true to consume the event. Any other id
     * falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
        R.id.menu_notifications_clear_all -> {
            notificationsViewModel.clearNotifications()
            true
        }
        R.id.menu_notifications_mark_all -> {
            notificationsViewModel.readNotifications()
            true
        }
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    private fun setupObservers() {
        // Each new list replaces the adapter's data. The empty-state layout is shown only when the
        // list has no items and is hidden otherwise.
        notificationsViewModel.getNotifications().observe(this, object : Observer<List<Notification>> {
            override fun onChanged(notifications: List<Notification>) {
                notificationsAdapter.notifications = notifications
                if (notifications.isEmpty()) {
                    findViewById<LinearLayout>(R.id.notificationsEmptyLayout).visibility = View.VISIBLE
                } else {
                    findViewById<LinearLayout>(R.id.notificationsEmptyLayout).visibility = View.GONE
                }
            }
        })
        // The value is passed to Toast as a string resource id. Zero or negative values show
        // nothing, which lets the stream carry a "no error" state.
        notificationsViewModel.getError().observe(this, object : Observer<Int> {
            override fun onChanged(message: Int) {
                if (message > 0) {
                    Toast.makeText(this@NotificationsActivity, message, Toast.LENGTH_SHORT).show()
                }
            }
        })
        notificationsViewModel.isLoading().observe(this, object : Observer<Boolean> {
            override fun onChanged(isLoading: Boolean) {
                findViewById<SwipeRefreshLayout>(R.id.refresherNotifications).isRefreshing = isLoading
            }
        })
    }

    private fun setupViews() {
        // A swipe asks for a refresh, and the isLoading observer stops the spinner when loading
        // finishes.
        findViewById<SwipeRefreshLayout>(R.id.refresherNotifications).setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                notificationsViewModel.refreshNotifications()
            }
        })

        notificationsAdapter.onNotificationAdapterListener = object : NotificationsAdapter.OnNotificationAdapterListener {
            // A row is marked read only when it has an id. Its payload goes to
            // ManagerNotification.provider only when both the payload and the provider are
            // non-null.
            override fun onNotificationClick(notificationItem: Notification) {
                notificationItem.idNotification?.let {
                    notificationsViewModel.readNotification(it)
                }
                notificationItem.payload?.let {
                    ManagerNotification.provider?.onActionToManage(it)
                }
            }

            override fun startLoadingNextPage(): Boolean {
                // The Boolean from the view model is passed back to the adapter, which ignores it.
                return notificationsViewModel.loadMoreNotifications()
            }
        }
        LinearLayoutManager(this).apply {
            // orientation is the layout manager's own value, so the divider follows the list
            // direction. If the drawable cannot be loaded, the decoration keeps its default
            // divider.
            val dividerLinearLayout = DividerItemDecoration(this@NotificationsActivity, orientation)
            ContextCompat.getDrawable(this@NotificationsActivity, R.drawable.divider)?.let { drawable ->
                dividerLinearLayout.setDrawable(drawable)
            }
            // Inside RecyclerView.apply, this refers to the RecyclerView, so the layout manager
            // needs to be saved here first.
            val linearLayoutManager = this
            findViewById<RecyclerView>(R.id.notificationsRecycler).apply {
                layoutManager = linearLayoutManager
                adapter = notificationsAdapter
                addItemDecoration(dividerLinearLayout)
            }
        }
    }


}
