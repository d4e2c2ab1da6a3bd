/*
 * Holds typed references to the views of the price filter layout. These are the header and labels,
 * a RangeSeekBar with its minimum and maximum price texts, guidelines, spacers, a scroll view and
 * a confirm text. There are also five option rows, each held through its own row binding: radio
 * rows for all, sale and time sale, and checkbox rows for the price-down rate and two time-sale
 * conditions. inflate builds the layout and calls bind. bind looks up each child by id and wraps
 * the included rows as it goes, calling the private constructor only when every lookup has
 * succeeded. The views inside a row are reached through that row's binding field.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.searchfilter.price.RangeSeekBar;

/**
 * Every field is final and is set once by the private constructor, which only bind calls.
 */
public final class SearchFilterPriceChildFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Radio-button row for the "all" choice, stored as its row binding rather than as a raw view;
   * sale and timeSale follow the same pattern.
   */
  @NonNull
  public final SearchFilterChildListItemWithRadioBtnBinding all;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final View edgeSpacerTop;

  @NonNull
  public final TextView header;

  @NonNull
  public final Guideline horizontalPriceGuideline;

  @NonNull
  public final RelativeLayout layoutSeekBar;

  @NonNull
  public final TextView maxPrice;

  @NonNull
  public final TextView minPrice;

  @NonNull
  public final TextView otherLabel;

  /**
   * Checkbox row stored as its row binding; timeSaleExpireDay and timeSaleFinishedXLater use the
   * same type.
   */
  @NonNull
  public final SearchFilterChildListItemWithCheckboxBinding priceDownRate;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView priceTypeLabel;

  @NonNull
  public final View range;

  @NonNull
  public final SearchFilterChildListItemWithRadioBtnBinding sale;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ConstraintLayout seekBarFrame;

  /**
   * The lookup in bind assigns to a RangeSeekBar, so a view of another class under this id fails
   * there with a ClassCastException.
   */
  @NonNull
  public final RangeSeekBar seekbar;

  @NonNull
  public final SearchFilterChildListItemWithRadioBtnBinding timeSale;

  @NonNull
  public final SearchFilterChildListItemWithCheckboxBinding timeSaleExpireDay;

  @NonNull
  public final SearchFilterChildListItemWithCheckboxBinding timeSaleFinishedXLater;

  @NonNull
  public final Guideline verticalPriceGuideline;

  /**
   * Takes the nested row bindings, not the raw row views, so bind must wrap each included row
   * before it gets here.
   */
  private SearchFilterPriceChildFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SearchFilterChildListItemWithRadioBtnBinding all, @NonNull TextView confirm,
      @NonNull View edgeSpacerBottom, @NonNull View edgeSpacerTop, @NonNull TextView header,
      @NonNull Guideline horizontalPriceGuideline, @NonNull RelativeLayout layoutSeekBar,
      @NonNull TextView maxPrice, @NonNull TextView minPrice, @NonNull TextView otherLabel,
      @NonNull SearchFilterChildListItemWithCheckboxBinding priceDownRate,
      @NonNull TextView priceLabel, @NonNull TextView priceTypeLabel, @NonNull View range,
      @NonNull SearchFilterChildListItemWithRadioBtnBinding sale, @NonNull ScrollView scrollView,
      @NonNull ConstraintLayout seekBarFrame, @NonNull RangeSeekBar seekbar,
      @NonNull SearchFilterChildListItemWithRadioBtnBinding timeSale,
      @NonNull SearchFilterChildListItemWithCheckboxBinding timeSaleExpireDay,
      @NonNull SearchFilterChildListItemWithCheckboxBinding timeSaleFinishedXLater,
      @NonNull Guideline verticalPriceGuideline) {
    this.rootView = rootView;
    this.all = all;
    this.confirm = confirm;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.edgeSpacerTop = edgeSpacerTop;
    this.header = header;
    this.horizontalPriceGuideline = horizontalPriceGuideline;
    this.layoutSeekBar = layoutSeekBar;
    this.maxPrice = maxPrice;
    this.minPrice = minPrice;
    this.otherLabel = otherLabel;
    this.priceDownRate = priceDownRate;
    this.priceLabel = priceLabel;
    this.priceTypeLabel = priceTypeLabel;
    this.range = range;
    this.sale = sale;
    this.scrollView = scrollView;
    this.seekBarFrame = seekBarFrame;
    this.seekbar = seekbar;
    this.timeSale = timeSale;
    this.timeSaleExpireDay = timeSaleExpireDay;
    this.timeSaleFinishedXLater = timeSaleFinishedXLater;
    this.verticalPriceGuideline = verticalPriceGuideline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflating with no parent and no attaching, so the root gets no container layout
   * params.
   */
  @NonNull
  public static SearchFilterPriceChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching and then calls addView when asked. The parent still supplies layout
   * params, and passing true with a null parent fails at addView.
   */
  @NonNull
  public static SearchFilterPriceChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_filter_price_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order from all to verticalPriceGuideline. Each included row is wrapped as
   * soon as it is found, so that row binding's bind runs before any later id is looked up.
   */
  @NonNull
  public static SearchFilterPriceChildFragmentBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by resource name.
    int id;
    // Breaking out of this labeled block skips the return and reaches the error path, with id left
    // at the lookup that came back null.
    missingId: {
      id = R.id.all;
      View all = ViewBindings.findChildViewById(rootView, id);
      if (all == null) {
        break missingId;
      }
      // Wrapping comes after the null check, so the row binding's bind never receives a null view.
      // The same check-then-wrap order repeats for priceDownRate, sale, timeSale,
      // timeSaleExpireDay and timeSaleFinishedXLater.
      SearchFilterChildListItemWithRadioBtnBinding allBinding = SearchFilterChildListItemWithRadioBtnBinding.bind(all);

      id = R.id.confirm;
      TextView confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.edge_spacer_bottom;
      View edgeSpacerBottom = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerBottom == null) {
        break missingId;
      }

      id = R.id.edge_spacer_top;
      View edgeSpacerTop = ViewBindings.findChildViewById(rootView, id);
      if (edgeSpacerTop == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.horizontal_price_guideline;
      Guideline horizontalPriceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (horizontalPriceGuideline == null) {
        break missingId;
      }

      id = R.id.layout_seek_bar;
      RelativeLayout layoutSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeekBar == null) {
        break missingId;
      }

      id = R.id.max_price;
      TextView maxPrice = ViewBindings.findChildViewById(rootView, id);
      if (maxPrice == null) {
        break missingId;
      }

      id = R.id.min_price;
      TextView minPrice = ViewBindings.findChildViewById(rootView, id);
      if (minPrice == null) {
        break missingId;
      }

      id = R.id.other_label;
      TextView otherLabel = ViewBindings.findChildViewById(rootView, id);
      if (otherLabel == null) {
        break missingId;
      }

      id = R.id.price_down_rate;
      View priceDownRate = ViewBindings.findChildViewById(rootView, id);
      if (priceDownRate == null) {
        break missingId;
      }
      SearchFilterChildListItemWithCheckboxBinding priceDownRateBinding = SearchFilterChildListItemWithCheckboxBinding.bind(priceDownRate);

      id = R.id.price_label;
      TextView priceLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = R.id.price_type_label;
      TextView priceTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (priceTypeLabel == null) {
        break missingId;
      }

      id = R.id.range;
      View range = ViewBindings.findChildViewById(rootView, id);
      if (range == null) {
        break missingId;
      }

      id = R.id.sale;
      View sale = ViewBindings.findChildViewById(rootView, id);
      if (sale == null) {
        break missingId;
      }
      SearchFilterChildListItemWithRadioBtnBinding saleBinding = SearchFilterChildListItemWithRadioBtnBinding.bind(sale);

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.seek_bar_frame;
      ConstraintLayout seekBarFrame = ViewBindings.findChildViewById(rootView, id);
      if (seekBarFrame == null) {
        break missingId;
      }

      id = R.id.seekbar;
      RangeSeekBar seekbar = ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.time_sale;
      View timeSale = ViewBindings.findChildViewById(rootView, id);
      if (timeSale == null) {
        break missingId;
      }
      SearchFilterChildListItemWithRadioBtnBinding timeSaleBinding = SearchFilterChildListItemWithRadioBtnBinding.bind(timeSale);

      id = R.id.time_sale_expire_day;
      View timeSaleExpireDay = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleExpireDay == null) {
        break missingId;
      }
      SearchFilterChildListItemWithCheckboxBinding timeSaleExpireDayBinding = SearchFilterChildListItemWithCheckboxBinding.bind(timeSaleExpireDay);

      id = R.id.time_sale_finished_x_later;
      View timeSaleFinishedXLater = ViewBindings.findChildViewById(rootView, id);
      if (timeSaleFinishedXLater == null) {
        break missingId;
      }
      SearchFilterChildListItemWithCheckboxBinding timeSaleFinishedXLaterBinding = SearchFilterChildListItemWithCheckboxBinding.bind(timeSaleFinishedXLater);

      id = R.id.vertical_price_guideline;
      Guideline verticalPriceGuideline = ViewBindings.findChildViewById(rootView, id);
      if (verticalPriceGuideline == null) {
        break missingId;
      }

      // Passes the wrapped row bindings in place of the found row views. It also casts the root,
      // which must be a ConstraintLayout or this throws a ClassCastException.
      return new SearchFilterPriceChildFragmentBinding((ConstraintLayout) rootView, allBinding,
          confirm, edgeSpacerBottom, edgeSpacerTop, header, horizontalPriceGuideline,
          layoutSeekBar, maxPrice, minPrice, otherLabel, priceDownRateBinding, priceLabel,
          priceTypeLabel, range, saleBinding, scrollView, seekBarFrame, seekbar, timeSaleBinding,
          timeSaleExpireDayBinding, timeSaleFinishedXLaterBinding, verticalPriceGuideline);
    }
    // For example, if everything through header resolves but horizontal_price_guideline is absent,
    // id is R.id.horizontal_price_guideline and the message ends in id/horizontal_price_guideline.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
