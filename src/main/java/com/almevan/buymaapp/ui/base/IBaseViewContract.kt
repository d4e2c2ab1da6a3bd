/*
 * Requires view implementers to expose a mutable presenter of type T.
 */
package com.almevan.buymaapp.ui.base

interface IBaseViewContract<T> {
    var presenter: T
}
