/*
 * Returns the DeviceViewModel held in MainActivity's ViewModel store, so repeated calls within one
 * activity yield the same instance.
 */
package de.gartania.share.mobile

import android.app.Activity
import androidx.lifecycle.ViewModel
import de.gartania.share.base.viewmodel.DeviceViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel

class DeviceViewModelProvider(private val activity: Activity) : () -> ViewModel {
    override fun invoke(): ViewModel {
        // The Lazy is built anew per call, so .value runs the owner lookup every time.
        return lazy(DeviceViewModelOwnerLookup(activity)).value.getViewModel<DeviceViewModel>()
    }
}
