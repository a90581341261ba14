package ru.pelraro.libverify.platform.core;

import android.content.Context;
import android.content.Intent;

/** Handles a retrieved-SMS broadcast that a platform receiver passes on. */
public interface ISmsRetrieverService {
    void enqueueWork(Context context, Intent intent);
}
