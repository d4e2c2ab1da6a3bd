/*
 * Shows the favourite brand list in Compose by copying a LiveData list from the repo into Compose
 * state. brands starts from the LiveData's current value. An observer attached while the
 * composable is in composition replaces it on each later change, which triggers a recomposition.
 * The list has a fixed header link, a placeholder line when there are no brands, and one row per
 * brand with a flag image, the name and an optional kana reading. The click modifiers receive the
 * data they need for each tap.
 */
package com.almevan.buymaapp.ui.searchhome.favbrands

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Observer
import coil.compose.AsyncImage
import com.almevan.buymaapp.R
import com.almevan.buymaapp.data.remote.model.brandlist.FavBrandItem
import com.almevan.buymaapp.data.repository.brandlist.IFavBrandListRepo

/**
 * お気に入りブランド一覧
 * A link opening the items of all favourite brands, then one row per brand; a row opens that
 * brand's search result.
 */
@Composable
fun FavBrandsScreen(viewModel: IFavBrandListRepo) {
    val context = LocalContext.current
    // Starts from the value already loaded, so the first frame is not empty when data exists. Null
    // is treated as an empty list.
    var brands by remember { mutableStateOf(viewModel.allFavBrandList.value.orEmpty()) }
    // Keyed on viewModel, so a different repo disposes the old observer and attaches a new one.
    // observeForever ignores lifecycles, so only the removal in onDispose detaches the observer
    // when the screen leaves composition.
    DisposableEffect(viewModel) {
        val observer = Observer<List<FavBrandItem>?> { brands = it.orEmpty() }
        viewModel.allFavBrandList.observeForever(observer)
        onDispose { viewModel.allFavBrandList.removeObserver(observer) }
    }

    LazyColumn(modifier = Modifier.fillMaxSize()) {
        item {
            Text(
                text = "お気に入りブランドのアイテムをすべて見る",
                modifier = Modifier
                    .fillMaxWidth()
                    .favBrandListClickable(viewModel, brands.size, brands.isNotEmpty(), context)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                color = colorResource(id = R.color.night_rider),
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            Divider(color = colorResource(id = R.color.gray_img_border))
        }
        // The placeholder appears below the header, which always stays.
        if (brands.isEmpty()) {
            item {
                Text(
                    text = "お気に入りブランドはまだありません",
                    modifier = Modifier.padding(16.dp),
                    color = colorResource(id = R.color.silver),
                    fontSize = 13.sp
                )
            }
        }
        // Each row passes its item and position to the click modifier.
        itemsIndexed(brands) { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .favBrandItemClickable(item, context, index)
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // contentDescription is null, so accessibility services skip the flag; the brand
                // name follows as text.
                AsyncImage(
                    model = item.urlFlagImage,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp, 16.dp)
                )
                Column {
                    Text(
                        text = item.brand_name.orEmpty(),
                        color = colorResource(id = R.color.night_rider),
                        fontSize = 14.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The kana line is shown only when the value is not null. An empty string
                    // still produces an empty line.
                    item.brand_name_kana?.let {
                        Text(
                            text = it,
                            color = colorResource(id = R.color.silver),
                            fontSize = 11.sp,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                }
            }
            Divider(color = colorResource(id = R.color.gray_img_border))
        }
    }
}
