/*
 * Shows battery and Wi-Fi status by watching the hosting activity's lifecycle: each onStart
 * registers one broadcast receiver for battery and Wi-Fi changes, and onStop unregisters it. The
 * receiver keeps the last Wi-Fi level, battery fraction and charging flag, and only pushes a new
 * icon resource or tint colour into the shared view model when one of them changes. The view model
 * is looked up lazily, so the first lookup happens on the first pushed update. The view must be
 * inflated with a ComponentActivity context, and the view model lookup also needs the host to be
 * MainActivity.
 */
package de.gartania.share.mobile.utils

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.util.AttributeSet
import android.widget.RelativeLayout

import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import de.gartania.share.base.viewmodel.TopStatusBarViewModel
import de.gartania.share.mobile.MainActivity
import de.gartania.share.mobile.R

import org.koin.androidx.viewmodel.ext.android.getViewModel

class TopStatusBar @kotlin.jvm.JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), DefaultLifecycleObserver {

    companion object {
        /**
         * Number of buckets passed to calculateSignalLevel, giving levels 0 to 3 that
         * getWifiIconRes maps to four icons.
         */
        private const val WIFI_NUM_LEVELS = 4
    }

    private var wifiManager: WifiManager? = null
    /**
     * Starts at 0, so if the first reading is also 0 no Wi-Fi icon is pushed.
     */
    private var wifiLevel = 0
    private var batteryPct = 0f
    private var isCharging = false

    /**
     * The cast throws if the context is not a ComponentActivity; registering here is what lets
     * onStart and onStop drive the receiver.
     */
    init {
        (context as ComponentActivity).lifecycle.addObserver(this)
    }

    // The view model is shared with the hosting MainActivity
    private val topBarStatusViewModel: TopStatusBarViewModel by lazy {
        // Either branch casts to MainActivity; a plain Activity context goes straight to
        // getViewModel, any other context is first passed to getActivity.
        if (this.context is Activity)
            (this.context as MainActivity).getViewModel<TopStatusBarViewModel>()
        else
            (getActivity(this.context) as MainActivity).getViewModel<TopStatusBarViewModel>()
    }

    private val componentActivity: ComponentActivity = context as ComponentActivity

    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A null action ends onReceive here, so the battery branch below never runs either.
            when (intent.action ?: return) {
                WifiManager.WIFI_STATE_CHANGED_ACTION, WifiManager.RSSI_CHANGED_ACTION -> {
                    // Buckets the current connection's RSSI into 0 to 3, relying on wifiManager
                    // having been set in initWIFIScan.
                    val level = WifiManager.calculateSignalLevel(
                        wifiManager!!.connectionInfo.rssi,
                        WIFI_NUM_LEVELS
                    )

                    if (wifiLevel != level) {
                        wifiLevel = level
                        setWifiSignalImg(wifiLevel)
                    }
                }
            }

            when (intent.action ?: return) {
                Intent.ACTION_BATTERY_CHANGED -> {
                    val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
                    val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
                    // Fraction from 0 to 1, e.g. level 45 and scale 100 give 0.45.
                    val batteryPercentage = level / scale.toFloat()

                    val status: Int = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
                    // A full battery counts as charging, so it gets the green tint while plugged
                    // in.
                    val batteryCharging = status == BatteryManager.BATTERY_STATUS_CHARGING ||
                            status == BatteryManager.BATTERY_STATUS_FULL

                    // Either change redraws, since the icon depends on the level and the tint on
                    // both values.
                    if (batteryPercentage != batteryPct || batteryCharging != isCharging) {
                        batteryPct = batteryPercentage
                        isCharging = batteryCharging
                        setBatteryStatusImg(batteryPct, isCharging)
                    }
                }
            }
        }
    }

    /**
     * Charging wins over level: 0.10 while charging gives green; 0.10 unplugged gives red, 0.40
     * unplugged gives white.
     */
    private fun getBatteryColor(batteryPct: Float, isCharging: Boolean): Int {
        return if (isCharging)
            ContextCompat.getColor(context, R.color.top_status_bar_battery_green)
        else {
            if (batteryPct <= 0.15f)
                ContextCompat.getColor(context, R.color.top_status_bar_battery_red)
            else
                ContextCompat.getColor(context, R.color.top_status_bar_battery_white)
        }
    }

    /**
     * Bounds are inclusive: 0.15 gives the empty icon, 0.33 low, 0.50 medium, 0.70 full.
     */
    private fun getBatteryIconRes(batteryPct: Float): Int {
        return if (batteryPct <= 0.15f)
            R.drawable.ic_battery_empty_red
        else if (batteryPct <= 0.33f)
            R.drawable.ic_battery_low_white
        else if (batteryPct <= 0.66f)
            R.drawable.ic_battery_medium_white
        else
            R.drawable.ic_battery_full_white
    }

    private fun getWifiIconRes(wifiLevel: Int): Int {
        return when (wifiLevel) {
            0 -> R.drawable.ic_wifi_empty_red
            1 -> R.drawable.ic_wifi_low_white
            2 -> R.drawable.ic_wifi_medium_white
            else -> R.drawable.ic_wifi_full_white
        }
    }

    private fun initBatteryScan() {
        // Battery changes are a sticky broadcast, so the current battery state reaches the
        // receiver right after registering.
        componentActivity.registerReceiver(
            broadcastReceiver, IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
    }

    private fun initWIFIScan() {
        // Set before the Wi-Fi filter is registered, so Wi-Fi broadcasts always find a manager
        // here.
        wifiManager = componentActivity.applicationContext.getSystemService(
            Context.WIFI_SERVICE
        ) as WifiManager

        // The same receiver object is registered again under a second filter; both filters feed
        // the one onReceive.
        componentActivity.registerReceiver(
            broadcastReceiver, IntentFilter().also {
                it.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
                it.addAction(WifiManager.RSSI_CHANGED_ACTION)
            }
        )
    }

    private fun setBatteryStatusImg(batteryPct: Float, isCharging: Boolean) {
        // The icon comes from the level alone, while the colour filter also uses the charging
        // state.
        topBarStatusViewModel.setBatteryStatusImg(getBatteryIconRes(batteryPct))
        topBarStatusViewModel.setBatteryStatusColorFilter(getBatteryColor(batteryPct, isCharging))
    }

    private fun setWifiSignalImg(wifiLevel: Int) {
        topBarStatusViewModel.setWifiSignalImg(getWifiIconRes(wifiLevel))
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // Registration happens on every start, so updates only flow while the activity is started.
        initBatteryScan()
        initWIFIScan()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
        // One unregister call drops the receiver for every filter it was registered with.
        componentActivity.unregisterReceiver(broadcastReceiver)
    }
}
