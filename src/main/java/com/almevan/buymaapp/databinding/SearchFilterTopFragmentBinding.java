/*
 * Holds typed references to the views of the search filter top layout so that callers can reach
 * them without repeated id lookups. A caller either inflates the layout through one of the two
 * inflate methods or hands an already inflated root to bind, and both routes end in bind. bind
 * looks up each required id under the root in a fixed alphabetical order and passes the results to
 * the private constructor, which only stores them. If any id is absent, bind stops at that id and
 * throws a NullPointerException naming it, so no partly filled binding is ever returned. Eight of
 * the rows are included layouts, each wrapped in its own
 * SearchFilterTopListItemWithCheckboxBinding and bound during the same pass.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

import io.supercharge.shimmerlayout.ShimmerLayout;

/**
 * Implements ViewBinding, so getRoot is its only contract method, and the rest of the surface is
 * public final fields set once by the constructor. The constructor is private and is called only
 * from bind, so every instance a caller holds has passed each null check there and every field is
 * non-null. Views are held by reference: a caller that keeps this object also keeps the inflated
 * hierarchy reachable.
 */
public final class SearchFilterTopFragmentBinding implements ViewBinding {
  /**
   * Private, unlike the child fields, and exposed through getRoot. It is typed ConstraintLayout
   * because bind casts the supplied root to that class before constructing.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields typed only as View, such as this divider, accept any view class in the layout. A
   * TextView, ConstraintLayout or other typed field fails with a ClassCastException during bind if
   * the layout element is not that class or a subclass.
   */
  @NonNull
  public final View adultOkDivider;

  @NonNull
  public final ConstraintLayout adultOkFrame;

  @NonNull
  public final TextView adultOkType;

  /**
   * This is the first of eight fields that hold a nested
   * SearchFilterTopListItemWithCheckboxBinding instead of a view. bind finds the included row by
   * its id and passes it to that type's own bind, so the row's children are reached through this
   * object rather than through fields here.
   */
  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding allStockOnHandFrame;

  @NonNull
  public final TextView brand;

  @NonNull
  public final TextView brandArea;

  @NonNull
  public final View brandAreaDivider;

  @NonNull
  public final ConstraintLayout brandAreaFrame;

  @NonNull
  public final View brandDivider;

  @NonNull
  public final ConstraintLayout brandFrame;

  @NonNull
  public final TextView buyer;

  @NonNull
  public final View buyerDivider;

  @NonNull
  public final ConstraintLayout buyerFrame;

  @NonNull
  public final TextView category;

  @NonNull
  public final ConstraintLayout categoryFrame;

  /**
   * This FrameLayout is only located and stored, and nothing in this class adds children to it.
   */
  @NonNull
  public final FrameLayout childFragmentContainer;

  @NonNull
  public final TextView color;

  @NonNull
  public final View colorDivider;

  @NonNull
  public final ConstraintLayout colorFrame;

  @NonNull
  public final TextView conditionOfGoods;

  @NonNull
  public final View conditionOfGoodsDivider;

  @NonNull
  public final ConstraintLayout conditionOfGoodsFrame;

  /**
   * Because the field is typed TextView, the layout may hold a Button or any other TextView
   * subclass here, but callers only get the TextView API through it. The same applies to resetBtn.
   */
  @NonNull
  public final TextView displayResultBtn;

  @NonNull
  public final View edgeSpacerBottom;

  @NonNull
  public final View edgeSpacerTop;

  /**
   * This is a LinearLayout, so it offers no text API of its own. Its label and list are held as
   * separate fields below.
   */
  @NonNull
  public final LinearLayout excludeKeywordsFrame;

  @NonNull
  public final TextView excludeKeywordsLabel;

  /**
   * Found and stored as is. This class attaches no adapter or layout manager to this RecyclerView.
   */
  @NonNull
  public final RecyclerView excludeKeywordsList;

  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding exhibitTermFrame;

  @NonNull
  public final ConstraintLayout footer;

  @NonNull
  public final View footerDivider;

  @NonNull
  public final TextView gift;

  @NonNull
  public final ConstraintLayout giftFrame;

  @NonNull
  public final TextView header;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final ConstraintLayout keywordFrame;

  /**
   * Type comes from the io.supercharge.shimmerlayout library, and the layout element must be that
   * class or a subclass. The view is stored as found, and this class starts no animation on it.
   */
  @NonNull
  public final ShimmerLayout layoutShimmer;

  /**
   * Every id in this class is required, including plain spacers such as margin1 to margin3.
   * Removing one from the layout makes bind throw instead of leaving the field unset.
   */
  @NonNull
  public final View margin1;

  @NonNull
  public final View margin2;

  @NonNull
  public final View margin3;

  @NonNull
  public final TextView model;

  @NonNull
  public final View modelDivider;

  @NonNull
  public final ConstraintLayout modelFrame;

  @NonNull
  public final ImageView nextIconAdultOk;

  @NonNull
  public final ImageView nextIconBrand;

  @NonNull
  public final ImageView nextIconBrandArea;

  @NonNull
  public final ImageView nextIconBuyer;

  @NonNull
  public final ImageView nextIconCategory;

  @NonNull
  public final ImageView nextIconColor;

  @NonNull
  public final ImageView nextIconConditionOfGoods;

  @NonNull
  public final ImageView nextIconGift;

  @NonNull
  public final ImageView nextIconModel;

  @NonNull
  public final ImageView nextIconPrice;

  @NonNull
  public final ImageView nextIconSeason;

  @NonNull
  public final ImageView nextIconShipping;

  @NonNull
  public final ImageView nextIconSize;

  @NonNull
  public final ImageView nextIconTag;

  @NonNull
  public final ImageView nextIconTheme;

  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding noTariffFrame;

  @NonNull
  public final ConstraintLayout orKeywordFrame;

  @NonNull
  public final TextView orSearchBody;

  /**
   * Stored as the layout inflates it: this class sets no checked state or listener. The lookup in
   * bind casts to AppCompatCheckBox, so a view that is only a plain CheckBox fails there.
   */
  @NonNull
  public final AppCompatCheckBox orSearchCheckbox;

  @NonNull
  public final TextView orSearchLabel;

  @NonNull
  public final TextView price;

  @NonNull
  public final View priceDivider;

  @NonNull
  public final ConstraintLayout priceFrame;

  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding purchaseAreaFrame;

  @NonNull
  public final TextView resetBtn;

  /**
   * This is the androidx.core NestedScrollView and is held only as a reference. Scrolling
   * behaviour comes from the layout and from callers, not from this class.
   */
  @NonNull
  public final NestedScrollView searchFilterScrollView;

  @NonNull
  public final TextView searchResultCount;

  @NonNull
  public final TextView searchResultMatter;

  /**
   * This is androidx.appcompat.widget.SearchView, as imported, not android.widget.SearchView. A
   * layout element of the platform class would fail the typed lookup in bind.
   */
  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView season;

  @NonNull
  public final View seasonDivider;

  @NonNull
  public final ConstraintLayout seasonFrame;

  @NonNull
  public final TextView selectedAdultOk;

  @NonNull
  public final TextView selectedBrand;

  @NonNull
  public final TextView selectedBrandArea;

  @NonNull
  public final TextView selectedBuyer;

  @NonNull
  public final TextView selectedCategory;

  /**
   * Unlike the other selected fields, which are TextViews, this one is a LinearLayout, so callers
   * get no setText on it and work with it as a container.
   */
  @NonNull
  public final LinearLayout selectedColor;

  @NonNull
  public final TextView selectedConditionOfGoods;

  @NonNull
  public final TextView selectedGift;

  @NonNull
  public final TextView selectedModel;

  @NonNull
  public final TextView selectedPrice;

  @NonNull
  public final TextView selectedSeason;

  @NonNull
  public final TextView selectedShipping;

  @NonNull
  public final TextView selectedSize;

  @NonNull
  public final TextView selectedTag;

  @NonNull
  public final TextView selectedTheme;

  /**
   * Another nested row binding, found under ship_immediately_frame and bound by the nested type's
   * bind in the same pass. speedShippingFrame, stockAvailableFrame and stockOnHandFrame below work
   * the same way.
   */
  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding shipImmediatelyFrame;

  @NonNull
  public final TextView shipping;

  @NonNull
  public final View shippingDivider;

  @NonNull
  public final ConstraintLayout shippingFrame;

  @NonNull
  public final TextView size;

  @NonNull
  public final View sizeDivider;

  @NonNull
  public final ConstraintLayout sizeFrame;

  /**
   * This is a TextView held on its own, next to the size row fields. bind requires it like every
   * other id.
   */
  @NonNull
  public final TextView sizeRef;

  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding speedShippingFrame;

  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding stockAvailableFrame;

  @NonNull
  public final SearchFilterTopListItemWithCheckboxBinding stockOnHandFrame;

  @NonNull
  public final TextView tag;

  @NonNull
  public final View tagDivider;

  @NonNull
  public final ConstraintLayout tagFrame;

  @NonNull
  public final TextView theme;

  @NonNull
  public final View themeDivider;

  /**
   * This is the last field. Fields, constructor parameters, lookups in bind and constructor
   * arguments all follow the same alphabetical id order, which keeps the four lists easy to line
   * up when a view is added.
   */
  @NonNull
  public final ConstraintLayout themeFrame;

  private SearchFilterTopFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View adultOkDivider, @NonNull ConstraintLayout adultOkFrame,
      @NonNull TextView adultOkType, @NonNull SearchFilterTopListItemWithCheckboxBinding allStockOnHandFrame,
      @NonNull TextView brand, @NonNull TextView brandArea, @NonNull View brandAreaDivider,
      @NonNull ConstraintLayout brandAreaFrame, @NonNull View brandDivider,
      @NonNull ConstraintLayout brandFrame, @NonNull TextView buyer, @NonNull View buyerDivider,
      @NonNull ConstraintLayout buyerFrame, @NonNull TextView category,
      @NonNull ConstraintLayout categoryFrame, @NonNull FrameLayout childFragmentContainer,
      @NonNull TextView color, @NonNull View colorDivider, @NonNull ConstraintLayout colorFrame,
      @NonNull TextView conditionOfGoods, @NonNull View conditionOfGoodsDivider,
      @NonNull ConstraintLayout conditionOfGoodsFrame, @NonNull TextView displayResultBtn,
      @NonNull View edgeSpacerBottom, @NonNull View edgeSpacerTop,
      @NonNull LinearLayout excludeKeywordsFrame, @NonNull TextView excludeKeywordsLabel,
      @NonNull RecyclerView excludeKeywordsList,
      @NonNull SearchFilterTopListItemWithCheckboxBinding exhibitTermFrame,
      @NonNull ConstraintLayout footer, @NonNull View footerDivider, @NonNull TextView gift,
      @NonNull ConstraintLayout giftFrame, @NonNull TextView header, @NonNull View headerDivider,
      @NonNull ConstraintLayout keywordFrame, @NonNull ShimmerLayout layoutShimmer,
      @NonNull View margin1, @NonNull View margin2, @NonNull View margin3, @NonNull TextView model,
      @NonNull View modelDivider, @NonNull ConstraintLayout modelFrame,
      @NonNull ImageView nextIconAdultOk, @NonNull ImageView nextIconBrand,
      @NonNull ImageView nextIconBrandArea, @NonNull ImageView nextIconBuyer,
      @NonNull ImageView nextIconCategory, @NonNull ImageView nextIconColor,
      @NonNull ImageView nextIconConditionOfGoods, @NonNull ImageView nextIconGift,
      @NonNull ImageView nextIconModel, @NonNull ImageView nextIconPrice,
      @NonNull ImageView nextIconSeason, @NonNull ImageView nextIconShipping,
      @NonNull ImageView nextIconSize, @NonNull ImageView nextIconTag,
      @NonNull ImageView nextIconTheme,
      @NonNull SearchFilterTopListItemWithCheckboxBinding noTariffFrame,
      @NonNull ConstraintLayout orKeywordFrame, @NonNull TextView orSearchBody,
      @NonNull AppCompatCheckBox orSearchCheckbox, @NonNull TextView orSearchLabel,
      @NonNull TextView price, @NonNull View priceDivider, @NonNull ConstraintLayout priceFrame,
      @NonNull SearchFilterTopListItemWithCheckboxBinding purchaseAreaFrame,
      @NonNull TextView resetBtn, @NonNull NestedScrollView searchFilterScrollView,
      @NonNull TextView searchResultCount, @NonNull TextView searchResultMatter,
      @NonNull SearchView searchView, @NonNull TextView season, @NonNull View seasonDivider,
      @NonNull ConstraintLayout seasonFrame, @NonNull TextView selectedAdultOk,
      @NonNull TextView selectedBrand, @NonNull TextView selectedBrandArea,
      @NonNull TextView selectedBuyer, @NonNull TextView selectedCategory,
      @NonNull LinearLayout selectedColor, @NonNull TextView selectedConditionOfGoods,
      @NonNull TextView selectedGift, @NonNull TextView selectedModel,
      @NonNull TextView selectedPrice, @NonNull TextView selectedSeason,
      @NonNull TextView selectedShipping, @NonNull TextView selectedSize,
      @NonNull TextView selectedTag, @NonNull TextView selectedTheme,
      @NonNull SearchFilterTopListItemWithCheckboxBinding shipImmediatelyFrame,
      @NonNull TextView shipping, @NonNull View shippingDivider,
      @NonNull ConstraintLayout shippingFrame, @NonNull TextView size, @NonNull View sizeDivider,
      @NonNull ConstraintLayout sizeFrame, @NonNull TextView sizeRef,
      @NonNull SearchFilterTopListItemWithCheckboxBinding speedShippingFrame,
      @NonNull SearchFilterTopListItemWithCheckboxBinding stockAvailableFrame,
      @NonNull SearchFilterTopListItemWithCheckboxBinding stockOnHandFrame, @NonNull TextView tag,
      @NonNull View tagDivider, @NonNull ConstraintLayout tagFrame, @NonNull TextView theme,
      @NonNull View themeDivider, @NonNull ConstraintLayout themeFrame) {
    // The root is kept apart from the child fields so that getRoot can return it.
    this.rootView = rootView;
    this.adultOkDivider = adultOkDivider;
    this.adultOkFrame = adultOkFrame;
    this.adultOkType = adultOkType;
    this.allStockOnHandFrame = allStockOnHandFrame;
    this.brand = brand;
    this.brandArea = brandArea;
    this.brandAreaDivider = brandAreaDivider;
    this.brandAreaFrame = brandAreaFrame;
    this.brandDivider = brandDivider;
    this.brandFrame = brandFrame;
    this.buyer = buyer;
    this.buyerDivider = buyerDivider;
    this.buyerFrame = buyerFrame;
    this.category = category;
    this.categoryFrame = categoryFrame;
    this.childFragmentContainer = childFragmentContainer;
    this.color = color;
    this.colorDivider = colorDivider;
    this.colorFrame = colorFrame;
    this.conditionOfGoods = conditionOfGoods;
    this.conditionOfGoodsDivider = conditionOfGoodsDivider;
    this.conditionOfGoodsFrame = conditionOfGoodsFrame;
    this.displayResultBtn = displayResultBtn;
    this.edgeSpacerBottom = edgeSpacerBottom;
    this.edgeSpacerTop = edgeSpacerTop;
    this.excludeKeywordsFrame = excludeKeywordsFrame;
    this.excludeKeywordsLabel = excludeKeywordsLabel;
    this.excludeKeywordsList = excludeKeywordsList;
    this.exhibitTermFrame = exhibitTermFrame;
    this.footer = footer;
    this.footerDivider = footerDivider;
    this.gift = gift;
    this.giftFrame = giftFrame;
    this.header = header;
    this.headerDivider = headerDivider;
    this.keywordFrame = keywordFrame;
    this.layoutShimmer = layoutShimmer;
    this.margin1 = margin1;
    this.margin2 = margin2;
    this.margin3 = margin3;
    this.model = model;
    this.modelDivider = modelDivider;
    this.modelFrame = modelFrame;
    this.nextIconAdultOk = nextIconAdultOk;
    this.nextIconBrand = nextIconBrand;
    this.nextIconBrandArea = nextIconBrandArea;
    this.nextIconBuyer = nextIconBuyer;
    this.nextIconCategory = nextIconCategory;
    this.nextIconColor = nextIconColor;
    this.nextIconConditionOfGoods = nextIconConditionOfGoods;
    this.nextIconGift = nextIconGift;
    this.nextIconModel = nextIconModel;
    this.nextIconPrice = nextIconPrice;
    this.nextIconSeason = nextIconSeason;
    this.nextIconShipping = nextIconShipping;
    this.nextIconSize = nextIconSize;
    this.nextIconTag = nextIconTag;
    this.nextIconTheme = nextIconTheme;
    // Nested bindings are stored as objects, not as their root views, so callers go through them
    // to reach the row's children.
    this.noTariffFrame = noTariffFrame;
    this.orKeywordFrame = orKeywordFrame;
    this.orSearchBody = orSearchBody;
    this.orSearchCheckbox = orSearchCheckbox;
    this.orSearchLabel = orSearchLabel;
    this.price = price;
    this.priceDivider = priceDivider;
    this.priceFrame = priceFrame;
    this.purchaseAreaFrame = purchaseAreaFrame;
    this.resetBtn = resetBtn;
    this.searchFilterScrollView = searchFilterScrollView;
    this.searchResultCount = searchResultCount;
    this.searchResultMatter = searchResultMatter;
    this.searchView = searchView;
    this.season = season;
    this.seasonDivider = seasonDivider;
    this.seasonFrame = seasonFrame;
    this.selectedAdultOk = selectedAdultOk;
    this.selectedBrand = selectedBrand;
    this.selectedBrandArea = selectedBrandArea;
    this.selectedBuyer = selectedBuyer;
    this.selectedCategory = selectedCategory;
    this.selectedColor = selectedColor;
    this.selectedConditionOfGoods = selectedConditionOfGoods;
    this.selectedGift = selectedGift;
    this.selectedModel = selectedModel;
    this.selectedPrice = selectedPrice;
    this.selectedSeason = selectedSeason;
    this.selectedShipping = selectedShipping;
    this.selectedSize = selectedSize;
    this.selectedTag = selectedTag;
    this.selectedTheme = selectedTheme;
    this.shipImmediatelyFrame = shipImmediatelyFrame;
    this.shipping = shipping;
    this.shippingDivider = shippingDivider;
    this.shippingFrame = shippingFrame;
    this.size = size;
    this.sizeDivider = sizeDivider;
    this.sizeFrame = sizeFrame;
    this.sizeRef = sizeRef;
    this.speedShippingFrame = speedShippingFrame;
    this.stockAvailableFrame = stockAvailableFrame;
    this.stockOnHandFrame = stockOnHandFrame;
    this.tag = tag;
    this.tagDivider = tagDivider;
    this.tagFrame = tagFrame;
    this.theme = theme;
    this.themeDivider = themeDivider;
    // Once this assignment runs, every field is set, and none is reassigned later because all are
    // final.
    this.themeFrame = themeFrame;
  }

  /**
   * Returns the same ConstraintLayout object that bind received, whether the caller passed it in
   * or inflate produced it. It narrows ViewBinding's View return type to ConstraintLayout, which
   * Java allows for an override.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFilterTopFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, LayoutInflater cannot turn the layout root's
    // layout_width and layout_height attributes into layout params. The caller must attach the
    // returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because it is dereferenced by addView.
   * When attachToParent is false, parent may be null and is used only while inflating.
   */
  @NonNull
  public static SearchFilterTopFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attachToParent is true. When
    // LayoutInflater attaches, it returns the parent instead of the new view, and bind needs the
    // layout's own root. Passing parent here still lets the inflater build layout params for the
    // root from it.
    View root = inflater.inflate(R.layout.search_filter_top_fragment, parent, false);
    if (attachToParent) {
      // Attaching by hand after inflating keeps root, not parent, as the value handed to bind.
      // addView places the root after the parent's existing children.
      parent.addView(root);
    }
    // The root is added to parent before bind runs, so if bind throws for a missing view, the root
    // is already in parent at that point.
    return bind(root);
  }

  /**
   * Works on any root already inflated from this layout, not only one produced by inflate. For
   * each view it assigns id, looks it up under rootView, and breaks out on null. Only when all
   * lookups succeed does it cast rootView and call the constructor. A root that is not a
   * ConstraintLayout passes every child lookup and then fails with ClassCastException at that
   * final cast.
   */
  @NonNull
  public static SearchFilterTopFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets any null lookup jump past the constructor call straight to the throw
    // below. There is no loop, so the lookup order written here decides which id is reported when
    // several are absent. For example, if both brand and tag are missing, brand is checked far
    // earlier, so the message names brand and tag is never looked up. The label and the String
    // named missingId below do not clash, because Java keeps labels and variables in separate
    // namespaces.
    missingId: {
      // id is reassigned before every lookup so that, at a break, it holds exactly the id that
      // came back null. A lookup added without first setting id would report the previous view's
      // id.
      id = R.id.adult_ok_divider;
      // findChildViewById is generic in its return type, so the local variable's type drives an
      // unchecked cast. A view of the wrong class throws ClassCastException at this assignment
      // rather than producing null, and that exception escapes bind instead of the missing-view
      // message.
      View adultOkDivider = ViewBindings.findChildViewById(rootView, id);
      if (adultOkDivider == null) {
        break missingId;
      }

      id = R.id.adult_ok_frame;
      ConstraintLayout adultOkFrame = ViewBindings.findChildViewById(rootView, id);
      if (adultOkFrame == null) {
        break missingId;
      }

      id = R.id.adult_ok_type;
      TextView adultOkType = ViewBindings.findChildViewById(rootView, id);
      if (adultOkType == null) {
        break missingId;
      }

      id = R.id.all_stock_on_hand_frame;
      // Included rows are first looked up as plain View so that the null check can report their id
      // like any other. Only then is the row handed to the nested binding.
      View allStockOnHandFrame = ViewBindings.findChildViewById(rootView, id);
      if (allStockOnHandFrame == null) {
        break missingId;
      }
      // The nested bind runs inside this block. Any exception it throws propagates from here
      // instead of the message at the end, and the lookups after this point never run.
      SearchFilterTopListItemWithCheckboxBinding binding_allStockOnHandFrame = SearchFilterTopListItemWithCheckboxBinding.bind(allStockOnHandFrame);

      id = R.id.brand;
      TextView brand = ViewBindings.findChildViewById(rootView, id);
      if (brand == null) {
        break missingId;
      }

      id = R.id.brand_area;
      TextView brandArea = ViewBindings.findChildViewById(rootView, id);
      if (brandArea == null) {
        break missingId;
      }

      id = R.id.brand_area_divider;
      View brandAreaDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandAreaDivider == null) {
        break missingId;
      }

      id = R.id.brand_area_frame;
      ConstraintLayout brandAreaFrame = ViewBindings.findChildViewById(rootView, id);
      if (brandAreaFrame == null) {
        break missingId;
      }

      id = R.id.brand_divider;
      View brandDivider = ViewBindings.findChildViewById(rootView, id);
      if (brandDivider == null) {
        break missingId;
      }

      id = R.id.brand_frame;
      ConstraintLayout brandFrame = ViewBindings.findChildViewById(rootView, id);
      if (brandFrame == null) {
        break missingId;
      }

      id = R.id.buyer;
      TextView buyer = ViewBindings.findChildViewById(rootView, id);
      if (buyer == null) {
        break missingId;
      }

      id = R.id.buyer_divider;
      View buyerDivider = ViewBindings.findChildViewById(rootView, id);
      if (buyerDivider == null) {
        break missingId;
      }

      id = R.id.buyer_frame;
      ConstraintLayout buyerFrame = ViewBindings.findChildViewById(rootView, id);
      if (buyerFrame == null) {
        break missingId;
      }

      id = R.id.category;
      TextView category = ViewBindings.findChildViewById(rootView, id);
      if (category == null) {
        break missingId;
      }

      id = R.id.category_frame;
      ConstraintLayout categoryFrame = ViewBindings.findChildViewById(rootView, id);
      if (categoryFrame == null) {
        break missingId;
      }

      // This FrameLayout is required like the rest. Its lookup fails only by being absent or by
      // not being a FrameLayout.
      id = R.id.child_fragment_container;
      FrameLayout childFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (childFragmentContainer == null) {
        break missingId;
      }

      id = R.id.color;
      TextView color = ViewBindings.findChildViewById(rootView, id);
      if (color == null) {
        break missingId;
      }

      id = R.id.color_divider;
      View colorDivider = ViewBindings.findChildViewById(rootView, id);
      if (colorDivider == null) {
        break missingId;
      }

      id = R.id.color_frame;
      ConstraintLayout colorFrame = ViewBindings.findChildViewById(rootView, id);
      if (colorFrame == null) {
        break missingId;
      }

      id = R.id.condition_of_goods;
      TextView conditionOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (conditionOfGoods == null) {
        break missingId;
      }

      id = R.id.condition_of_goods_divider;
      View conditionOfGoodsDivider = ViewBindings.findChildViewById(rootView, id);
      if (conditionOfGoodsDivider == null) {
        break missingId;
      }

      id = R.id.condition_of_goods_frame;
      ConstraintLayout conditionOfGoodsFrame = ViewBindings.findChildViewById(rootView, id);
      if (conditionOfGoodsFrame == null) {
        break missingId;
      }

      id = R.id.display_result_btn;
      TextView displayResultBtn = ViewBindings.findChildViewById(rootView, id);
      if (displayResultBtn == null) {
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

      id = R.id.exclude_keywords_frame;
      LinearLayout excludeKeywordsFrame = ViewBindings.findChildViewById(rootView, id);
      if (excludeKeywordsFrame == null) {
        break missingId;
      }

      id = R.id.exclude_keywords_label;
      TextView excludeKeywordsLabel = ViewBindings.findChildViewById(rootView, id);
      if (excludeKeywordsLabel == null) {
        break missingId;
      }

      id = R.id.exclude_keywords_list;
      // The typed lookup requires an androidx RecyclerView or subclass at this id.
      RecyclerView excludeKeywordsList = ViewBindings.findChildViewById(rootView, id);
      if (excludeKeywordsList == null) {
        break missingId;
      }

      id = R.id.exhibit_term_frame;
      View exhibitTermFrame = ViewBindings.findChildViewById(rootView, id);
      if (exhibitTermFrame == null) {
        break missingId;
      }
      // This is the second nested row, handled like all_stock_on_hand_frame: null-checked as a
      // View, then wrapped by the nested type's bind.
      SearchFilterTopListItemWithCheckboxBinding binding_exhibitTermFrame = SearchFilterTopListItemWithCheckboxBinding.bind(exhibitTermFrame);

      id = R.id.footer;
      ConstraintLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      id = R.id.footer_divider;
      View footerDivider = ViewBindings.findChildViewById(rootView, id);
      if (footerDivider == null) {
        break missingId;
      }

      id = R.id.gift;
      TextView gift = ViewBindings.findChildViewById(rootView, id);
      if (gift == null) {
        break missingId;
      }

      id = R.id.gift_frame;
      ConstraintLayout giftFrame = ViewBindings.findChildViewById(rootView, id);
      if (giftFrame == null) {
        break missingId;
      }

      id = R.id.header;
      TextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.header_divider;
      View headerDivider = ViewBindings.findChildViewById(rootView, id);
      if (headerDivider == null) {
        break missingId;
      }

      id = R.id.keyword_frame;
      ConstraintLayout keywordFrame = ViewBindings.findChildViewById(rootView, id);
      if (keywordFrame == null) {
        break missingId;
      }

      id = R.id.layout_shimmer;
      // The layout element must be the library's ShimmerLayout or a subclass, or this assignment
      // fails with ClassCastException.
      ShimmerLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      // Spacer views are looked up and checked like interactive ones, so renaming or dropping
      // margin1, margin2 or margin3 in the layout breaks bind.
      id = R.id.margin1;
      View margin1 = ViewBindings.findChildViewById(rootView, id);
      if (margin1 == null) {
        break missingId;
      }

      id = R.id.margin2;
      View margin2 = ViewBindings.findChildViewById(rootView, id);
      if (margin2 == null) {
        break missingId;
      }

      id = R.id.margin3;
      View margin3 = ViewBindings.findChildViewById(rootView, id);
      if (margin3 == null) {
        break missingId;
      }

      id = R.id.model;
      TextView model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.model_divider;
      View modelDivider = ViewBindings.findChildViewById(rootView, id);
      if (modelDivider == null) {
        break missingId;
      }

      id = R.id.model_frame;
      ConstraintLayout modelFrame = ViewBindings.findChildViewById(rootView, id);
      if (modelFrame == null) {
        break missingId;
      }

      id = R.id.next_icon_adult_ok;
      ImageView nextIconAdultOk = ViewBindings.findChildViewById(rootView, id);
      if (nextIconAdultOk == null) {
        break missingId;
      }

      id = R.id.next_icon_brand;
      ImageView nextIconBrand = ViewBindings.findChildViewById(rootView, id);
      if (nextIconBrand == null) {
        break missingId;
      }

      id = R.id.next_icon_brand_area;
      ImageView nextIconBrandArea = ViewBindings.findChildViewById(rootView, id);
      if (nextIconBrandArea == null) {
        break missingId;
      }

      id = R.id.next_icon_buyer;
      ImageView nextIconBuyer = ViewBindings.findChildViewById(rootView, id);
      if (nextIconBuyer == null) {
        break missingId;
      }

      id = R.id.next_icon_category;
      ImageView nextIconCategory = ViewBindings.findChildViewById(rootView, id);
      if (nextIconCategory == null) {
        break missingId;
      }

      id = R.id.next_icon_color;
      ImageView nextIconColor = ViewBindings.findChildViewById(rootView, id);
      if (nextIconColor == null) {
        break missingId;
      }

      id = R.id.next_icon_condition_of_goods;
      ImageView nextIconConditionOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (nextIconConditionOfGoods == null) {
        break missingId;
      }

      id = R.id.next_icon_gift;
      ImageView nextIconGift = ViewBindings.findChildViewById(rootView, id);
      if (nextIconGift == null) {
        break missingId;
      }

      id = R.id.next_icon_model;
      ImageView nextIconModel = ViewBindings.findChildViewById(rootView, id);
      if (nextIconModel == null) {
        break missingId;
      }

      id = R.id.next_icon_price;
      ImageView nextIconPrice = ViewBindings.findChildViewById(rootView, id);
      if (nextIconPrice == null) {
        break missingId;
      }

      id = R.id.next_icon_season;
      ImageView nextIconSeason = ViewBindings.findChildViewById(rootView, id);
      if (nextIconSeason == null) {
        break missingId;
      }

      id = R.id.next_icon_shipping;
      ImageView nextIconShipping = ViewBindings.findChildViewById(rootView, id);
      if (nextIconShipping == null) {
        break missingId;
      }

      id = R.id.next_icon_size;
      ImageView nextIconSize = ViewBindings.findChildViewById(rootView, id);
      if (nextIconSize == null) {
        break missingId;
      }

      id = R.id.next_icon_tag;
      ImageView nextIconTag = ViewBindings.findChildViewById(rootView, id);
      if (nextIconTag == null) {
        break missingId;
      }

      id = R.id.next_icon_theme;
      ImageView nextIconTheme = ViewBindings.findChildViewById(rootView, id);
      if (nextIconTheme == null) {
        break missingId;
      }

      id = R.id.no_tariff_frame;
      View noTariffFrame = ViewBindings.findChildViewById(rootView, id);
      if (noTariffFrame == null) {
        break missingId;
      }
      // The nested binding is built only after the null check above, so the nested bind never
      // receives null from this method.
      SearchFilterTopListItemWithCheckboxBinding binding_noTariffFrame = SearchFilterTopListItemWithCheckboxBinding.bind(noTariffFrame);

      id = R.id.or_keyword_frame;
      ConstraintLayout orKeywordFrame = ViewBindings.findChildViewById(rootView, id);
      if (orKeywordFrame == null) {
        break missingId;
      }

      id = R.id.or_search_body;
      TextView orSearchBody = ViewBindings.findChildViewById(rootView, id);
      if (orSearchBody == null) {
        break missingId;
      }

      id = R.id.or_search_checkbox;
      // The layout element must inflate as an AppCompatCheckBox or subclass for this typed
      // assignment to succeed.
      AppCompatCheckBox orSearchCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (orSearchCheckbox == null) {
        break missingId;
      }

      id = R.id.or_search_label;
      TextView orSearchLabel = ViewBindings.findChildViewById(rootView, id);
      if (orSearchLabel == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_divider;
      View priceDivider = ViewBindings.findChildViewById(rootView, id);
      if (priceDivider == null) {
        break missingId;
      }

      id = R.id.price_frame;
      ConstraintLayout priceFrame = ViewBindings.findChildViewById(rootView, id);
      if (priceFrame == null) {
        break missingId;
      }

      id = R.id.purchase_area_frame;
      View purchaseAreaFrame = ViewBindings.findChildViewById(rootView, id);
      if (purchaseAreaFrame == null) {
        break missingId;
      }
      // This is the fourth nested row binding, found under purchase_area_frame and bound in the
      // same way as the earlier ones.
      SearchFilterTopListItemWithCheckboxBinding binding_purchaseAreaFrame = SearchFilterTopListItemWithCheckboxBinding.bind(purchaseAreaFrame);

      id = R.id.reset_btn;
      TextView resetBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetBtn == null) {
        break missingId;
      }

      id = R.id.search_filter_scroll_view;
      NestedScrollView searchFilterScrollView = ViewBindings.findChildViewById(rootView, id);
      if (searchFilterScrollView == null) {
        break missingId;
      }

      id = R.id.search_result_count;
      TextView searchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (searchResultCount == null) {
        break missingId;
      }

      id = R.id.search_result_matter;
      TextView searchResultMatter = ViewBindings.findChildViewById(rootView, id);
      if (searchResultMatter == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The cast target is the appcompat SearchView imported at the top, so the layout must use
      // that class at this id.
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.season;
      TextView season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.season_divider;
      View seasonDivider = ViewBindings.findChildViewById(rootView, id);
      if (seasonDivider == null) {
        break missingId;
      }

      id = R.id.season_frame;
      ConstraintLayout seasonFrame = ViewBindings.findChildViewById(rootView, id);
      if (seasonFrame == null) {
        break missingId;
      }

      id = R.id.selected_adult_ok;
      TextView selectedAdultOk = ViewBindings.findChildViewById(rootView, id);
      if (selectedAdultOk == null) {
        break missingId;
      }

      id = R.id.selected_brand;
      TextView selectedBrand = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrand == null) {
        break missingId;
      }

      id = R.id.selected_brand_area;
      TextView selectedBrandArea = ViewBindings.findChildViewById(rootView, id);
      if (selectedBrandArea == null) {
        break missingId;
      }

      id = R.id.selected_buyer;
      TextView selectedBuyer = ViewBindings.findChildViewById(rootView, id);
      if (selectedBuyer == null) {
        break missingId;
      }

      id = R.id.selected_category;
      TextView selectedCategory = ViewBindings.findChildViewById(rootView, id);
      if (selectedCategory == null) {
        break missingId;
      }

      id = R.id.selected_color;
      // This is the only selected lookup typed as LinearLayout. The layout element at
      // selected_color must be a LinearLayout or subclass, while the other selected ids need
      // TextViews.
      LinearLayout selectedColor = ViewBindings.findChildViewById(rootView, id);
      if (selectedColor == null) {
        break missingId;
      }

      id = R.id.selected_condition_of_goods;
      TextView selectedConditionOfGoods = ViewBindings.findChildViewById(rootView, id);
      if (selectedConditionOfGoods == null) {
        break missingId;
      }

      id = R.id.selected_gift;
      TextView selectedGift = ViewBindings.findChildViewById(rootView, id);
      if (selectedGift == null) {
        break missingId;
      }

      id = R.id.selected_model;
      TextView selectedModel = ViewBindings.findChildViewById(rootView, id);
      if (selectedModel == null) {
        break missingId;
      }

      id = R.id.selected_price;
      TextView selectedPrice = ViewBindings.findChildViewById(rootView, id);
      if (selectedPrice == null) {
        break missingId;
      }

      id = R.id.selected_season;
      TextView selectedSeason = ViewBindings.findChildViewById(rootView, id);
      if (selectedSeason == null) {
        break missingId;
      }

      id = R.id.selected_shipping;
      TextView selectedShipping = ViewBindings.findChildViewById(rootView, id);
      if (selectedShipping == null) {
        break missingId;
      }

      id = R.id.selected_size;
      TextView selectedSize = ViewBindings.findChildViewById(rootView, id);
      if (selectedSize == null) {
        break missingId;
      }

      id = R.id.selected_tag;
      TextView selectedTag = ViewBindings.findChildViewById(rootView, id);
      if (selectedTag == null) {
        break missingId;
      }

      id = R.id.selected_theme;
      TextView selectedTheme = ViewBindings.findChildViewById(rootView, id);
      if (selectedTheme == null) {
        break missingId;
      }

      id = R.id.ship_immediately_frame;
      View shipImmediatelyFrame = ViewBindings.findChildViewById(rootView, id);
      if (shipImmediatelyFrame == null) {
        break missingId;
      }
      // For nested rows, the id reported on failure is the include's own id. A missing child
      // inside the row is left to the nested bind to report.
      SearchFilterTopListItemWithCheckboxBinding binding_shipImmediatelyFrame = SearchFilterTopListItemWithCheckboxBinding.bind(shipImmediatelyFrame);

      id = R.id.shipping;
      TextView shipping = ViewBindings.findChildViewById(rootView, id);
      if (shipping == null) {
        break missingId;
      }

      id = R.id.shipping_divider;
      View shippingDivider = ViewBindings.findChildViewById(rootView, id);
      if (shippingDivider == null) {
        break missingId;
      }

      id = R.id.shipping_frame;
      ConstraintLayout shippingFrame = ViewBindings.findChildViewById(rootView, id);
      if (shippingFrame == null) {
        break missingId;
      }

      id = R.id.size;
      TextView size = ViewBindings.findChildViewById(rootView, id);
      if (size == null) {
        break missingId;
      }

      id = R.id.size_divider;
      View sizeDivider = ViewBindings.findChildViewById(rootView, id);
      if (sizeDivider == null) {
        break missingId;
      }

      id = R.id.size_frame;
      ConstraintLayout sizeFrame = ViewBindings.findChildViewById(rootView, id);
      if (sizeFrame == null) {
        break missingId;
      }

      id = R.id.size_ref;
      TextView sizeRef = ViewBindings.findChildViewById(rootView, id);
      if (sizeRef == null) {
        break missingId;
      }

      id = R.id.speed_shipping_frame;
      View speedShippingFrame = ViewBindings.findChildViewById(rootView, id);
      if (speedShippingFrame == null) {
        break missingId;
      }
      // Three nested rows in a row follow: speed_shipping_frame, stock_available_frame and
      // stock_on_hand_frame. Each is null-checked as a View and then wrapped.
      SearchFilterTopListItemWithCheckboxBinding binding_speedShippingFrame = SearchFilterTopListItemWithCheckboxBinding.bind(speedShippingFrame);

      id = R.id.stock_available_frame;
      View stockAvailableFrame = ViewBindings.findChildViewById(rootView, id);
      if (stockAvailableFrame == null) {
        break missingId;
      }
      SearchFilterTopListItemWithCheckboxBinding binding_stockAvailableFrame = SearchFilterTopListItemWithCheckboxBinding.bind(stockAvailableFrame);

      id = R.id.stock_on_hand_frame;
      View stockOnHandFrame = ViewBindings.findChildViewById(rootView, id);
      if (stockOnHandFrame == null) {
        break missingId;
      }
      // This is the last of the eight nested bindings, so all nested binds have finished before
      // the remaining tag and theme lookups.
      SearchFilterTopListItemWithCheckboxBinding binding_stockOnHandFrame = SearchFilterTopListItemWithCheckboxBinding.bind(stockOnHandFrame);

      id = R.id.tag;
      TextView tag = ViewBindings.findChildViewById(rootView, id);
      if (tag == null) {
        break missingId;
      }

      id = R.id.tag_divider;
      View tagDivider = ViewBindings.findChildViewById(rootView, id);
      if (tagDivider == null) {
        break missingId;
      }

      id = R.id.tag_frame;
      ConstraintLayout tagFrame = ViewBindings.findChildViewById(rootView, id);
      if (tagFrame == null) {
        break missingId;
      }

      id = R.id.theme;
      TextView theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.theme_divider;
      View themeDivider = ViewBindings.findChildViewById(rootView, id);
      if (themeDivider == null) {
        break missingId;
      }

      id = R.id.theme_frame;
      // This is the final lookup. Passing its check means no break happened, and control reaches
      // the constructor call below.
      ConstraintLayout themeFrame = ViewBindings.findChildViewById(rootView, id);
      if (themeFrame == null) {
        break missingId;
      }

      // Every argument here is non-null, since any null broke out earlier. Nested rows are passed
      // as their binding_ objects rather than the raw views. The arguments must stay in the
      // constructor's parameter order.
      return new SearchFilterTopFragmentBinding((ConstraintLayout) rootView, adultOkDivider,
          adultOkFrame, adultOkType, binding_allStockOnHandFrame, brand, brandArea, brandAreaDivider,
          brandAreaFrame, brandDivider, brandFrame, buyer, buyerDivider, buyerFrame, category,
          categoryFrame, childFragmentContainer, color, colorDivider, colorFrame, conditionOfGoods,
          conditionOfGoodsDivider, conditionOfGoodsFrame, displayResultBtn, edgeSpacerBottom,
          edgeSpacerTop, excludeKeywordsFrame, excludeKeywordsLabel, excludeKeywordsList,
          binding_exhibitTermFrame, footer, footerDivider, gift, giftFrame, header, headerDivider,
          keywordFrame, layoutShimmer, margin1, margin2, margin3, model, modelDivider, modelFrame,
          nextIconAdultOk, nextIconBrand, nextIconBrandArea, nextIconBuyer, nextIconCategory,
          nextIconColor, nextIconConditionOfGoods, nextIconGift, nextIconModel, nextIconPrice,
          nextIconSeason, nextIconShipping, nextIconSize, nextIconTag, nextIconTheme,
          binding_noTariffFrame, orKeywordFrame, orSearchBody, orSearchCheckbox, orSearchLabel,
          price, priceDivider, priceFrame, binding_purchaseAreaFrame, resetBtn,
          searchFilterScrollView, searchResultCount, searchResultMatter, searchView, season,
          seasonDivider, seasonFrame, selectedAdultOk, selectedBrand, selectedBrandArea, selectedBuyer,
          selectedCategory, selectedColor, selectedConditionOfGoods, selectedGift, selectedModel,
          selectedPrice, selectedSeason, selectedShipping, selectedSize, selectedTag, selectedTheme,
          binding_shipImmediatelyFrame, shipping, shippingDivider, shippingFrame, size, sizeDivider,
          sizeFrame, sizeRef, binding_speedShippingFrame, binding_stockAvailableFrame,
          binding_stockOnHandFrame, tag, tagDivider, tagFrame, theme, themeDivider, themeFrame);
    }
    // Reached only through a break, so id holds the first missing view's id. getResourceName turns
    // it into its full package:type/entry name for the message. If the id were unknown to these
    // resources, that call would throw Resources.NotFoundException first.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never get a binding
    // with unset fields. concat is called on a non-null string, because getResourceName either
    // returns a name or throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
