/*
 * Gives typed access to the views of the order_list_item layout, whose root is a CardView. Both
 * inflate overloads build the view tree and pass its root to bind. bind looks up 35 required
 * descendants by ID, in a fixed order, and hands them to the private constructor, which stores
 * them in final public fields. The layout_user_action child is the one exception: it is wrapped in
 * its own LayoutUserActionBinding instead of being stored as a plain view. If any lookup fails,
 * bind throws instead of returning a partly filled binding, so a finished instance always has
 * every field set.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.imageview.ShapeableImageView;

public final class OrderListItemBinding implements ViewBinding {

    /**
     * The root the binding was built from, reachable only through getRoot; bind sets it by casting
     * its argument to CardView.
     */
    @NonNull
    private final CardView rootView;

    @NonNull
    public final TextView cancelDate;

    @NonNull
    public final TextView complementaryTradeStatus;

    @NonNull
    public final TextView deliveryDate;

    @NonNull
    public final Guideline guideline;

    @NonNull
    public final TextView itemColorSize;

    @NonNull
    public final ShapeableImageView itemImg;

    @NonNull
    public final TextView itemName;

    @NonNull
    public final TextView itemTotalPrice;

    @NonNull
    public final ImageView ivOrder;

    @NonNull
    public final ImageView ivShipping;

    @NonNull
    public final ImageView ivTransactionComplete;

    @NonNull
    public final TextView labelCancelDate;

    @NonNull
    public final TextView labelDeliveryDate;

    @NonNull
    public final TextView labelItemColorSize;

    @NonNull
    public final TextView labelItemTotalPrice;

    @NonNull
    public final TextView labelOrderDate;

    @NonNull
    public final LinearLayout layoutInquiry;

    @NonNull
    public final ConstraintLayout layoutItemInfo;

    @NonNull
    public final ConstraintLayout layoutPsInfo;

    @NonNull
    public final FlexboxLayout layoutStatusLabel;

    @NonNull
    public final ConstraintLayout layoutTradeStatus;

    /**
     * Holds a nested binding rather than a View, so callers reach the views inside the user-action
     * block through this object's own fields.
     */
    @NonNull
    public final LayoutUserActionBinding layoutUserAction;

    @NonNull
    public final TextView linkDetails;

    @NonNull
    public final TextView orderDate;

    @NonNull
    public final TextView orderDetail;

    @NonNull
    public final ShapeableImageView psImage;

    @NonNull
    public final TextView psNickname;

    @NonNull
    public final TextView shopperLabel;

    @NonNull
    public final TextView shopperType;

    @NonNull
    public final ImageView statusLineLeft;

    @NonNull
    public final ImageView statusLineRight;

    @NonNull
    public final TextView titleTradeStatus;

    @NonNull
    public final TextView tvOrder;

    @NonNull
    public final TextView tvShipping;

    @NonNull
    public final TextView tvTransactionComplete;

    /**
     * Private, so bind is the only way to build an instance, and it passes a looked-up, non-null
     * reference for every parameter.
     */
    private OrderListItemBinding(@NonNull CardView rootView, @NonNull TextView cancelDate,
            @NonNull TextView complementaryTradeStatus, @NonNull TextView deliveryDate,
            @NonNull Guideline guideline, @NonNull TextView itemColorSize,
            @NonNull ShapeableImageView itemImg, @NonNull TextView itemName,
            @NonNull TextView itemTotalPrice, @NonNull ImageView ivOrder,
            @NonNull ImageView ivShipping, @NonNull ImageView ivTransactionComplete,
            @NonNull TextView labelCancelDate, @NonNull TextView labelDeliveryDate,
            @NonNull TextView labelItemColorSize, @NonNull TextView labelItemTotalPrice,
            @NonNull TextView labelOrderDate, @NonNull LinearLayout layoutInquiry,
            @NonNull ConstraintLayout layoutItemInfo, @NonNull ConstraintLayout layoutPsInfo,
            @NonNull FlexboxLayout layoutStatusLabel, @NonNull ConstraintLayout layoutTradeStatus,
            @NonNull LayoutUserActionBinding layoutUserAction, @NonNull TextView linkDetails,
            @NonNull TextView orderDate, @NonNull TextView orderDetail,
            @NonNull ShapeableImageView psImage, @NonNull TextView psNickname,
            @NonNull TextView shopperLabel, @NonNull TextView shopperType,
            @NonNull ImageView statusLineLeft, @NonNull ImageView statusLineRight,
            @NonNull TextView titleTradeStatus, @NonNull TextView tvOrder,
            @NonNull TextView tvShipping, @NonNull TextView tvTransactionComplete) {
        this.rootView = rootView;
        this.cancelDate = cancelDate;
        this.complementaryTradeStatus = complementaryTradeStatus;
        this.deliveryDate = deliveryDate;
        this.guideline = guideline;
        this.itemColorSize = itemColorSize;
        this.itemImg = itemImg;
        this.itemName = itemName;
        this.itemTotalPrice = itemTotalPrice;
        this.ivOrder = ivOrder;
        this.ivShipping = ivShipping;
        this.ivTransactionComplete = ivTransactionComplete;
        this.labelCancelDate = labelCancelDate;
        this.labelDeliveryDate = labelDeliveryDate;
        this.labelItemColorSize = labelItemColorSize;
        this.labelItemTotalPrice = labelItemTotalPrice;
        this.labelOrderDate = labelOrderDate;
        this.layoutInquiry = layoutInquiry;
        this.layoutItemInfo = layoutItemInfo;
        this.layoutPsInfo = layoutPsInfo;
        this.layoutStatusLabel = layoutStatusLabel;
        this.layoutTradeStatus = layoutTradeStatus;
        this.layoutUserAction = layoutUserAction;
        this.linkDetails = linkDetails;
        this.orderDate = orderDate;
        this.orderDetail = orderDetail;
        this.psImage = psImage;
        this.psNickname = psNickname;
        this.shopperLabel = shopperLabel;
        this.shopperType = shopperType;
        this.statusLineLeft = statusLineLeft;
        this.statusLineRight = statusLineRight;
        this.titleTradeStatus = titleTradeStatus;
        this.tvOrder = tvOrder;
        this.tvShipping = tvShipping;
        this.tvTransactionComplete = tvTransactionComplete;
    }

    /**
     * Returns the CardView root, which callers attach to or use as the list item's view.
     */
    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and does not attach, so the layout_ attributes on the XML root are
     * not resolved against any container.
     */
    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout and optionally adds it to parent, then binds the result; the returned
     * binding always refers to the new item's root, never to parent.
     */
    @NonNull
    public static OrderListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater take layout params from parent
        // while returning the inflated root itself; with true it would return parent, and bind
        // would then search the wrong view.
        View root = inflater.inflate(R.layout.order_list_item, parent, false);
        // A true attachToParent needs a non-null parent, because addView is then called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // Any missing child makes bind throw here, after the view may already have been added to
        // parent.
        return bind(root);
    }

    /**
     * Finds each required view under rootView by ID and returns a fully populated binding, or
     * throws a NullPointerException naming the first ID it could not find; rootView must be a
     * CardView.
     */
    @NonNull
    public static OrderListItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out with its ID.
        int id;
        // The labelled block is left either by the return at its end or by a break, so the code
        // after the block only runs on a failed lookup, with id still holding the ID that failed.
        missingId: {
            // The checks run in this fixed order, so when several views are missing, only the
            // first one in this sequence is reported.
            id = R.id.cancel_date;
            TextView cancelDate = ViewBindings.findChildViewById(rootView, id);
            if (cancelDate == null) {
                break missingId;
            }

            id = R.id.complementary_trade_status;
            TextView complementaryTradeStatus = ViewBindings.findChildViewById(rootView, id);
            if (complementaryTradeStatus == null) {
                break missingId;
            }

            id = R.id.delivery_date;
            TextView deliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (deliveryDate == null) {
                break missingId;
            }

            id = R.id.guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.item_color_size;
            TextView itemColorSize = ViewBindings.findChildViewById(rootView, id);
            if (itemColorSize == null) {
                break missingId;
            }

            id = R.id.item_img;
            ShapeableImageView itemImg = ViewBindings.findChildViewById(rootView, id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.item_name;
            TextView itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.item_total_price;
            TextView itemTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (itemTotalPrice == null) {
                break missingId;
            }

            id = R.id.iv_order;
            ImageView ivOrder = ViewBindings.findChildViewById(rootView, id);
            if (ivOrder == null) {
                break missingId;
            }

            id = R.id.iv_shipping;
            ImageView ivShipping = ViewBindings.findChildViewById(rootView, id);
            if (ivShipping == null) {
                break missingId;
            }

            id = R.id.iv_transaction_complete;
            ImageView ivTransactionComplete = ViewBindings.findChildViewById(rootView, id);
            if (ivTransactionComplete == null) {
                break missingId;
            }

            id = R.id.label_cancel_date;
            TextView labelCancelDate = ViewBindings.findChildViewById(rootView, id);
            if (labelCancelDate == null) {
                break missingId;
            }

            id = R.id.label_delivery_date;
            TextView labelDeliveryDate = ViewBindings.findChildViewById(rootView, id);
            if (labelDeliveryDate == null) {
                break missingId;
            }

            id = R.id.label_item_color_size;
            TextView labelItemColorSize = ViewBindings.findChildViewById(rootView, id);
            if (labelItemColorSize == null) {
                break missingId;
            }

            id = R.id.label_item_total_price;
            TextView labelItemTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (labelItemTotalPrice == null) {
                break missingId;
            }

            id = R.id.label_order_date;
            TextView labelOrderDate = ViewBindings.findChildViewById(rootView, id);
            if (labelOrderDate == null) {
                break missingId;
            }

            id = R.id.layout_inquiry;
            LinearLayout layoutInquiry = ViewBindings.findChildViewById(rootView, id);
            if (layoutInquiry == null) {
                break missingId;
            }

            id = R.id.layout_item_info;
            ConstraintLayout layoutItemInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutItemInfo == null) {
                break missingId;
            }

            id = R.id.layout_ps_info;
            ConstraintLayout layoutPsInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutPsInfo == null) {
                break missingId;
            }

            id = R.id.layout_status_label;
            FlexboxLayout layoutStatusLabel = ViewBindings.findChildViewById(rootView, id);
            if (layoutStatusLabel == null) {
                break missingId;
            }

            id = R.id.layout_trade_status;
            ConstraintLayout layoutTradeStatus = ViewBindings.findChildViewById(rootView, id);
            if (layoutTradeStatus == null) {
                break missingId;
            }

            // Found as a plain View because it is not stored directly; its typed children are
            // resolved by the nested binding created next.
            id = R.id.layout_user_action;
            View layoutUserAction = ViewBindings.findChildViewById(rootView, id);
            if (layoutUserAction == null) {
                break missingId;
            }
            // Runs the nested binding's own lookups against that child; an exception thrown inside
            // that call propagates from there and does not pass through the missingId exit below.
            LayoutUserActionBinding binding_layoutUserAction = LayoutUserActionBinding.bind(layoutUserAction);

            id = R.id.link_details;
            TextView linkDetails = ViewBindings.findChildViewById(rootView, id);
            if (linkDetails == null) {
                break missingId;
            }

            id = R.id.order_date;
            TextView orderDate = ViewBindings.findChildViewById(rootView, id);
            if (orderDate == null) {
                break missingId;
            }

            id = R.id.order_detail;
            TextView orderDetail = ViewBindings.findChildViewById(rootView, id);
            if (orderDetail == null) {
                break missingId;
            }

            id = R.id.ps_image;
            ShapeableImageView psImage = ViewBindings.findChildViewById(rootView, id);
            if (psImage == null) {
                break missingId;
            }

            id = R.id.ps_nickname;
            TextView psNickname = ViewBindings.findChildViewById(rootView, id);
            if (psNickname == null) {
                break missingId;
            }

            id = R.id.shopper_label;
            TextView shopperLabel = ViewBindings.findChildViewById(rootView, id);
            if (shopperLabel == null) {
                break missingId;
            }

            id = R.id.shopper_type;
            TextView shopperType = ViewBindings.findChildViewById(rootView, id);
            if (shopperType == null) {
                break missingId;
            }

            id = R.id.status_line_left;
            ImageView statusLineLeft = ViewBindings.findChildViewById(rootView, id);
            if (statusLineLeft == null) {
                break missingId;
            }

            id = R.id.status_line_right;
            ImageView statusLineRight = ViewBindings.findChildViewById(rootView, id);
            if (statusLineRight == null) {
                break missingId;
            }

            id = R.id.title_trade_status;
            TextView titleTradeStatus = ViewBindings.findChildViewById(rootView, id);
            if (titleTradeStatus == null) {
                break missingId;
            }

            id = R.id.tv_order;
            TextView tvOrder = ViewBindings.findChildViewById(rootView, id);
            if (tvOrder == null) {
                break missingId;
            }

            id = R.id.tv_shipping;
            TextView tvShipping = ViewBindings.findChildViewById(rootView, id);
            if (tvShipping == null) {
                break missingId;
            }

            id = R.id.tv_transaction_complete;
            TextView tvTransactionComplete = ViewBindings.findChildViewById(rootView, id);
            if (tvTransactionComplete == null) {
                break missingId;
            }

            // The CardView cast happens only after all 35 lookups succeed, so passing a root of
            // another type fails here with a ClassCastException, not with the missing-ID error.
            return new OrderListItemBinding((CardView) rootView, cancelDate,
                    complementaryTradeStatus, deliveryDate, guideline, itemColorSize, itemImg,
                    itemName, itemTotalPrice, ivOrder, ivShipping, ivTransactionComplete,
                    labelCancelDate, labelDeliveryDate, labelItemColorSize, labelItemTotalPrice,
                    labelOrderDate, layoutInquiry, layoutItemInfo, layoutPsInfo, layoutStatusLabel,
                    layoutTradeStatus, binding_layoutUserAction, linkDetails, orderDate,
                    orderDetail, psImage, psNickname, shopperLabel, shopperType, statusLineLeft,
                    statusLineRight, titleTradeStatus, tvOrder, tvShipping, tvTransactionComplete);
        }
        // Turns the numeric ID into its full resource name, so a missing cancel_date, for example,
        // yields a name of the form package:id/cancel_date rather than an opaque integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Callers receive a NullPointerException whose message is the fixed prefix followed by
        // that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
