/*
 * Shows a maintenance dialog built from the given Maintenance's title and message, using the
 * activity's support fragment manager; a new dialog instance is created on every run.
 */
package com.almevan.buymaapp.activity

import com.almevan.buymaapp.data.remote.model.Maintenance
import com.almevan.buymaapp.extension.safeShow
import com.almevan.buymaapp.ui.base.dialog.MaintenanceDialog

/**
 * メンテナンスダイアログ表示ランナブル
 *
 * @param maintenance [Maintenance]
 * @param activity [MainActivity]
 */
class MaintenanceDialogRunnable(private val maintenance: Maintenance, private val activity: MainActivity): Runnable {

    override fun run() {
        MaintenanceDialog.createInstance(maintenance.title, maintenance.message)
            .safeShow(activity.supportFragmentManager)
    }

}
