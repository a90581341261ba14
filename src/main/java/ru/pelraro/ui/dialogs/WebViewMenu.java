/*
 * Creator collects titled items and packs them, with a title, into the arguments of the dialog.
 * The dialog turns each item's string resource into a row. On a tap it sends OK with the tapped
 * Item, which the caller reads back through getSelectedItem.
 */
package ru.pelraro.ui.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import java.io.Serializable;
import java.util.ArrayList;

/** The long-press menu of a link, address or image in a letter; the chosen item is the result. */
public class WebViewMenu extends ResultReceiverDialog {

    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_ITEMS = "items";
    private static final String EXTRA_SELECTED = "selected_item";

    public static Item getSelectedItem(Intent data) {
        // Returns null when the extra is absent.
        return (Item) data.getSerializableExtra(EXTRA_SELECTED);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        @SuppressWarnings("unchecked")
        ArrayList<Item> items = (ArrayList<Item>) requireArguments().getSerializable(EXTRA_ITEMS);
        CharSequence[] titles = new CharSequence[items.size()];
        for (int i = 0; i < titles.length; i++) {
            // The rows keep the order of the items, so the tapped index picks the matching Item.
            titles[i] = getString(items.get(i).titleRes);
        }
        // AlertDialog closes itself after an item tap, so the listener only has to send the
        // result.
        return new AlertDialog.Builder(requireContext())
                .setTitle(requireArguments().getString(EXTRA_TITLE))
                .setItems(titles, (dialog, which) ->
                        sendResult(Activity.RESULT_OK, new Intent().putExtra(EXTRA_SELECTED, items.get(which))))
                .create();
    }

    public static class Creator {

        private final ArrayList<Item> items = new ArrayList<>();
        private String title;

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * The id, extra and type are carried unchanged for the caller; only titleRes is shown.
         */
        public void addItem(int id, @StringRes int titleRes, String extra, int type) {
            items.add(new Item(id, titleRes, extra, type));
        }

        /**
         * Each call builds a new dialog from the items gathered so far.
         */
        public ResultReceiverDialog create() {
            Bundle args = new Bundle();
            args.putString(EXTRA_TITLE, title);
            args.putSerializable(EXTRA_ITEMS, items);
            WebViewMenu menu = new WebViewMenu();
            menu.setArguments(args);
            return menu;
        }
    }

    /**
     * Items are serializable because they travel inside the arguments and the result intent.
     */
    public static class Item implements Serializable {

        private final int id;
        private final int titleRes;
        private final String extra;
        private final int type;

        Item(int id, int titleRes, String extra, int type) {
            this.id = id;
            this.titleRes = titleRes;
            this.extra = extra;
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public String getExtra() {
            return extra;
        }

        public int getType() {
            return type;
        }
    }
}
