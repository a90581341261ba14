package ru.pelraro.portal.features

import android.content.Context
import android.content.Intent

/** A screen of the cloud that picks the folder to save files to. */
interface CloudFolderChooserFeature {
    fun createChooserIntent(context: Context): Intent
    fun getFolderPath(data: Intent?): String
}
