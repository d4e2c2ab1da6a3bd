/*
 * Binds the post-review layout's views to typed, final fields so callers can reach them without
 * doing their own id lookups. Control runs inflate, then bind, then the private constructor.
 * inflate builds the view tree from the layout resource. bind looks up each of the 49 child ids in
 * a fixed order and builds an instance only when every lookup returns a view. A null lookup ends
 * the search at once and throws NullPointerException naming that id, so a partly filled binding is
 * never returned. The instance holds no state beyond these view references and the root that
 * getRoot returns.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.base.component.KeyboardDetectableFrameLayout;
import com.daasuu.bl.BubbleLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class PostReviewFragmentBinding implements ViewBinding {
  /**
   * Kept as the layout's own root type rather than plain View, so getRoot can hand back that type
   * without a cast.
   */
  @NonNull
  private final KeyboardDetectableFrameLayout rootView;

  /**
   * Field order matches the constructor's parameter order and the lookup order in bind; keep all
   * three aligned when adding or removing a view.
   */
  @NonNull
  public final ImageView addPic;

  @NonNull
  public final TextView addPicLimit;

  @NonNull
  public final TextView attentionItem1;

  @NonNull
  public final TextView attentionItem2;

  @NonNull
  public final TextView attentionPost;

  @NonNull
  public final Button btnPostReview;

  @NonNull
  public final BubbleLayout bubbleReviewPromotion;

  @NonNull
  public final TextView commentLimit;

  @NonNull
  public final ImageFilterView iconWarningReviewComment;

  @NonNull
  public final ImageFilterView iconWarningReviewImage;

  @NonNull
  public final ImageFilterView iconWarningReviewPic;

  @NonNull
  public final ImageFilterView iconWarningSizeFeeling;

  @NonNull
  public final ShapeableImageView ivReviewItem;

  @NonNull
  public final TextView labelRating;

  @NonNull
  public final TextView labelRatingMandatory;

  @NonNull
  public final TextView labelReviewComment;

  @NonNull
  public final TextView labelReviewItemColorSize;

  @NonNull
  public final TextView labelReviewPic;

  @NonNull
  public final TextView labelSizeFeeling;

  @NonNull
  public final TextView labelSizeFeelingMandatory;

  @NonNull
  public final ConstraintLayout layoutAddPic;

  @NonNull
  public final LinearLayout layoutNoticeReviewImage;

  @NonNull
  public final LinearLayout layoutStar;

  @NonNull
  public final TextView noticeReviewImage1;

  @NonNull
  public final TextView noticeReviewImage2;

  @NonNull
  public final EditText reviewComment;

  @NonNull
  public final TextView reviewGuide;

  @NonNull
  public final ImageView reviewImage1;

  @NonNull
  public final ImageView reviewImage2;

  @NonNull
  public final ImageView reviewImage3;

  @NonNull
  public final ImageView reviewImage4;

  @NonNull
  public final TextView reviewItemColorSize;

  @NonNull
  public final TextView reviewItemName;

  @NonNull
  public final TextView reviewWarning;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Spinner spinnerSizeFeeling;

  /**
   * Five separate ImageView references, star0 through star4; bind checks each one independently,
   * so any one of them being absent fails the whole bind.
   */
  @NonNull
  public final ImageView star0;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final TextView textReviewPromotion;

  @NonNull
  public final TextView titleRatingComment;

  @NonNull
  public final TextView tvReviewPromotion;

  /**
   * Held only as a RecyclerView reference; nothing here sets an adapter or layout manager, so
   * whoever uses the binding must configure it.
   */
  @NonNull
  public final RecyclerView uploadImages;

  @NonNull
  public final TextView warningReviewComment;

  @NonNull
  public final TextView warningReviewImage;

  @NonNull
  public final TextView warningReviewPic;

  @NonNull
  public final TextView warningSizeFeeling;

  /**
   * Private, so the only caller is bind, which passes views it has already null-checked. Many
   * parameters share the type TextView, so swapping two of them in the call at the end of bind
   * would still compile but would wire the wrong view to a field.
   */
  private PostReviewFragmentBinding(@NonNull KeyboardDetectableFrameLayout rootView,
      @NonNull ImageView addPic, @NonNull TextView addPicLimit, @NonNull TextView attentionItem1,
      @NonNull TextView attentionItem2, @NonNull TextView attentionPost, @NonNull Button btnPostReview,
      @NonNull BubbleLayout bubbleReviewPromotion, @NonNull TextView commentLimit,
      @NonNull ImageFilterView iconWarningReviewComment,
      @NonNull ImageFilterView iconWarningReviewImage,
      @NonNull ImageFilterView iconWarningReviewPic,
      @NonNull ImageFilterView iconWarningSizeFeeling, @NonNull ShapeableImageView ivReviewItem,
      @NonNull TextView labelRating, @NonNull TextView labelRatingMandatory,
      @NonNull TextView labelReviewComment, @NonNull TextView labelReviewItemColorSize,
      @NonNull TextView labelReviewPic, @NonNull TextView labelSizeFeeling,
      @NonNull TextView labelSizeFeelingMandatory, @NonNull ConstraintLayout layoutAddPic,
      @NonNull LinearLayout layoutNoticeReviewImage, @NonNull LinearLayout layoutStar,
      @NonNull TextView noticeReviewImage1, @NonNull TextView noticeReviewImage2,
      @NonNull EditText reviewComment, @NonNull TextView reviewGuide,
      @NonNull ImageView reviewImage1, @NonNull ImageView reviewImage2,
      @NonNull ImageView reviewImage3, @NonNull ImageView reviewImage4,
      @NonNull TextView reviewItemColorSize, @NonNull TextView reviewItemName,
      @NonNull TextView reviewWarning, @NonNull NestedScrollView scrollView,
      @NonNull Spinner spinnerSizeFeeling, @NonNull ImageView star0, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull TextView textReviewPromotion, @NonNull TextView titleRatingComment,
      @NonNull TextView tvReviewPromotion, @NonNull RecyclerView uploadImages,
      @NonNull TextView warningReviewComment, @NonNull TextView warningReviewImage,
      @NonNull TextView warningReviewPic, @NonNull TextView warningSizeFeeling) {
    // Assignments are one-to-one with the parameters, with no copying or checking, because bind
    // has already done the null checks.
    this.rootView = rootView;
    this.addPic = addPic;
    this.addPicLimit = addPicLimit;
    this.attentionItem1 = attentionItem1;
    this.attentionItem2 = attentionItem2;
    this.attentionPost = attentionPost;
    this.btnPostReview = btnPostReview;
    this.bubbleReviewPromotion = bubbleReviewPromotion;
    this.commentLimit = commentLimit;
    this.iconWarningReviewComment = iconWarningReviewComment;
    this.iconWarningReviewImage = iconWarningReviewImage;
    this.iconWarningReviewPic = iconWarningReviewPic;
    this.iconWarningSizeFeeling = iconWarningSizeFeeling;
    this.ivReviewItem = ivReviewItem;
    this.labelRating = labelRating;
    this.labelRatingMandatory = labelRatingMandatory;
    this.labelReviewComment = labelReviewComment;
    this.labelReviewItemColorSize = labelReviewItemColorSize;
    this.labelReviewPic = labelReviewPic;
    this.labelSizeFeeling = labelSizeFeeling;
    this.labelSizeFeelingMandatory = labelSizeFeelingMandatory;
    this.layoutAddPic = layoutAddPic;
    this.layoutNoticeReviewImage = layoutNoticeReviewImage;
    this.layoutStar = layoutStar;
    this.noticeReviewImage1 = noticeReviewImage1;
    this.noticeReviewImage2 = noticeReviewImage2;
    this.reviewComment = reviewComment;
    this.reviewGuide = reviewGuide;
    this.reviewImage1 = reviewImage1;
    this.reviewImage2 = reviewImage2;
    this.reviewImage3 = reviewImage3;
    this.reviewImage4 = reviewImage4;
    this.reviewItemColorSize = reviewItemColorSize;
    this.reviewItemName = reviewItemName;
    this.reviewWarning = reviewWarning;
    this.scrollView = scrollView;
    this.spinnerSizeFeeling = spinnerSizeFeeling;
    this.star0 = star0;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.textReviewPromotion = textReviewPromotion;
    this.titleRatingComment = titleRatingComment;
    this.tvReviewPromotion = tvReviewPromotion;
    this.uploadImages = uploadImages;
    this.warningReviewComment = warningReviewComment;
    this.warningReviewImage = warningReviewImage;
    this.warningReviewPic = warningReviewPic;
    this.warningSizeFeeling = warningSizeFeeling;
  }

  /**
   * Narrows ViewBinding's View return type to KeyboardDetectableFrameLayout. This is legal as a
   * covariant override and lets callers use that type's methods directly.
   */
  @Override
  @NonNull
  public KeyboardDetectableFrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater has nothing to build layout params from, so the layout_*
   * attributes on the layout's root element are not applied to the returned root.
   */
  @NonNull
  public static PostReviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When parent is non-null it is used to generate layout params for the root, whether or not
   * attachToParent is true. If attachToParent is true, parent must be non-null or the addView call
   * throws NullPointerException.
   */
  @NonNull
  public static PostReviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches separately afterwards. With true, LayoutInflater would
    // return the parent instead of the inflated root, and bind would then search the parent and
    // cast it to the wrong type.
    View root = inflater.inflate(R.layout.post_review_fragment, parent, false);
    if (attachToParent) {
      // Attaching happens before bind, so if bind then throws for a missing view, the inflated
      // tree has already been added to parent.
      parent.addView(root);
    }
    // Both inflate overloads end here, so a layout resource lacking any required id fails the same
    // way as a direct bind call.
    return bind(root);
  }

  /**
   * rootView must be the root of this layout, a KeyboardDetectableFrameLayout, with all 49 ids
   * somewhere beneath it. Otherwise the method throws instead of returning.
   */
  @NonNull
  public static PostReviewFragmentBinding bind(@NonNull View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    // A labeled block stands in for a goto. Each failed lookup breaks out to the error code after
    // the block, and the block can only be left normally through its final return, so reaching the
    // code after it always means a lookup returned null.
    missingId: {
      // id is reassigned before every lookup, so when a break happens it still holds the id that
      // just failed. This is how the error message names the right view.
      id = R.id.add_pic;
      // findChildViewById is generic, so its result is cast to the declared local type on
      // assignment. A view that has this id but a different class throws ClassCastException here,
      // not the missing-view error below.
      ImageView addPic = ViewBindings.findChildViewById(rootView, id);
      if (addPic == null) {
        break missingId;
      }

      id = R.id.add_pic_limit;
      TextView addPicLimit = ViewBindings.findChildViewById(rootView, id);
      if (addPicLimit == null) {
        break missingId;
      }

      id = R.id.attention_item1;
      TextView attentionItem1 = ViewBindings.findChildViewById(rootView, id);
      if (attentionItem1 == null) {
        break missingId;
      }

      id = R.id.attention_item2;
      TextView attentionItem2 = ViewBindings.findChildViewById(rootView, id);
      if (attentionItem2 == null) {
        break missingId;
      }

      id = R.id.attention_post;
      TextView attentionPost = ViewBindings.findChildViewById(rootView, id);
      if (attentionPost == null) {
        break missingId;
      }

      // Same pattern as every other lookup, and the order sets which absent view gets reported. If
      // both btn_post_review and review_comment were missing, btn_post_review would be reported
      // because it is checked first.
      id = R.id.btn_post_review;
      Button btnPostReview = ViewBindings.findChildViewById(rootView, id);
      if (btnPostReview == null) {
        break missingId;
      }

      id = R.id.bubble_review_promotion;
      BubbleLayout bubbleReviewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (bubbleReviewPromotion == null) {
        break missingId;
      }

      id = R.id.comment_limit;
      TextView commentLimit = ViewBindings.findChildViewById(rootView, id);
      if (commentLimit == null) {
        break missingId;
      }

      id = R.id.icon_warning_review_comment;
      ImageFilterView iconWarningReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningReviewComment == null) {
        break missingId;
      }

      id = R.id.icon_warning_review_image;
      ImageFilterView iconWarningReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningReviewImage == null) {
        break missingId;
      }

      id = R.id.icon_warning_review_pic;
      ImageFilterView iconWarningReviewPic = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningReviewPic == null) {
        break missingId;
      }

      id = R.id.icon_warning_size_feeling;
      ImageFilterView iconWarningSizeFeeling = ViewBindings.findChildViewById(rootView, id);
      if (iconWarningSizeFeeling == null) {
        break missingId;
      }

      id = R.id.iv_review_item;
      ShapeableImageView ivReviewItem = ViewBindings.findChildViewById(rootView, id);
      if (ivReviewItem == null) {
        break missingId;
      }

      id = R.id.label_rating;
      TextView labelRating = ViewBindings.findChildViewById(rootView, id);
      if (labelRating == null) {
        break missingId;
      }

      id = R.id.label_rating_mandatory;
      TextView labelRatingMandatory = ViewBindings.findChildViewById(rootView, id);
      if (labelRatingMandatory == null) {
        break missingId;
      }

      id = R.id.label_review_comment;
      TextView labelReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (labelReviewComment == null) {
        break missingId;
      }

      id = R.id.label_review_item_color_size;
      TextView labelReviewItemColorSize = ViewBindings.findChildViewById(rootView, id);
      if (labelReviewItemColorSize == null) {
        break missingId;
      }

      id = R.id.label_review_pic;
      TextView labelReviewPic = ViewBindings.findChildViewById(rootView, id);
      if (labelReviewPic == null) {
        break missingId;
      }

      id = R.id.label_size_feeling;
      TextView labelSizeFeeling = ViewBindings.findChildViewById(rootView, id);
      if (labelSizeFeeling == null) {
        break missingId;
      }

      id = R.id.label_size_feeling_mandatory;
      TextView labelSizeFeelingMandatory = ViewBindings.findChildViewById(rootView, id);
      if (labelSizeFeelingMandatory == null) {
        break missingId;
      }

      id = R.id.layout_add_pic;
      ConstraintLayout layoutAddPic = ViewBindings.findChildViewById(rootView, id);
      if (layoutAddPic == null) {
        break missingId;
      }

      id = R.id.layout_notice_review_image;
      LinearLayout layoutNoticeReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoticeReviewImage == null) {
        break missingId;
      }

      id = R.id.layout_star;
      LinearLayout layoutStar = ViewBindings.findChildViewById(rootView, id);
      if (layoutStar == null) {
        break missingId;
      }

      id = R.id.notice_review_image1;
      TextView noticeReviewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (noticeReviewImage1 == null) {
        break missingId;
      }

      id = R.id.notice_review_image2;
      TextView noticeReviewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (noticeReviewImage2 == null) {
        break missingId;
      }

      // The field is typed as EditText, so the view with this id in the layout must be an EditText
      // or a subclass of it, or the assignment cast fails.
      id = R.id.review_comment;
      EditText reviewComment = ViewBindings.findChildViewById(rootView, id);
      if (reviewComment == null) {
        break missingId;
      }

      id = R.id.review_guide;
      TextView reviewGuide = ViewBindings.findChildViewById(rootView, id);
      if (reviewGuide == null) {
        break missingId;
      }

      id = R.id.review_image1;
      ImageView reviewImage1 = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage1 == null) {
        break missingId;
      }

      id = R.id.review_image2;
      ImageView reviewImage2 = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage2 == null) {
        break missingId;
      }

      id = R.id.review_image3;
      ImageView reviewImage3 = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage3 == null) {
        break missingId;
      }

      id = R.id.review_image4;
      ImageView reviewImage4 = ViewBindings.findChildViewById(rootView, id);
      if (reviewImage4 == null) {
        break missingId;
      }

      id = R.id.review_item_color_size;
      TextView reviewItemColorSize = ViewBindings.findChildViewById(rootView, id);
      if (reviewItemColorSize == null) {
        break missingId;
      }

      id = R.id.review_item_name;
      TextView reviewItemName = ViewBindings.findChildViewById(rootView, id);
      if (reviewItemName == null) {
        break missingId;
      }

      id = R.id.review_warning;
      TextView reviewWarning = ViewBindings.findChildViewById(rootView, id);
      if (reviewWarning == null) {
        break missingId;
      }

      // The scroll container is found the same way as its contents. Lookup order follows field
      // order, not the nesting of the view tree.
      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spinner_size_feeling;
      Spinner spinnerSizeFeeling = ViewBindings.findChildViewById(rootView, id);
      if (spinnerSizeFeeling == null) {
        break missingId;
      }

      // star_0 through star_4 are checked consecutively. If star_2 is the first null, the break
      // leaves id set to R.id.star_2, and later stars and views are never looked up.
      id = R.id.star_0;
      ImageView star0 = ViewBindings.findChildViewById(rootView, id);
      if (star0 == null) {
        break missingId;
      }

      id = R.id.star_1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = R.id.star_2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = R.id.star_3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = R.id.star_4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = R.id.text_review_promotion;
      TextView textReviewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (textReviewPromotion == null) {
        break missingId;
      }

      id = R.id.title_rating_comment;
      TextView titleRatingComment = ViewBindings.findChildViewById(rootView, id);
      if (titleRatingComment == null) {
        break missingId;
      }

      id = R.id.tv_review_promotion;
      TextView tvReviewPromotion = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewPromotion == null) {
        break missingId;
      }

      // The RecyclerView is found and checked like any other view; an empty adapter or no adapter
      // makes no difference here, since only the view's presence is checked.
      id = R.id.upload_images;
      RecyclerView uploadImages = ViewBindings.findChildViewById(rootView, id);
      if (uploadImages == null) {
        break missingId;
      }

      id = R.id.warning_review_comment;
      TextView warningReviewComment = ViewBindings.findChildViewById(rootView, id);
      if (warningReviewComment == null) {
        break missingId;
      }

      id = R.id.warning_review_image;
      TextView warningReviewImage = ViewBindings.findChildViewById(rootView, id);
      if (warningReviewImage == null) {
        break missingId;
      }

      id = R.id.warning_review_pic;
      TextView warningReviewPic = ViewBindings.findChildViewById(rootView, id);
      if (warningReviewPic == null) {
        break missingId;
      }

      // Last of the 49 checks. Only if this lookup also succeeds does control reach the
      // constructor call below.
      id = R.id.warning_size_feeling;
      TextView warningSizeFeeling = ViewBindings.findChildViewById(rootView, id);
      if (warningSizeFeeling == null) {
        break missingId;
      }

      // The cast of rootView happens only after every child is found. A root of the wrong class
      // with all ids present therefore throws ClassCastException here, not the missing-view
      // NullPointerException.
      return new PostReviewFragmentBinding((KeyboardDetectableFrameLayout) rootView, addPic,
          addPicLimit, attentionItem1, attentionItem2, attentionPost, btnPostReview,
          bubbleReviewPromotion, commentLimit, iconWarningReviewComment, iconWarningReviewImage,
          iconWarningReviewPic, iconWarningSizeFeeling, ivReviewItem, labelRating,
          labelRatingMandatory, labelReviewComment, labelReviewItemColorSize, labelReviewPic,
          labelSizeFeeling, labelSizeFeelingMandatory, layoutAddPic, layoutNoticeReviewImage,
          layoutStar, noticeReviewImage1, noticeReviewImage2, reviewComment, reviewGuide,
          reviewImage1, reviewImage2, reviewImage3, reviewImage4, reviewItemColorSize, reviewItemName,
          reviewWarning, scrollView, spinnerSizeFeeling, star0, star1, star2, star3, star4,
          textReviewPromotion, titleRatingComment, tvReviewPromotion, uploadImages,
          warningReviewComment, warningReviewImage, warningReviewPic, warningSizeFeeling);
    }
    // getResourceName turns the numeric id into the package:type/entry form. For example, if
    // add_pic is found but add_pic_limit is not, id still holds R.id.add_pic_limit, giving a name
    // ending in ":id/add_pic_limit".
    String missingId = rootView.getResources().getResourceName(id);
    // A plain NullPointerException is used, so callers that want to tell a missing view apart from
    // other failures have only the message text to go on. The message is the fixed prefix joined
    // to that resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
