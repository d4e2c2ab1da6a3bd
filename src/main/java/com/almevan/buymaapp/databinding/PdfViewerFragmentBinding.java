/*
 * Gives typed access to the pdf_viewer_fragment layout: a ConstraintLayout root holding one
 * required PDFView. The inflate overloads build the tree and pass its root to bind, which finds
 * the PDFView by ID and wraps both views, or throws if the PDFView is absent.
 */
package com.almevan.buymaapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.almevan.buymaapp.R;
import com.github.barteksc.pdfviewer.PDFView;

public final class PdfViewerFragmentBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final PDFView pdfView;

    private PdfViewerFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull PDFView pdfView) {
        this.rootView = rootView;
        this.pdfView = pdfView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PdfViewerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PdfViewerFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.pdf_viewer_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns the binding when pdf_view is found under rootView, and otherwise throws a
     * NullPointerException naming that ID.
     */
    @NonNull
    public static PdfViewerFragmentBinding bind(@NonNull View rootView) {
        // Looks up the required child view; if it is missing, breaks out with its ID.
        int id;
        missingId: {
            id = R.id.pdf_view;
            PDFView pdfView = ViewBindings.findChildViewById(rootView, id);
            if (pdfView == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout; the cast is reached only after the PDFView
            // lookup succeeds.
            return new PdfViewerFragmentBinding((ConstraintLayout) rootView, pdfView);
        }
        // id can only be pdf_view here, so the message always reports that resource's full name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
