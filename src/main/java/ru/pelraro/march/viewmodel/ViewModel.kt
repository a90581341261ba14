/*
 * Binds a fragment-scoped view model to the fragment's current view. obtainViewModel fetches the
 * view model and calls attach with a consumer that collects flows on the view lifecycle's scope
 * while it is started. attach records the view, runs onInitialized only once per view model, and
 * runs onAttached on every attach.
 */
package ru.pelraro.march.viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

interface ViewModel {
    /** Collects flows while the view is started. */
    interface FlowConsumer {
        fun <T> collect(flow: Flow<T>, action: (T) -> Unit)
    }
}

/** A view model started once with data, then attached to each view that shows it. */
abstract class ViewModelWithData : androidx.lifecycle.ViewModel(), ViewModel {
    /**
     * Survives view recreation with the view model, so a reattached view skips onInitialized.
     */
    private var initialized = false
    var attachedView: Any? = null
        private set

    open fun onInitialized(dataForInit: Any) {}

    open fun onAttached(flowConsumer: ViewModel.FlowConsumer) {}

    internal fun attach(view: Any, dataForInit: Any, flowConsumer: ViewModel.FlowConsumer) {
        attachedView = view
        // This flow never emits; it exists for its finally block, which runs when the view
        // lifecycle's scope is cancelled.
        flowConsumer.collect(flow<Unit> {
            try {
                awaitCancellation()
            } finally {
                // The identity check keeps a newer view attached if an older view's scope ends
                // after the newer view has attached.
                if (attachedView === view) attachedView = null
            }
        }) {}
        if (!initialized) {
            initialized = true
            onInitialized(dataForInit)
        }
        onAttached(flowConsumer)
    }
}

fun <VM : ViewModelWithData> Fragment.obtainViewModel(clazz: Class<VM>, view: Any, dataForInit: Any): VM {
    val owner = viewLifecycleOwner
    // Scoped to the fragment, so the same instance comes back after the view is recreated and is
    // attached to the new view.
    return ViewModelProvider(this).get(clazz).apply {
        attach(view, dataForInit, object : ViewModel.FlowConsumer {
            override fun <T> collect(flow: Flow<T>, action: (T) -> Unit) {
                owner.lifecycleScope.launchWhenStarted { flow.collect { action(it) } }
            }
        })
    }
}

/** Collects the flow while the fragment's view is started. */
fun <T> Fragment.observe(flow: Flow<T>, action: (T) -> Unit) {
    viewLifecycleOwner.lifecycleScope.launchWhenStarted { flow.collect { action(it) } }
}
