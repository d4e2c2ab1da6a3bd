/*
 * A marker type with no members; implementing it adds nothing to call.
 */
package com.almevan.buymaapp.ui.base.component

interface ImeShowable
