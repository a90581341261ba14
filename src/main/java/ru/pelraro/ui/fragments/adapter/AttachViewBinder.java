package ru.pelraro.ui.fragments.adapter;

import android.content.Context;
import android.view.View;

import ru.pelraro.logic.content.AttachInformation;

public class AttachViewBinder {

    /** An image whose thumbnail is laid out on screen can open in the gallery from that thumbnail. */
    public static boolean isPreviewable(Context context, View view, AttachInformation attach) {
        String type = attach.getContentType();
        return type != null && type.startsWith("image/") && view.getWidth() > 0 && view.getHeight() > 0;
    }
}
