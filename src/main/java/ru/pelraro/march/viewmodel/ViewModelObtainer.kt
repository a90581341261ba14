package ru.pelraro.march.viewmodel

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/** Obtains the view models of a fragment; a view model that is [ViewBound] calls back into the view that obtained it. */
open class ViewModelObtainer @JvmOverloads constructor(
    val fragment: Fragment? = null,
    val view: Any? = null,
    val errorDelegate: Any? = null
) {
    interface ViewBound {
        fun bindView(context: Context, view: Any)
    }
}

fun <VM : androidx.lifecycle.ViewModel> getViewModel(fragment: Fragment, clazz: Class<VM>, view: Any, errorDelegate: Any?): VM =
    ViewModelProvider(fragment).get(clazz).also {
        (it as? ViewModelObtainer.ViewBound)?.bindView(fragment.requireContext().applicationContext, view)
    }

fun getViewModelObtainer(fragment: Fragment): ViewModelObtainer = ViewModelObtainer(fragment)

fun obtainer(fragment: Fragment): ViewModelObtainer = ViewModelObtainer(fragment)
