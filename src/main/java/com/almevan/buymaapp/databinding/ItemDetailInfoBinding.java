/*
 * Holds typed references to the views of the item_detail_info layout, so callers can reach each
 * one as a field instead of looking it up. An instance comes either from inflate, which builds the
 * layout and then calls bind, or from bind on a view tree that already exists. bind looks up each
 * required ID under the given root in a fixed order. It stops at the first ID that is absent and
 * throws with that ID's resource name. Only when every lookup succeeds does it pass all references
 * to the private constructor. After construction an instance holds no other state and never
 * changes; three sub-sections are exposed as binding objects of their own.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.TextViewLinker;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Implements ViewBinding by returning the LinearLayout root from getRoot. The class is final and
 * its only constructor is private, so instances come only from bind, called directly or through
 * inflate.
 */
public final class ItemDetailInfoBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept private and exposed only through getRoot. bind casts its argument
   * to LinearLayout to fill this field, and it does so at the very end, so a root of another type
   * fails with ClassCastException only after every child lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public field is final and set exactly once by the constructor. The NonNull marks hold
   * because bind will not construct the object while any lookup has returned null; a field can
   * therefore be used without a null check for as long as the instance exists.
   */
  @NonNull
  public final TextView aboutCarriage;

  /**
   * An ImageView, not a button type. This class registers no listener on it or on any other view,
   * so any click behaviour has to be attached by the caller through this reference.
   */
  @NonNull
  public final ImageView aboutDealToggle;

  @NonNull
  public final TextView aboutPaymentBuyingSchedule;

  @NonNull
  public final TextView aboutShipment;

  @NonNull
  public final TextView areaFlagTitle;

  @NonNull
  public final LinearLayout bannerRegisterFavBrand;

  /**
   * brand1, brand2 and brand3 are three separate TextViewLinker fields found by the IDs brand1,
   * brand2 and brand3. The binding offers no array or list form of them, so code that treats them
   * as a sequence must name each one.
   */
  @NonNull
  public final TextViewLinker brand1;

  @NonNull
  public final TextViewLinker brand2;

  @NonNull
  public final TextViewLinker brand3;

  /**
   * brandLink is a TextViewLinker, while brandLinker on the next field is a plain TextView despite
   * its name. Call TextViewLinker members only through brandLink, or through a cast you have
   * checked.
   */
  @NonNull
  public final TextViewLinker brandLink;

  /**
   * Typed as TextView, so only TextView members are reachable here without a cast. Renaming either
   * this field or brandLink means changing the field, the constructor parameter, the assignment
   * and the matching local in bind together.
   */
  @NonNull
  public final TextView brandLinker;

  @NonNull
  public final TextView brandNumberTitle;

  @NonNull
  public final TextView brandTitle;

  /**
   * buyArea is a TextViewLinker, while buyAreaTitle is a plain TextView. The same pairing of a
   * TextViewLinker value with a TextView title appears for model and modelTitle, season and
   * seasonTitle, and theme and themeTitle.
   */
  @NonNull
  public final TextViewLinker buyArea;

  @NonNull
  public final ImageView buyAreaFlag;

  @NonNull
  public final TextView buyAreaTitle;

  @NonNull
  public final TextView buyerNotesAboutDeal;

  @NonNull
  public final TextView canUseNow;

  @NonNull
  public final TextView canUseWithAlmevanCoupon;

  /**
   * cate1, cate2 and cate3 are TextViewLinker fields, while cate2Arrow and cate3Arrow beside them
   * are plain TextViews. There is no cate1Arrow in this binding, so code that loops over the three
   * levels must handle the first one without an arrow.
   */
  @NonNull
  public final TextViewLinker cate1;

  @NonNull
  public final TextViewLinker cate2;

  /**
   * Each arrow is a distinct view with its own ID, cate2_arrow or cate3_arrow. Hiding cate2 does
   * not hide cate2Arrow; each visibility has to be set on its own reference.
   */
  @NonNull
  public final TextView cate2Arrow;

  @NonNull
  public final TextViewLinker cate3;

  @NonNull
  public final TextView cate3Arrow;

  @NonNull
  public final TextView cateTitle;

  @NonNull
  public final TextView cautionMessage;

  @NonNull
  public final TextView cautionMessageAdditionalPrice;

  @NonNull
  public final TextView cautionMessageByCategory;

  @NonNull
  public final TextView cautionMessageVintageItem;

  @NonNull
  public final TextView colorsizeComment;

  @NonNull
  public final ImageView colorsizeToggle;

  @NonNull
  public final LinearLayout colorsizeWindow;

  /**
   * A TextView, not a Button. Nothing in this class makes it clickable or copies anything;
   * whatever it does on tap depends on a listener or a layout attribute set elsewhere.
   */
  @NonNull
  public final TextView copyButton;

  /**
   * A plain TextView. This class runs no timer and sets no text, so any countdown shown here must
   * be driven by caller code that updates the text over time.
   */
  @NonNull
  public final TextView countdownTimeSale;

  /**
   * couponCode, couponExpire, couponExpireUntil, couponPublisher and couponUsefulCount are
   * separate TextViews. The binding does no formatting and stores no coupon data; every value
   * shown comes from the caller as text.
   */
  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView couponExpire;

  @NonNull
  public final TextView couponExpireUntil;

  @NonNull
  public final TextView couponPublisher;

  @NonNull
  public final TextView couponUsefulCount;

  @NonNull
  public final TextView descSkuStatusInquiry;

  @NonNull
  public final TextView descSkuStatusInquiryTag;

  @NonNull
  public final TextView descSkuStatusOk;

  /**
   * This is not a view but a nested binding, built by ItemDetailPsInfoBinding.bind from the view
   * with ID detail_ps_info. Reach that section's own views through this object, and its root view
   * through its getRoot.
   */
  @NonNull
  public final ItemDetailPsInfoBinding detailPsInfo;

  /**
   * discountPrice, originalPrice, referencePrice, price and priceOffPercentage are all TextViews.
   * No numeric price is held anywhere in this class, so arithmetic has to be done on data the
   * caller keeps, not on these views.
   */
  @NonNull
  public final TextView discountPrice;

  @NonNull
  public final TextView gotoQa;

  @NonNull
  public final LinearLayout gotoQaFrame;

  /**
   * The ic and icon fields are ImageViews. This class sets no drawable on them; any image they
   * show comes from the layout or from the caller.
   */
  @NonNull
  public final ImageView icBrandTag;

  @NonNull
  public final ImageView icCautionMessageVintageItem;

  @NonNull
  public final ImageView icFavBrand;

  @NonNull
  public final ImageView icMatomeShoppingCoupon;

  @NonNull
  public final ImageView icNext;

  @NonNull
  public final ImageView icRightArrow;

  @NonNull
  public final ImageView iconAboutDeal;

  @NonNull
  public final ImageView iconColorSize;

  @NonNull
  public final ImageView iconDelivery;

  @NonNull
  public final ImageView iconItemInfo;

  @NonNull
  public final ImageView iconShare;

  @NonNull
  public final ImageView iconTimeSale;

  @NonNull
  public final TextView itemCondition;

  @NonNull
  public final TextView itemConditionTitle;

  @NonNull
  public final LinearLayout itemDetailCouponInfo;

  /**
   * itemName is a plain TextView found by item_name. tvItemName further down is a different view,
   * a TextViewLinker found by tv_item_name, so updating one leaves the other unchanged.
   */
  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemNameTitle;

  /**
   * itemReturnNormal and itemReturnPremium are two TextViewLinker fields. Both must exist under
   * the root, even if only one is shown at a time, because bind requires every ID.
   */
  @NonNull
  public final TextViewLinker itemReturnNormal;

  @NonNull
  public final TextViewLinker itemReturnPremium;

  /**
   * The only ShapeableImageView field. Because it is typed as the Material class, its shape
   * members can be used without a cast, and the layout must keep that class, or a subclass, at
   * iv_color_image or bind throws ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivColorImage;

  @NonNull
  public final ImageView ivCouponExpire;

  @NonNull
  public final ImageView ivPullDown;

  @NonNull
  public final TextView labelCouponCode;

  @NonNull
  public final TextView labelReferencePrice;

  @NonNull
  public final TextView labelTimeSale;

  @NonNull
  public final TextView labelUsed;

  @NonNull
  public final TextView labelVintage;

  @NonNull
  public final LinearLayout layoutAbout;

  @NonNull
  public final LinearLayout layoutAboutDeal;

  @NonNull
  public final LinearLayout layoutAlertBuyingSchedule;

  @NonNull
  public final LinearLayout layoutBrandNumbers;

  /**
   * One of three RelativeLayout fields, together with layoutItemName and wrapToggleColorsize. The
   * other containers are LinearLayout, ConstraintLayout, FlexboxLayout, FrameLayout or
   * TableLayout, so layout parameters built for children must match the parent's class.
   */
  @NonNull
  public final RelativeLayout layoutBuyingSchedulePullDown;

  @NonNull
  public final LinearLayout layoutBuyingSchedules;

  @NonNull
  public final LinearLayout layoutCautionMessageAdditionalPrice;

  @NonNull
  public final LinearLayout layoutCautionMessageByCategory;

  @NonNull
  public final LinearLayout layoutCautionMessageLarge;

  /**
   * layoutCautionMessageVintageItem is a ConstraintLayout, while
   * layoutCautionMessageAdditionalPrice, layoutCautionMessageByCategory, layoutCautionMessageLarge
   * and layoutCautionMessages are LinearLayouts. Code that handles them alike should use a common
   * supertype such as ViewGroup.
   */
  @NonNull
  public final ConstraintLayout layoutCautionMessageVintageItem;

  @NonNull
  public final LinearLayout layoutCautionMessages;

  @NonNull
  public final LinearLayout layoutColorsizeComment;

  @NonNull
  public final LinearLayout layoutColorsizeDetailInfo;

  @NonNull
  public final ConstraintLayout layoutCouponBody;

  @NonNull
  public final LinearLayout layoutCouponExpire;

  @NonNull
  public final LinearLayout layoutCouponHeader;

  @NonNull
  public final ConstraintLayout layoutDescSkuStatusLegend;

  @NonNull
  public final ConstraintLayout layoutGuideMatomeShopping;

  @NonNull
  public final LinearLayout layoutItemInfoBasic;

  @NonNull
  public final LinearLayout layoutItemInfoDetail;

  @NonNull
  public final RelativeLayout layoutItemName;

  @NonNull
  public final LinearLayout layoutOriginalPrice;

  /**
   * A FlexboxLayout from the flexbox library rather than a platform layout; layoutTags is the only
   * other field of this type. Children added to it in code need FlexboxLayout layout parameters
   * for flex attributes to apply.
   */
  @NonNull
  public final FlexboxLayout layoutPaidy;

  @NonNull
  public final LinearLayout layoutPatrol;

  @NonNull
  public final LinearLayout layoutPayment;

  @NonNull
  public final LinearLayout layoutPremiumMembers;

  @NonNull
  public final LinearLayout layoutPriceOffPercentage;

  @NonNull
  public final LinearLayout layoutPricing;

  @NonNull
  public final LinearLayout layoutReferencePrice;

  @NonNull
  public final LinearLayout layoutRelatedReview;

  @NonNull
  public final LinearLayout layoutReview;

  @NonNull
  public final LinearLayout layoutShare;

  @NonNull
  public final ConstraintLayout layoutShareBanner;

  @NonNull
  public final LinearLayout layoutShippingNoteInquiry;

  @NonNull
  public final LinearLayout layoutSkuColorLabel;

  @NonNull
  public final ConstraintLayout layoutSkuStatus;

  /**
   * Children added here at run time are arranged by FlexboxLayout. This class adds none; it only
   * holds the reference, so any tag views shown are created and added by callers.
   */
  @NonNull
  public final FlexboxLayout layoutTags;

  @NonNull
  public final LinearLayout layoutTimeSaleLabel;

  @NonNull
  public final LinearLayout layoutUserSignUpEvent;

  @NonNull
  public final LinearLayout layoutVideoPlay;

  /**
   * Typed as plain View, the only field of that kind, so only View members such as visibility are
   * available without a cast. bind accepts any view class at line_colorsize_comment and fails only
   * if the ID is absent.
   */
  @NonNull
  public final View lineColorsizeComment;

  @NonNull
  public final TextView linkSizeGuide;

  @NonNull
  public final TextView linkSkuGuide;

  /**
   * A TextViewLinker, paired with the plain TextView modelTitle and the ConstraintLayout
   * wrapModel. Each of the three is looked up by its own ID, so all three must be present for bind
   * to succeed.
   */
  @NonNull
  public final TextViewLinker model;

  @NonNull
  public final TextView modelTitle;

  @NonNull
  public final TextView offString;

  @NonNull
  public final TextView originalPrice;

  @NonNull
  public final ImageView paidyInfo;

  @NonNull
  public final TextView paidyMonthlyPrice;

  @NonNull
  public final ImageView paymentHelp;

  @NonNull
  public final TextView paymentTitleLower;

  @NonNull
  public final TextView paymentTitleUpper;

  @NonNull
  public final TextView premiumMembersDetails;

  @NonNull
  public final TextView premiumMembersReturnPoint;

  @NonNull
  public final TextView premiumMembersStage;

  /**
   * A TextView found by the ID price. It holds only the view; the text it shows, including any
   * currency sign next to yenString, is set elsewhere.
   */
  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceOffPercentage;

  @NonNull
  public final ConstraintLayout productFeature;

  /**
   * A nested ProductImageBinding built from the view with ID product_image. Like detailPsInfo and
   * sokuwari, it is created once during bind and never replaced.
   */
  @NonNull
  public final ProductImageBinding productImage;

  @NonNull
  public final TextView qaCount;

  @NonNull
  public final TextView referencePrice;

  @NonNull
  public final TextView reviewCountText;

  @NonNull
  public final ImageView reviewEvalImage;

  @NonNull
  public final TextView reviewEvalValue;

  /**
   * rvSkuColorList and rvSkuSizeList are two independent RecyclerViews. This class sets neither an
   * adapter nor a layout manager on either, so both have to be supplied by code outside this class
   * or by the layout itself.
   */
  @NonNull
  public final RecyclerView rvSkuColorList;

  @NonNull
  public final RecyclerView rvSkuSizeList;

  @NonNull
  public final TextViewLinker season;

  @NonNull
  public final TextView seasonTitle;

  @NonNull
  public final TextView selectedBuyingSchedule;

  @NonNull
  public final TextView selectedColorSize;

  @NonNull
  public final TextView sendArea;

  @NonNull
  public final ImageView sendAreaFlag;

  @NonNull
  public final ImageView sendPaymentToggle;

  @NonNull
  public final ImageView shareBg;

  @NonNull
  public final TextView shareText;

  @NonNull
  public final TextViewLinker shippingNoteInquiryLink;

  @NonNull
  public final TextView showInfoComment;

  @NonNull
  public final ImageView showInfoToggle;

  @NonNull
  public final TextView signUpExplanation;

  @NonNull
  public final TextView skuLegendSize;

  @NonNull
  public final TextView skuLegendSizeJapanese;

  @NonNull
  public final TextView skuLegendStatus;

  @NonNull
  public final TextView skuSizeLabel;

  /**
   * The third nested binding, a LayoutSokuwariBinding created from the view at R.id.sokuwari. Its
   * views are fields of that binding, not of this class, so reach them through this object.
   */
  @NonNull
  public final LayoutSokuwariBinding sokuwari;

  @NonNull
  public final TextViewLinker speedShipping;

  @NonNull
  public final TextView tagTitle;

  @NonNull
  public final TextView textMatomeShopping;

  @NonNull
  public final TextView textShippingNoteConfirm;

  @NonNull
  public final TextViewLinker theme;

  @NonNull
  public final TextView themeTitle;

  /**
   * A TextViewLinker, unlike itemName. Both fields stay in this binding, so a change meant for the
   * shown name has to pick the right one of the two.
   */
  @NonNull
  public final TextViewLinker tvItemName;

  @NonNull
  public final TextView tvRegisterFavBrand;

  @NonNull
  public final TextView tvShare;

  @NonNull
  public final TextView tvSkuColorLabel;

  @NonNull
  public final TextViewLinker withoutDuty;

  @NonNull
  public final LinearLayout wrapAboutDeal;

  /**
   * wrapBrand, wrapBrandNumber, wrapBuyArea, wrapModel, wrapSeason, wrapTag and wrapTheme are
   * ConstraintLayouts. The other wrap fields are LinearLayout, FrameLayout, TableLayout or
   * RelativeLayout, so check the declared type before casting layout parameters.
   */
  @NonNull
  public final ConstraintLayout wrapBrand;

  @NonNull
  public final ConstraintLayout wrapBrandNumber;

  @NonNull
  public final ConstraintLayout wrapBuyArea;

  @NonNull
  public final LinearLayout wrapColorSize;

  /**
   * A LinearLayout found by the view ID wrap_content. Here the name is only an ID and has nothing
   * to do with the wrap_content layout size.
   */
  @NonNull
  public final LinearLayout wrapContent;

  @NonNull
  public final LinearLayout wrapHasso;

  @NonNull
  public final LinearLayout wrapItemInfo;

  /**
   * The only FrameLayout field. A FrameLayout stacks its children, so views added here overlap
   * unless gravity or margins separate them.
   */
  @NonNull
  public final FrameLayout wrapLayoutReviews;

  @NonNull
  public final ConstraintLayout wrapModel;

  @NonNull
  public final ConstraintLayout wrapSeason;

  @NonNull
  public final LinearLayout wrapSendPayment;

  /**
   * The only TableLayout field. The rows and cells inside it are not bound one by one; only the
   * views listed as fields here can be reached directly.
   */
  @NonNull
  public final TableLayout wrapShipping;

  @NonNull
  public final ConstraintLayout wrapTag;

  @NonNull
  public final ConstraintLayout wrapTheme;

  @NonNull
  public final RelativeLayout wrapToggleColorsize;

  @NonNull
  public final TextView yenString;

  /**
   * yukoDate and yukodateTitle differ in spelling after yuko and match the IDs yuko_date and
   * yukodate_title. Keep the exact spelling when referring to either, or the lookup and the field
   * no longer line up.
   */
  @NonNull
  public final TextView yukoDate;

  @NonNull
  public final TextView yukodateTitle;

  /**
   * Takes one argument per field, in declaration order, and stores each one unchanged. It does no
   * checks of its own, so the non-null guarantee rests on bind, its only caller. Adding a view
   * means adding a field, a parameter in the same position, an assignment here, and a lookup plus
   * an argument in bind.
   */
  private ItemDetailInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView aboutCarriage,
      @NonNull ImageView aboutDealToggle, @NonNull TextView aboutPaymentBuyingSchedule,
      @NonNull TextView aboutShipment, @NonNull TextView areaFlagTitle,
      @NonNull LinearLayout bannerRegisterFavBrand, @NonNull TextViewLinker brand1,
      @NonNull TextViewLinker brand2, @NonNull TextViewLinker brand3,
      @NonNull TextViewLinker brandLink, @NonNull TextView brandLinker,
      @NonNull TextView brandNumberTitle, @NonNull TextView brandTitle,
      @NonNull TextViewLinker buyArea, @NonNull ImageView buyAreaFlag,
      @NonNull TextView buyAreaTitle, @NonNull TextView buyerNotesAboutDeal,
      @NonNull TextView canUseNow, @NonNull TextView canUseWithAlmevanCoupon,
      @NonNull TextViewLinker cate1, @NonNull TextViewLinker cate2, @NonNull TextView cate2Arrow,
      @NonNull TextViewLinker cate3, @NonNull TextView cate3Arrow, @NonNull TextView cateTitle,
      @NonNull TextView cautionMessage, @NonNull TextView cautionMessageAdditionalPrice,
      @NonNull TextView cautionMessageByCategory, @NonNull TextView cautionMessageVintageItem,
      @NonNull TextView colorsizeComment, @NonNull ImageView colorsizeToggle,
      @NonNull LinearLayout colorsizeWindow, @NonNull TextView copyButton,
      @NonNull TextView countdownTimeSale, @NonNull TextView couponCode,
      @NonNull TextView couponExpire, @NonNull TextView couponExpireUntil,
      @NonNull TextView couponPublisher, @NonNull TextView couponUsefulCount,
      @NonNull TextView descSkuStatusInquiry, @NonNull TextView descSkuStatusInquiryTag,
      @NonNull TextView descSkuStatusOk, @NonNull ItemDetailPsInfoBinding detailPsInfo,
      @NonNull TextView discountPrice, @NonNull TextView gotoQa,
      @NonNull LinearLayout gotoQaFrame, @NonNull ImageView icBrandTag,
      @NonNull ImageView icCautionMessageVintageItem, @NonNull ImageView icFavBrand,
      @NonNull ImageView icMatomeShoppingCoupon, @NonNull ImageView icNext,
      @NonNull ImageView icRightArrow, @NonNull ImageView iconAboutDeal,
      @NonNull ImageView iconColorSize, @NonNull ImageView iconDelivery,
      @NonNull ImageView iconItemInfo, @NonNull ImageView iconShare,
      @NonNull ImageView iconTimeSale, @NonNull TextView itemCondition,
      @NonNull TextView itemConditionTitle, @NonNull LinearLayout itemDetailCouponInfo,
      @NonNull TextView itemName, @NonNull TextView itemNameTitle,
      @NonNull TextViewLinker itemReturnNormal, @NonNull TextViewLinker itemReturnPremium,
      @NonNull ShapeableImageView ivColorImage, @NonNull ImageView ivCouponExpire,
      @NonNull ImageView ivPullDown, @NonNull TextView labelCouponCode,
      @NonNull TextView labelReferencePrice, @NonNull TextView labelTimeSale,
      @NonNull TextView labelUsed, @NonNull TextView labelVintage,
      @NonNull LinearLayout layoutAbout, @NonNull LinearLayout layoutAboutDeal,
      @NonNull LinearLayout layoutAlertBuyingSchedule, @NonNull LinearLayout layoutBrandNumbers,
      @NonNull RelativeLayout layoutBuyingSchedulePullDown,
      @NonNull LinearLayout layoutBuyingSchedules,
      @NonNull LinearLayout layoutCautionMessageAdditionalPrice,
      @NonNull LinearLayout layoutCautionMessageByCategory,
      @NonNull LinearLayout layoutCautionMessageLarge,
      @NonNull ConstraintLayout layoutCautionMessageVintageItem,
      @NonNull LinearLayout layoutCautionMessages, @NonNull LinearLayout layoutColorsizeComment,
      @NonNull LinearLayout layoutColorsizeDetailInfo, @NonNull ConstraintLayout layoutCouponBody,
      @NonNull LinearLayout layoutCouponExpire, @NonNull LinearLayout layoutCouponHeader,
      @NonNull ConstraintLayout layoutDescSkuStatusLegend,
      @NonNull ConstraintLayout layoutGuideMatomeShopping,
      @NonNull LinearLayout layoutItemInfoBasic, @NonNull LinearLayout layoutItemInfoDetail,
      @NonNull RelativeLayout layoutItemName, @NonNull LinearLayout layoutOriginalPrice,
      @NonNull FlexboxLayout layoutPaidy, @NonNull LinearLayout layoutPatrol,
      @NonNull LinearLayout layoutPayment, @NonNull LinearLayout layoutPremiumMembers,
      @NonNull LinearLayout layoutPriceOffPercentage, @NonNull LinearLayout layoutPricing,
      @NonNull LinearLayout layoutReferencePrice, @NonNull LinearLayout layoutRelatedReview,
      @NonNull LinearLayout layoutReview, @NonNull LinearLayout layoutShare,
      @NonNull ConstraintLayout layoutShareBanner,
      @NonNull LinearLayout layoutShippingNoteInquiry, @NonNull LinearLayout layoutSkuColorLabel,
      @NonNull ConstraintLayout layoutSkuStatus, @NonNull FlexboxLayout layoutTags,
      @NonNull LinearLayout layoutTimeSaleLabel, @NonNull LinearLayout layoutUserSignUpEvent,
      @NonNull LinearLayout layoutVideoPlay, @NonNull View lineColorsizeComment,
      @NonNull TextView linkSizeGuide, @NonNull TextView linkSkuGuide,
      @NonNull TextViewLinker model, @NonNull TextView modelTitle, @NonNull TextView offString,
      @NonNull TextView originalPrice, @NonNull ImageView paidyInfo,
      @NonNull TextView paidyMonthlyPrice, @NonNull ImageView paymentHelp,
      @NonNull TextView paymentTitleLower, @NonNull TextView paymentTitleUpper,
      @NonNull TextView premiumMembersDetails, @NonNull TextView premiumMembersReturnPoint,
      @NonNull TextView premiumMembersStage, @NonNull TextView price,
      @NonNull TextView priceOffPercentage, @NonNull ConstraintLayout productFeature,
      @NonNull ProductImageBinding productImage, @NonNull TextView qaCount,
      @NonNull TextView referencePrice, @NonNull TextView reviewCountText,
      @NonNull ImageView reviewEvalImage, @NonNull TextView reviewEvalValue,
      @NonNull RecyclerView rvSkuColorList, @NonNull RecyclerView rvSkuSizeList,
      @NonNull TextViewLinker season, @NonNull TextView seasonTitle,
      @NonNull TextView selectedBuyingSchedule, @NonNull TextView selectedColorSize,
      @NonNull TextView sendArea, @NonNull ImageView sendAreaFlag,
      @NonNull ImageView sendPaymentToggle, @NonNull ImageView shareBg,
      @NonNull TextView shareText, @NonNull TextViewLinker shippingNoteInquiryLink,
      @NonNull TextView showInfoComment, @NonNull ImageView showInfoToggle,
      @NonNull TextView signUpExplanation, @NonNull TextView skuLegendSize,
      @NonNull TextView skuLegendSizeJapanese, @NonNull TextView skuLegendStatus,
      @NonNull TextView skuSizeLabel, @NonNull LayoutSokuwariBinding sokuwari,
      @NonNull TextViewLinker speedShipping, @NonNull TextView tagTitle,
      @NonNull TextView textMatomeShopping, @NonNull TextView textShippingNoteConfirm,
      @NonNull TextViewLinker theme, @NonNull TextView themeTitle,
      @NonNull TextViewLinker tvItemName, @NonNull TextView tvRegisterFavBrand,
      @NonNull TextView tvShare, @NonNull TextView tvSkuColorLabel,
      @NonNull TextViewLinker withoutDuty, @NonNull LinearLayout wrapAboutDeal,
      @NonNull ConstraintLayout wrapBrand, @NonNull ConstraintLayout wrapBrandNumber,
      @NonNull ConstraintLayout wrapBuyArea, @NonNull LinearLayout wrapColorSize,
      @NonNull LinearLayout wrapContent, @NonNull LinearLayout wrapHasso,
      @NonNull LinearLayout wrapItemInfo, @NonNull FrameLayout wrapLayoutReviews,
      @NonNull ConstraintLayout wrapModel, @NonNull ConstraintLayout wrapSeason,
      @NonNull LinearLayout wrapSendPayment, @NonNull TableLayout wrapShipping,
      @NonNull ConstraintLayout wrapTag, @NonNull ConstraintLayout wrapTheme,
      @NonNull RelativeLayout wrapToggleColorsize, @NonNull TextView yenString,
      @NonNull TextView yukoDate, @NonNull TextView yukodateTitle) {
    // The assignments follow the parameter list one for one. Because most parameters share a type,
    // swapping two TextView arguments in bind would still compile and would quietly bind the wrong
    // view to a field; keep the orders in step.
    this.rootView = rootView;
    this.aboutCarriage = aboutCarriage;
    this.aboutDealToggle = aboutDealToggle;
    this.aboutPaymentBuyingSchedule = aboutPaymentBuyingSchedule;
    this.aboutShipment = aboutShipment;
    this.areaFlagTitle = areaFlagTitle;
    this.bannerRegisterFavBrand = bannerRegisterFavBrand;
    this.brand1 = brand1;
    this.brand2 = brand2;
    this.brand3 = brand3;
    this.brandLink = brandLink;
    this.brandLinker = brandLinker;
    this.brandNumberTitle = brandNumberTitle;
    this.brandTitle = brandTitle;
    this.buyArea = buyArea;
    this.buyAreaFlag = buyAreaFlag;
    this.buyAreaTitle = buyAreaTitle;
    this.buyerNotesAboutDeal = buyerNotesAboutDeal;
    this.canUseNow = canUseNow;
    this.canUseWithAlmevanCoupon = canUseWithAlmevanCoupon;
    this.cate1 = cate1;
    this.cate2 = cate2;
    this.cate2Arrow = cate2Arrow;
    this.cate3 = cate3;
    this.cate3Arrow = cate3Arrow;
    this.cateTitle = cateTitle;
    this.cautionMessage = cautionMessage;
    this.cautionMessageAdditionalPrice = cautionMessageAdditionalPrice;
    this.cautionMessageByCategory = cautionMessageByCategory;
    this.cautionMessageVintageItem = cautionMessageVintageItem;
    this.colorsizeComment = colorsizeComment;
    this.colorsizeToggle = colorsizeToggle;
    this.colorsizeWindow = colorsizeWindow;
    this.copyButton = copyButton;
    this.countdownTimeSale = countdownTimeSale;
    this.couponCode = couponCode;
    this.couponExpire = couponExpire;
    this.couponExpireUntil = couponExpireUntil;
    this.couponPublisher = couponPublisher;
    this.couponUsefulCount = couponUsefulCount;
    this.descSkuStatusInquiry = descSkuStatusInquiry;
    this.descSkuStatusInquiryTag = descSkuStatusInquiryTag;
    this.descSkuStatusOk = descSkuStatusOk;
    // Receives the nested binding object, not the raw view that bind found. The view itself stays
    // reachable only through that binding's getRoot.
    this.detailPsInfo = detailPsInfo;
    this.discountPrice = discountPrice;
    this.gotoQa = gotoQa;
    this.gotoQaFrame = gotoQaFrame;
    this.icBrandTag = icBrandTag;
    this.icCautionMessageVintageItem = icCautionMessageVintageItem;
    this.icFavBrand = icFavBrand;
    this.icMatomeShoppingCoupon = icMatomeShoppingCoupon;
    this.icNext = icNext;
    this.icRightArrow = icRightArrow;
    this.iconAboutDeal = iconAboutDeal;
    this.iconColorSize = iconColorSize;
    this.iconDelivery = iconDelivery;
    this.iconItemInfo = iconItemInfo;
    this.iconShare = iconShare;
    this.iconTimeSale = iconTimeSale;
    this.itemCondition = itemCondition;
    this.itemConditionTitle = itemConditionTitle;
    this.itemDetailCouponInfo = itemDetailCouponInfo;
    this.itemName = itemName;
    this.itemNameTitle = itemNameTitle;
    this.itemReturnNormal = itemReturnNormal;
    this.itemReturnPremium = itemReturnPremium;
    this.ivColorImage = ivColorImage;
    this.ivCouponExpire = ivCouponExpire;
    this.ivPullDown = ivPullDown;
    this.labelCouponCode = labelCouponCode;
    this.labelReferencePrice = labelReferencePrice;
    this.labelTimeSale = labelTimeSale;
    this.labelUsed = labelUsed;
    this.labelVintage = labelVintage;
    this.layoutAbout = layoutAbout;
    this.layoutAboutDeal = layoutAboutDeal;
    this.layoutAlertBuyingSchedule = layoutAlertBuyingSchedule;
    this.layoutBrandNumbers = layoutBrandNumbers;
    this.layoutBuyingSchedulePullDown = layoutBuyingSchedulePullDown;
    this.layoutBuyingSchedules = layoutBuyingSchedules;
    this.layoutCautionMessageAdditionalPrice = layoutCautionMessageAdditionalPrice;
    this.layoutCautionMessageByCategory = layoutCautionMessageByCategory;
    this.layoutCautionMessageLarge = layoutCautionMessageLarge;
    this.layoutCautionMessageVintageItem = layoutCautionMessageVintageItem;
    this.layoutCautionMessages = layoutCautionMessages;
    this.layoutColorsizeComment = layoutColorsizeComment;
    this.layoutColorsizeDetailInfo = layoutColorsizeDetailInfo;
    this.layoutCouponBody = layoutCouponBody;
    this.layoutCouponExpire = layoutCouponExpire;
    this.layoutCouponHeader = layoutCouponHeader;
    this.layoutDescSkuStatusLegend = layoutDescSkuStatusLegend;
    this.layoutGuideMatomeShopping = layoutGuideMatomeShopping;
    this.layoutItemInfoBasic = layoutItemInfoBasic;
    this.layoutItemInfoDetail = layoutItemInfoDetail;
    this.layoutItemName = layoutItemName;
    this.layoutOriginalPrice = layoutOriginalPrice;
    this.layoutPaidy = layoutPaidy;
    this.layoutPatrol = layoutPatrol;
    this.layoutPayment = layoutPayment;
    this.layoutPremiumMembers = layoutPremiumMembers;
    this.layoutPriceOffPercentage = layoutPriceOffPercentage;
    this.layoutPricing = layoutPricing;
    this.layoutReferencePrice = layoutReferencePrice;
    this.layoutRelatedReview = layoutRelatedReview;
    this.layoutReview = layoutReview;
    this.layoutShare = layoutShare;
    this.layoutShareBanner = layoutShareBanner;
    this.layoutShippingNoteInquiry = layoutShippingNoteInquiry;
    this.layoutSkuColorLabel = layoutSkuColorLabel;
    this.layoutSkuStatus = layoutSkuStatus;
    this.layoutTags = layoutTags;
    this.layoutTimeSaleLabel = layoutTimeSaleLabel;
    this.layoutUserSignUpEvent = layoutUserSignUpEvent;
    this.layoutVideoPlay = layoutVideoPlay;
    this.lineColorsizeComment = lineColorsizeComment;
    this.linkSizeGuide = linkSizeGuide;
    this.linkSkuGuide = linkSkuGuide;
    this.model = model;
    this.modelTitle = modelTitle;
    this.offString = offString;
    this.originalPrice = originalPrice;
    this.paidyInfo = paidyInfo;
    this.paidyMonthlyPrice = paidyMonthlyPrice;
    this.paymentHelp = paymentHelp;
    this.paymentTitleLower = paymentTitleLower;
    this.paymentTitleUpper = paymentTitleUpper;
    this.premiumMembersDetails = premiumMembersDetails;
    this.premiumMembersReturnPoint = premiumMembersReturnPoint;
    this.premiumMembersStage = premiumMembersStage;
    this.price = price;
    this.priceOffPercentage = priceOffPercentage;
    this.productFeature = productFeature;
    // As with detailPsInfo, this stores the ProductImageBinding made in bind, so the section's
    // views live one level down.
    this.productImage = productImage;
    this.qaCount = qaCount;
    this.referencePrice = referencePrice;
    this.reviewCountText = reviewCountText;
    this.reviewEvalImage = reviewEvalImage;
    this.reviewEvalValue = reviewEvalValue;
    this.rvSkuColorList = rvSkuColorList;
    this.rvSkuSizeList = rvSkuSizeList;
    this.season = season;
    this.seasonTitle = seasonTitle;
    this.selectedBuyingSchedule = selectedBuyingSchedule;
    this.selectedColorSize = selectedColorSize;
    this.sendArea = sendArea;
    this.sendAreaFlag = sendAreaFlag;
    this.sendPaymentToggle = sendPaymentToggle;
    this.shareBg = shareBg;
    this.shareText = shareText;
    this.shippingNoteInquiryLink = shippingNoteInquiryLink;
    this.showInfoComment = showInfoComment;
    this.showInfoToggle = showInfoToggle;
    this.signUpExplanation = signUpExplanation;
    this.skuLegendSize = skuLegendSize;
    this.skuLegendSizeJapanese = skuLegendSizeJapanese;
    this.skuLegendStatus = skuLegendStatus;
    this.skuSizeLabel = skuSizeLabel;
    // Stores the LayoutSokuwariBinding made in bind; this is the last of the three nested bindings
    // in field order.
    this.sokuwari = sokuwari;
    this.speedShipping = speedShipping;
    this.tagTitle = tagTitle;
    this.textMatomeShopping = textMatomeShopping;
    this.textShippingNoteConfirm = textShippingNoteConfirm;
    this.theme = theme;
    this.themeTitle = themeTitle;
    this.tvItemName = tvItemName;
    this.tvRegisterFavBrand = tvRegisterFavBrand;
    this.tvShare = tvShare;
    this.tvSkuColorLabel = tvSkuColorLabel;
    this.withoutDuty = withoutDuty;
    this.wrapAboutDeal = wrapAboutDeal;
    this.wrapBrand = wrapBrand;
    this.wrapBrandNumber = wrapBrandNumber;
    this.wrapBuyArea = wrapBuyArea;
    this.wrapColorSize = wrapColorSize;
    this.wrapContent = wrapContent;
    this.wrapHasso = wrapHasso;
    this.wrapItemInfo = wrapItemInfo;
    this.wrapLayoutReviews = wrapLayoutReviews;
    this.wrapModel = wrapModel;
    this.wrapSeason = wrapSeason;
    this.wrapSendPayment = wrapSendPayment;
    this.wrapShipping = wrapShipping;
    this.wrapTag = wrapTag;
    this.wrapTheme = wrapTheme;
    this.wrapToggleColorsize = wrapToggleColorsize;
    this.yenString = yenString;
    this.yukoDate = yukoDate;
    this.yukodateTitle = yukodateTitle;
  }

  /**
   * Returns the LinearLayout that bind received. For an instance made by inflate this is the
   * freshly inflated root, which sits in a parent only when attachToParent was true.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut that inflates with no parent and no attaching. The root therefore gets no layout
   * parameters from a parent, and the caller must add it to a hierarchy itself.
   */
  @NonNull
  public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing null with false keeps the three-argument path from ever calling addView on a null
    // parent.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates item_detail_info and binds it. parent may be null only when attachToParent is false;
   * if attachToParent is true and parent is null, parent.addView throws NullPointerException after
   * the layout has already been inflated.
   */
  @NonNull
  public static ItemDetailInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even when attachToParent is true. A non-null parent still lets
    // LayoutInflater build layout parameters for the root, while the attach is done by hand below.
    // This way root is the inflated layout itself and not the parent, which inflate returns when
    // it attaches.
    View root = inflater.inflate(R.layout.item_detail_info, parent, false);
    // The view is attached before bind runs. If bind then throws for a missing ID, the inflated
    // tree is already in the parent and the caller is left with a half set-up hierarchy.
    if (attachToParent) {
      // Adds root with the layout parameters LayoutInflater created from parent, at the end of the
      // parent's children.
      parent.addView(root);
    }
    // The inflated root goes through bind, so inflate and bind share one path for the lookups and
    // the missing-ID error.
    return bind(root);
  }

  /**
   * Builds a binding over an existing tree whose root must be a LinearLayout and must contain
   * every required ID. It inflates nothing, so it also suits views inflated elsewhere. It either
   * returns a fully populated instance or throws; it never returns a partial one.
   */
  @NonNull
  public static ItemDetailInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets each failed lookup jump straight past the rest with break, while the
    // shared id variable keeps the ID that was being looked up. The block's only normal exit is
    // the return at its end, so leaving it any other way means a view was missing.
    missingId: {
      // Each step stores the ID in id first and only then looks it up. That order is what lets the
      // error message name the view that failed.
      id = R.id.about_carriage;
      // findChildViewById searches the views under rootView for the ID. Its generic result is cast
      // to the declared local type, so a view of a different class at this ID throws
      // ClassCastException here instead of taking the missing-ID path.
      TextView aboutCarriage = ViewBindings.findChildViewById(rootView, id);
      // A null result means no view under rootView has this ID. For example, if about_carriage is
      // absent, id still holds R.id.about_carriage, the break skips every later lookup, and the
      // exception names that resource.
      if (aboutCarriage == null) {
        // Jumps to the code after the labeled block. No field has been set yet and no object
        // exists, so nothing partial escapes.
        break missingId;
      }

      // Lookups run in the same order as the fields. When several IDs are missing, only the first
      // in this order is reported; once it is restored, the next missing one shows up on the
      // following run.
      id = R.id.about_deal_toggle;
      ImageView aboutDealToggle = ViewBindings.findChildViewById(rootView, id);
      if (aboutDealToggle == null) {
        break missingId;
      }

      id = R.id.about_payment_buying_schedule;
      TextView aboutPaymentBuyingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (aboutPaymentBuyingSchedule == null) {
        break missingId;
      }

      id = R.id.about_shipment;
      TextView aboutShipment = ViewBindings.findChildViewById(rootView, id);
      if (aboutShipment == null) {
        break missingId;
      }

      id = R.id.area_flag_title;
      TextView areaFlagTitle = ViewBindings.findChildViewById(rootView, id);
      if (areaFlagTitle == null) {
        break missingId;
      }

      // Container views are looked up the same way as leaf views. A container and the views inside
      // it are found independently, each by its own ID, so removing a container from the layout
      // fails on the container's ID first.
      id = R.id.banner_register_fav_brand;
      LinearLayout bannerRegisterFavBrand = ViewBindings.findChildViewById(rootView, id);
      if (bannerRegisterFavBrand == null) {
        break missingId;
      }

      // brand1 through brand3 are required one by one. Removing any one of them from the layout
      // makes bind throw, even if the other two remain.
      id = R.id.brand1;
      TextViewLinker brand1 = ViewBindings.findChildViewById(rootView, id);
      if (brand1 == null) {
        break missingId;
      }

      id = R.id.brand2;
      TextViewLinker brand2 = ViewBindings.findChildViewById(rootView, id);
      if (brand2 == null) {
        break missingId;
      }

      id = R.id.brand3;
      TextViewLinker brand3 = ViewBindings.findChildViewById(rootView, id);
      if (brand3 == null) {
        break missingId;
      }

      // brand_link must hold a TextViewLinker, while brand_linker, next, needs only a TextView.
      // Putting a plain TextView at brand_link makes this assignment throw ClassCastException.
      id = R.id.brand_link;
      TextViewLinker brandLink = ViewBindings.findChildViewById(rootView, id);
      if (brandLink == null) {
        break missingId;
      }

      // Typed as TextView, so any TextView, or a subclass of it, at brand_linker passes this step.
      id = R.id.brand_linker;
      TextView brandLinker = ViewBindings.findChildViewById(rootView, id);
      if (brandLinker == null) {
        break missingId;
      }

      id = R.id.brand_number_title;
      TextView brandNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandNumberTitle == null) {
        break missingId;
      }

      id = R.id.brand_title;
      TextView brandTitle = ViewBindings.findChildViewById(rootView, id);
      if (brandTitle == null) {
        break missingId;
      }

      id = R.id.buy_area;
      TextViewLinker buyArea = ViewBindings.findChildViewById(rootView, id);
      if (buyArea == null) {
        break missingId;
      }

      id = R.id.buy_area_flag;
      ImageView buyAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (buyAreaFlag == null) {
        break missingId;
      }

      id = R.id.buy_area_title;
      TextView buyAreaTitle = ViewBindings.findChildViewById(rootView, id);
      if (buyAreaTitle == null) {
        break missingId;
      }

      id = R.id.buyer_notes_about_deal;
      TextView buyerNotesAboutDeal = ViewBindings.findChildViewById(rootView, id);
      if (buyerNotesAboutDeal == null) {
        break missingId;
      }

      id = R.id.can_use_now;
      TextView canUseNow = ViewBindings.findChildViewById(rootView, id);
      if (canUseNow == null) {
        break missingId;
      }

      id = R.id.can_use_with_almevan_coupon;
      TextView canUseWithAlmevanCoupon = ViewBindings.findChildViewById(rootView, id);
      if (canUseWithAlmevanCoupon == null) {
        break missingId;
      }

      // The three category lookups and their two arrows are interleaved in field order: cate1,
      // cate2, cate2_arrow, cate3, cate3_arrow, then cate_title.
      id = R.id.cate1;
      TextViewLinker cate1 = ViewBindings.findChildViewById(rootView, id);
      if (cate1 == null) {
        break missingId;
      }

      id = R.id.cate2;
      TextViewLinker cate2 = ViewBindings.findChildViewById(rootView, id);
      if (cate2 == null) {
        break missingId;
      }

      // A missing cate2_arrow stops bind here, after cate1 and cate2 have been found; the error
      // names cate2_arrow.
      id = R.id.cate2_arrow;
      TextView cate2Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cate2Arrow == null) {
        break missingId;
      }

      id = R.id.cate3;
      TextViewLinker cate3 = ViewBindings.findChildViewById(rootView, id);
      if (cate3 == null) {
        break missingId;
      }

      id = R.id.cate3_arrow;
      TextView cate3Arrow = ViewBindings.findChildViewById(rootView, id);
      if (cate3Arrow == null) {
        break missingId;
      }

      id = R.id.cate_title;
      TextView cateTitle = ViewBindings.findChildViewById(rootView, id);
      if (cateTitle == null) {
        break missingId;
      }

      id = R.id.caution_message;
      TextView cautionMessage = ViewBindings.findChildViewById(rootView, id);
      if (cautionMessage == null) {
        break missingId;
      }

      id = R.id.caution_message_additional_price;
      TextView cautionMessageAdditionalPrice = ViewBindings.findChildViewById(rootView, id);
      if (cautionMessageAdditionalPrice == null) {
        break missingId;
      }

      id = R.id.caution_message_by_category;
      TextView cautionMessageByCategory = ViewBindings.findChildViewById(rootView, id);
      if (cautionMessageByCategory == null) {
        break missingId;
      }

      id = R.id.caution_message_vintage_item;
      TextView cautionMessageVintageItem = ViewBindings.findChildViewById(rootView, id);
      if (cautionMessageVintageItem == null) {
        break missingId;
      }

      id = R.id.colorsize_comment;
      TextView colorsizeComment = ViewBindings.findChildViewById(rootView, id);
      if (colorsizeComment == null) {
        break missingId;
      }

      id = R.id.colorsize_toggle;
      ImageView colorsizeToggle = ViewBindings.findChildViewById(rootView, id);
      if (colorsizeToggle == null) {
        break missingId;
      }

      id = R.id.colorsize_window;
      LinearLayout colorsizeWindow = ViewBindings.findChildViewById(rootView, id);
      if (colorsizeWindow == null) {
        break missingId;
      }

      id = R.id.copy_button;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      id = R.id.countdown_time_sale;
      TextView countdownTimeSale = ViewBindings.findChildViewById(rootView, id);
      if (countdownTimeSale == null) {
        break missingId;
      }

      // The coupon views are each required, even when the layout or the caller hides the coupon
      // section; hiding a view does not remove it from the tree, so the lookups still succeed.
      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_expire;
      TextView couponExpire = ViewBindings.findChildViewById(rootView, id);
      if (couponExpire == null) {
        break missingId;
      }

      id = R.id.coupon_expire_until;
      TextView couponExpireUntil = ViewBindings.findChildViewById(rootView, id);
      if (couponExpireUntil == null) {
        break missingId;
      }

      id = R.id.coupon_publisher;
      TextView couponPublisher = ViewBindings.findChildViewById(rootView, id);
      if (couponPublisher == null) {
        break missingId;
      }

      id = R.id.coupon_useful_count;
      TextView couponUsefulCount = ViewBindings.findChildViewById(rootView, id);
      if (couponUsefulCount == null) {
        break missingId;
      }

      id = R.id.desc_sku_status_inquiry;
      TextView descSkuStatusInquiry = ViewBindings.findChildViewById(rootView, id);
      if (descSkuStatusInquiry == null) {
        break missingId;
      }

      id = R.id.desc_sku_status_inquiry_tag;
      TextView descSkuStatusInquiryTag = ViewBindings.findChildViewById(rootView, id);
      if (descSkuStatusInquiryTag == null) {
        break missingId;
      }

      id = R.id.desc_sku_status_ok;
      TextView descSkuStatusOk = ViewBindings.findChildViewById(rootView, id);
      if (descSkuStatusOk == null) {
        break missingId;
      }

      // The view at detail_ps_info is fetched as plain View, since only its existence is checked
      // here; what class it has is left to the nested binding.
      id = R.id.detail_ps_info;
      View detailPsInfo = ViewBindings.findChildViewById(rootView, id);
      if (detailPsInfo == null) {
        break missingId;
      }
      // The nested bind runs right after the null check and before the remaining lookups. An
      // exception it throws stops this method before discount_price and the later IDs are checked;
      // it is not caught here and reaches the caller as is.
      ItemDetailPsInfoBinding binding_detailPsInfo = ItemDetailPsInfoBinding.bind(detailPsInfo);

      id = R.id.discount_price;
      TextView discountPrice = ViewBindings.findChildViewById(rootView, id);
      if (discountPrice == null) {
        break missingId;
      }

      id = R.id.goto_qa;
      TextView gotoQa = ViewBindings.findChildViewById(rootView, id);
      if (gotoQa == null) {
        break missingId;
      }

      id = R.id.goto_qa_frame;
      LinearLayout gotoQaFrame = ViewBindings.findChildViewById(rootView, id);
      if (gotoQaFrame == null) {
        break missingId;
      }

      id = R.id.ic_brand_tag;
      ImageView icBrandTag = ViewBindings.findChildViewById(rootView, id);
      if (icBrandTag == null) {
        break missingId;
      }

      id = R.id.ic_caution_message_vintage_item;
      ImageView icCautionMessageVintageItem = ViewBindings.findChildViewById(rootView, id);
      if (icCautionMessageVintageItem == null) {
        break missingId;
      }

      id = R.id.ic_fav_brand;
      ImageView icFavBrand = ViewBindings.findChildViewById(rootView, id);
      if (icFavBrand == null) {
        break missingId;
      }

      id = R.id.ic_matome_shopping_coupon;
      ImageView icMatomeShoppingCoupon = ViewBindings.findChildViewById(rootView, id);
      if (icMatomeShoppingCoupon == null) {
        break missingId;
      }

      id = R.id.ic_next;
      ImageView icNext = ViewBindings.findChildViewById(rootView, id);
      if (icNext == null) {
        break missingId;
      }

      id = R.id.ic_right_arrow;
      ImageView icRightArrow = ViewBindings.findChildViewById(rootView, id);
      if (icRightArrow == null) {
        break missingId;
      }

      id = R.id.icon_about_deal;
      ImageView iconAboutDeal = ViewBindings.findChildViewById(rootView, id);
      if (iconAboutDeal == null) {
        break missingId;
      }

      id = R.id.icon_color_size;
      ImageView iconColorSize = ViewBindings.findChildViewById(rootView, id);
      if (iconColorSize == null) {
        break missingId;
      }

      id = R.id.icon_delivery;
      ImageView iconDelivery = ViewBindings.findChildViewById(rootView, id);
      if (iconDelivery == null) {
        break missingId;
      }

      id = R.id.icon_item_info;
      ImageView iconItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (iconItemInfo == null) {
        break missingId;
      }

      id = R.id.icon_share;
      ImageView iconShare = ViewBindings.findChildViewById(rootView, id);
      if (iconShare == null) {
        break missingId;
      }

      id = R.id.icon_time_sale;
      ImageView iconTimeSale = ViewBindings.findChildViewById(rootView, id);
      if (iconTimeSale == null) {
        break missingId;
      }

      id = R.id.item_condition;
      TextView itemCondition = ViewBindings.findChildViewById(rootView, id);
      if (itemCondition == null) {
        break missingId;
      }

      id = R.id.item_condition_title;
      TextView itemConditionTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemConditionTitle == null) {
        break missingId;
      }

      id = R.id.item_detail_coupon_info;
      LinearLayout itemDetailCouponInfo = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailCouponInfo == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_name_title;
      TextView itemNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (itemNameTitle == null) {
        break missingId;
      }

      id = R.id.item_return_normal;
      TextViewLinker itemReturnNormal = ViewBindings.findChildViewById(rootView, id);
      if (itemReturnNormal == null) {
        break missingId;
      }

      id = R.id.item_return_premium;
      TextViewLinker itemReturnPremium = ViewBindings.findChildViewById(rootView, id);
      if (itemReturnPremium == null) {
        break missingId;
      }

      // Cast to ShapeableImageView. A plain ImageView at iv_color_image passes the null check but
      // fails this cast with ClassCastException.
      id = R.id.iv_color_image;
      ShapeableImageView ivColorImage = ViewBindings.findChildViewById(rootView, id);
      if (ivColorImage == null) {
        break missingId;
      }

      id = R.id.iv_coupon_expire;
      ImageView ivCouponExpire = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponExpire == null) {
        break missingId;
      }

      id = R.id.iv_pull_down;
      ImageView ivPullDown = ViewBindings.findChildViewById(rootView, id);
      if (ivPullDown == null) {
        break missingId;
      }

      id = R.id.label_coupon_code;
      TextView labelCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (labelCouponCode == null) {
        break missingId;
      }

      id = R.id.label_reference_price;
      TextView labelReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (labelReferencePrice == null) {
        break missingId;
      }

      id = R.id.label_time_sale;
      TextView labelTimeSale = ViewBindings.findChildViewById(rootView, id);
      if (labelTimeSale == null) {
        break missingId;
      }

      id = R.id.label_used;
      TextView labelUsed = ViewBindings.findChildViewById(rootView, id);
      if (labelUsed == null) {
        break missingId;
      }

      id = R.id.label_vintage;
      TextView labelVintage = ViewBindings.findChildViewById(rootView, id);
      if (labelVintage == null) {
        break missingId;
      }

      id = R.id.layout_about;
      LinearLayout layoutAbout = ViewBindings.findChildViewById(rootView, id);
      if (layoutAbout == null) {
        break missingId;
      }

      id = R.id.layout_about_deal;
      LinearLayout layoutAboutDeal = ViewBindings.findChildViewById(rootView, id);
      if (layoutAboutDeal == null) {
        break missingId;
      }

      id = R.id.layout_alert_buying_schedule;
      LinearLayout layoutAlertBuyingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (layoutAlertBuyingSchedule == null) {
        break missingId;
      }

      id = R.id.layout_brand_numbers;
      LinearLayout layoutBrandNumbers = ViewBindings.findChildViewById(rootView, id);
      if (layoutBrandNumbers == null) {
        break missingId;
      }

      // The cast here requires a RelativeLayout. Changing the container in the layout to another
      // class means changing this local, the field and the constructor parameter together.
      id = R.id.layout_buying_schedule_pull_down;
      RelativeLayout layoutBuyingSchedulePullDown = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyingSchedulePullDown == null) {
        break missingId;
      }

      id = R.id.layout_buying_schedules;
      LinearLayout layoutBuyingSchedules = ViewBindings.findChildViewById(rootView, id);
      if (layoutBuyingSchedules == null) {
        break missingId;
      }

      id = R.id.layout_caution_message_additional_price;
      LinearLayout layoutCautionMessageAdditionalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutCautionMessageAdditionalPrice == null) {
        break missingId;
      }

      id = R.id.layout_caution_message_by_category;
      LinearLayout layoutCautionMessageByCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutCautionMessageByCategory == null) {
        break missingId;
      }

      id = R.id.layout_caution_message_large;
      LinearLayout layoutCautionMessageLarge = ViewBindings.findChildViewById(rootView, id);
      if (layoutCautionMessageLarge == null) {
        break missingId;
      }

      // Requires a ConstraintLayout, unlike the neighbouring caution containers, which are read as
      // LinearLayout.
      id = R.id.layout_caution_message_vintage_item;
      ConstraintLayout layoutCautionMessageVintageItem = ViewBindings.findChildViewById(rootView, id);
      if (layoutCautionMessageVintageItem == null) {
        break missingId;
      }

      id = R.id.layout_caution_messages;
      LinearLayout layoutCautionMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutCautionMessages == null) {
        break missingId;
      }

      id = R.id.layout_colorsize_comment;
      LinearLayout layoutColorsizeComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorsizeComment == null) {
        break missingId;
      }

      id = R.id.layout_colorsize_detail_info;
      LinearLayout layoutColorsizeDetailInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutColorsizeDetailInfo == null) {
        break missingId;
      }

      id = R.id.layout_coupon_body;
      ConstraintLayout layoutCouponBody = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponBody == null) {
        break missingId;
      }

      id = R.id.layout_coupon_expire;
      LinearLayout layoutCouponExpire = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponExpire == null) {
        break missingId;
      }

      id = R.id.layout_coupon_header;
      LinearLayout layoutCouponHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponHeader == null) {
        break missingId;
      }

      id = R.id.layout_desc_sku_status_legend;
      ConstraintLayout layoutDescSkuStatusLegend = ViewBindings.findChildViewById(rootView, id);
      if (layoutDescSkuStatusLegend == null) {
        break missingId;
      }

      id = R.id.layout_guide_matome_shopping;
      ConstraintLayout layoutGuideMatomeShopping = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideMatomeShopping == null) {
        break missingId;
      }

      id = R.id.layout_item_info_basic;
      LinearLayout layoutItemInfoBasic = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemInfoBasic == null) {
        break missingId;
      }

      id = R.id.layout_item_info_detail;
      LinearLayout layoutItemInfoDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemInfoDetail == null) {
        break missingId;
      }

      id = R.id.layout_item_name;
      RelativeLayout layoutItemName = ViewBindings.findChildViewById(rootView, id);
      if (layoutItemName == null) {
        break missingId;
      }

      id = R.id.layout_original_price;
      LinearLayout layoutOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutOriginalPrice == null) {
        break missingId;
      }

      // Requires a FlexboxLayout from the flexbox library; a platform layout at layout_paidy fails
      // this cast.
      id = R.id.layout_paidy;
      FlexboxLayout layoutPaidy = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaidy == null) {
        break missingId;
      }

      id = R.id.layout_patrol;
      LinearLayout layoutPatrol = ViewBindings.findChildViewById(rootView, id);
      if (layoutPatrol == null) {
        break missingId;
      }

      id = R.id.layout_payment;
      LinearLayout layoutPayment = ViewBindings.findChildViewById(rootView, id);
      if (layoutPayment == null) {
        break missingId;
      }

      id = R.id.layout_premium_members;
      LinearLayout layoutPremiumMembers = ViewBindings.findChildViewById(rootView, id);
      if (layoutPremiumMembers == null) {
        break missingId;
      }

      id = R.id.layout_price_off_percentage;
      LinearLayout layoutPriceOffPercentage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceOffPercentage == null) {
        break missingId;
      }

      id = R.id.layout_pricing;
      LinearLayout layoutPricing = ViewBindings.findChildViewById(rootView, id);
      if (layoutPricing == null) {
        break missingId;
      }

      id = R.id.layout_reference_price;
      LinearLayout layoutReferencePrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutReferencePrice == null) {
        break missingId;
      }

      id = R.id.layout_related_review;
      LinearLayout layoutRelatedReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutRelatedReview == null) {
        break missingId;
      }

      id = R.id.layout_review;
      LinearLayout layoutReview = ViewBindings.findChildViewById(rootView, id);
      if (layoutReview == null) {
        break missingId;
      }

      id = R.id.layout_share;
      LinearLayout layoutShare = ViewBindings.findChildViewById(rootView, id);
      if (layoutShare == null) {
        break missingId;
      }

      id = R.id.layout_share_banner;
      ConstraintLayout layoutShareBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutShareBanner == null) {
        break missingId;
      }

      id = R.id.layout_shipping_note_inquiry;
      LinearLayout layoutShippingNoteInquiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutShippingNoteInquiry == null) {
        break missingId;
      }

      id = R.id.layout_sku_color_label;
      LinearLayout layoutSkuColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuColorLabel == null) {
        break missingId;
      }

      id = R.id.layout_sku_status;
      ConstraintLayout layoutSkuStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutSkuStatus == null) {
        break missingId;
      }

      id = R.id.layout_tags;
      FlexboxLayout layoutTags = ViewBindings.findChildViewById(rootView, id);
      if (layoutTags == null) {
        break missingId;
      }

      id = R.id.layout_time_sale_label;
      LinearLayout layoutTimeSaleLabel = ViewBindings.findChildViewById(rootView, id);
      if (layoutTimeSaleLabel == null) {
        break missingId;
      }

      id = R.id.layout_user_sign_up_event;
      LinearLayout layoutUserSignUpEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserSignUpEvent == null) {
        break missingId;
      }

      id = R.id.layout_video_play;
      LinearLayout layoutVideoPlay = ViewBindings.findChildViewById(rootView, id);
      if (layoutVideoPlay == null) {
        break missingId;
      }

      // Read as plain View, so any view class is accepted at line_colorsize_comment; only its
      // absence fails.
      id = R.id.line_colorsize_comment;
      View lineColorsizeComment = ViewBindings.findChildViewById(rootView, id);
      if (lineColorsizeComment == null) {
        break missingId;
      }

      id = R.id.link_size_guide;
      TextView linkSizeGuide = ViewBindings.findChildViewById(rootView, id);
      if (linkSizeGuide == null) {
        break missingId;
      }

      id = R.id.link_sku_guide;
      TextView linkSkuGuide = ViewBindings.findChildViewById(rootView, id);
      if (linkSkuGuide == null) {
        break missingId;
      }

      id = R.id.model;
      TextViewLinker model = ViewBindings.findChildViewById(rootView, id);
      if (model == null) {
        break missingId;
      }

      id = R.id.model_title;
      TextView modelTitle = ViewBindings.findChildViewById(rootView, id);
      if (modelTitle == null) {
        break missingId;
      }

      id = R.id.off_string;
      TextView offString = ViewBindings.findChildViewById(rootView, id);
      if (offString == null) {
        break missingId;
      }

      id = R.id.original_price;
      TextView originalPrice = ViewBindings.findChildViewById(rootView, id);
      if (originalPrice == null) {
        break missingId;
      }

      id = R.id.paidy_info;
      ImageView paidyInfo = ViewBindings.findChildViewById(rootView, id);
      if (paidyInfo == null) {
        break missingId;
      }

      id = R.id.paidy_monthly_price;
      TextView paidyMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (paidyMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.payment_help;
      ImageView paymentHelp = ViewBindings.findChildViewById(rootView, id);
      if (paymentHelp == null) {
        break missingId;
      }

      id = R.id.payment_title_lower;
      TextView paymentTitleLower = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleLower == null) {
        break missingId;
      }

      id = R.id.payment_title_upper;
      TextView paymentTitleUpper = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitleUpper == null) {
        break missingId;
      }

      id = R.id.premium_members_details;
      TextView premiumMembersDetails = ViewBindings.findChildViewById(rootView, id);
      if (premiumMembersDetails == null) {
        break missingId;
      }

      id = R.id.premium_members_return_point;
      TextView premiumMembersReturnPoint = ViewBindings.findChildViewById(rootView, id);
      if (premiumMembersReturnPoint == null) {
        break missingId;
      }

      id = R.id.premium_members_stage;
      TextView premiumMembersStage = ViewBindings.findChildViewById(rootView, id);
      if (premiumMembersStage == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      id = R.id.price_off_percentage;
      TextView priceOffPercentage = ViewBindings.findChildViewById(rootView, id);
      if (priceOffPercentage == null) {
        break missingId;
      }

      id = R.id.product_feature;
      ConstraintLayout productFeature = ViewBindings.findChildViewById(rootView, id);
      if (productFeature == null) {
        break missingId;
      }

      // As with detail_ps_info, only presence is checked on the raw view before it is handed to
      // its own binding.
      id = R.id.product_image;
      View productImage = ViewBindings.findChildViewById(rootView, id);
      if (productImage == null) {
        break missingId;
      }
      // Binding the image section happens in the middle of the sequence, so a failure inside it
      // prevents the checks for qa_count and every later ID.
      ProductImageBinding binding_productImage = ProductImageBinding.bind(productImage);

      id = R.id.qa_count;
      TextView qaCount = ViewBindings.findChildViewById(rootView, id);
      if (qaCount == null) {
        break missingId;
      }

      id = R.id.reference_price;
      TextView referencePrice = ViewBindings.findChildViewById(rootView, id);
      if (referencePrice == null) {
        break missingId;
      }

      id = R.id.review_count_text;
      TextView reviewCountText = ViewBindings.findChildViewById(rootView, id);
      if (reviewCountText == null) {
        break missingId;
      }

      id = R.id.review_eval_image;
      ImageView reviewEvalImage = ViewBindings.findChildViewById(rootView, id);
      if (reviewEvalImage == null) {
        break missingId;
      }

      id = R.id.review_eval_value;
      TextView reviewEvalValue = ViewBindings.findChildViewById(rootView, id);
      if (reviewEvalValue == null) {
        break missingId;
      }

      // Both RecyclerView lookups only find the views; no adapter, layout manager or decoration is
      // set on them in this method.
      id = R.id.rv_sku_color_list;
      RecyclerView rvSkuColorList = ViewBindings.findChildViewById(rootView, id);
      if (rvSkuColorList == null) {
        break missingId;
      }

      id = R.id.rv_sku_size_list;
      RecyclerView rvSkuSizeList = ViewBindings.findChildViewById(rootView, id);
      if (rvSkuSizeList == null) {
        break missingId;
      }

      id = R.id.season;
      TextViewLinker season = ViewBindings.findChildViewById(rootView, id);
      if (season == null) {
        break missingId;
      }

      id = R.id.season_title;
      TextView seasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (seasonTitle == null) {
        break missingId;
      }

      id = R.id.selected_buying_schedule;
      TextView selectedBuyingSchedule = ViewBindings.findChildViewById(rootView, id);
      if (selectedBuyingSchedule == null) {
        break missingId;
      }

      id = R.id.selected_color_size;
      TextView selectedColorSize = ViewBindings.findChildViewById(rootView, id);
      if (selectedColorSize == null) {
        break missingId;
      }

      id = R.id.send_area;
      TextView sendArea = ViewBindings.findChildViewById(rootView, id);
      if (sendArea == null) {
        break missingId;
      }

      id = R.id.send_area_flag;
      ImageView sendAreaFlag = ViewBindings.findChildViewById(rootView, id);
      if (sendAreaFlag == null) {
        break missingId;
      }

      id = R.id.send_payment_toggle;
      ImageView sendPaymentToggle = ViewBindings.findChildViewById(rootView, id);
      if (sendPaymentToggle == null) {
        break missingId;
      }

      id = R.id.share_bg;
      ImageView shareBg = ViewBindings.findChildViewById(rootView, id);
      if (shareBg == null) {
        break missingId;
      }

      id = R.id.share_text;
      TextView shareText = ViewBindings.findChildViewById(rootView, id);
      if (shareText == null) {
        break missingId;
      }

      id = R.id.shipping_note_inquiry_link;
      TextViewLinker shippingNoteInquiryLink = ViewBindings.findChildViewById(rootView, id);
      if (shippingNoteInquiryLink == null) {
        break missingId;
      }

      id = R.id.show_info_comment;
      TextView showInfoComment = ViewBindings.findChildViewById(rootView, id);
      if (showInfoComment == null) {
        break missingId;
      }

      id = R.id.show_info_toggle;
      ImageView showInfoToggle = ViewBindings.findChildViewById(rootView, id);
      if (showInfoToggle == null) {
        break missingId;
      }

      id = R.id.sign_up_explanation;
      TextView signUpExplanation = ViewBindings.findChildViewById(rootView, id);
      if (signUpExplanation == null) {
        break missingId;
      }

      id = R.id.sku_legend_size;
      TextView skuLegendSize = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendSize == null) {
        break missingId;
      }

      id = R.id.sku_legend_size_japanese;
      TextView skuLegendSizeJapanese = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendSizeJapanese == null) {
        break missingId;
      }

      id = R.id.sku_legend_status;
      TextView skuLegendStatus = ViewBindings.findChildViewById(rootView, id);
      if (skuLegendStatus == null) {
        break missingId;
      }

      id = R.id.sku_size_label;
      TextView skuSizeLabel = ViewBindings.findChildViewById(rootView, id);
      if (skuSizeLabel == null) {
        break missingId;
      }

      // The last of the three nested sections to be found; its raw view is read as plain View.
      id = R.id.sokuwari;
      View sokuwari = ViewBindings.findChildViewById(rootView, id);
      if (sokuwari == null) {
        break missingId;
      }
      // After this call all three nested bindings exist, but the method can still throw on any
      // later ID, in which case all three are discarded with everything else.
      LayoutSokuwariBinding binding_sokuwari = LayoutSokuwariBinding.bind(sokuwari);

      id = R.id.speed_shipping;
      TextViewLinker speedShipping = ViewBindings.findChildViewById(rootView, id);
      if (speedShipping == null) {
        break missingId;
      }

      id = R.id.tag_title;
      TextView tagTitle = ViewBindings.findChildViewById(rootView, id);
      if (tagTitle == null) {
        break missingId;
      }

      id = R.id.text_matome_shopping;
      TextView textMatomeShopping = ViewBindings.findChildViewById(rootView, id);
      if (textMatomeShopping == null) {
        break missingId;
      }

      id = R.id.text_shipping_note_confirm;
      TextView textShippingNoteConfirm = ViewBindings.findChildViewById(rootView, id);
      if (textShippingNoteConfirm == null) {
        break missingId;
      }

      id = R.id.theme;
      TextViewLinker theme = ViewBindings.findChildViewById(rootView, id);
      if (theme == null) {
        break missingId;
      }

      id = R.id.theme_title;
      TextView themeTitle = ViewBindings.findChildViewById(rootView, id);
      if (themeTitle == null) {
        break missingId;
      }

      id = R.id.tv_item_name;
      TextViewLinker tvItemName = ViewBindings.findChildViewById(rootView, id);
      if (tvItemName == null) {
        break missingId;
      }

      id = R.id.tv_register_fav_brand;
      TextView tvRegisterFavBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterFavBrand == null) {
        break missingId;
      }

      id = R.id.tv_share;
      TextView tvShare = ViewBindings.findChildViewById(rootView, id);
      if (tvShare == null) {
        break missingId;
      }

      id = R.id.tv_sku_color_label;
      TextView tvSkuColorLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvSkuColorLabel == null) {
        break missingId;
      }

      id = R.id.without_duty;
      TextViewLinker withoutDuty = ViewBindings.findChildViewById(rootView, id);
      if (withoutDuty == null) {
        break missingId;
      }

      id = R.id.wrap_about_deal;
      LinearLayout wrapAboutDeal = ViewBindings.findChildViewById(rootView, id);
      if (wrapAboutDeal == null) {
        break missingId;
      }

      id = R.id.wrap_brand;
      ConstraintLayout wrapBrand = ViewBindings.findChildViewById(rootView, id);
      if (wrapBrand == null) {
        break missingId;
      }

      id = R.id.wrap_brand_number;
      ConstraintLayout wrapBrandNumber = ViewBindings.findChildViewById(rootView, id);
      if (wrapBrandNumber == null) {
        break missingId;
      }

      id = R.id.wrap_buy_area;
      ConstraintLayout wrapBuyArea = ViewBindings.findChildViewById(rootView, id);
      if (wrapBuyArea == null) {
        break missingId;
      }

      id = R.id.wrap_color_size;
      LinearLayout wrapColorSize = ViewBindings.findChildViewById(rootView, id);
      if (wrapColorSize == null) {
        break missingId;
      }

      // Looks up the view ID wrap_content, which is unrelated to the layout size constant of the
      // same spelling.
      id = R.id.wrap_content;
      LinearLayout wrapContent = ViewBindings.findChildViewById(rootView, id);
      if (wrapContent == null) {
        break missingId;
      }

      id = R.id.wrap_hasso;
      LinearLayout wrapHasso = ViewBindings.findChildViewById(rootView, id);
      if (wrapHasso == null) {
        break missingId;
      }

      id = R.id.wrap_item_info;
      LinearLayout wrapItemInfo = ViewBindings.findChildViewById(rootView, id);
      if (wrapItemInfo == null) {
        break missingId;
      }

      // Requires a FrameLayout, the only lookup of that type.
      id = R.id.wrap_layout_reviews;
      FrameLayout wrapLayoutReviews = ViewBindings.findChildViewById(rootView, id);
      if (wrapLayoutReviews == null) {
        break missingId;
      }

      id = R.id.wrap_model;
      ConstraintLayout wrapModel = ViewBindings.findChildViewById(rootView, id);
      if (wrapModel == null) {
        break missingId;
      }

      id = R.id.wrap_season;
      ConstraintLayout wrapSeason = ViewBindings.findChildViewById(rootView, id);
      if (wrapSeason == null) {
        break missingId;
      }

      id = R.id.wrap_send_payment;
      LinearLayout wrapSendPayment = ViewBindings.findChildViewById(rootView, id);
      if (wrapSendPayment == null) {
        break missingId;
      }

      // Requires a TableLayout, the only lookup of that type.
      id = R.id.wrap_shipping;
      TableLayout wrapShipping = ViewBindings.findChildViewById(rootView, id);
      if (wrapShipping == null) {
        break missingId;
      }

      id = R.id.wrap_tag;
      ConstraintLayout wrapTag = ViewBindings.findChildViewById(rootView, id);
      if (wrapTag == null) {
        break missingId;
      }

      id = R.id.wrap_theme;
      ConstraintLayout wrapTheme = ViewBindings.findChildViewById(rootView, id);
      if (wrapTheme == null) {
        break missingId;
      }

      id = R.id.wrap_toggle_colorsize;
      RelativeLayout wrapToggleColorsize = ViewBindings.findChildViewById(rootView, id);
      if (wrapToggleColorsize == null) {
        break missingId;
      }

      id = R.id.yen_string;
      TextView yenString = ViewBindings.findChildViewById(rootView, id);
      if (yenString == null) {
        break missingId;
      }

      id = R.id.yuko_date;
      TextView yukoDate = ViewBindings.findChildViewById(rootView, id);
      if (yukoDate == null) {
        break missingId;
      }

      // The final lookup. When it succeeds, every required ID has been found and control falls
      // through to the return.
      id = R.id.yukodate_title;
      TextView yukodateTitle = ViewBindings.findChildViewById(rootView, id);
      if (yukodateTitle == null) {
        // Like every other break, this leaves id holding yukodate_title, so the error names it.
        break missingId;
      }

      // Reached only when every lookup above succeeded. The root is cast to LinearLayout only now,
      // so a root of another class passes all ID checks and then throws ClassCastException here.
      // The three nested sections are passed as their binding objects, not as their views.
      return new ItemDetailInfoBinding((LinearLayout) rootView, aboutCarriage, aboutDealToggle,
          aboutPaymentBuyingSchedule, aboutShipment, areaFlagTitle, bannerRegisterFavBrand,
          brand1, brand2, brand3, brandLink, brandLinker, brandNumberTitle, brandTitle,
          buyArea, buyAreaFlag, buyAreaTitle, buyerNotesAboutDeal, canUseNow, canUseWithAlmevanCoupon,
          cate1, cate2, cate2Arrow, cate3, cate3Arrow, cateTitle, cautionMessage,
          cautionMessageAdditionalPrice, cautionMessageByCategory, cautionMessageVintageItem,
          colorsizeComment, colorsizeToggle, colorsizeWindow, copyButton, countdownTimeSale,
          couponCode, couponExpire, couponExpireUntil, couponPublisher, couponUsefulCount,
          descSkuStatusInquiry, descSkuStatusInquiryTag, descSkuStatusOk, binding_detailPsInfo,
          discountPrice, gotoQa, gotoQaFrame, icBrandTag, icCautionMessageVintageItem,
          icFavBrand, icMatomeShoppingCoupon, icNext, icRightArrow, iconAboutDeal, iconColorSize,
          iconDelivery, iconItemInfo, iconShare, iconTimeSale, itemCondition, itemConditionTitle,
          itemDetailCouponInfo, itemName, itemNameTitle, itemReturnNormal, itemReturnPremium,
          ivColorImage, ivCouponExpire, ivPullDown, labelCouponCode, labelReferencePrice,
          labelTimeSale, labelUsed, labelVintage, layoutAbout, layoutAboutDeal,
          layoutAlertBuyingSchedule, layoutBrandNumbers, layoutBuyingSchedulePullDown,
          layoutBuyingSchedules, layoutCautionMessageAdditionalPrice, layoutCautionMessageByCategory,
          layoutCautionMessageLarge, layoutCautionMessageVintageItem, layoutCautionMessages,
          layoutColorsizeComment, layoutColorsizeDetailInfo, layoutCouponBody, layoutCouponExpire,
          layoutCouponHeader, layoutDescSkuStatusLegend, layoutGuideMatomeShopping,
          layoutItemInfoBasic, layoutItemInfoDetail, layoutItemName, layoutOriginalPrice,
          layoutPaidy, layoutPatrol, layoutPayment, layoutPremiumMembers, layoutPriceOffPercentage,
          layoutPricing, layoutReferencePrice, layoutRelatedReview, layoutReview, layoutShare,
          layoutShareBanner, layoutShippingNoteInquiry, layoutSkuColorLabel, layoutSkuStatus,
          layoutTags, layoutTimeSaleLabel, layoutUserSignUpEvent, layoutVideoPlay,
          lineColorsizeComment, linkSizeGuide, linkSkuGuide, model, modelTitle, offString,
          originalPrice, paidyInfo, paidyMonthlyPrice, paymentHelp, paymentTitleLower,
          paymentTitleUpper, premiumMembersDetails, premiumMembersReturnPoint, premiumMembersStage,
          price, priceOffPercentage, productFeature, binding_productImage, qaCount,
          referencePrice, reviewCountText, reviewEvalImage, reviewEvalValue, rvSkuColorList,
          rvSkuSizeList, season, seasonTitle, selectedBuyingSchedule, selectedColorSize,
          sendArea, sendAreaFlag, sendPaymentToggle, shareBg, shareText, shippingNoteInquiryLink,
          showInfoComment, showInfoToggle, signUpExplanation, skuLegendSize, skuLegendSizeJapanese,
          skuLegendStatus, skuSizeLabel, binding_sokuwari, speedShipping, tagTitle,
          textMatomeShopping, textShippingNoteConfirm, theme, themeTitle, tvItemName,
          tvRegisterFavBrand, tvShare, tvSkuColorLabel, withoutDuty, wrapAboutDeal, wrapBrand,
          wrapBrandNumber, wrapBuyArea, wrapColorSize, wrapContent, wrapHasso, wrapItemInfo,
          wrapLayoutReviews, wrapModel, wrapSeason, wrapSendPayment, wrapShipping, wrapTag,
          wrapTheme, wrapToggleColorsize, yenString, yukoDate, yukodateTitle);
    }
    // Reachable only through a break, so id holds the ID whose lookup just returned null.
    // getResourceName turns it into the package:type/entry form, for example
    // <package>:id/about_deal_toggle; it throws Resources.NotFoundException instead if the ID is
    // unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The missing view is reported as a NullPointerException whose message is Missing required
    // view with ID: followed by that name. A caller that wants to recover must catch it around
    // bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
