package ru.pelraro.ui.fragments.mailbox;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/** How a footer section puts its view into the footer. */
public interface AddFooterComponentDelegate {

    void addComponent(@NonNull ViewGroup footer, @NonNull View component);

    interface DelegateProvider {
        @NonNull
        AddFooterComponentDelegate getDelegate();
    }

    /** The view goes in as it is. */
    class Default implements AddFooterComponentDelegate {
        @Override
        public void addComponent(@NonNull ViewGroup footer, @NonNull View component) {
            footer.addView(component);
        }
    }

    /** The view goes in inside an empty frame, which keeps its place when the view is swapped. */
    class BlankFrame implements AddFooterComponentDelegate {
        @Override
        public void addComponent(@NonNull ViewGroup footer, @NonNull View component) {
            FrameLayout frame = new FrameLayout(footer.getContext());
            frame.addView(component);
            footer.addView(frame);
        }
    }
}
