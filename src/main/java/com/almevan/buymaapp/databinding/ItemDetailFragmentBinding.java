/*
 * Binds the item detail screen's inflated view tree to typed fields, so callers reach each view
 * without their own ID lookups. A caller either inflates the layout through one of the two inflate
 * overloads, both of which end in bind, or passes an already inflated root straight to bind. bind
 * looks up every required view in a fixed order, wraps the three included sub-layouts in their own
 * bindings, and then builds the holder through the private constructor. If any view is missing, no
 * instance is built and a NullPointerException naming the first absent ID is thrown instead.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.itemdetail.customview.DragDismissConstraintLayout;

/**
 * Every field is final, so one instance stays tied to the single view tree it was bound from;
 * inflating again needs a fresh binding.
 */
public final class ItemDetailFragmentBinding implements ViewBinding {
  /**
   * The outermost FrameLayout of the layout, kept private and handed out only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout bannerLineShare;

  @NonNull
  public final View borderBottomAntiCounterfeit;

  @NonNull
  public final View borderBottomSafety;

  @NonNull
  public final View borderBottomStartGuide;

  @NonNull
  public final View borderTopAntiCounterfeit;

  @NonNull
  public final View borderTopSafety;

  @NonNull
  public final View borderTopStartGuide;

  @NonNull
  public final ConstraintLayout contentRoot;

  /**
   * A nested binding for the included detail_info sub-layout rather than a raw view; that
   * sub-layout's children are reached through its own fields.
   */
  @NonNull
  public final ItemDetailInfoBinding detailInfo;

  @NonNull
  public final LinearLayout detailLayoutRecommends;

  /**
   * Found as a descendant by its ID, so this is a different view from rootView even though both
   * act as containers.
   */
  @NonNull
  public final DragDismissConstraintLayout itemDetailRoot;

  @NonNull
  public final ImageView ivLineBanner;

  @NonNull
  public final TextView labelAntiCounterfeit;

  @NonNull
  public final TextView labelSafety;

  @NonNull
  public final TextView labelStartGuide;

  @NonNull
  public final ConstraintLayout layoutAntiCounterfeit;

  @NonNull
  public final LinearLayout layoutBanners;

  @NonNull
  public final ConstraintLayout layoutSafety;

  @NonNull
  public final ConstraintLayout layoutStartGuide;

  @NonNull
  public final ImageView logoAntiCounterfeit;

  @NonNull
  public final ImageView logoSafety;

  @NonNull
  public final ImageView logoStartGuide;

  @NonNull
  public final ImageView nextAntiCounterfeit;

  @NonNull
  public final ImageView nextSafety;

  @NonNull
  public final ImageView nextStartGuide;

  @NonNull
  public final RecyclerView recentlyList;

  /**
   * Both more-button fields share the LayoutBtnMoreBinding type, but each wraps the view found
   * under its own ID, so they point at separate view trees.
   */
  @NonNull
  public final LayoutBtnMoreBinding recentlyListMoreButton;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final LayoutBtnMoreBinding recommendMoreButton;

  @NonNull
  public final NestedScrollView scrollviewItemDetail;

  @NonNull
  public final View spacer;

  @NonNull
  public final TextView textAntiCounterfeit;

  @NonNull
  public final TextView textSafety;

  @NonNull
  public final TextView textStartGuide;

  @NonNull
  public final TextView titleRecentlyList;

  @NonNull
  public final TextView titleRecommendList;

  /**
   * Another nested binding, wrapping the view found under withdraw_item.
   */
  @NonNull
  public final WithdrawItemBinding withdrawItem;

  @NonNull
  public final LinearLayout wrapRecentlyList;

  /**
   * Private, so every instance comes from bind, which has already checked each argument for null;
   * adding a view means a new field, a parameter here, an assignment below and a lookup step in
   * bind, all kept in the same order.
   */
  private ItemDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout bannerLineShare, @NonNull View borderBottomAntiCounterfeit,
      @NonNull View borderBottomSafety, @NonNull View borderBottomStartGuide,
      @NonNull View borderTopAntiCounterfeit, @NonNull View borderTopSafety,
      @NonNull View borderTopStartGuide, @NonNull ConstraintLayout contentRoot,
      @NonNull ItemDetailInfoBinding detailInfo, @NonNull LinearLayout detailLayoutRecommends,
      @NonNull DragDismissConstraintLayout itemDetailRoot, @NonNull ImageView ivLineBanner,
      @NonNull TextView labelAntiCounterfeit, @NonNull TextView labelSafety,
      @NonNull TextView labelStartGuide, @NonNull ConstraintLayout layoutAntiCounterfeit,
      @NonNull LinearLayout layoutBanners, @NonNull ConstraintLayout layoutSafety,
      @NonNull ConstraintLayout layoutStartGuide, @NonNull ImageView logoAntiCounterfeit,
      @NonNull ImageView logoSafety, @NonNull ImageView logoStartGuide,
      @NonNull ImageView nextAntiCounterfeit, @NonNull ImageView nextSafety,
      @NonNull ImageView nextStartGuide, @NonNull RecyclerView recentlyList,
      @NonNull LayoutBtnMoreBinding recentlyListMoreButton, @NonNull RecyclerView recommendList,
      @NonNull LayoutBtnMoreBinding recommendMoreButton,
      @NonNull NestedScrollView scrollviewItemDetail, @NonNull View spacer,
      @NonNull TextView textAntiCounterfeit, @NonNull TextView textSafety,
      @NonNull TextView textStartGuide, @NonNull TextView titleRecentlyList,
      @NonNull TextView titleRecommendList, @NonNull WithdrawItemBinding withdrawItem,
      @NonNull LinearLayout wrapRecentlyList) {
    // Plain reference assignments with no copying or checks; the non-null guarantee comes entirely
    // from bind.
    this.rootView = rootView;
    this.bannerLineShare = bannerLineShare;
    this.borderBottomAntiCounterfeit = borderBottomAntiCounterfeit;
    this.borderBottomSafety = borderBottomSafety;
    this.borderBottomStartGuide = borderBottomStartGuide;
    this.borderTopAntiCounterfeit = borderTopAntiCounterfeit;
    this.borderTopSafety = borderTopSafety;
    this.borderTopStartGuide = borderTopStartGuide;
    this.contentRoot = contentRoot;
    this.detailInfo = detailInfo;
    this.detailLayoutRecommends = detailLayoutRecommends;
    this.itemDetailRoot = itemDetailRoot;
    this.ivLineBanner = ivLineBanner;
    this.labelAntiCounterfeit = labelAntiCounterfeit;
    this.labelSafety = labelSafety;
    this.labelStartGuide = labelStartGuide;
    this.layoutAntiCounterfeit = layoutAntiCounterfeit;
    this.layoutBanners = layoutBanners;
    this.layoutSafety = layoutSafety;
    this.layoutStartGuide = layoutStartGuide;
    this.logoAntiCounterfeit = logoAntiCounterfeit;
    this.logoSafety = logoSafety;
    this.logoStartGuide = logoStartGuide;
    this.nextAntiCounterfeit = nextAntiCounterfeit;
    this.nextSafety = nextSafety;
    this.nextStartGuide = nextStartGuide;
    this.recentlyList = recentlyList;
    this.recentlyListMoreButton = recentlyListMoreButton;
    this.recommendList = recommendList;
    this.recommendMoreButton = recommendMoreButton;
    this.scrollviewItemDetail = scrollviewItemDetail;
    this.spacer = spacer;
    this.textAntiCounterfeit = textAntiCounterfeit;
    this.textSafety = textSafety;
    this.textStartGuide = textStartGuide;
    this.titleRecentlyList = titleRecentlyList;
    this.titleRecommendList = titleRecommendList;
    this.withdrawItem = withdrawItem;
    this.wrapRecentlyList = wrapRecentlyList;
  }

  /**
   * Returns the FrameLayout that bind received and cast, as the ViewBinding contract requires.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * detached.
   */
  @NonNull
  public static ItemDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root;
    // attachment is always turned off here so the call returns the inflated root, not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.item_detail_fragment, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attachment happens before binding, so a layout missing a required view is already added to
    // parent by the time bind throws.
    return bind(root);
  }

  @NonNull
  public static ItemDetailFragmentBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its ID.
    int id;
    // The labeled block is a single exit for every failed lookup: each break leaves id holding the
    // ID that was not found, and only the path where all lookups succeed reaches the return inside
    // the block.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing only the first one in
      // this sequence is reported.
      id = R.id.banner_line_share;
      LinearLayout bannerLineShare = ViewBindings.findChildViewById(rootView, id);
      if (bannerLineShare == null) {
        break missingId;
      }

      id = R.id.border_bottom_anti_counterfeit;
      // Typed as plain View, so any view class carrying this ID is accepted.
      View borderBottomAntiCounterfeit = ViewBindings.findChildViewById(rootView, id);
      if (borderBottomAntiCounterfeit == null) {
        break missingId;
      }

      id = R.id.border_bottom_safety;
      View borderBottomSafety = ViewBindings.findChildViewById(rootView, id);
      if (borderBottomSafety == null) {
        break missingId;
      }

      id = R.id.border_bottom_start_guide;
      View borderBottomStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (borderBottomStartGuide == null) {
        break missingId;
      }

      id = R.id.border_top_anti_counterfeit;
      View borderTopAntiCounterfeit = ViewBindings.findChildViewById(rootView, id);
      if (borderTopAntiCounterfeit == null) {
        break missingId;
      }

      id = R.id.border_top_safety;
      View borderTopSafety = ViewBindings.findChildViewById(rootView, id);
      if (borderTopSafety == null) {
        break missingId;
      }

      id = R.id.border_top_start_guide;
      View borderTopStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (borderTopStartGuide == null) {
        break missingId;
      }

      id = R.id.content_root;
      ConstraintLayout contentRoot = ViewBindings.findChildViewById(rootView, id);
      if (contentRoot == null) {
        break missingId;
      }

      id = R.id.detail_info;
      // Looked up as a plain View because it is the root of an included layout; it is wrapped in a
      // nested binding just below.
      View detailInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailInfo == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own exception if a child of
      // detail_info is missing, before any later view here is checked.
      ItemDetailInfoBinding binding_detailInfo = ItemDetailInfoBinding.bind(detailInfo);

      id = R.id.detail_layout_recommends;
      LinearLayout detailLayoutRecommends = ViewBindings.findChildViewById(rootView, id);
      if (detailLayoutRecommends == null) {
        break missingId;
      }

      id = R.id.item_detail_root;
      // The generic lookup takes its type from this variable, so if the ID belongs to a view of
      // another class, this line fails with ClassCastException instead of the missing-view error.
      DragDismissConstraintLayout itemDetailRoot = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailRoot == null) {
        break missingId;
      }

      id = R.id.iv_line_banner;
      ImageView ivLineBanner = ViewBindings.findChildViewById(rootView, id);
      if (ivLineBanner == null) {
        break missingId;
      }

      id = R.id.label_anti_counterfeit;
      TextView labelAntiCounterfeit = ViewBindings.findChildViewById(rootView, id);
      if (labelAntiCounterfeit == null) {
        break missingId;
      }

      id = R.id.label_safety;
      TextView labelSafety = ViewBindings.findChildViewById(rootView, id);
      if (labelSafety == null) {
        break missingId;
      }

      id = R.id.label_start_guide;
      TextView labelStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (labelStartGuide == null) {
        break missingId;
      }

      id = R.id.layout_anti_counterfeit;
      ConstraintLayout layoutAntiCounterfeit = ViewBindings.findChildViewById(rootView, id);
      if (layoutAntiCounterfeit == null) {
        break missingId;
      }

      id = R.id.layout_banners;
      LinearLayout layoutBanners = ViewBindings.findChildViewById(rootView, id);
      if (layoutBanners == null) {
        break missingId;
      }

      id = R.id.layout_safety;
      ConstraintLayout layoutSafety = ViewBindings.findChildViewById(rootView, id);
      if (layoutSafety == null) {
        break missingId;
      }

      id = R.id.layout_start_guide;
      ConstraintLayout layoutStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (layoutStartGuide == null) {
        break missingId;
      }

      id = R.id.logo_anti_counterfeit;
      ImageView logoAntiCounterfeit = ViewBindings.findChildViewById(rootView, id);
      if (logoAntiCounterfeit == null) {
        break missingId;
      }

      id = R.id.logo_safety;
      ImageView logoSafety = ViewBindings.findChildViewById(rootView, id);
      if (logoSafety == null) {
        break missingId;
      }

      id = R.id.logo_start_guide;
      ImageView logoStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (logoStartGuide == null) {
        break missingId;
      }

      id = R.id.next_anti_counterfeit;
      ImageView nextAntiCounterfeit = ViewBindings.findChildViewById(rootView, id);
      if (nextAntiCounterfeit == null) {
        break missingId;
      }

      id = R.id.next_safety;
      ImageView nextSafety = ViewBindings.findChildViewById(rootView, id);
      if (nextSafety == null) {
        break missingId;
      }

      id = R.id.next_start_guide;
      ImageView nextStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (nextStartGuide == null) {
        break missingId;
      }

      id = R.id.recently_list;
      RecyclerView recentlyList = ViewBindings.findChildViewById(rootView, id);
      if (recentlyList == null) {
        break missingId;
      }

      id = R.id.recently_list_more_button;
      // Like detail_info, this include root is found as a View and then wrapped in its own
      // binding.
      View recentlyListMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recentlyListMoreButton == null) {
        break missingId;
      }
      LayoutBtnMoreBinding binding_recentlyListMoreButton = LayoutBtnMoreBinding.bind(recentlyListMoreButton);

      id = R.id.recommend_list;
      RecyclerView recommendList = ViewBindings.findChildViewById(rootView, id);
      if (recommendList == null) {
        break missingId;
      }

      id = R.id.recommend_more_button;
      View recommendMoreButton = ViewBindings.findChildViewById(rootView, id);
      if (recommendMoreButton == null) {
        break missingId;
      }
      // Wrapped separately from the recently-list button, so the two LayoutBtnMoreBinding
      // instances refer to different views.
      LayoutBtnMoreBinding binding_recommendMoreButton = LayoutBtnMoreBinding.bind(recommendMoreButton);

      id = R.id.scrollview_item_detail;
      NestedScrollView scrollviewItemDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollviewItemDetail == null) {
        break missingId;
      }

      id = R.id.spacer;
      View spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.text_anti_counterfeit;
      TextView textAntiCounterfeit = ViewBindings.findChildViewById(rootView, id);
      if (textAntiCounterfeit == null) {
        break missingId;
      }

      id = R.id.text_safety;
      TextView textSafety = ViewBindings.findChildViewById(rootView, id);
      if (textSafety == null) {
        break missingId;
      }

      id = R.id.text_start_guide;
      TextView textStartGuide = ViewBindings.findChildViewById(rootView, id);
      if (textStartGuide == null) {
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

      id = R.id.withdraw_item;
      View withdrawItem = ViewBindings.findChildViewById(rootView, id);
      if (withdrawItem == null) {
        break missingId;
      }
      // The last nested binding; as with the others, a missing child inside withdraw_item throws
      // from WithdrawItemBinding.bind rather than from this method.
      WithdrawItemBinding binding_withdrawItem = WithdrawItemBinding.bind(withdrawItem);

      id = R.id.wrap_recently_list;
      LinearLayout wrapRecentlyList = ViewBindings.findChildViewById(rootView, id);
      if (wrapRecentlyList == null) {
        break missingId;
      }

      // The root is cast to FrameLayout here, so bind succeeds only on a root of that type; any
      // other root throws ClassCastException even when every child was found.
      return new ItemDetailFragmentBinding((FrameLayout) rootView, bannerLineShare,
          borderBottomAntiCounterfeit, borderBottomSafety, borderBottomStartGuide,
          borderTopAntiCounterfeit, borderTopSafety, borderTopStartGuide, contentRoot,
          binding_detailInfo, detailLayoutRecommends, itemDetailRoot, ivLineBanner,
          labelAntiCounterfeit, labelSafety, labelStartGuide, layoutAntiCounterfeit, layoutBanners,
          layoutSafety, layoutStartGuide, logoAntiCounterfeit, logoSafety, logoStartGuide,
          nextAntiCounterfeit, nextSafety, nextStartGuide, recentlyList,
          binding_recentlyListMoreButton, recommendList, binding_recommendMoreButton,
          scrollviewItemDetail, spacer, textAntiCounterfeit, textSafety, textStartGuide,
          titleRecentlyList, titleRecommendList, binding_withdrawItem, wrapRecentlyList);
    }
    // Reached only through a break, with id still set to the failed lookup; getResourceName turns
    // it into a full name, e.g. a missing label_safety gives a message ending in a
    // package:id/label_safety form.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so neither inflate nor bind declares it and a layout out
    // of step with this class fails only at runtime.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
