/*
 * Turns location-selection outcomes into actions on the hosting activity: opening the system
 * location settings screen, or finishing with a cancelled result or an OK result that carries
 * coordinates.
 */
package com.ralrenor.android.chat.modules.locationselection.navigator

import android.app.Activity
import android.content.Intent
import android.provider.Settings

import androidx.appcompat.app.AppCompatActivity

import com.google.android.gms.maps.model.LatLng

class LocationSelectionNavigator(
    val activity: AppCompatActivity
) {

    fun goToLocationSettings() {
        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        activity.startActivity(intent)
    }

    fun onBackPressed() {
        activity.setResult(Activity.RESULT_CANCELED)
        activity.finish()
    }

    /**
     * A null location does nothing and the activity stays open; otherwise latitude and longitude
     * are returned as doubles under "lat" and "lng".
     */
    fun sendLocation(location: LatLng?) {
        location?.let {
            val intent = Intent()
            intent.putExtra("lat", it.latitude)
            intent.putExtra("lng", it.longitude)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
