/*
 * Compose helpers: click and toggle modifiers that show no ripple, a modifier that keeps content
 * invisible for a short delay, a Coil image painter cached by URL, and conversions between dp, px
 * and sp. The conversions read the current LocalDensity, so they must be called from composition.
 */
package com.almevan.buymaapp.extension

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImagePainter
import coil.compose.rememberAsyncImagePainter
import coil.request.CachePolicy
import coil.request.ImageRequest
import coil.size.Size
import com.almevan.buymaapp.AppsUtils
import kotlinx.coroutines.delay

/**
 * composed gives each use site its own remembered MutableInteractionSource and lets LocalContext
 * be read here.
 */
fun Modifier.noRippleClickable(onClick: () -> Unit): Modifier = composed {
    val ctx = LocalContext.current

    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) {
        onClick()
        // The sound plays after onClick runs, and only when soundEffectsEnabled is true.
        if (soundEffectsEnabled) {
            ctx.effectSoundClick()
        }
    }
}

fun Modifier.noRippleToggleable(value: Boolean, onValueChange: (Boolean) -> Unit): Modifier = composed {
    toggleable(
        value = value,
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
        onValueChange = onValueChange,
    )
}

fun Modifier.delayAppearance(delayMills: Long = 250): Modifier = composed(
    inspectorInfo = debugInspectorInfo {
        name = "delayAppearance"
        value = delayMills
    }
) {
    // Because isShow is remembered and the effect is keyed on Unit, the delay runs once when this
    // node enters composition, and recompositions do not hide the content again.
    var isShow by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        delay(delayMills)
        isShow = true
    }
    // Zero alpha keeps the layout size, so nothing shifts when the content appears.
    return@composed graphicsLayer {
        alpha = if (isShow) 1F else 0F
    }
}

/**
 * Both caches use the URL string as their key, and Size.ORIGINAL loads the image at full
 * resolution rather than at the view's size.
 */
@Composable
fun getAsyncImagePainter(imageUrl: String): AsyncImagePainter = rememberAsyncImagePainter(
    ImageRequest.Builder(AppsUtils.getCtx())
        .data(imageUrl)
        .crossfade(true)
        .memoryCacheKey(imageUrl)
        .diskCacheKey(imageUrl)
        .diskCachePolicy(CachePolicy.ENABLED)
        .memoryCachePolicy(CachePolicy.ENABLED)
        .size(Size.ORIGINAL)
        .build()
)

@Composable
fun fontSizeOf(dp: Dp): TextUnit = with(LocalDensity.current) { dp.toSp() }
/**
 * For example, 10dp at density 2.5 gives 25px.
 */
@Composable
fun dpToPx(dp: Dp): Float = dp.value * LocalDensity.current.density
/**
 * Dividing by fontScale cancels the user's font scaling: 13dp at fontScale 1.3 gives 10sp.
 */
@Composable
fun dpToSp(dp: Dp): TextUnit = (dp.value / LocalDensity.current.fontScale).sp

@Composable
fun pxToDp(px: Float): Dp = (px / LocalDensity.current.density).dp
/**
 * For example, 30px at density 2 and fontScale 1.5 gives 10sp.
 */
@Composable
fun pxToSp(px: Float): TextUnit = (px / LocalDensity.current.density / LocalDensity.current.fontScale).sp

@Composable
fun spToDp(sp: TextUnit): Dp = (sp.value * LocalDensity.current.fontScale).dp
/**
 * This is the inverse of pxToSp: 10sp at fontScale 1.5 and density 2 gives 30px.
 */
@Composable
fun spToPx(sp: TextUnit): Float = sp.value * LocalDensity.current.fontScale * LocalDensity.current.density
