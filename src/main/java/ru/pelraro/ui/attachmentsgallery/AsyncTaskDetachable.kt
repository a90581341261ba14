package ru.pelraro.ui.attachmentsgallery

import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import ru.pelraro.logic.content.AccessCallBackHolder
import java.io.Serializable
import java.util.concurrent.Executors

/**
 * Work done off the main thread for a fragment: its result reaches the fragment on the main thread, unless the
 * fragment went away or the task was cancelled.
 */
abstract class AsyncTaskDetachable<Params, Progress, Result, F : Fragment>(
    @Transient @Volatile private var fragment: F?
) : AccessCallBackHolder.Detachable, Serializable {

    @Volatile
    private var cancelled = false

    protected fun getFragment(): F? = fragment

    protected open fun onPreExecute() {}

    protected abstract fun doInBackground(vararg params: Params): Result

    protected abstract fun onComplete(fragment: F, result: Result)

    override fun onDetach() {
        fragment = null
    }

    fun cancel(mayInterruptIfRunning: Boolean) {
        cancelled = true
    }

    fun execute(vararg params: Params) {
        onPreExecute()
        val main = Handler(Looper.getMainLooper())
        EXECUTOR.execute {
            val result = doInBackground(*params)
            main.post { fragment?.takeIf { !cancelled }?.let { onComplete(it, result) } }
        }
    }

    private companion object {
        val EXECUTOR = Executors.newCachedThreadPool()
    }
}
