/*
 * Holds typed references to the views of the top_tab_all_fragment layout, so callers can reach
 * them without repeated id lookups. Either inflate method inflates the layout and passes its root
 * to bind. bind looks up every required id under that root in a fixed order and wraps each
 * reusable more-button view in a LayoutBtnMoreKeyColorBinding. Only after all lookups succeed does
 * it call the private constructor, which fills the final fields. If any id is absent, binding
 * stops with a NullPointerException naming that id, so a finished instance has every field set.
 * The layout root must be a FrameLayout, because bind casts it to one.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.indicator.IndicatorView;

/**
 * An instance never changes after construction: every field is final and set once by the private
 * constructor. It keeps strong references to all bound views, so an instance kept alive after its
 * views are discarded also keeps those views reachable.
 */
public final class TopTabAllFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot. Its type is FrameLayout because bind casts the
   * passed root to that class.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView arrowLinkHomeUserSegmentItems;

  @NonNull
  public final ImageView fabSearchAi;

  /**
   * Unlike most fields, this is a nested binding object rather than a View. bind builds it from
   * the view found under fav_brand_items_more_button. The same pattern holds for every field typed
   * LayoutBtnMoreKeyColorBinding.
   */
  @NonNull
  public final LayoutBtnMoreKeyColorBinding favBrandItemsMoreButton;

  /**
   * The type comes from the third-party banner library imported above. It must match the element
   * declared in the layout, or bind fails with a ClassCastException instead of returning.
   */
  @NonNull
  public final BannerViewPager homeTabBanners;

  /**
   * Looked up separately from the banner, with its own id. Both are required, so a layout that
   * drops either one stops bind.
   */
  @NonNull
  public final IndicatorView homeTabBannersIndicator;

  @NonNull
  public final ImageView ivHomeTabCoupon;

  @NonNull
  public final ImageView ivHomeTabOutlet;

  @NonNull
  public final ImageView ivHomeTabTimesale;

  @NonNull
  public final ImageView ivHomeTabVintage;

  @NonNull
  public final ConstraintLayout layoutFavBrandItems;

  @NonNull
  public final LinearLayout layoutHomeCampaign;

  @NonNull
  public final ConstraintLayout layoutHomeUserSegmentItems;

  @NonNull
  public final ConstraintLayout layoutLayerFab;

  @NonNull
  public final ConstraintLayout layoutLinkHomeUserSegmentItems;

  @NonNull
  public final ConstraintLayout layoutNewArrivalsList;

  /**
   * Hosts Compose UI inside this view hierarchy. Nothing here sets its content, so callers must
   * supply it before it shows anything.
   */
  @NonNull
  public final ComposeView layoutNewArrivalsListComposeView;

  /**
   * Unlike its ConstraintLayout neighbours, this container is a FrameLayout. A change to its class
   * in the layout must be matched here.
   */
  @NonNull
  public final FrameLayout layoutNewFavBrandItems;

  @NonNull
  public final ConstraintLayout layoutNewItemsRecentlySearch;

  @NonNull
  public final ConstraintLayout layoutPersonalizedRanking;

  @NonNull
  public final ConstraintLayout layoutRanking;

  @NonNull
  public final ConstraintLayout layoutRecentlyList;

  @NonNull
  public final ConstraintLayout layoutRecommends;

  @NonNull
  public final ConstraintLayout layoutTimesaleItems;

  @NonNull
  public final LinearLayout layoutTitlePersonalizedRanking;

  @NonNull
  public final LinearLayout layoutTitleTimesaleItems;

  @NonNull
  public final ConstraintLayout layoutWishList;

  @NonNull
  public final LinearLayout layoutWishNotFound;

  @NonNull
  public final TextView linkHomeUserSegmentItems;

  @NonNull
  public final TextView msgNoWishListSub;

  /**
   * Nested binding built in bind from the new_arrivals_list_more_button view, like the other
   * more-button bindings.
   */
  @NonNull
  public final LayoutBtnMoreKeyColorBinding newArrivalsListMoreButton;

  @NonNull
  public final LayoutBtnMoreKeyColorBinding newItemsMoreButton;

  @NonNull
  public final TextView noFavBrandNewItems;

  @NonNull
  public final LayoutBtnMoreKeyColorBinding personalizedRankingMoreButton;

  @NonNull
  public final LayoutBtnMoreKeyColorBinding rankMoreButton;

  @NonNull
  public final LayoutBtnMoreKeyColorBinding recentlyListMoreButton;

  /**
   * Unlike the other more-button fields, this one is a plain LinearLayout with no nested binding.
   * Its children must therefore be found by the caller.
   */
  @NonNull
  public final LinearLayout recommendMoreButton;

  @NonNull
  public final RecyclerView rvFavBrandItems;

  @NonNull
  public final RecyclerView rvFavBrandsList;

  @NonNull
  public final RecyclerView rvHomeSubcategory;

  @NonNull
  public final RecyclerView rvHomeUserSegmentItems;

  @NonNull
  public final RecyclerView rvNewItemsRecentlySearch;

  @NonNull
  public final RecyclerView rvPersonalizedRanking;

  @NonNull
  public final RecyclerView rvRank;

  @NonNull
  public final RecyclerView rvRecentlyList;

  @NonNull
  public final RecyclerView rvRecommendList;

  @NonNull
  public final RecyclerView rvTimesaleItems;

  @NonNull
  public final RecyclerView rvWishList;

  /**
   * The NestedScrollView with id scrollview. Like every other view here it is found as a
   * descendant of the root, not as the root itself.
   */
  @NonNull
  public final NestedScrollView scrollview;

  /**
   * Nested binding built in bind from the timesale_items_more_button view.
   */
  @NonNull
  public final LayoutBtnMoreKeyColorBinding timesaleItemsMoreButton;

  @NonNull
  public final TextView titleFavBrandItems;

  @NonNull
  public final TextView titleHomeUserSegmentItems;

  @NonNull
  public final TextView titleNewArrivalsList;

  @NonNull
  public final TextView titleNewItemsRecentlySearch;

  @NonNull
  public final TextView titleRankItems;

  @NonNull
  public final TextView titleRecentlyList;

  @NonNull
  public final TextView titleRecommendList;

  @NonNull
  public final TextView titleTimesaleItems;

  @NonNull
  public final TextView titleWishList;

  @NonNull
  public final LinearLayout topLinear;

  @NonNull
  public final TextView tvHomeTabCoupon;

  @NonNull
  public final TextView tvHomeTabOutlet;

  @NonNull
  public final TextView tvHomeTabTimesale;

  @NonNull
  public final TextView tvHomeTabVintage;

  @NonNull
  public final Button wishBtnToSearchLady;

  @NonNull
  public final Button wishBtnToSearchMan;

  /**
   * Last field, matching the last constructor parameter and the last lookup in bind.
   */
  @NonNull
  public final LayoutBtnMoreKeyColorBinding wishMoreButton;

  /**
   * Private, so bind is the only way to create an instance. Arguments are positional and many
   * share a type, such as the many TextView and RecyclerView parameters. Swapping two of them in
   * the call from bind would still compile but would bind fields to the wrong views, so the
   * parameter order and that call must change together.
   */
  private TopTabAllFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView arrowLinkHomeUserSegmentItems, @NonNull ImageView fabSearchAi,
      @NonNull LayoutBtnMoreKeyColorBinding favBrandItemsMoreButton,
      @NonNull BannerViewPager homeTabBanners, @NonNull IndicatorView homeTabBannersIndicator,
      @NonNull ImageView ivHomeTabCoupon, @NonNull ImageView ivHomeTabOutlet,
      @NonNull ImageView ivHomeTabTimesale, @NonNull ImageView ivHomeTabVintage,
      @NonNull ConstraintLayout layoutFavBrandItems, @NonNull LinearLayout layoutHomeCampaign,
      @NonNull ConstraintLayout layoutHomeUserSegmentItems,
      @NonNull ConstraintLayout layoutLayerFab,
      @NonNull ConstraintLayout layoutLinkHomeUserSegmentItems,
      @NonNull ConstraintLayout layoutNewArrivalsList,
      @NonNull ComposeView layoutNewArrivalsListComposeView,
      @NonNull FrameLayout layoutNewFavBrandItems,
      @NonNull ConstraintLayout layoutNewItemsRecentlySearch,
      @NonNull ConstraintLayout layoutPersonalizedRanking, @NonNull ConstraintLayout layoutRanking,
      @NonNull ConstraintLayout layoutRecentlyList, @NonNull ConstraintLayout layoutRecommends,
      @NonNull ConstraintLayout layoutTimesaleItems,
      @NonNull LinearLayout layoutTitlePersonalizedRanking,
      @NonNull LinearLayout layoutTitleTimesaleItems, @NonNull ConstraintLayout layoutWishList,
      @NonNull LinearLayout layoutWishNotFound, @NonNull TextView linkHomeUserSegmentItems,
      @NonNull TextView msgNoWishListSub,
      @NonNull LayoutBtnMoreKeyColorBinding newArrivalsListMoreButton,
      @NonNull LayoutBtnMoreKeyColorBinding newItemsMoreButton,
      @NonNull TextView noFavBrandNewItems,
      @NonNull LayoutBtnMoreKeyColorBinding personalizedRankingMoreButton,
      @NonNull LayoutBtnMoreKeyColorBinding rankMoreButton,
      @NonNull LayoutBtnMoreKeyColorBinding recentlyListMoreButton,
      @NonNull LinearLayout recommendMoreButton, @NonNull RecyclerView rvFavBrandItems,
      @NonNull RecyclerView rvFavBrandsList, @NonNull RecyclerView rvHomeSubcategory,
      @NonNull RecyclerView rvHomeUserSegmentItems,
      @NonNull RecyclerView rvNewItemsRecentlySearch,
      @NonNull RecyclerView rvPersonalizedRanking, @NonNull RecyclerView rvRank,
      @NonNull RecyclerView rvRecentlyList, @NonNull RecyclerView rvRecommendList,
      @NonNull RecyclerView rvTimesaleItems, @NonNull RecyclerView rvWishList,
      @NonNull NestedScrollView scrollview,
      @NonNull LayoutBtnMoreKeyColorBinding timesaleItemsMoreButton,
      @NonNull TextView titleFavBrandItems, @NonNull TextView titleHomeUserSegmentItems,
      @NonNull TextView titleNewArrivalsList, @NonNull TextView titleNewItemsRecentlySearch,
      @NonNull TextView titleRankItems, @NonNull TextView titleRecentlyList,
      @NonNull TextView titleRecommendList, @NonNull TextView titleTimesaleItems,
      @NonNull TextView titleWishList, @NonNull LinearLayout topLinear,
      @NonNull TextView tvHomeTabCoupon, @NonNull TextView tvHomeTabOutlet,
      @NonNull TextView tvHomeTabTimesale, @NonNull TextView tvHomeTabVintage,
      @NonNull Button wishBtnToSearchLady, @NonNull Button wishBtnToSearchMan,
      @NonNull LayoutBtnMoreKeyColorBinding wishMoreButton) {
    // Plain field assignments with no checks; the non-null guarantee comes from bind, which calls
    // this only after every lookup has returned a view.
    this.rootView = rootView;
    this.arrowLinkHomeUserSegmentItems = arrowLinkHomeUserSegmentItems;
    this.fabSearchAi = fabSearchAi;
    this.favBrandItemsMoreButton = favBrandItemsMoreButton;
    this.homeTabBanners = homeTabBanners;
    this.homeTabBannersIndicator = homeTabBannersIndicator;
    this.ivHomeTabCoupon = ivHomeTabCoupon;
    this.ivHomeTabOutlet = ivHomeTabOutlet;
    this.ivHomeTabTimesale = ivHomeTabTimesale;
    this.ivHomeTabVintage = ivHomeTabVintage;
    this.layoutFavBrandItems = layoutFavBrandItems;
    this.layoutHomeCampaign = layoutHomeCampaign;
    this.layoutHomeUserSegmentItems = layoutHomeUserSegmentItems;
    this.layoutLayerFab = layoutLayerFab;
    this.layoutLinkHomeUserSegmentItems = layoutLinkHomeUserSegmentItems;
    this.layoutNewArrivalsList = layoutNewArrivalsList;
    this.layoutNewArrivalsListComposeView = layoutNewArrivalsListComposeView;
    this.layoutNewFavBrandItems = layoutNewFavBrandItems;
    this.layoutNewItemsRecentlySearch = layoutNewItemsRecentlySearch;
    this.layoutPersonalizedRanking = layoutPersonalizedRanking;
    this.layoutRanking = layoutRanking;
    this.layoutRecentlyList = layoutRecentlyList;
    this.layoutRecommends = layoutRecommends;
    this.layoutTimesaleItems = layoutTimesaleItems;
    this.layoutTitlePersonalizedRanking = layoutTitlePersonalizedRanking;
    this.layoutTitleTimesaleItems = layoutTitleTimesaleItems;
    this.layoutWishList = layoutWishList;
    this.layoutWishNotFound = layoutWishNotFound;
    this.linkHomeUserSegmentItems = linkHomeUserSegmentItems;
    this.msgNoWishListSub = msgNoWishListSub;
    this.newArrivalsListMoreButton = newArrivalsListMoreButton;
    this.newItemsMoreButton = newItemsMoreButton;
    this.noFavBrandNewItems = noFavBrandNewItems;
    this.personalizedRankingMoreButton = personalizedRankingMoreButton;
    this.rankMoreButton = rankMoreButton;
    this.recentlyListMoreButton = recentlyListMoreButton;
    this.recommendMoreButton = recommendMoreButton;
    this.rvFavBrandItems = rvFavBrandItems;
    this.rvFavBrandsList = rvFavBrandsList;
    this.rvHomeSubcategory = rvHomeSubcategory;
    this.rvHomeUserSegmentItems = rvHomeUserSegmentItems;
    this.rvNewItemsRecentlySearch = rvNewItemsRecentlySearch;
    this.rvPersonalizedRanking = rvPersonalizedRanking;
    this.rvRank = rvRank;
    this.rvRecentlyList = rvRecentlyList;
    this.rvRecommendList = rvRecommendList;
    this.rvTimesaleItems = rvTimesaleItems;
    this.rvWishList = rvWishList;
    this.scrollview = scrollview;
    this.timesaleItemsMoreButton = timesaleItemsMoreButton;
    this.titleFavBrandItems = titleFavBrandItems;
    this.titleHomeUserSegmentItems = titleHomeUserSegmentItems;
    this.titleNewArrivalsList = titleNewArrivalsList;
    this.titleNewItemsRecentlySearch = titleNewItemsRecentlySearch;
    this.titleRankItems = titleRankItems;
    this.titleRecentlyList = titleRecentlyList;
    this.titleRecommendList = titleRecommendList;
    this.titleTimesaleItems = titleTimesaleItems;
    this.titleWishList = titleWishList;
    this.topLinear = topLinear;
    this.tvHomeTabCoupon = tvHomeTabCoupon;
    this.tvHomeTabOutlet = tvHomeTabOutlet;
    this.tvHomeTabTimesale = tvHomeTabTimesale;
    this.tvHomeTabVintage = tvHomeTabVintage;
    this.wishBtnToSearchLady = wishBtnToSearchLady;
    this.wishBtnToSearchMan = wishBtnToSearchMan;
    this.wishMoreButton = wishMoreButton;
  }

  /**
   * Returns the outermost view of the inflated layout, the FrameLayout that was cast in bind. All
   * other fields are descendants of this view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that passes a null parent and false. With no parent, the inflater has nothing to
   * resolve the root's XML layout attributes against, so the root gets no layout params from them.
   */
  @NonNull
  public static TopTabAllFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent supplies layout params for the root even when attachToParent is false. When
   * attachToParent is true, the root is added to that parent before binding.
   */
  @NonNull
  public static TopTabAllFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here, so the inflater itself never attaches the root. Attaching
    // happens only through the explicit addView below, and parent is used here only to build
    // layout params.
    View root = inflater.inflate(R.layout.top_tab_all_fragment, parent, false);
    // attachToParent true needs a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the optional addView, so if bind throws, the root has already been added
    // to the parent.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout. ViewBindings.findChildViewById searches the children
   * of rootView and their subtrees, not rootView itself. Each lookup result is null-checked, and
   * the first null ends the search.
   */
  @NonNull
  public static TopTabAllFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be named in the error.
    int id;
    // Labeled block: every break missingId jumps to the code after the block. Success returns from
    // inside the block, so the code after it runs only when a view is missing. For example, if
    // fab_search_ai is absent, id still holds R.id.fab_search_ai at the break, and the exception
    // names that id.
    missingId: {
      id = R.id.arrow_link_home_user_segment_items;
      // findChildViewById is generic, and its type comes from this assignment. A view of a
      // different class under this id therefore causes a ClassCastException here rather than a
      // null.
      ImageView arrowLinkHomeUserSegmentItems = ViewBindings.findChildViewById(rootView, id);
      if (arrowLinkHomeUserSegmentItems == null) {
        break missingId;
      }

      // Lookups follow the alphabetical order of the field names. When several ids are absent, the
      // one that comes first in this order is the one reported.
      id = R.id.fab_search_ai;
      ImageView fabSearchAi = ViewBindings.findChildViewById(rootView, id);
      if (fabSearchAi == null) {
        break missingId;
      }

      // More-button ids are first fetched as a plain View, because their field holds a nested
      // binding rather than a view class.
      id = R.id.fav_brand_items_more_button;
      View favBrandItemsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (favBrandItemsMoreButton == null) {
        break missingId;
      }
      // The found view goes straight to the nested binding, which does its own lookups. The
      // resulting binding, not the raw View, is what reaches the constructor.
      LayoutBtnMoreKeyColorBinding binding_favBrandItemsMoreButton = LayoutBtnMoreKeyColorBinding.bind(favBrandItemsMoreButton);

      id = R.id.home_tab_banners;
      BannerViewPager homeTabBanners = ViewBindings.findChildViewById(rootView, id);
      if (homeTabBanners == null) {
        break missingId;
      }

      id = R.id.home_tab_banners_indicator;
      IndicatorView homeTabBannersIndicator = ViewBindings.findChildViewById(rootView, id);
      if (homeTabBannersIndicator == null) {
        break missingId;
      }

      id = R.id.iv_home_tab_coupon;
      ImageView ivHomeTabCoupon = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTabCoupon == null) {
        break missingId;
      }

      id = R.id.iv_home_tab_outlet;
      ImageView ivHomeTabOutlet = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTabOutlet == null) {
        break missingId;
      }

      id = R.id.iv_home_tab_timesale;
      ImageView ivHomeTabTimesale = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTabTimesale == null) {
        break missingId;
      }

      id = R.id.iv_home_tab_vintage;
      ImageView ivHomeTabVintage = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeTabVintage == null) {
        break missingId;
      }

      id = R.id.layout_fav_brand_items;
      ConstraintLayout layoutFavBrandItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutFavBrandItems == null) {
        break missingId;
      }

      id = R.id.layout_home_campaign;
      LinearLayout layoutHomeCampaign = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeCampaign == null) {
        break missingId;
      }

      id = R.id.layout_home_user_segment_items;
      ConstraintLayout layoutHomeUserSegmentItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutHomeUserSegmentItems == null) {
        break missingId;
      }

      id = R.id.layout_layer_fab;
      ConstraintLayout layoutLayerFab = ViewBindings.findChildViewById(rootView, id);
      if (layoutLayerFab == null) {
        break missingId;
      }

      id = R.id.layout_link_home_user_segment_items;
      ConstraintLayout layoutLinkHomeUserSegmentItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutLinkHomeUserSegmentItems == null) {
        break missingId;
      }

      id = R.id.layout_new_arrivals_list;
      ConstraintLayout layoutNewArrivalsList = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewArrivalsList == null) {
        break missingId;
      }

      // Lookup for the ComposeView, found here like any other view before callers set its content.
      id = R.id.layout_new_arrivals_list_compose_view;
      ComposeView layoutNewArrivalsListComposeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewArrivalsListComposeView == null) {
        break missingId;
      }

      // This container must be a FrameLayout in the layout to match its field type.
      id = R.id.layout_new_fav_brand_items;
      FrameLayout layoutNewFavBrandItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewFavBrandItems == null) {
        break missingId;
      }

      id = R.id.layout_new_items_recently_search;
      ConstraintLayout layoutNewItemsRecentlySearch = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewItemsRecentlySearch == null) {
        break missingId;
      }

      id = R.id.layout_personalized_ranking;
      ConstraintLayout layoutPersonalizedRanking = ViewBindings.findChildViewById(rootView, id);
      if (layoutPersonalizedRanking == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      ConstraintLayout layoutRanking = ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking == null) {
        break missingId;
      }

      id = R.id.layout_recently_list;
      ConstraintLayout layoutRecentlyList = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecentlyList == null) {
        break missingId;
      }

      id = R.id.layout_recommends;
      ConstraintLayout layoutRecommends = ViewBindings.findChildViewById(rootView, id);
      if (layoutRecommends == null) {
        break missingId;
      }

      id = R.id.layout_timesale_items;
      ConstraintLayout layoutTimesaleItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimesaleItems == null) {
        break missingId;
      }

      id = R.id.layout_title_personalized_ranking;
      LinearLayout layoutTitlePersonalizedRanking = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitlePersonalizedRanking == null) {
        break missingId;
      }

      id = R.id.layout_title_timesale_items;
      LinearLayout layoutTitleTimesaleItems = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleTimesaleItems == null) {
        break missingId;
      }

      id = R.id.layout_wish_list;
      ConstraintLayout layoutWishList = ViewBindings.findChildViewById(rootView, id);
      if (layoutWishList == null) {
        break missingId;
      }

      id = R.id.layout_wish_not_found;
      LinearLayout layoutWishNotFound = ViewBindings.findChildViewById(rootView, id);
      if (layoutWishNotFound == null) {
        break missingId;
      }

      id = R.id.link_home_user_segment_items;
      TextView linkHomeUserSegmentItems = ViewBindings.findChildViewById(rootView, id);
      if (linkHomeUserSegmentItems == null) {
        break missingId;
      }

      id = R.id.msg_no_wish_list_sub;
      TextView msgNoWishListSub = ViewBindings.findChildViewById(rootView, id);
      if (msgNoWishListSub == null) {
        break missingId;
      }

      id = R.id.new_arrivals_list_more_button;
      View newArrivalsListMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (newArrivalsListMoreButton == null) {
        break missingId;
      }
      // Same wrapping step as for the favourite-brand button: the found view is bound at once, and
      // the binding is what gets stored.
      LayoutBtnMoreKeyColorBinding binding_newArrivalsListMoreButton = LayoutBtnMoreKeyColorBinding.bind(newArrivalsListMoreButton);

      id = R.id.new_items_more_button;
      View newItemsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (newItemsMoreButton == null) {
        break missingId;
      }
      LayoutBtnMoreKeyColorBinding binding_newItemsMoreButton = LayoutBtnMoreKeyColorBinding.bind(newItemsMoreButton);

      id = R.id.no_fav_brand_new_items;
      TextView noFavBrandNewItems = ViewBindings.findChildViewById(rootView, id);
      if (noFavBrandNewItems == null) {
        break missingId;
      }

      id = R.id.personalized_ranking_more_button;
      View personalizedRankingMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (personalizedRankingMoreButton == null) {
        break missingId;
      }
      LayoutBtnMoreKeyColorBinding binding_personalizedRankingMoreButton = LayoutBtnMoreKeyColorBinding.bind(personalizedRankingMoreButton);

      id = R.id.rank_more_button;
      View rankMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (rankMoreButton == null) {
        break missingId;
      }
      LayoutBtnMoreKeyColorBinding binding_rankMoreButton = LayoutBtnMoreKeyColorBinding.bind(rankMoreButton);

      id = R.id.recently_list_more_button;
      View recentlyListMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recentlyListMoreButton == null) {
        break missingId;
      }
      LayoutBtnMoreKeyColorBinding binding_recentlyListMoreButton = LayoutBtnMoreKeyColorBinding.bind(recentlyListMoreButton);

      // This lookup returns a LinearLayout directly, and there is no nested bind step after it,
      // unlike the other more-button ids.
      id = R.id.recommend_more_button;
      LinearLayout recommendMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendMoreButton == null) {
        break missingId;
      }

      // The RecyclerView lookups from here run in a row. Each list must be present in the layout
      // even if a caller leaves it empty or hidden.
      id = R.id.rv_fav_brand_items;
      RecyclerView rvFavBrandItems = ViewBindings.findChildViewById(rootView, id);
      if (rvFavBrandItems == null) {
        break missingId;
      }

      id = R.id.rv_fav_brands_list;
      RecyclerView rvFavBrandsList = ViewBindings.findChildViewById(rootView, id);
      if (rvFavBrandsList == null) {
        break missingId;
      }

      id = R.id.rv_home_subcategory;
      RecyclerView rvHomeSubcategory = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeSubcategory == null) {
        break missingId;
      }

      id = R.id.rv_home_user_segment_items;
      RecyclerView rvHomeUserSegmentItems = ViewBindings.findChildViewById(rootView, id);
      if (rvHomeUserSegmentItems == null) {
        break missingId;
      }

      id = R.id.rv_new_items_recently_search;
      RecyclerView rvNewItemsRecentlySearch = ViewBindings.findChildViewById(rootView, id);
      if (rvNewItemsRecentlySearch == null) {
        break missingId;
      }

      id = R.id.rv_personalized_ranking;
      RecyclerView rvPersonalizedRanking = ViewBindings.findChildViewById(rootView, id);
      if (rvPersonalizedRanking == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      id = R.id.rv_recently_list;
      RecyclerView rvRecentlyList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecentlyList == null) {
        break missingId;
      }

      id = R.id.rv_recommend_list;
      RecyclerView rvRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (rvRecommendList == null) {
        break missingId;
      }

      id = R.id.rv_timesale_items;
      RecyclerView rvTimesaleItems = ViewBindings.findChildViewById(rootView, id);
      if (rvTimesaleItems == null) {
        break missingId;
      }

      id = R.id.rv_wish_list;
      RecyclerView rvWishList = ViewBindings.findChildViewById(rootView, id);
      if (rvWishList == null) {
        break missingId;
      }

      // The scroll container is found as a descendant too. It cannot be the root, because the root
      // is cast to FrameLayout below.
      id = R.id.scrollview;
      NestedScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.timesale_items_more_button;
      View timesaleItemsMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (timesaleItemsMoreButton == null) {
        break missingId;
      }
      // Nested binding for the timesale button, built only after the view itself was found.
      LayoutBtnMoreKeyColorBinding binding_timesaleItemsMoreButton = LayoutBtnMoreKeyColorBinding.bind(timesaleItemsMoreButton);

      id = R.id.title_fav_brand_items;
      TextView titleFavBrandItems = ViewBindings.findChildViewById(rootView, id);
      if (titleFavBrandItems == null) {
        break missingId;
      }

      id = R.id.title_home_user_segment_items;
      TextView titleHomeUserSegmentItems = ViewBindings.findChildViewById(rootView, id);
      if (titleHomeUserSegmentItems == null) {
        break missingId;
      }

      id = R.id.title_new_arrivals_list;
      TextView titleNewArrivalsList = ViewBindings.findChildViewById(rootView, id);
      if (titleNewArrivalsList == null) {
        break missingId;
      }

      id = R.id.title_new_items_recently_search;
      TextView titleNewItemsRecentlySearch = ViewBindings.findChildViewById(rootView, id);
      if (titleNewItemsRecentlySearch == null) {
        break missingId;
      }

      id = R.id.title_rank_items;
      TextView titleRankItems = ViewBindings.findChildViewById(rootView, id);
      if (titleRankItems == null) {
        break missingId;
      }

      id = R.id.title_recently_list;
      TextView titleRecentlyList = ViewBindings.findChildViewById(rootView, id);
      if (titleRecentlyList == null) {
        break missingId;
      }

      id = R.id.title_recommend_list;
      TextView titleRecommendList = ViewBindings.findChildViewById(rootView, id);
      if (titleRecommendList == null) {
        break missingId;
      }

      id = R.id.title_timesale_items;
      TextView titleTimesaleItems = ViewBindings.findChildViewById(rootView, id);
      if (titleTimesaleItems == null) {
        break missingId;
      }

      id = R.id.title_wish_list;
      TextView titleWishList = ViewBindings.findChildViewById(rootView, id);
      if (titleWishList == null) {
        break missingId;
      }

      id = R.id.top_linear;
      LinearLayout topLinear = ViewBindings.findChildViewById(rootView, id);
      if (topLinear == null) {
        break missingId;
      }

      // The four tab label lookups mirror the four tab image lookups earlier, so each tab needs
      // both its image and its text view.
      id = R.id.tv_home_tab_coupon;
      TextView tvHomeTabCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTabCoupon == null) {
        break missingId;
      }

      id = R.id.tv_home_tab_outlet;
      TextView tvHomeTabOutlet = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTabOutlet == null) {
        break missingId;
      }

      id = R.id.tv_home_tab_timesale;
      TextView tvHomeTabTimesale = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTabTimesale == null) {
        break missingId;
      }

      id = R.id.tv_home_tab_vintage;
      TextView tvHomeTabVintage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTabVintage == null) {
        break missingId;
      }

      id = R.id.wish_btn_to_search_lady;
      Button wishBtnToSearchLady = ViewBindings.findChildViewById(rootView, id);
      if (wishBtnToSearchLady == null) {
        break missingId;
      }

      id = R.id.wish_btn_to_search_man;
      Button wishBtnToSearchMan = ViewBindings.findChildViewById(rootView, id);
      if (wishBtnToSearchMan == null) {
        break missingId;
      }

      // Final lookup. Once its nested binding is built, every field has a value and construction
      // can go ahead.
      id = R.id.wish_more_button;
      View wishMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (wishMoreButton == null) {
        break missingId;
      }
      LayoutBtnMoreKeyColorBinding binding_wishMoreButton = LayoutBtnMoreKeyColorBinding.bind(wishMoreButton);

      // The cast of rootView runs only after all lookups succeed. A root of another class fails
      // here with a ClassCastException, not through the missingId path. Arguments follow the
      // constructor's parameter order, which here matches the lookup order.
      return new TopTabAllFragmentBinding((FrameLayout) rootView, arrowLinkHomeUserSegmentItems,
          fabSearchAi, binding_favBrandItemsMoreButton, homeTabBanners, homeTabBannersIndicator,
          ivHomeTabCoupon, ivHomeTabOutlet, ivHomeTabTimesale, ivHomeTabVintage,
          layoutFavBrandItems, layoutHomeCampaign, layoutHomeUserSegmentItems, layoutLayerFab,
          layoutLinkHomeUserSegmentItems, layoutNewArrivalsList, layoutNewArrivalsListComposeView,
          layoutNewFavBrandItems, layoutNewItemsRecentlySearch, layoutPersonalizedRanking,
          layoutRanking, layoutRecentlyList, layoutRecommends, layoutTimesaleItems,
          layoutTitlePersonalizedRanking, layoutTitleTimesaleItems, layoutWishList,
          layoutWishNotFound, linkHomeUserSegmentItems, msgNoWishListSub,
          binding_newArrivalsListMoreButton, binding_newItemsMoreButton, noFavBrandNewItems,
          binding_personalizedRankingMoreButton, binding_rankMoreButton,
          binding_recentlyListMoreButton, recommendMoreButton, rvFavBrandItems, rvFavBrandsList,
          rvHomeSubcategory, rvHomeUserSegmentItems, rvNewItemsRecentlySearch,
          rvPersonalizedRanking, rvRank, rvRecentlyList, rvRecommendList, rvTimesaleItems,
          rvWishList, scrollview, binding_timesaleItemsMoreButton, titleFavBrandItems,
          titleHomeUserSegmentItems, titleNewArrivalsList, titleNewItemsRecentlySearch,
          titleRankItems, titleRecentlyList, titleRecommendList, titleTimesaleItems, titleWishList,
          topLinear, tvHomeTabCoupon, tvHomeTabOutlet, tvHomeTabTimesale, tvHomeTabVintage,
          wishBtnToSearchLady, wishBtnToSearchMan, binding_wishMoreButton);
    }
    // Reached only through a break, so id holds the id whose lookup returned null. getResourceName
    // turns it into a package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of inflate and bind need no try block. Only the first
    // missing id is named, even if more views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
