/*
 * Singleton MediaConditionType case that callers pass as the condition type to
 * openPhotoPickerSlider.
 */
package com.almevan.buymaapp.ui.base.photo

object BucketName : MediaConditionType()
