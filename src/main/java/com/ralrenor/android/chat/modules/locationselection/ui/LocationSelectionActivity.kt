/*
 * Lets the user pick a location, on an interactive Google map when Play Services are available and
 * on a static map image otherwise. The view model publishes pairs of location and a user-set flag.
 * The observer hands each pair to onLocationUpdated, which redraws the marker and camera or the
 * static image. When the map is ready, the view model's location service is started and long
 * presses are sent back as user choices. Sending, cancelling and opening settings are delegated to
 * the view model, which is built with a navigator wrapping this activity.
 */
package com.ralrenor.android.chat.modules.locationselection.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.ralrenor.android.chat.R
import com.ralrenor.android.chat.databinding.ActivityLocationSelectionBinding
import com.ralrenor.android.chat.modules.locationselection.navigator.LocationSelectionNavigator
import com.ralrenor.android.chat.modules.locationselection.viewmodel.LocationSelectionViewModel
import com.ralrenor.android.chat.modules.locationselection.viewmodel.LocationSelectionViewModelFactory
import com.ralrenor.android.chat.util.GoogleStaticMapHelper
import com.ralrenor.android.chat.util.ImgHelper

class LocationSelectionActivity : AppCompatActivity(), OnMapReadyCallback {

    private var map: GoogleMap? = null
    private var marker: Marker? = null

    private lateinit var binding: ActivityLocationSelectionBinding
    private lateinit var locationSelectionViewModel: LocationSelectionViewModel

    private fun moveCamera(latLang: LatLng) {
        map?.moveCamera(CameraUpdateFactory.newLatLng(latLang))
    }

    private fun moveCamera(latLang: LatLng, zoom: Float) {
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(latLang, zoom))
    }

    /**
     * The lint check for location permission is suppressed on this method; the my-location layer
     * is only switched on once a non-null location has arrived.
     */
    @SuppressLint("MissingPermission")
    private fun onLocationUpdated(latLng: LatLng?, isUpdatedByUser: Boolean) {
        if (latLng != null) {
            map?.isMyLocationEnabled = true
            if (locationSelectionViewModel.hasGooglePlayServices) {
                // A long-press choice keeps the user's current zoom, while a reported device
                // location zooms to 15 and is labelled as the user's own location.
                if (isUpdatedByUser) {
                    updateMarkerPosition(
                        latLng,
                        R.string.location_chooser_lbl_your_selected_location
                    )
                    moveCamera(latLng)
                } else {
                    updateMarkerPosition(
                        latLng,
                        R.string.location_chooser_lbl_your_location
                    )
                    moveCamera(latLng, 15F)
                }
            } else {
                // Without Play Services there is no map or marker, so each update replaces the
                // static image fetched from the built URL.
                val urlMap = GoogleStaticMapHelper.getUrlMap(latLng.latitude, latLng.longitude)
                ImgHelper.showImage(binding.ivStaticMap, urlMap)
            }
        } else {
            if (locationSelectionViewModel.hasGooglePlayServices) {
                // No location known yet: show a wide default view
                if (!isUpdatedByUser) moveCamera(LatLng(43.3385429, 10.8298744), 3F)
            } else {
                // The settings prompt only appears for non-user updates; a null user update
                // changes nothing on screen.
                if (!isUpdatedByUser) openAlertDialog(
                    R.string.location_chooser_dlg_lbl_static_title_location_not_received,
                    R.string.location_chooser_dlg_lbl_static_message_location_not_received,
                    R.string.location_chooser_dlg_lbl_static_permission_positive_answer,
                    R.string.def_lbl_cancel,
                    {
                        locationSelectionViewModel.goToLocationSettings()
                    }
                )
            }
        }
    }

    private fun openAlertDialog(
        stringTitle: Int?,
        stringMessageResource: Int,
        stringPositiveButtonResource: Int? = null,
        stringNegativeButtonResource: Int? = null,
        handler: () -> Unit = {}
    ) {
        val builder = AlertDialog.Builder(
            this,
            R.style.ThemeOverlay_RalreNor_MaterialAlertDialog
        )
        stringTitle?.let { builder.setTitle(stringTitle) }
        builder.setMessage(stringMessageResource)
        // The dialog cannot be closed by back or an outside touch, so one of the two buttons must
        // be pressed. Null button resources fall back to the yes and no labels.
        builder.setCancelable(false)
        // Only the positive button runs the handler; the negative button just cancels.
        builder.setPositiveButton(stringPositiveButtonResource ?: R.string.def_lbl_yes) { di, _ ->
            handler.invoke()
            di.dismiss()
        }
        builder.setNegativeButton(stringNegativeButtonResource ?: R.string.def_lbl_no) { di, _ ->
            di.cancel()
        }
        builder.create().show()
    }

    private fun setupObservers() {
        // The observer is bound to this activity's lifecycle; first is the location or null,
        // second tells whether the user set it.
        locationSelectionViewModel.locationAndIsUserUpdate.observe(this) {
            onLocationUpdated(it.first, it.second)
        }
    }

    private fun setupViews() {
        if (locationSelectionViewModel.isGooglePlayServicesAvailable()) {
            showGoogleMap()
        } else {
            showStaticMap()
        }

        binding.rlSendLocation.setOnClickListener {
            // This is null both before any value is published and when the latest published
            // location is null, and either case shows a dialog instead of sending.
            val location = locationSelectionViewModel.locationAndIsUserUpdate.value?.first

            if (location != null) {
                locationSelectionViewModel.sendLocation()
            } else {
                if (locationSelectionViewModel.hasGooglePlayServices) {
                    openAlertDialog(
                        R.string.location_chooser_dlg_lbl_gmaps_title_location_not_selected,
                        R.string.location_chooser_dlg_lbl_gmaps_message_location_not_selected,
                        R.string.def_lbl_ok
                    )
                } else {
                    openAlertDialog(
                        null,
                        R.string.location_chooser_dlg_lbl_static_location_not_selected
                    )
                }
            }
        }
    }

    private fun showGoogleMap() {
        binding.ivStaticMap.visibility = View.GONE
        binding.mapContainer.visibility = View.VISIBLE
        // If the fragment is missing, getMapAsync is never called, map stays null, and every map
        // call in this class does nothing.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?
        mapFragment?.getMapAsync(this)
    }

    private fun showStaticMap() {
        openAlertDialog(
            null,
            R.string.cannot_load_google_map,
            R.string.def_lbl_ok,
            R.string.cancel_label
        )
        binding.ivStaticMap.visibility = View.VISIBLE
        binding.mapContainer.visibility = View.GONE
        // The static branch asks for a location here, because onMapReady, which starts location
        // updates on the map branch, never runs.
        locationSelectionViewModel.getLocationWithoutGoogleApi()
    }

    private fun updateMarkerPosition(latLng: LatLng, markerTitle: Int) {
        // Removing the previous marker first keeps at most one marker on the map; if map is null,
        // marker becomes null.
        marker?.remove()
        marker = map?.addMarker(MarkerOptions().position(latLng).title(getString(markerTitle)))
    }

    override fun onBackPressed() {
        // Back is routed through the view model instead of the default finish, so that the
        // activity can end with a cancelled result.
        locationSelectionViewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLocationSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The navigator wraps this activity and is passed to the view model through the factory.
        val navigator = LocationSelectionNavigator(this)
        locationSelectionViewModel = ViewModelProvider(
            this,
            LocationSelectionViewModelFactory(navigator)
        ).get(LocationSelectionViewModel::class.java)
        // Both setup calls use the view model, so they must run after it is assigned.
        setupViews()
        setupObservers()
    }

    override fun onMapReady(fetchedMap: GoogleMap) {
        // The map is stored before location updates start, since onLocationUpdated draws on it.
        map = fetchedMap
        locationSelectionViewModel.setupGoogleLocationService()
        // A long press becomes a user-set location, which moves the marker without changing the
        // zoom.
        map?.setOnMapLongClickListener { latLong ->
            locationSelectionViewModel.setLocationByUser(latLong)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow behaves like back; true is returned for every item, including ones not
            // handled here.
            android.R.id.home -> onBackPressed()
        }
        return true
    }
}
