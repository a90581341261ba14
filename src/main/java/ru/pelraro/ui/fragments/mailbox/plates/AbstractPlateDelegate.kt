package ru.pelraro.ui.fragments.mailbox.plates

import android.view.View

abstract class AbstractPlateDelegate {

    interface PlateOwner {
        fun getEventMlMeta(): String?
        fun getMessageKey(): String
    }

    interface PlateViewOwner {
        fun addPlateView(view: View)
        fun removeBottomView(view: View)
    }
}
