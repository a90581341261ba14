package ru.pelraro.ui.utils;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    /**
     * Announces the items of a horizontal list as tabs, numbered from the given first index.
     */
    public static class RecyclerAsTabViewDelegate extends RecyclerViewAccessibilityDelegate {

        public RecyclerAsTabViewDelegate(@NonNull RecyclerView recyclerView, int firstIndex) {
            super(recyclerView);
            itemDelegate = new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName("android.widget.TabWidget");
                    info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                            0, 1, firstIndex + recyclerView.getChildAdapterPosition(host), 1, false));
                }
            };
        }

        private final AccessibilityDelegateCompat itemDelegate;

        @NonNull
        @Override
        public AccessibilityDelegateCompat getItemDelegate() {
            return itemDelegate;
        }
    }
}
