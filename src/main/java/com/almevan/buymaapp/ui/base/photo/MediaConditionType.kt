/*
 * Sealed root type; its object cases, such as BucketName and MimeType, select a picker condition
 * kind.
 */
package com.almevan.buymaapp.ui.base.photo

sealed class MediaConditionType
