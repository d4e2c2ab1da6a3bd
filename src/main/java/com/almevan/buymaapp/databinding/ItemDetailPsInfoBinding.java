/*
 * Resolves the views of the item_detail_ps_info layout into typed final fields: nineteen children
 * under a ConstraintLayout root, including two further ConstraintLayouts and two ConstraintLayout
 * Group helpers. Callers reach it through inflate, which always ends in bind, or call bind
 * directly on a view inflated elsewhere. bind looks the children up one at a time in a fixed order
 * and builds the binding only when all nineteen are present. The first absent one aborts the
 * search and is named in a NullPointerException.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.material.imageview.ShapeableImageView;

/**
 * Every field is non-null once constructed, because the constructor is private and bind passes it
 * only views that passed their null check.
 */
public final class ItemDetailPsInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView approvedStatus;

  /**
   * Found through its own ID lookup in bind, unlike rootView, which is simply the view passed to
   * bind.
   */
  @NonNull
  public final ConstraintLayout commentFrame;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView followBtn;

  @NonNull
  public final ImageView icVerified;

  @NonNull
  public final TextView linkBuyerList;

  @NonNull
  public final TextView psComment;

  /**
   * A Group draws nothing itself. In ConstraintLayout it applies its visibility to the views it
   * references, so toggling this field shows or hides several views at once.
   */
  @NonNull
  public final Group psCommentFrame;

  @NonNull
  public final TextView psCommentLabel;

  @NonNull
  public final ImageView psCountryFlag;

  @NonNull
  public final ShapeableImageView psImg;

  @NonNull
  public final TextView psLabel;

  @NonNull
  public final TextView psNickname;

  @NonNull
  public final TextView psRate;

  @NonNull
  public final ImageView psRateImg;

  @NonNull
  public final TextView psStatusTxt;

  @NonNull
  public final TextView readAllTextBtn;

  /**
   * Another Group helper, so the views it references follow its visibility rather than being
   * toggled one by one.
   */
  @NonNull
  public final Group readAllTextFrame;

  @NonNull
  public final ImageView readAllTextImage;

  /**
   * The parameter order mirrors the lookup order in bind, and bind passes its locals by position.
   * Reordering either list would silently swap same-typed views, such as the many TextView
   * arguments.
   */
  private ItemDetailPsInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView approvedStatus, @NonNull ConstraintLayout commentFrame,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextView followBtn,
      @NonNull ImageView icVerified, @NonNull TextView linkBuyerList, @NonNull TextView psComment,
      @NonNull Group psCommentFrame, @NonNull TextView psCommentLabel,
      @NonNull ImageView psCountryFlag, @NonNull ShapeableImageView psImg, @NonNull TextView psLabel,
      @NonNull TextView psNickname, @NonNull TextView psRate, @NonNull ImageView psRateImg,
      @NonNull TextView psStatusTxt, @NonNull TextView readAllTextBtn,
      @NonNull Group readAllTextFrame, @NonNull ImageView readAllTextImage) {
    this.rootView = rootView;
    this.approvedStatus = approvedStatus;
    this.commentFrame = commentFrame;
    this.constraintLayout = constraintLayout;
    this.followBtn = followBtn;
    this.icVerified = icVerified;
    this.linkBuyerList = linkBuyerList;
    this.psComment = psComment;
    this.psCommentFrame = psCommentFrame;
    this.psCommentLabel = psCommentLabel;
    this.psCountryFlag = psCountryFlag;
    this.psImg = psImg;
    this.psLabel = psLabel;
    this.psNickname = psNickname;
    this.psRate = psRate;
    this.psRateImg = psRateImg;
    this.psStatusTxt = psStatusTxt;
    this.readAllTextBtn = readAllTextBtn;
    this.readAllTextFrame = readAllTextFrame;
    this.readAllTextImage = readAllTextImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailPsInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailPsInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only produces layout params for the root. Attaching happens in the next step, so
    // the returned binding is rooted at the inflated view.
    View root = inflater.inflate(R.layout.item_detail_ps_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailPsInfoBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that a missing view can be reported by name.
    int id;
    // Each failed lookup jumps past the return with id still set to the failed ID. The order below
    // therefore decides which view is reported when several are missing: with both ps_img and
    // ps_rate absent, only ps_img is named.
    missingId: {
      id = R.id.approved_status;
      TextView approvedStatus = ViewBindings.findChildViewById(rootView, id);
      if (approvedStatus == null) {
        break missingId;
      }

      id = R.id.comment_frame;
      // The generic lookup's result is cast on assignment, so if the view with this ID is of
      // another class, this line throws ClassCastException instead of breaking out of the block.
      ConstraintLayout commentFrame = ViewBindings.findChildViewById(rootView, id);
      if (commentFrame == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.follow_btn;
      TextView followBtn = ViewBindings.findChildViewById(rootView, id);
      if (followBtn == null) {
        break missingId;
      }

      id = R.id.ic_verified;
      ImageView icVerified = ViewBindings.findChildViewById(rootView, id);
      if (icVerified == null) {
        break missingId;
      }

      id = R.id.link_buyer_list;
      TextView linkBuyerList = ViewBindings.findChildViewById(rootView, id);
      if (linkBuyerList == null) {
        break missingId;
      }

      id = R.id.ps_comment;
      TextView psComment = ViewBindings.findChildViewById(rootView, id);
      if (psComment == null) {
        break missingId;
      }

      id = R.id.ps_comment_frame;
      // The Group is looked up like an ordinary view, so the layout must declare it with this ID
      // or the whole binding fails.
      Group psCommentFrame = ViewBindings.findChildViewById(rootView, id);
      if (psCommentFrame == null) {
        break missingId;
      }

      id = R.id.ps_comment_label;
      TextView psCommentLabel = ViewBindings.findChildViewById(rootView, id);
      if (psCommentLabel == null) {
        break missingId;
      }

      id = R.id.ps_country_flag;
      ImageView psCountryFlag = ViewBindings.findChildViewById(rootView, id);
      if (psCountryFlag == null) {
        break missingId;
      }

      id = R.id.ps_img;
      ShapeableImageView psImg = ViewBindings.findChildViewById(rootView, id);
      if (psImg == null) {
        break missingId;
      }

      id = R.id.ps_label;
      TextView psLabel = ViewBindings.findChildViewById(rootView, id);
      if (psLabel == null) {
        break missingId;
      }

      id = R.id.ps_nickname;
      TextView psNickname = ViewBindings.findChildViewById(rootView, id);
      if (psNickname == null) {
        break missingId;
      }

      id = R.id.ps_rate;
      TextView psRate = ViewBindings.findChildViewById(rootView, id);
      if (psRate == null) {
        break missingId;
      }

      id = R.id.ps_rate_img;
      ImageView psRateImg = ViewBindings.findChildViewById(rootView, id);
      if (psRateImg == null) {
        break missingId;
      }

      id = R.id.ps_status_txt;
      TextView psStatusTxt = ViewBindings.findChildViewById(rootView, id);
      if (psStatusTxt == null) {
        break missingId;
      }

      id = R.id.read_all_text_btn;
      TextView readAllTextBtn = ViewBindings.findChildViewById(rootView, id);
      if (readAllTextBtn == null) {
        break missingId;
      }

      id = R.id.read_all_text_frame;
      Group readAllTextFrame = ViewBindings.findChildViewById(rootView, id);
      if (readAllTextFrame == null) {
        break missingId;
      }

      id = R.id.read_all_text_image;
      ImageView readAllTextImage = ViewBindings.findChildViewById(rootView, id);
      if (readAllTextImage == null) {
        break missingId;
      }

      // The root cast assumes a ConstraintLayout root element. Even after all nineteen lookups
      // succeed, a different root type still fails here with ClassCastException.
      return new ItemDetailPsInfoBinding((ConstraintLayout) rootView, approvedStatus, commentFrame,
          constraintLayout, followBtn, icVerified, linkBuyerList, psComment, psCommentFrame,
          psCommentLabel, psCountryFlag, psImg, psLabel, psNickname, psRate, psRateImg, psStatusTxt,
          readAllTextBtn, readAllTextFrame, readAllTextImage);
    }
    // The message carries the full resource name. If the last lookup failed, for instance, it ends
    // with ":id/read_all_text_image".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
