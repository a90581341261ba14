/*
 * Keeps the footer's parts, a card and one view per section, and rebuilds a single vertical
 * LinearLayout from them in buildFooter. The card goes first, then the sections in enum order,
 * each added by its section's delegate. Every view is detached from its old parent before it is
 * added again. setCard rebuilds at once, while addComponent and setFabAreaHeight take effect only
 * at the next buildFooter.
 */
package ru.pelraro.ui.fragments.mailbox;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import java.util.Map;
import java.util.TreeMap;

/**
 * The footer under a letter: an optional card (see {@link MailFooterState}) over the sections'
 * views in the order of their enum, with room for the floating button at the bottom.
 */
public class MailFooterConfiguration<E extends Enum<E> & AddFooterComponentDelegate.DelegateProvider> {

    /** The screen that shows the footer. */
    public interface MailFooterContainer {
    }

    private final LinearLayout footerView;
    /**
     * A TreeMap orders enum keys by ordinal, so sections come out in declaration order. A second
     * view for the same section replaces the first.
     */
    private final Map<E, View> components = new TreeMap<>();
    @Nullable
    private View card;
    private int fabAreaHeight;
    @Nullable
    private Integer bottomOffset;

    public MailFooterConfiguration(Activity activity, MailFooterContainer container) {
        footerView = new LinearLayout(activity);
        footerView.setOrientation(LinearLayout.VERTICAL);
    }

    public void addComponent(View view, E section) {
        components.put(section, view);
    }

    public void setCard(@Nullable View card) {
        this.card = card;
        buildFooter();
    }

    public void setFabAreaHeight(int height) {
        fabAreaHeight = height;
    }

    public void setBottomOffset(int offset) {
        bottomOffset = offset;
        // Applied at once, with no rebuild.
        footerView.setPadding(0, 0, 0, offset);
    }

    public View buildFooter() {
        // Clearing first keeps repeated builds from stacking duplicate views.
        footerView.removeAllViews();
        if (card != null) {
            // addView throws when a child already has a parent, so the card is removed from any
            // earlier footer first.
            detach(card);
            footerView.addView(card);
        }
        for (Map.Entry<E, View> component : components.entrySet()) {
            detach(component.getValue());
            // The delegate decides how the view is placed and may wrap it, which getSectionTop
            // accounts for.
            component.getKey().getDelegate().addComponent(footerView, component.getValue());
        }
        // For example, with fabAreaHeight 120 and no offset set, the padding is 120; after
        // setBottomOffset(0) it is 0.
        footerView.setPadding(0, 0, 0, bottomOffset != null ? bottomOffset : fabAreaHeight);
        return footerView;
    }

    public View getFooterView() {
        return footerView;
    }

    public boolean isSectionShown(E section) {
        View view = components.get(section);
        // isShown is true only while the view and all its ancestors are visible and attached to a
        // window.
        return view != null && view.isShown();
    }

    /** The section's top inside the footer, 0 when it has none. */
    public int getSectionTop(E section) {
        View view = components.get(section);
        if (view == null) {
            return 0;
        }
        // a BlankFrame section sits one frame deeper
        View inFooter = view.getParent() == footerView || view.getParent() == null ? view : (View) view.getParent();
        return inFooter.getTop() + (inFooter == view ? 0 : view.getTop());
    }

    public int getSectionHeight(E section) {
        View view = components.get(section);
        // Also 0 before the view has been laid out.
        return view == null ? 0 : view.getHeight();
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
