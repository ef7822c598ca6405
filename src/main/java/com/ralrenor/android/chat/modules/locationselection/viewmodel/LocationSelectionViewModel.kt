/*
 * Keeps one current map position for a location-picking screen and sends it on when asked. The
 * position can come from Android's LocationManager network provider, from the Play services fused
 * client's last known location, or from the user's own pick. Every source publishes into a single
 * LiveData of (position, isUserUpdate) pairs. The navigator's activity is the context for system
 * services, the Play services check and its error dialog, and navigation actions are forwarded to
 * the navigator. The caller chooses which location path to start; the class itself never branches
 * on hasGooglePlayServices.
 */
package com.ralrenor.android.chat.modules.locationselection.viewmodel

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.ralrenor.android.chat.modules.locationselection.navigator.LocationSelectionNavigator

class LocationSelectionViewModel(
    private val navigator: LocationSelectionNavigator
) : ViewModel() {

    /**
     * The second element is true only when setLocationByUser published the pair; both automatic
     * sources publish false. A null first element means no position is known, either because the
     * provider was disabled or because there was no cached fix.
     */
    private val _locationAndIsUserUpdate: MutableLiveData<Pair<LatLng?, Boolean>> =
        MutableLiveData()
    val locationAndIsUserUpdate: LiveData<Pair<LatLng?, Boolean>> = _locationAndIsUserUpdate

    /**
     * Only isGooglePlayServicesAvailable sets this, and only to true on success; nothing here
     * resets it to false.
     */
    var hasGooglePlayServices: Boolean = false

    /**
     * The permission lint is suppressed, so the caller must already hold location permission,
     * otherwise requestLocationUpdates throws SecurityException.
     */
    @SuppressLint("MissingPermission")
    fun getLocationWithoutGoogleApi() {
        val locationManager =
            navigator.activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Callbacks come at most every 500 ms and only after at least 5 m of movement. Because no
        // Looper is passed, this must run on a thread that has a Looper, such as the main thread,
        // which also lets the listener call setValue.
        locationManager.requestLocationUpdates(
            LocationManager.NETWORK_PROVIDER,
            LOCATION_REFRESH_TIME_MILLIS,
            LOCATION_REFRESH_DISTANCE_METERS.toFloat(),
            object : LocationListener {
                override fun onLocationChanged(location: Location) {
                    _locationAndIsUserUpdate.value = Pair(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), false
                    )
                }

                // Turning off the network provider publishes a null position, so observers can
                // react to losing location.
                override fun onProviderDisabled(provider: String) {
                    _locationAndIsUserUpdate.value = Pair(null, false)
                }
            }
        )
    }

    @SuppressLint("MissingPermission")
    fun setupGoogleLocationService() {
        val fusedLocationClient: FusedLocationProviderClient =
            LocationServices.getFusedLocationProviderClient(navigator.activity)
        // This reads the cached last location once and starts no continuous updates; a null fix
        // publishes a null position. Because the listener is bound to the activity, it is dropped
        // if that activity stops before the task completes.
        fusedLocationClient.lastLocation
            ?.addOnSuccessListener(navigator.activity) { location: Location? ->
                if (location != null) {
                    _locationAndIsUserUpdate.value = Pair(
                        LatLng(
                            location.latitude,
                            location.longitude
                        ), false
                    )
                } else {
                    _locationAndIsUserUpdate.value = Pair(null, false)
                }
            }
    }

    fun goToLocationSettings() {
        navigator.goToLocationSettings()
    }

    /**
     * Returns true only for SUCCESS. For a status the user can resolve, it shows Play services'
     * error dialog with request code 2404, so the result lands in the activity's onActivityResult,
     * and then returns false; for other failures it returns false without showing anything.
     */
    fun isGooglePlayServicesAvailable(): Boolean {
        val apiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
        val status: Int = apiAvailability.isGooglePlayServicesAvailable(navigator.activity)
        return if (status == ConnectionResult.SUCCESS) {
            hasGooglePlayServices = true
            true
        } else {
            if (apiAvailability.isUserResolvableError(status)) {
                val dialog: Dialog = apiAvailability.getErrorDialog(
                    navigator.activity,
                    status,
                    2404
                )
                dialog.show()
            }
            false
        }
    }

    /**
     * Marks the position as chosen by the user; a null position is accepted and published as is.
     */
    fun setLocationByUser(latLng: LatLng?) {
        _locationAndIsUserUpdate.value = Pair(latLng, true)
    }

    /**
     * Passes on the position from the latest pair, whatever its source, or null if nothing has
     * been published yet.
     */
    fun sendLocation() {
        navigator.sendLocation(locationAndIsUserUpdate.value?.first)
    }

    fun onBackPressed() {
        navigator.onBackPressed()
    }

    companion object {
        private const val LOCATION_REFRESH_TIME_MILLIS: Long = 500
        private const val LOCATION_REFRESH_DISTANCE_METERS: Long = 5
    }
}
