/*
 * Supplies ViewModel creation extras: the given producer's result when a producer is set,
 * otherwise the activity's default creation extras.
 */
package com.almevan.buymaapp.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer6(private val extrasProducer: (() -> CreationExtras)?,
                               private val activity: ComponentActivity) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
    }
}
