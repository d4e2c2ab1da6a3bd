package com.almevan.buymaapp.data.remote.model

/**
 * Thumbnail names: maxresdefault is the largest size and default the smallest.
 */
private const val UPSCALE_NAME = "maxresdefault"
private const val DOWNSCALE_NAME = "default"
private const val DEFAULT_NAME = "hqdefault"
private const val TAG_SHORTS = "#shorts"
