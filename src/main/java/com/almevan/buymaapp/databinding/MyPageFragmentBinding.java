/*
 * Holds typed references to the views of the my_page_fragment layout, so callers reach them
 * through fields instead of repeated ID lookups. Control runs one way: either inflate overload
 * inflates the layout and hands its root to bind. bind looks up each required ID under that root,
 * wraps included layouts in their own binding types, and only then calls the private constructor,
 * which stores each reference in a final field. Because the constructor is reached only after
 * every lookup succeeds, an instance never holds a null field. A failed lookup ends in a
 * NullPointerException that names the absent ID.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;

/**
 * Instances come only from the static factories, so the set of views is fixed at bind time. The
 * fields are public and final: callers may change a view's state but cannot swap which view a
 * field points to.
 */
public final class MyPageFragmentBinding implements ViewBinding {
  /**
   * Kept private and typed as NestedScrollView. bind casts its argument to this type only once all
   * lookups have passed, so a layout whose root is not a NestedScrollView fails there with a
   * ClassCastException.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView afterPoint;

  @NonNull
  public final TextView approvedStatus;

  @NonNull
  public final ImageView arrowFeedback;

  @NonNull
  public final ImageView arrowGuide;

  /**
   * Typed as the included layout's binding rather than a View. bind finds the include's root by ID
   * and wraps it, so callers reach that included content through this object.
   */
  @NonNull
  public final LayoutBtnMoreKeyColorBinding assortBannerMoreLink;

  @NonNull
  public final Button btnEntry;

  /**
   * Typed as TextView, unlike btnEntry, which is a Button. The view under btn_login must be a
   * TextView or a subclass; Button is one, so either works.
   */
  @NonNull
  public final TextView btnLogin;

  /**
   * One of many fields sharing the MyPageItemBinding type. Each wraps the view found under its own
   * ID, so the same binding type is reused for separate rows and no two such fields share a root.
   */
  @NonNull
  public final MyPageItemBinding almevanConcierge;

  @NonNull
  public final MyPageItemBinding customerInfoSending;

  @NonNull
  public final TextView discount;

  @NonNull
  public final TextView discountYen;

  @NonNull
  public final TextView endDate;

  @NonNull
  public final TextView expiredPoint;

  @NonNull
  public final LinearLayout expiredPointLayout;

  @NonNull
  public final TextView explanation;

  @NonNull
  public final TextView faketime;

  @NonNull
  public final ImageView icVerified;

  @NonNull
  public final ImageView iconGuest;

  @NonNull
  public final TextView inquiryCount;

  @NonNull
  public final MyPageItemBinding inquiryList;

  @NonNull
  public final MyPageItemBinding kiyaku;

  @NonNull
  public final TextView labelFeedback;

  @NonNull
  public final TextView labelGuide;

  @NonNull
  public final TextView labelInstagram;

  @NonNull
  public final TextView labelInstagramForMens;

  @NonNull
  public final TextView labelTiktok;

  @NonNull
  public final TextView labelTiktokForMens;

  @NonNull
  public final TextView labelTwitter;

  @NonNull
  public final TextView labelUserId;

  @NonNull
  public final TextView labelYoutube;

  @NonNull
  public final TextView labelYoutubeForMens;

  @NonNull
  public final ConstraintLayout layoutAssortBanner;

  /**
   * A View that hosts Compose content inside this classic layout. This class only locates it, and
   * nothing here sets its content, so that is left to the code using the binding.
   */
  @NonNull
  public final ComposeView layoutAssortBannerComposeView;

  @NonNull
  public final ConstraintLayout layoutCircleMenu;

  @NonNull
  public final ConstraintLayout layoutCouponList;

  @NonNull
  public final ConstraintLayout layoutEntryEvent;

  @NonNull
  public final ConstraintLayout layoutGuideFeedback;

  @NonNull
  public final ConstraintLayout layoutHotTopics;

  @NonNull
  public final LinearLayout layoutLoginMenu;

  @NonNull
  public final FrameLayout layoutMyCoupon;

  @NonNull
  public final FrameLayout layoutMyInquiry;

  @NonNull
  public final FrameLayout layoutMyOrderList;

  @NonNull
  public final LinearLayout layoutNotice;

  @NonNull
  public final ConstraintLayout layoutSns;

  @NonNull
  public final CardView layoutStageInfo;

  @NonNull
  public final ConstraintLayout layoutUserInfo;

  /**
   * Bound alongside layoutUserInfoOnLogout, and both are required, so each binding always holds
   * both. This class sets no visibility, so which one is shown is decided outside it.
   */
  @NonNull
  public final LinearLayout layoutUserInfoOnLogin;

  @NonNull
  public final ConstraintLayout layoutUserInfoOnLogout;

  @NonNull
  public final RelativeLayout layoutVipSpecial;

  @NonNull
  public final MyPageItemBinding license;

  @NonNull
  public final LayoutBtnMoreKeyColorBinding linkCouponList;

  @NonNull
  public final LayoutBtnMoreKeyColorBinding linkHotTopicsList;

  @NonNull
  public final ImageView logoInstagram;

  @NonNull
  public final ImageView logoTiktok;

  @NonNull
  public final ImageView logoTwitter;

  @NonNull
  public final ImageView logoYoutube;

  @NonNull
  public final ConstraintLayout logoffLayout;

  @NonNull
  public final TextView nameGuest;

  @NonNull
  public final TextView nameSuffix;

  @NonNull
  public final TextView nickName;

  @NonNull
  public final TextView nickNameSuffix;

  @NonNull
  public final MyPageItemBinding notificationSettings;

  @NonNull
  public final TextView objectAction;

  /**
   * The only field of this type. It is bound the same way as the other includes, from the view
   * under its ID.
   */
  @NonNull
  public final LayoutOnGoingStageBinding onGoingStageInfo;

  @NonNull
  public final MyPageItemBinding orderList;

  @NonNull
  public final MyPageItemBinding otherSettings;

  @NonNull
  public final TextView point;

  @NonNull
  public final TextView pointExpireDate;

  @NonNull
  public final MyPageItemBinding privacy;

  @NonNull
  public final TextView qualifier;

  @NonNull
  public final ImageView qualifierLeft;

  @NonNull
  public final ImageView qualifierRight;

  @NonNull
  public final MyPageItemBinding repurchaseList;

  @NonNull
  public final MyPageItemBinding requestItem;

  @NonNull
  public final MyPageItemBinding requestList;

  /**
   * This is the first of four RecyclerView fields. Nothing in this class sets an adapter on them,
   * so that is left to the code using the binding.
   */
  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final RecyclerView rvHotTopics;

  @NonNull
  public final RecyclerView rvNoticeInfo;

  @NonNull
  public final RecyclerView rvVipSpecial;

  @NonNull
  public final MyPageItemBinding sokuwariItems;

  @NonNull
  public final TextView stageReturnPoint;

  @NonNull
  public final TextView titleAssortBanner;

  @NonNull
  public final TextView titleCoupon;

  @NonNull
  public final TextView titleGuideFeedback;

  @NonNull
  public final TextView titleLoginMenu;

  @NonNull
  public final TextView titleSns;

  @NonNull
  public final TextView titleTopic;

  @NonNull
  public final TextView titleVipSpecial;

  @NonNull
  public final MyPageItemBinding tokusyo;

  @NonNull
  public final TextView userId;

  /**
   * userInfo is an included row binding, while layoutUserInfo is a ConstraintLayout. The similar
   * names refer to different views with different IDs.
   */
  @NonNull
  public final MyPageItemBinding userInfo;

  @NonNull
  public final TextView version;

  /**
   * Private, so bind is the only way to build an instance. It assigns each argument without
   * checks, relying on bind to have rejected nulls already. Adding or removing a view means
   * changing, together, the field list, this parameter list, the assignments, bind's lookup and
   * bind's final constructor call.
   */
  private MyPageFragmentBinding(@NonNull NestedScrollView rootView, @NonNull TextView afterPoint,
      @NonNull TextView approvedStatus, @NonNull ImageView arrowFeedback,
      @NonNull ImageView arrowGuide, @NonNull LayoutBtnMoreKeyColorBinding assortBannerMoreLink,
      @NonNull Button btnEntry, @NonNull TextView btnLogin, @NonNull MyPageItemBinding almevanConcierge,
      @NonNull MyPageItemBinding customerInfoSending, @NonNull TextView discount,
      @NonNull TextView discountYen, @NonNull TextView endDate, @NonNull TextView expiredPoint,
      @NonNull LinearLayout expiredPointLayout, @NonNull TextView explanation,
      @NonNull TextView faketime, @NonNull ImageView icVerified, @NonNull ImageView iconGuest,
      @NonNull TextView inquiryCount, @NonNull MyPageItemBinding inquiryList,
      @NonNull MyPageItemBinding kiyaku, @NonNull TextView labelFeedback,
      @NonNull TextView labelGuide, @NonNull TextView labelInstagram,
      @NonNull TextView labelInstagramForMens, @NonNull TextView labelTiktok,
      @NonNull TextView labelTiktokForMens, @NonNull TextView labelTwitter,
      @NonNull TextView labelUserId, @NonNull TextView labelYoutube,
      @NonNull TextView labelYoutubeForMens, @NonNull ConstraintLayout layoutAssortBanner,
      @NonNull ComposeView layoutAssortBannerComposeView,
      @NonNull ConstraintLayout layoutCircleMenu, @NonNull ConstraintLayout layoutCouponList,
      @NonNull ConstraintLayout layoutEntryEvent, @NonNull ConstraintLayout layoutGuideFeedback,
      @NonNull ConstraintLayout layoutHotTopics, @NonNull LinearLayout layoutLoginMenu,
      @NonNull FrameLayout layoutMyCoupon, @NonNull FrameLayout layoutMyInquiry,
      @NonNull FrameLayout layoutMyOrderList, @NonNull LinearLayout layoutNotice,
      @NonNull ConstraintLayout layoutSns, @NonNull CardView layoutStageInfo,
      @NonNull ConstraintLayout layoutUserInfo, @NonNull LinearLayout layoutUserInfoOnLogin,
      @NonNull ConstraintLayout layoutUserInfoOnLogout, @NonNull RelativeLayout layoutVipSpecial,
      @NonNull MyPageItemBinding license, @NonNull LayoutBtnMoreKeyColorBinding linkCouponList,
      @NonNull LayoutBtnMoreKeyColorBinding linkHotTopicsList, @NonNull ImageView logoInstagram,
      @NonNull ImageView logoTiktok, @NonNull ImageView logoTwitter, @NonNull ImageView logoYoutube,
      @NonNull ConstraintLayout logoffLayout, @NonNull TextView nameGuest,
      @NonNull TextView nameSuffix, @NonNull TextView nickName, @NonNull TextView nickNameSuffix,
      @NonNull MyPageItemBinding notificationSettings, @NonNull TextView objectAction,
      @NonNull LayoutOnGoingStageBinding onGoingStageInfo, @NonNull MyPageItemBinding orderList,
      @NonNull MyPageItemBinding otherSettings, @NonNull TextView point,
      @NonNull TextView pointExpireDate, @NonNull MyPageItemBinding privacy,
      @NonNull TextView qualifier, @NonNull ImageView qualifierLeft,
      @NonNull ImageView qualifierRight, @NonNull MyPageItemBinding repurchaseList,
      @NonNull MyPageItemBinding requestItem, @NonNull MyPageItemBinding requestList,
      @NonNull RecyclerView rvCoupon, @NonNull RecyclerView rvHotTopics,
      @NonNull RecyclerView rvNoticeInfo, @NonNull RecyclerView rvVipSpecial,
      @NonNull MyPageItemBinding sokuwariItems, @NonNull TextView stageReturnPoint,
      @NonNull TextView titleAssortBanner, @NonNull TextView titleCoupon,
      @NonNull TextView titleGuideFeedback, @NonNull TextView titleLoginMenu,
      @NonNull TextView titleSns, @NonNull TextView titleTopic, @NonNull TextView titleVipSpecial,
      @NonNull MyPageItemBinding tokusyo, @NonNull TextView userId,
      @NonNull MyPageItemBinding userInfo, @NonNull TextView version) {
    // Stored as the root only; unlike every other field it was not looked up by ID but passed
    // straight in.
    this.rootView = rootView;
    this.afterPoint = afterPoint;
    this.approvedStatus = approvedStatus;
    this.arrowFeedback = arrowFeedback;
    this.arrowGuide = arrowGuide;
    this.assortBannerMoreLink = assortBannerMoreLink;
    this.btnEntry = btnEntry;
    this.btnLogin = btnLogin;
    this.almevanConcierge = almevanConcierge;
    this.customerInfoSending = customerInfoSending;
    this.discount = discount;
    this.discountYen = discountYen;
    this.endDate = endDate;
    this.expiredPoint = expiredPoint;
    this.expiredPointLayout = expiredPointLayout;
    this.explanation = explanation;
    this.faketime = faketime;
    this.icVerified = icVerified;
    this.iconGuest = iconGuest;
    this.inquiryCount = inquiryCount;
    this.inquiryList = inquiryList;
    this.kiyaku = kiyaku;
    this.labelFeedback = labelFeedback;
    this.labelGuide = labelGuide;
    this.labelInstagram = labelInstagram;
    this.labelInstagramForMens = labelInstagramForMens;
    this.labelTiktok = labelTiktok;
    this.labelTiktokForMens = labelTiktokForMens;
    this.labelTwitter = labelTwitter;
    this.labelUserId = labelUserId;
    this.labelYoutube = labelYoutube;
    this.labelYoutubeForMens = labelYoutubeForMens;
    this.layoutAssortBanner = layoutAssortBanner;
    this.layoutAssortBannerComposeView = layoutAssortBannerComposeView;
    this.layoutCircleMenu = layoutCircleMenu;
    this.layoutCouponList = layoutCouponList;
    this.layoutEntryEvent = layoutEntryEvent;
    this.layoutGuideFeedback = layoutGuideFeedback;
    this.layoutHotTopics = layoutHotTopics;
    this.layoutLoginMenu = layoutLoginMenu;
    this.layoutMyCoupon = layoutMyCoupon;
    this.layoutMyInquiry = layoutMyInquiry;
    this.layoutMyOrderList = layoutMyOrderList;
    this.layoutNotice = layoutNotice;
    this.layoutSns = layoutSns;
    this.layoutStageInfo = layoutStageInfo;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutUserInfoOnLogin = layoutUserInfoOnLogin;
    this.layoutUserInfoOnLogout = layoutUserInfoOnLogout;
    this.layoutVipSpecial = layoutVipSpecial;
    this.license = license;
    this.linkCouponList = linkCouponList;
    this.linkHotTopicsList = linkHotTopicsList;
    this.logoInstagram = logoInstagram;
    this.logoTiktok = logoTiktok;
    this.logoTwitter = logoTwitter;
    this.logoYoutube = logoYoutube;
    this.logoffLayout = logoffLayout;
    this.nameGuest = nameGuest;
    this.nameSuffix = nameSuffix;
    this.nickName = nickName;
    this.nickNameSuffix = nickNameSuffix;
    this.notificationSettings = notificationSettings;
    this.objectAction = objectAction;
    this.onGoingStageInfo = onGoingStageInfo;
    this.orderList = orderList;
    this.otherSettings = otherSettings;
    this.point = point;
    this.pointExpireDate = pointExpireDate;
    this.privacy = privacy;
    this.qualifier = qualifier;
    this.qualifierLeft = qualifierLeft;
    this.qualifierRight = qualifierRight;
    this.repurchaseList = repurchaseList;
    this.requestItem = requestItem;
    this.requestList = requestList;
    this.rvCoupon = rvCoupon;
    this.rvHotTopics = rvHotTopics;
    this.rvNoticeInfo = rvNoticeInfo;
    this.rvVipSpecial = rvVipSpecial;
    this.sokuwariItems = sokuwariItems;
    this.stageReturnPoint = stageReturnPoint;
    this.titleAssortBanner = titleAssortBanner;
    this.titleCoupon = titleCoupon;
    this.titleGuideFeedback = titleGuideFeedback;
    this.titleLoginMenu = titleLoginMenu;
    this.titleSns = titleSns;
    this.titleTopic = titleTopic;
    this.titleVipSpecial = titleVipSpecial;
    this.tokusyo = tokusyo;
    this.userId = userId;
    this.userInfo = userInfo;
    this.version = version;
  }

  /**
   * Overrides ViewBinding.getRoot with a narrower return type, so callers get the NestedScrollView
   * without a cast. It is the same object that was passed to bind.
   */
  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so layout attributes on the layout's root element are not turned into
   * LayoutParams. Use the three-argument form when the eventual container is known.
   */
  @NonNull
  public static MyPageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach request, so the returned root is detached and
    // the caller adds it wherever needed.
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false, because attaching calls addView on it.
   * With a non-null parent and false, the root gets LayoutParams from parent but is not added.
   */
  @NonNull
  public static MyPageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because with true LayoutInflater returns the parent
    // instead of the new root, and bind needs the root. The parent is still used here to build the
    // root's LayoutParams, and the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.my_page_fragment, parent, false);
    if (attachToParent) {
      // Runs before bind, so if a lookup in bind then throws, the newly inflated view has already
      // been added to parent.
      parent.addView(root);
    }
    // Goes through the same checks as a root the caller supplies directly to bind, so inflating
    // adds no extra validation.
    return bind(root);
  }

  /**
   * Accepts any view whose root is a NestedScrollView with every required ID beneath it. Each
   * lookup first stores its ID in id and then searches, so when a search fails the break leaves id
   * holding exactly the ID that was not found. Lookups run in a fixed order, and the first failure
   * skips the rest.
   */
  @NonNull
  public static MyPageFragmentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing ID is reported after the block.
    int id;
    // A labeled block rather than a loop. break missingId jumps past the return to the error path,
    // while falling through every check reaches the return. The label and the later String named
    // missingId share a name but live in separate Java namespaces, so they do not clash.
    missingId: {
      // Setting id before each search is what keeps the error message accurate. A lookup added
      // without its own assignment would report the previous ID if it failed.
      id = R.id.after_point;
      // findChildViewById returns null when no view beneath rootView has this ID. Its generic
      // result is cast to the declared local type, so a view of another class under this ID throws
      // ClassCastException rather than taking the break.
      TextView afterPoint = ViewBindings.findChildViewById(rootView, id);
      if (afterPoint == null) {
        break missingId;
      }

      id = R.id.approved_status;
      TextView approvedStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvedStatus == null) {
        break missingId;
      }

      id = R.id.arrow_feedback;
      ImageView arrowFeedback = ViewBindings.findChildViewById(rootView, id);
      if (arrowFeedback == null) {
        break missingId;
      }

      id = R.id.arrow_guide;
      ImageView arrowGuide = ViewBindings.findChildViewById(rootView, id);
      if (arrowGuide == null) {
        break missingId;
      }

      id = R.id.assort_banner_more_link;
      // Found as a plain View because it is the root of an included layout. The null check must
      // come before wrapping it, since the wrapper is built from this exact view.
      View assortBannerMoreLink = ViewBindings.findChildViewById(rootView, id);
      if (assortBannerMoreLink == null) {
        break missingId;
      }
      // The local without a prefix holds the found View, while the binding_ local holds the
      // wrapper that is later passed to the constructor. Mixing the two up in the final call would
      // not compile, because the parameter types differ.
      LayoutBtnMoreKeyColorBinding binding_assortBannerMoreLink = LayoutBtnMoreKeyColorBinding.bind(assortBannerMoreLink);

      id = R.id.btn_entry;
      Button btnEntry = ViewBindings.findChildViewById(rootView, id);
      if (btnEntry == null) {
        break missingId;
      }

      id = R.id.btn_login;
      TextView btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.almevan_concierge;
      View almevanConcierge = ViewBindings.findChildViewById(rootView, id);
      if (almevanConcierge == null) {
        break missingId;
      }
      // This pattern repeats for every MyPageItemBinding row. For example, if
      // customer_info_sending is absent, this wrapper has already been built, the next check
      // breaks out, and it is discarded with every other local.
      MyPageItemBinding binding_almevanConcierge = MyPageItemBinding.bind(almevanConcierge);

      id = R.id.customer_info_sending;
      View customerInfoSending = ViewBindings.findChildViewById(rootView, id);
      if (customerInfoSending == null) {
        break missingId;
      }
      MyPageItemBinding binding_customerInfoSending = MyPageItemBinding.bind(customerInfoSending);

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.discount_yen;
      TextView discountYen = ViewBindings.findChildViewById(rootView, id);
      if (discountYen == null) {
        break missingId;
      }

      id = R.id.end_date;
      TextView endDate = ViewBindings.findChildViewById(rootView, id);
      if (endDate == null) {
        break missingId;
      }

      id = R.id.expired_point;
      TextView expiredPoint = ViewBindings.findChildViewById(rootView, id);
      if (expiredPoint == null) {
        break missingId;
      }

      id = R.id.expired_point_layout;
      // The declared type must match the layout element or be one of its supertypes. Changing this
      // element to another container in the layout means changing this local, the field and the
      // constructor parameter.
      LinearLayout expiredPointLayout = ViewBindings.findChildViewById(rootView, id);
      if (expiredPointLayout == null) {
        break missingId;
      }

      id = R.id.explanation;
      TextView explanation = ViewBindings.findChildViewById(rootView, id);
      if (explanation == null) {
        break missingId;
      }

      id = R.id.faketime;
      TextView faketime = ViewBindings.findChildViewById(rootView, id);
      if (faketime == null) {
        break missingId;
      }

      id = R.id.ic_verified;
      ImageView icVerified = ViewBindings.findChildViewById(rootView, id);
      if (icVerified == null) {
        break missingId;
      }

      id = R.id.icon_guest;
      ImageView iconGuest = ViewBindings.findChildViewById(rootView, id);
      if (iconGuest == null) {
        break missingId;
      }

      id = R.id.inquiry_count;
      TextView inquiryCount = ViewBindings.findChildViewById(rootView, id);
      if (inquiryCount == null) {
        break missingId;
      }

      id = R.id.inquiry_list;
      View inquiryList = ViewBindings.findChildViewById(rootView, id);
      if (inquiryList == null) {
        break missingId;
      }
      MyPageItemBinding binding_inquiryList = MyPageItemBinding.bind(inquiryList);

      id = R.id.kiyaku;
      View kiyaku = ViewBindings.findChildViewById(rootView, id);
      if (kiyaku == null) {
        break missingId;
      }
      MyPageItemBinding binding_kiyaku = MyPageItemBinding.bind(kiyaku);

      id = R.id.label_feedback;
      TextView labelFeedback = ViewBindings.findChildViewById(rootView, id);
      if (labelFeedback == null) {
        break missingId;
      }

      id = R.id.label_guide;
      TextView labelGuide = ViewBindings.findChildViewById(rootView, id);
      if (labelGuide == null) {
        break missingId;
      }

      id = R.id.label_instagram;
      TextView labelInstagram = ViewBindings.findChildViewById(rootView, id);
      if (labelInstagram == null) {
        break missingId;
      }

      id = R.id.label_instagram_for_mens;
      TextView labelInstagramForMens = ViewBindings.findChildViewById(rootView, id);
      if (labelInstagramForMens == null) {
        break missingId;
      }

      id = R.id.label_tiktok;
      TextView labelTiktok = ViewBindings.findChildViewById(rootView, id);
      if (labelTiktok == null) {
        break missingId;
      }

      id = R.id.label_tiktok_for_mens;
      TextView labelTiktokForMens = ViewBindings.findChildViewById(rootView, id);
      if (labelTiktokForMens == null) {
        break missingId;
      }

      id = R.id.label_twitter;
      TextView labelTwitter = ViewBindings.findChildViewById(rootView, id);
      if (labelTwitter == null) {
        break missingId;
      }

      id = R.id.label_user_id;
      TextView labelUserId = ViewBindings.findChildViewById(rootView, id);
      if (labelUserId == null) {
        break missingId;
      }

      id = R.id.label_youtube;
      TextView labelYoutube = ViewBindings.findChildViewById(rootView, id);
      if (labelYoutube == null) {
        break missingId;
      }

      id = R.id.label_youtube_for_mens;
      TextView labelYoutubeForMens = ViewBindings.findChildViewById(rootView, id);
      if (labelYoutubeForMens == null) {
        break missingId;
      }

      id = R.id.layout_assort_banner;
      ConstraintLayout layoutAssortBanner = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssortBanner == null) {
        break missingId;
      }

      id = R.id.layout_assort_banner_compose_view;
      ComposeView layoutAssortBannerComposeView = ViewBindings.findChildViewById(rootView, id);
      if (layoutAssortBannerComposeView == null) {
        break missingId;
      }

      id = R.id.layout_circle_menu;
      ConstraintLayout layoutCircleMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutCircleMenu == null) {
        break missingId;
      }

      id = R.id.layout_coupon_list;
      ConstraintLayout layoutCouponList = ViewBindings.findChildViewById(rootView, id);
      if (layoutCouponList == null) {
        break missingId;
      }

      id = R.id.layout_entry_event;
      ConstraintLayout layoutEntryEvent = ViewBindings.findChildViewById(rootView, id);
      if (layoutEntryEvent == null) {
        break missingId;
      }

      id = R.id.layout_guide_feedback;
      ConstraintLayout layoutGuideFeedback = ViewBindings.findChildViewById(rootView, id);
      if (layoutGuideFeedback == null) {
        break missingId;
      }

      id = R.id.layout_hot_topics;
      ConstraintLayout layoutHotTopics = ViewBindings.findChildViewById(rootView, id);
      if (layoutHotTopics == null) {
        break missingId;
      }

      id = R.id.layout_login_menu;
      LinearLayout layoutLoginMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoginMenu == null) {
        break missingId;
      }

      id = R.id.layout_my_coupon;
      FrameLayout layoutMyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyCoupon == null) {
        break missingId;
      }

      id = R.id.layout_my_inquiry;
      FrameLayout layoutMyInquiry = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyInquiry == null) {
        break missingId;
      }

      id = R.id.layout_my_order_list;
      FrameLayout layoutMyOrderList = ViewBindings.findChildViewById(rootView, id);
      if (layoutMyOrderList == null) {
        break missingId;
      }

      id = R.id.layout_notice;
      LinearLayout layoutNotice = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotice == null) {
        break missingId;
      }

      id = R.id.layout_sns;
      ConstraintLayout layoutSns = ViewBindings.findChildViewById(rootView, id);
      if (layoutSns == null) {
        break missingId;
      }

      id = R.id.layout_stage_info;
      // Typed as CardView, so the element under layout_stage_info must be a CardView or a
      // subclass, or the cast fails here before the null check.
      CardView layoutStageInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutStageInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_info;
      ConstraintLayout layoutUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfo == null) {
        break missingId;
      }

      id = R.id.layout_user_info_on_login;
      LinearLayout layoutUserInfoOnLogin = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoOnLogin == null) {
        break missingId;
      }

      id = R.id.layout_user_info_on_logout;
      ConstraintLayout layoutUserInfoOnLogout = ViewBindings.findChildViewById(rootView, id);
      if (layoutUserInfoOnLogout == null) {
        break missingId;
      }

      id = R.id.layout_vip_special;
      RelativeLayout layoutVipSpecial = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipSpecial == null) {
        break missingId;
      }

      id = R.id.license;
      View license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }
      MyPageItemBinding binding_license = MyPageItemBinding.bind(license);

      id = R.id.link_coupon_list;
      View linkCouponList = ViewBindings.findChildViewById(rootView, id);
      if (linkCouponList == null) {
        break missingId;
      }
      LayoutBtnMoreKeyColorBinding binding_linkCouponList = LayoutBtnMoreKeyColorBinding.bind(linkCouponList);

      id = R.id.link_hot_topics_list;
      View linkHotTopicsList = ViewBindings.findChildViewById(rootView, id);
      if (linkHotTopicsList == null) {
        break missingId;
      }
      LayoutBtnMoreKeyColorBinding binding_linkHotTopicsList = LayoutBtnMoreKeyColorBinding.bind(linkHotTopicsList);

      id = R.id.logo_instagram;
      ImageView logoInstagram = ViewBindings.findChildViewById(rootView, id);
      if (logoInstagram == null) {
        break missingId;
      }

      id = R.id.logo_tiktok;
      ImageView logoTiktok = ViewBindings.findChildViewById(rootView, id);
      if (logoTiktok == null) {
        break missingId;
      }

      id = R.id.logo_twitter;
      ImageView logoTwitter = ViewBindings.findChildViewById(rootView, id);
      if (logoTwitter == null) {
        break missingId;
      }

      id = R.id.logo_youtube;
      ImageView logoYoutube = ViewBindings.findChildViewById(rootView, id);
      if (logoYoutube == null) {
        break missingId;
      }

      id = R.id.logoff_layout;
      ConstraintLayout logoffLayout = ViewBindings.findChildViewById(rootView, id);
      if (logoffLayout == null) {
        break missingId;
      }

      id = R.id.name_guest;
      TextView nameGuest = ViewBindings.findChildViewById(rootView, id);
      if (nameGuest == null) {
        break missingId;
      }

      id = R.id.name_suffix;
      TextView nameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (nameSuffix == null) {
        break missingId;
      }

      id = R.id.nick_name;
      TextView nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }

      id = R.id.nick_name_suffix;
      TextView nickNameSuffix = ViewBindings.findChildViewById(rootView, id);
      if (nickNameSuffix == null) {
        break missingId;
      }

      id = R.id.notification_settings;
      View notificationSettings = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettings == null) {
        break missingId;
      }
      MyPageItemBinding binding_notificationSettings = MyPageItemBinding.bind(notificationSettings);

      id = R.id.object_action;
      TextView objectAction = ViewBindings.findChildViewById(rootView, id);
      if (objectAction == null) {
        break missingId;
      }

      id = R.id.on_going_stage_info;
      // Found as a plain View and wrapped in the next step, as with the MyPageItemBinding rows,
      // but the wrapper type is LayoutOnGoingStageBinding.
      View onGoingStageInfo = ViewBindings.findChildViewById(rootView, id);
      if (onGoingStageInfo == null) {
        break missingId;
      }
      LayoutOnGoingStageBinding binding_onGoingStageInfo = LayoutOnGoingStageBinding.bind(onGoingStageInfo);

      id = R.id.order_list;
      View orderList = ViewBindings.findChildViewById(rootView, id);
      if (orderList == null) {
        break missingId;
      }
      MyPageItemBinding binding_orderList = MyPageItemBinding.bind(orderList);

      id = R.id.other_settings;
      View otherSettings = ViewBindings.findChildViewById(rootView, id);
      if (otherSettings == null) {
        break missingId;
      }
      MyPageItemBinding binding_otherSettings = MyPageItemBinding.bind(otherSettings);

      id = R.id.point;
      TextView point = ViewBindings.findChildViewById(rootView, id);
      if (point == null) {
        break missingId;
      }

      id = R.id.point_expire_date;
      TextView pointExpireDate = ViewBindings.findChildViewById(rootView, id);
      if (pointExpireDate == null) {
        break missingId;
      }

      id = R.id.privacy;
      View privacy = ViewBindings.findChildViewById(rootView, id);
      if (privacy == null) {
        break missingId;
      }
      MyPageItemBinding binding_privacy = MyPageItemBinding.bind(privacy);

      id = R.id.qualifier;
      TextView qualifier = ViewBindings.findChildViewById(rootView, id);
      if (qualifier == null) {
        break missingId;
      }

      id = R.id.qualifier_left;
      ImageView qualifierLeft = ViewBindings.findChildViewById(rootView, id);
      if (qualifierLeft == null) {
        break missingId;
      }

      id = R.id.qualifier_right;
      ImageView qualifierRight = ViewBindings.findChildViewById(rootView, id);
      if (qualifierRight == null) {
        break missingId;
      }

      id = R.id.repurchase_list;
      View repurchaseList = ViewBindings.findChildViewById(rootView, id);
      if (repurchaseList == null) {
        break missingId;
      }
      MyPageItemBinding binding_repurchaseList = MyPageItemBinding.bind(repurchaseList);

      id = R.id.request_item;
      View requestItem = ViewBindings.findChildViewById(rootView, id);
      if (requestItem == null) {
        break missingId;
      }
      MyPageItemBinding binding_requestItem = MyPageItemBinding.bind(requestItem);

      id = R.id.request_list;
      View requestList = ViewBindings.findChildViewById(rootView, id);
      if (requestList == null) {
        break missingId;
      }
      MyPageItemBinding binding_requestList = MyPageItemBinding.bind(requestList);

      // RecyclerView lookups follow the same rule as the others: absent means the break, and
      // present but of another class means a ClassCastException.
      id = R.id.rv_coupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.rv_hot_topics;
      RecyclerView rvHotTopics = ViewBindings.findChildViewById(rootView, id);
      if (rvHotTopics == null) {
        break missingId;
      }

      id = R.id.rv_notice_info;
      RecyclerView rvNoticeInfo = ViewBindings.findChildViewById(rootView, id);
      if (rvNoticeInfo == null) {
        break missingId;
      }

      id = R.id.rv_vip_special;
      RecyclerView rvVipSpecial = ViewBindings.findChildViewById(rootView, id);
      if (rvVipSpecial == null) {
        break missingId;
      }

      id = R.id.sokuwari_items;
      View sokuwariItems = ViewBindings.findChildViewById(rootView, id);
      if (sokuwariItems == null) {
        break missingId;
      }
      MyPageItemBinding binding_sokuwariItems = MyPageItemBinding.bind(sokuwariItems);

      id = R.id.stage_return_point;
      TextView stageReturnPoint = ViewBindings.findChildViewById(rootView, id);
      if (stageReturnPoint == null) {
        break missingId;
      }

      id = R.id.title_assort_banner;
      TextView titleAssortBanner = ViewBindings.findChildViewById(rootView, id);
      if (titleAssortBanner == null) {
        break missingId;
      }

      id = R.id.title_coupon;
      TextView titleCoupon = ViewBindings.findChildViewById(rootView, id);
      if (titleCoupon == null) {
        break missingId;
      }

      id = R.id.title_guide_feedback;
      TextView titleGuideFeedback = ViewBindings.findChildViewById(rootView, id);
      if (titleGuideFeedback == null) {
        break missingId;
      }

      id = R.id.title_login_menu;
      TextView titleLoginMenu = ViewBindings.findChildViewById(rootView, id);
      if (titleLoginMenu == null) {
        break missingId;
      }

      id = R.id.title_sns;
      TextView titleSns = ViewBindings.findChildViewById(rootView, id);
      if (titleSns == null) {
        break missingId;
      }

      id = R.id.title_topic;
      TextView titleTopic = ViewBindings.findChildViewById(rootView, id);
      if (titleTopic == null) {
        break missingId;
      }

      id = R.id.title_vip_special;
      TextView titleVipSpecial = ViewBindings.findChildViewById(rootView, id);
      if (titleVipSpecial == null) {
        break missingId;
      }

      id = R.id.tokusyo;
      View tokusyo = ViewBindings.findChildViewById(rootView, id);
      if (tokusyo == null) {
        break missingId;
      }
      MyPageItemBinding binding_tokusyo = MyPageItemBinding.bind(tokusyo);

      id = R.id.user_id;
      TextView userId = ViewBindings.findChildViewById(rootView, id);
      if (userId == null) {
        break missingId;
      }

      id = R.id.user_info;
      // Looked up under user_info, which is separate from layout_user_info found earlier. Each
      // field gets its own view only while the two IDs stay distinct in the layout.
      View userInfo = ViewBindings.findChildViewById(rootView, id);
      if (userInfo == null) {
        break missingId;
      }
      MyPageItemBinding binding_userInfo = MyPageItemBinding.bind(userInfo);

      id = R.id.version;
      // This is the last lookup. Once it passes, every required view exists and control falls
      // through to the return instead of the error path.
      TextView version = ViewBindings.findChildViewById(rootView, id);
      if (version == null) {
        break missingId;
      }

      // Arguments must match the constructor's parameters one for one, in order. Many neighbours
      // share a type, such as discount and discountYen, so swapping two of them would still
      // compile and silently bind the wrong views. The NestedScrollView cast is evaluated here,
      // after all lookups.
      return new MyPageFragmentBinding((NestedScrollView) rootView, afterPoint, approvedStatus,
          arrowFeedback, arrowGuide, binding_assortBannerMoreLink, btnEntry, btnLogin,
          binding_almevanConcierge, binding_customerInfoSending, discount, discountYen, endDate,
          expiredPoint, expiredPointLayout, explanation, faketime, icVerified, iconGuest,
          inquiryCount, binding_inquiryList, binding_kiyaku, labelFeedback, labelGuide,
          labelInstagram, labelInstagramForMens, labelTiktok, labelTiktokForMens, labelTwitter,
          labelUserId, labelYoutube, labelYoutubeForMens, layoutAssortBanner,
          layoutAssortBannerComposeView, layoutCircleMenu, layoutCouponList, layoutEntryEvent,
          layoutGuideFeedback, layoutHotTopics, layoutLoginMenu, layoutMyCoupon, layoutMyInquiry,
          layoutMyOrderList, layoutNotice, layoutSns, layoutStageInfo, layoutUserInfo,
          layoutUserInfoOnLogin, layoutUserInfoOnLogout, layoutVipSpecial, binding_license,
          binding_linkCouponList, binding_linkHotTopicsList, logoInstagram, logoTiktok, logoTwitter,
          logoYoutube, logoffLayout, nameGuest, nameSuffix, nickName, nickNameSuffix,
          binding_notificationSettings, objectAction, binding_onGoingStageInfo, binding_orderList,
          binding_otherSettings, point, pointExpireDate, binding_privacy, qualifier, qualifierLeft,
          qualifierRight, binding_repurchaseList, binding_requestItem, binding_requestList, rvCoupon,
          rvHotTopics, rvNoticeInfo, rvVipSpecial, binding_sokuwariItems, stageReturnPoint,
          titleAssortBanner, titleCoupon, titleGuideFeedback, titleLoginMenu, titleSns, titleTopic,
          titleVipSpecial, binding_tokusyo, userId, binding_userInfo, version);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a failure at approved_status yields a name ending in
    // id/approved_status rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so callers never receive a partial binding. The exception
    // also propagates out of both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
