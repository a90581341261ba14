/*
 * Row views of a thread list; it adds nothing to its parent's fields.
 */
package ru.pelraro.ui.fragments.adapter.mailholders.viewholders

import android.view.View

class ThreadMailItemViewHolderViews(root: View) : MailItemViewHolderViews(root)
