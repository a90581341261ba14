/*
 * Maps each attachment status group (safe, dangerous, unchecked) in each of two styles (Normal and
 * Outline) to its own layout resource, and gives all of them one method that inflates the chosen
 * layout. The hierarchy is sealed and every leaf is an object, so a `when` over it can be
 * exhaustive and each of the six variants is a single shared instance.
 */
package ru.pelraro.ui.attachmentsgallery.status

import android.view.LayoutInflater
import android.view.ViewGroup
import com.my.mail.R

sealed class AttachStatusView {
    abstract val layoutRes: Int

    /**
     * Inflates with attachToRoot set to true, so the layout is added to parent at once. Calling it
     * twice on the same parent adds two copies.
     */
    fun inflateInto(parent: ViewGroup) {
        val inflater = LayoutInflater.from(parent.context)
        inflater.inflate(layoutRes, parent, true)
    }

    sealed class SafeFiles : AttachStatusView() {
        object Normal : SafeFiles() {
            override val layoutRes: Int = R.layout.safe_files_normal
        }

        object Outline : SafeFiles() {
            override val layoutRes: Int = R.layout.safe_files_outline
        }
    }

    sealed class DangerousFiles : AttachStatusView() {
        object Normal : DangerousFiles() {
            override val layoutRes: Int = R.layout.dangerous_files_normal
        }

        object Outline : DangerousFiles() {
            override val layoutRes: Int = R.layout.dangerous_files_outline
        }
    }

    sealed class UncheckedFiles : AttachStatusView() {
        object Normal : UncheckedFiles() {
            override val layoutRes: Int = R.layout.unchecked_files_normal
        }

        object Outline : UncheckedFiles() {
            override val layoutRes: Int = R.layout.unchecked_files_outline
        }
    }
}
