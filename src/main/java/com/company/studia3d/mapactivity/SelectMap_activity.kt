/*
 * Lets the person set the delivery point from the device's last known location and shows the
 * address the shared container derives from it. data_container is the same AddressContainerGlobal
 * repository the order form reads, so changes made here show there. onCreate calls SevetoTmp on a
 * fresh start, Ready calls ReadyMapButton and posts two OrderEvents, and back calls RestoreFromTmp
 * before closing. Location access may first need a runtime permission; a grant re-enters
 * pickDevicePosition.
 */
package com.company.studia3d.mapactivity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.company.studia3d.activity.AddressContainerGlobal
import com.company.studia3d.activity.AddressViewModel
import com.google.android.gms.maps.model.LatLng

import java.io.IOException

import ralranor.studia3d.com.tdmodels.R
import ralranor.studia3d.com.tdmodels.databinding.LayoutSelectmapBinding
import ralranor.studia3d.com.tdmodels.enum_.OrderEventType
import ralranor.studia3d.com.tdmodels.event.OrderEvent

import org.greenrobot.eventbus.EventBus

/**
 * Picks the delivery address by a point: the pin takes the device's position, AddressViewModel
 * turns the point into the address parts of the shared AddressContainer, and Ready keeps them.
 * Back puts the address back as it was when the screen opened.
 */
class SelectMap_activity : AppCompatActivity() {

    /**
     * Lazy, so the shared repository is looked up on first use; every access in this activity goes
     * to that one object.
     */
    val data_container by lazy {
        AddressContainerGlobal.repository
    }

    private lateinit var binding: LayoutSelectmapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutSelectmapBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Registers the view model that AddressContainer.CompleteData fills the fields through
        ViewModelProvider(this).get(AddressViewModel::class.java).init(this)

        // Paired with CloseMapMenu, which onBackPressed calls.
        data_container.OpenMapMenu()
        // Skipped after a recreation, when savedInstanceState is non-null, so a rotation does not
        // call SevetoTmp again before RestoreFromTmp.
        if (savedInstanceState == null) data_container.SevetoTmp()

        binding.backTextView.setOnClickListener { onBackPressed() }
        binding.pickImageView.setOnClickListener { pickDevicePosition() }
        binding.readyButton.setOnClickListener {
            // ReadyMapButton runs before the events are posted, so their receivers read the
            // committed address; finish() does not stop this listener, so the second post still
            // runs.
            data_container.ReadyMapButton()
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_UPDATE_PRICE, null))
            finish()
            EventBus.getDefault().post(OrderEvent(OrderEventType.RESULT_UPDATE_VIEW, null))
        }

        // With no point chosen yet the pin starts at the device's position
        if (data_container.assignedlatlngaddress.latitude == 0.0) pickDevicePosition() else showAddress()
    }

    /**
     * The restore runs before super.onBackPressed closes the screen.
     */
    override fun onBackPressed() {
        data_container.RestoreFromTmp()
        data_container.CloseMapMenu()
        super.onBackPressed()
    }

    private fun pickDevicePosition() {
        // Fine or coarse access is enough; the request is made only when both are denied.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                REQUEST_LOCATION
            )
            // No location yet: the answer arrives in onRequestPermissionsResult, which calls this
            // method again.
            return
        }
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Asks every enabled provider for its cached fix, drops providers with none and keeps the
        // newest; fixes with time 1000 and 5000 give the one at 5000.
        val location = locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
        // Null when no enabled provider has a cached fix; no fresh location is requested.
        if (location == null) {
            Toast.makeText(this, R.string.address_unknown, Toast.LENGTH_LONG).show()
            return
        }
        // The point is stored before geocoding, so it stays set even when CompleteData throws.
        data_container.Set_Address(LatLng(location.latitude, location.longitude))
        try {
            // FillFields geocodes the point into the address parts
            data_container.CompleteData()
        } catch (e: IOException) {
            Toast.makeText(this, R.string.address_unknown, Toast.LENGTH_LONG).show()
        }
        // Runs after a failed geocode too, showing whatever parts the container holds.
        showAddress()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Retries only for this request and when at least one of the two permissions was granted;
        // a denial ends without a message.
        if (requestCode == REQUEST_LOCATION && grantResults.any { it == PackageManager.PERMISSION_GRANTED }) pickDevicePosition()
    }

    private fun showAddress() {
        binding.fulladdressTextView.text = data_container.Get_Address()
        // Empty parts are dropped before joining: city "Paris" with an empty country shows
        // "Paris", with no trailing comma.
        binding.moscowTextView.text = listOf(data_container.Get_City(), data_container.Get_Country())
            .filter { it.isNotEmpty() }.joinToString(", ")
    }

    companion object {
        /**
         * Request code that onRequestPermissionsResult matches.
         */
        private const val REQUEST_LOCATION = 201

        fun newIntent(context: Context) = Intent(context, SelectMap_activity::class.java)
    }
}
