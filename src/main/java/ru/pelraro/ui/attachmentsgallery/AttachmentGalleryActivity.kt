/*
 * Builds a page for one attachment: its name and short size, a status container and an open
 * button. All of these are wired to an UnknownAttachPresenterImpl built from the intent extras.
 * The presenter drives the flow and calls back through the View methods, and the activity only
 * renders or forwards them. Opening with the safety plate first fills the status container with a
 * SafeFiles view picked from configuration, then asks the presenter to open. Opening a file turns
 * its file uri into a content uri and offers an app chooser.
 */
package ru.pelraro.ui.attachmentsgallery

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Bundle
import android.text.format.Formatter
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.my.mail.R
import java.io.File
import java.io.Serializable
import ru.pelraro.analytics.MailAppDependencies
import ru.pelraro.config.Configuration
import ru.pelraro.config.ConfigurationRepository
import ru.pelraro.ui.attachmentsgallery.status.AttachStatusView
import ru.pelraro.utils.StringResolver

/**
 * Shows the attachment that was tapped in a letter and opens it.
 */
class AttachmentGalleryActivity : Activity(), UnknownAttachPresenter.View {

    /** Where the tapped thumbnail was on the screen, in window coordinates. */
    class PreviewInfo : Serializable {
        @JvmField var startX = 0
        @JvmField var startY = 0
        @JvmField var width = 0
        @JvmField var height = 0
        @JvmField var left = 0
        @JvmField var top = 0
        @JvmField var right = 0
        @JvmField var bottom = 0
    }

    private lateinit var presenter: UnknownAttachPresenter
    private lateinit var statusContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Precondition: the starting intent must carry an AttachHolder under
        // "visible_attachments", or this cast throws.
        val holder = intent.getSerializableExtra("visible_attachments") as AttachHolder
        val connectivity = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A missing mail_id or from becomes an empty string and a missing folder_id becomes 0, so
        // the presenter gets no nulls. The connectivity lambda is evaluated at each call and
        // counts the absence of an active network as offline.
        presenter = UnknownAttachPresenterImpl(
            this, AttachInteractorImpl(this), MailAppDependencies.analytics(this),
            intent.getStringExtra("mail_id").orEmpty(), intent.getStringExtra("from").orEmpty(),
            intent.getLongExtra("folder_id", 0), holder, { connectivity.activeNetworkInfo?.isConnected == true },
            ConfigurationRepository.from(this), StringResolver(this)
        )
        val page = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        page.addView(TextView(this).apply {
            // Padding is given in raw pixels, not dp.
            setPadding(32, 32, 32, 32)
            // Formatter shows the size in short form; for example, 1536 bytes appears as about 1.5
            // kB.
            text = "${holder.attach.fullName}\n${Formatter.formatShortFileSize(context, holder.attach.fileSizeInBytes)}"
        })
        // openWithSafetyPlate clears this container and inflates the plate into it.
        statusContainer = FrameLayout(this).apply { id = R.id.attach_status }
        page.addView(statusContainer)
        page.addView(Button(this).apply {
            id = R.id.attach_open
            setText(R.string.attach_open)
            // The click only reaches onActionClicked; the presenter decides which View callback
            // follows.
            setOnClickListener { presenter.onActionClicked() }
        })
        setContentView(page)
        // Runs after setContentView, so any View callback it triggers finds presenter and
        // statusContainer already initialised.
        presenter.onShown()
    }

    override fun openWithSafetyPlate() {
        // Clearing first keeps a single plate even when this is called more than once.
        statusContainer.removeAllViews()
        // OUTLINE selects the outline variant, and every other value gets Normal.
        val plate = ConfigurationRepository.from(this).getConfiguration().getKasperskyConfig().getAttachSafetyPlate()
        (if (plate == Configuration.AttachSafetyPlate.OUTLINE) AttachStatusView.SafeFiles.Outline else AttachStatusView.SafeFiles.Normal)
            .inflateInto(statusContainer)
        // The open request is made only after the plate is in place.
        presenter.onOpenClicked()
    }

    /**
     * Same open request as above, with no plate shown.
     */
    override fun openWithoutSafetyPlate() {
        presenter.onOpenClicked()
    }

    override fun retryDownload() {
        presenter.onDownloadClicked()
    }

    /**
     * AttachIntent converts a file uri to a MailFileProvider content uri, and the read grant lets
     * the chosen app open it. A null chooser title leaves the title to the system.
     */
    override fun openFile(file: File, mimeType: String?) {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(AttachIntent.toContentUri(Uri.fromFile(file), this), mimeType)
            .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivity(Intent.createChooser(intent, null))
    }

    override fun showError(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
