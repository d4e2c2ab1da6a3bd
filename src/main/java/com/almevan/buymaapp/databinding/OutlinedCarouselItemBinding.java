/*
 * Gives typed access to the views of the outlined_carousel_item layout, whose root is a
 * ConstraintLayout. The inflate overloads create the view tree and pass its root to bind. bind
 * looks up 11 required descendants by ID in a fixed order and passes them to the private
 * constructor. If any lookup fails, bind throws instead of returning a partial binding, so every
 * field of a built instance is set.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.almevan.buymaapp.ui.wish.WishView;
import com.google.android.material.imageview.ShapeableImageView;

public final class OutlinedCarouselItemBinding implements ViewBinding {

    /**
     * Set by bind through a cast of its argument to ConstraintLayout, and exposed only through
     * getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView brand;

    @NonNull
    public final ShapeableImageView itemImg;

    @NonNull
    public final LinearLayout layoutTimeSaleObi;

    /**
     * The four margin spacer fields are typed as plain View, so only View methods are available on
     * them without a cast.
     */
    @NonNull
    public final View marginSpacerBottom;

    @NonNull
    public final View marginSpacerEnd;

    @NonNull
    public final View marginSpacerStart;

    @NonNull
    public final View marginSpacerTop;

    @NonNull
    public final TextView price;

    @NonNull
    public final TextView priceOff;

    @NonNull
    public final TextView textTimeSaleObi;

    @NonNull
    public final WishView wishButton;

    /**
     * Private, so instances come only from bind, which supplies a looked-up, non-null view for
     * each argument.
     */
    private OutlinedCarouselItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView brand,
            @NonNull ShapeableImageView itemImg, @NonNull LinearLayout layoutTimeSaleObi,
            @NonNull View marginSpacerBottom, @NonNull View marginSpacerEnd,
            @NonNull View marginSpacerStart, @NonNull View marginSpacerTop, @NonNull TextView price,
            @NonNull TextView priceOff, @NonNull TextView textTimeSaleObi,
            @NonNull WishView wishButton) {
        this.rootView = rootView;
        this.brand = brand;
        this.itemImg = itemImg;
        this.layoutTimeSaleObi = layoutTimeSaleObi;
        this.marginSpacerBottom = marginSpacerBottom;
        this.marginSpacerEnd = marginSpacerEnd;
        this.marginSpacerStart = marginSpacerStart;
        this.marginSpacerTop = marginSpacerTop;
        this.price = price;
        this.priceOff = priceOff;
        this.textTimeSaleObi = textTimeSaleObi;
        this.wishButton = wishButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OutlinedCarouselItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, adds it to parent only when attachToParent is true, and then binds the
     * new root; a true attachToParent requires a non-null parent.
     */
    @NonNull
    public static OutlinedCarouselItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false here, so parent only supplies layout params and the inflater returns the
        // item root rather than parent, which is the view bind must search.
        View root = inflater.inflate(R.layout.outlined_carousel_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding holding all 11 child views, or throws a NullPointerException naming the
     * first required ID it did not find.
     */
    @NonNull
    public static OutlinedCarouselItemBinding bind(@NonNull View rootView) {
        // Looks up each required child view; the first missing one breaks out with its ID.
        int id;
        // The code after this block runs only when a break leaves it, and id then holds the ID
        // whose lookup failed.
        missingId: {
            id = R.id.brand;
            TextView brand = ViewBindings.findChildViewById(rootView, id);
            if (brand == null) {
                break missingId;
            }

            id = R.id.item_img;
            ShapeableImageView itemImg = ViewBindings.findChildViewById(rootView, id);
            if (itemImg == null) {
                break missingId;
            }

            id = R.id.layout_time_sale_obi;
            LinearLayout layoutTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
            if (layoutTimeSaleObi == null) {
                break missingId;
            }

            id = R.id.margin_spacer_bottom;
            View marginSpacerBottom = ViewBindings.findChildViewById(rootView, id);
            if (marginSpacerBottom == null) {
                break missingId;
            }

            id = R.id.margin_spacer_end;
            View marginSpacerEnd = ViewBindings.findChildViewById(rootView, id);
            if (marginSpacerEnd == null) {
                break missingId;
            }

            id = R.id.margin_spacer_start;
            View marginSpacerStart = ViewBindings.findChildViewById(rootView, id);
            if (marginSpacerStart == null) {
                break missingId;
            }

            id = R.id.margin_spacer_top;
            View marginSpacerTop = ViewBindings.findChildViewById(rootView, id);
            if (marginSpacerTop == null) {
                break missingId;
            }

            id = R.id.price;
            TextView price = ViewBindings.findChildViewById(rootView, id);
            if (price == null) {
                break missingId;
            }

            id = R.id.price_off;
            TextView priceOff = ViewBindings.findChildViewById(rootView, id);
            if (priceOff == null) {
                break missingId;
            }

            id = R.id.text_time_sale_obi;
            TextView textTimeSaleObi = ViewBindings.findChildViewById(rootView, id);
            if (textTimeSaleObi == null) {
                break missingId;
            }

            id = R.id.wish_button;
            WishView wishButton = ViewBindings.findChildViewById(rootView, id);
            if (wishButton == null) {
                break missingId;
            }

            // The cast runs only after every lookup succeeds, so a root that is not a
            // ConstraintLayout fails here with a ClassCastException rather than the missing-ID
            // error.
            return new OutlinedCarouselItemBinding((ConstraintLayout) rootView, brand, itemImg,
                    layoutTimeSaleObi, marginSpacerBottom, marginSpacerEnd, marginSpacerStart,
                    marginSpacerTop, price, priceOff, textTimeSaleObi, wishButton);
        }
        // Converts the failed ID to its full resource name; a missing wish_button, for example, is
        // reported as package:id/wish_button.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
