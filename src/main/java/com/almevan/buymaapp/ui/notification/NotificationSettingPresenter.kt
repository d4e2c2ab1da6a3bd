/*
 * Presents a notification settings screen by loading each stored per-category switch state into
 * the view and saving every switch change back through the settings repository.
 * getNotificationSettings zips the settings fetch with a CSRF token refresh. It then pushes each
 * non-null field to the view and finally marks the view as ready for user actions. Each click
 * handler saves on the io scheduler, observes on the ui scheduler and reports failures as
 * non-fatal; when the change came from the user, it also plays a haptic click and sends an
 * analytics event. All subscriptions share one CompositeDisposable, which unsubscribe clears.
 */
package com.almevan.buymaapp.ui.notification

import com.almevan.buymaapp.base.IBaseScheduler
import com.almevan.buymaapp.data.repository.identity.IIdentityRepo
import com.almevan.buymaapp.data.repository.notification.INotificationSettingsRepo
import com.almevan.buymaapp.extension.nonFatalExc
import com.almevan.buymaapp.extension.sendGA4Event
import com.almevan.buymaapp.extension.setParam
import com.almevan.buymaapp.extension.effectHapticClick
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class NotificationSettingPresenter @Inject constructor(
        private val notificationRepo: INotificationSettingsRepo,
        private val identityRepo: IIdentityRepo,
        private val view: INotificationSettingsContract.IView,
        private val scheduler: IBaseScheduler
) : INotificationSettingsContract.IPresenter {
    /**
     * Unlike the other handlers, this takes no user-action flag and sends no haptic or analytics
     * feedback; getNotificationSettings calls it to copy the information setting onto hot topics.
     */
    override fun clickHotTopicsSwitch(isCheck: Boolean) {
        notificationRepo.saveHotTopicsSettings(isCheck)
    }

    override fun clickAlmevanInformationSwitch(isCheck: Boolean, isUserAction: Boolean?) {
        // The save result is ignored and an error only reaches nonFatalExc, so the presenter does
        // not revert the view's switch when saving fails.
        compositeDisposable.add(notificationRepo.saveAlmevanInformationSettings(isCheck)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({}, { t -> nonFatalExc(t) }))
        // A null or false isUserAction skips the feedback, so only a true flag produces the haptic
        // click and the analytics event, while the save above runs in every case.
        if (isUserAction == true) {
            effectHapticClick()
            sendGA4Event("set_notification_push") {
                // Every handler sends the same event name with the same fixed "from" value, and
                // "status" picks one of two fixed strings from isCheck; only "position" differs
                // per switch.
                setParam("from", "\u901a\u77e5\u8a2d\u5b9a\u753b\u9762")
                setParam("status", if (isCheck) "\u8a31\u53ef" else "\u8a31\u53ef\u3057\u306a\u3044")
                setParam("position", "ALMEVAN\u304b\u3089\u306e\u304a\u77e5\u3089\u305b")
            }
        }
    }

    /**
     * Follows the same save-then-report pattern as the other switch handlers; on load, the view
     * gets this switch from the message_arrived_others field.
     */
    override fun clickMessageArrivedSwitch(isCheck: Boolean, isUserAction: Boolean?) {
        compositeDisposable.add(notificationRepo.saveMessageArrivedSettings(isCheck)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({}, { t -> nonFatalExc(t) }))
        if (isUserAction == true) {
            effectHapticClick()
            sendGA4Event("set_notification_push") {
                setParam("from", "\u901a\u77e5\u8a2d\u5b9a\u753b\u9762")
                setParam("status", if (isCheck) "\u8a31\u53ef" else "\u8a31\u53ef\u3057\u306a\u3044")
                setParam("position", "\u304a\u554f\u3044\u5408\u308f\u305b")
            }

        }
    }

    /**
     * On load, this switch is filled from the favorite_item field rather than a field named after
     * the switch.
     */
    override fun clickProductExpireSwitch(isCheck: Boolean, isUserAction: Boolean?) {
        compositeDisposable.add(notificationRepo.saveProductExpireSettings(isCheck)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({}, { t -> nonFatalExc(t) }))
        if (isUserAction == true) {
            effectHapticClick()
            sendGA4Event("set_notification_push") {
                setParam("from", "\u901a\u77e5\u8a2d\u5b9a\u753b\u9762")
                setParam("status", if (isCheck) "\u8a31\u53ef" else "\u8a31\u53ef\u3057\u306a\u3044")
                setParam("position", "\u30ab\u30fc\u30c8\u30fb\u304a\u6c17\u306b\u5165\u308a\u5546\u54c1\u306e\u304a\u77e5\u3089\u305b")
            }
        }
    }

    /**
     * The loaded value for this switch comes from the price_reduction field.
     */
    override fun clickPriceDownSwitch(isCheck: Boolean, isUserAction: Boolean?) {
        compositeDisposable.add(notificationRepo.savePriceDownSettings(isCheck)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({}, { t -> nonFatalExc(t) }))
        if (isUserAction == true) {
            effectHapticClick()
            sendGA4Event("set_notification_push") {
                setParam("from", "\u901a\u77e5\u8a2d\u5b9a\u753b\u9762")
                setParam("status", if (isCheck) "\u8a31\u53ef" else "\u8a31\u53ef\u3057\u306a\u3044")
                setParam("position", "\u5546\u54c1\u5024\u4e0b\u3052\u306e\u304a\u77e5\u3089\u305b")
            }
        }
    }

    override fun clickShippingAdviceSwitch(isCheck: Boolean, isUserAction: Boolean?) {
        compositeDisposable.add(notificationRepo.saveShippingAdviceSettings(isCheck)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({}, { t -> nonFatalExc(t) }))
        if (isUserAction == true) {
            effectHapticClick()
            sendGA4Event("set_notification_push") {
                setParam("from", "\u901a\u77e5\u8a2d\u5b9a\u753b\u9762")
                setParam("status", if (isCheck) "\u8a31\u53ef" else "\u8a31\u53ef\u3057\u306a\u3044")
                setParam("position", "\u5546\u54c1\u306e\u767a\u9001")
            }
        }
    }

    override fun clickPointExpirationSwitch(isCheck: Boolean, isUserAction: Boolean?) {
        compositeDisposable.add(notificationRepo.savePointExpirationSettings(isCheck)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({}, { t -> nonFatalExc(t) }))
        if (isUserAction == true) {
            effectHapticClick()
            sendGA4Event("set_notification_push") {
                setParam("from", "\u901a\u77e5\u8a2d\u5b9a\u753b\u9762")
                setParam("status", if (isCheck) "\u8a31\u53ef" else "\u8a31\u53ef\u3057\u306a\u3044")
                setParam("position", "\u6709\u52b9\u671f\u9650\u9593\u8fd1\u306e\u30dd\u30a4\u30f3\u30c8")
            }
        }
    }

    override fun clickResponseSellSwitch(isCheck: Boolean, isUserAction: Boolean?) {
        compositeDisposable.add(notificationRepo.saveResponseSellSettings(isCheck)
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({}, { t -> nonFatalExc(t) }))
        if (isUserAction == true) {
            effectHapticClick()
            sendGA4Event("set_notification_push") {
                setParam("from", "\u901a\u77e5\u8a2d\u5b9a\u753b\u9762")
                setParam("status", if (isCheck) "\u8a31\u53ef" else "\u8a31\u53ef\u3057\u306a\u3044")
                setParam("position", "\u30ec\u30b9\u30dd\u30f3\u30b9\u51fa\u54c1")
            }
        }
    }

    override fun getNotificationSettings() {
        // zip emits only after both sources succeed and keeps only the settings value, discarding
        // the token refresh's default. If either source errors, the error branch runs and no
        // setting reaches the view.
        compositeDisposable.add(Single.zip(notificationRepo.getNotificationSettings(), identityRepo.refreshCSRFToken().toSingleDefault("")) { notification, _ -> notification }
                .subscribeOn(scheduler.io())
                .observeOn(scheduler.ui())
                .subscribe({ notification ->
                    notification.settings?.let { setting ->
                        val hotTopicsSetting = setting.hottopics
                        val almevanInformationSetting = setting.almevan_information
                        // We prioritize showing almevan information setting and just ask for server to sync
                        // hot topic setting
                        if (hotTopicsSetting != null && almevanInformationSetting != null) {
                            view.setAlmevanInformationSetting(almevanInformationSetting)
                            if (hotTopicsSetting != almevanInformationSetting) {
                                clickHotTopicsSwitch(almevanInformationSetting)
                            }
                        }

                        // Each remaining field updates its switch only when present, so a null
                        // field leaves that switch as the view already had it.
                        setting.message_arrived_others?.let { messageArrivedSetting ->
                            view.setMessageArrivedSetting(messageArrivedSetting)
                        }
                        setting.favorite_item?.let { productExpireSetting ->
                            view.setProductExpireSetting(productExpireSetting)
                        }
                        setting.price_reduction?.let { priceDownSetting ->
                            view.setPriceDownSetting(priceDownSetting)
                        }
                        setting.shipping_advice?.let { shippingAdviceSetting ->
                            view.setShippingAdviceSetting(shippingAdviceSetting)
                        }
                        setting.point_expiration?.let { pointExpirationSetting ->
                            view.setPointExpirationSetting(pointExpirationSetting)
                        }
                        setting.response_sell?.let { responseSellSetting ->
                            view.setResponseSellSetting(responseSellSetting)
                        }
                        // This runs after every setter above and only when settings is non-null.
                        view.setUserAction(true)
                    }
                    // Hides loading even when settings is null. The error branch hides it too.
                    view.goneLoading()
                }, { exc ->
                    nonFatalExc(exc)
                    // Loading is hidden on failure too, after the error is reported.
                    view.goneLoading()
                }))
    }

    override fun unsubscribe() {
        // clear disposes the pending saves and the load but keeps the container usable, so
        // handlers called later still add and run new subscriptions.
        compositeDisposable.clear()
    }

    companion object {
        val TAG = NotificationSettingPresenter::class.java.simpleName
    }

    /**
     * Because it is lazy, the container is created on first access by a handler or unsubscribe,
     * even though it is declared after the methods that use it.
     */
    private val compositeDisposable: CompositeDisposable by lazy {
        CompositeDisposable()
    }
}
