/*
 * Static helpers for what screen readers hear: a check for an active touch-exploration service, a
 * delegate that reports a view under another class name, and a RecyclerView delegate that reports
 * each item as a tab with a position. Setting a delegate through ViewCompat replaces the one the
 * view had.
 */
package ru.pelraro.ui.utils;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

public final class AccessibilityUtils {

    private AccessibilityUtils() {
    }

    public static boolean isAccessibilityEnabled(Context context) {
        AccessibilityManager manager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // True only when the manager exists, accessibility is on and touch exploration is on; with
        // accessibility on but touch exploration off, the result is false.
        return manager != null && manager.isEnabled() && manager.isTouchExplorationEnabled();
    }

    /** Screen readers announce the view as one of the given class, e.g. a Button. */
    public static void setAccessibilityClassName(View view, Class<?> className) {
        ViewCompat.setAccessibilityDelegate(view, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);
                // getName gives the fully qualified name, e.g. android.widget.Button.
                info.setClassName(className.getName());
            }
        });
    }

    /**
     * Announces the items of a horizontal list as tabs, numbered from the given first index.
     */
    public static class RecyclerAsTabViewDelegate extends RecyclerViewAccessibilityDelegate {

        public RecyclerAsTabViewDelegate(@NonNull RecyclerView recyclerView, int firstIndex) {
            super(recyclerView);
            // RecyclerView asks getItemDelegate for the delegate of each child, so this one is
            // shared by all items and reads the position when a node is built.
            itemDelegate = new AccessibilityDelegateCompat() {
                @Override
                public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                    super.onInitializeAccessibilityNodeInfo(host, info);
                    info.setClassName("android.widget.TabWidget");
                    // Each item sits in row 0 with its column set to firstIndex plus its adapter
                    // position; with firstIndex 1, the item at position 2 is column 3.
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
