/*
 * Contract between the notification settings screen and its presenter. The presenter loads the
 * stored settings and pushes each one to the view through a setter per switch; switch changes go
 * back through the click methods. setUserAction and the nullable isUserAction arguments let the
 * presenter tell loaded values from the user's own changes.
 */
package com.almevan.buymaapp.ui.notification

import com.almevan.buymaapp.ui.base.IBasePresenterContract

interface INotificationSettingsContract {
    interface IView {
        fun setAlmevanInformationSetting(isCheck: Boolean)
        fun setMessageArrivedSetting(isCheck: Boolean)
        fun setProductExpireSetting(isCheck: Boolean)
        fun setPriceDownSetting(isCheck: Boolean)
        fun setShippingAdviceSetting(isCheck: Boolean)
        fun setPointExpirationSetting(isCheck: Boolean)
        fun setResponseSellSetting(isCheck: Boolean)

        /**
         * True once the stored settings are on the switches, so later changes count as the user's.
         */
        fun setUserAction(isAction: Boolean)
        /**
         * Hides the loading indicator.
         */
        fun goneLoading()
    }

    interface IPresenter : IBasePresenterContract {
        fun getNotificationSettings()
        /**
         * isUserAction is nullable, so a presenter must handle an unknown source as well as true
         * and false.
         */
        fun clickAlmevanInformationSwitch(isCheck: Boolean, isUserAction: Boolean?)
        /**
         * Takes only the checked state, with no user-action flag and no matching view setter.
         */
        fun clickHotTopicsSwitch(isCheck: Boolean)
        fun clickMessageArrivedSwitch(isCheck: Boolean, isUserAction: Boolean?)
        fun clickProductExpireSwitch(isCheck: Boolean, isUserAction: Boolean?)
        fun clickPriceDownSwitch(isCheck: Boolean, isUserAction: Boolean?)
        fun clickShippingAdviceSwitch(isCheck: Boolean, isUserAction: Boolean?)
        fun clickPointExpirationSwitch(isCheck: Boolean, isUserAction: Boolean?)
        fun clickResponseSellSwitch(isCheck: Boolean, isUserAction: Boolean?)
    }
}
