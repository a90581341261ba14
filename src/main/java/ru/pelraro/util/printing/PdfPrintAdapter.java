/*
 * Drives a PrintDocumentAdapter by hand to save its pages to a file instead of a printer. write
 * first asks for a layout with fixed attributes, then opens the file and asks the adapter to write
 * all pages into it, reporting one boolean to the callback. Layout and write share one
 * cancellation signal, and the descriptor is closed before the callback hears of a finished or
 * failed write.
 */
package ru.pelraro.util.printing;

import android.content.Context;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;

import java.io.File;
import java.io.IOException;

/** Writes what a print adapter lays out into a PDF file, A4 without margins. */
public class PdfPrintAdapter {

    public interface Callback {
        void onFinished(boolean success);
    }

    private final Context context;
    private final PrintDocumentAdapter adapter;

    public PdfPrintAdapter(Context context, PrintDocumentAdapter adapter) {
        this.context = context;
        this.adapter = adapter;
    }

    public void write(final File file, final Callback callback) {
        // 300 by 300 dpi on A4 with no minimum margins gives the adapter a fixed page to lay out
        // against.
        final PrintAttributes attributes = new PrintAttributes.Builder()
                .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                .setResolution(new PrintAttributes.Resolution("pdf", "pdf", 300, 300))
                .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
                .build();
        final CancellationSignal cancellation = new CancellationSignal();
        // There are no previous attributes, so null is passed for them, and null for the extras as
        // well.
        adapter.onLayout(null, attributes, cancellation, new PrintDocumentAdapter.LayoutResultCallback() {
            @Override
            public void onLayoutFinished(PrintDocumentInfo info, boolean changed) {
                final ParcelFileDescriptor descriptor;
                try {
                    // Parent folders are created first, since opening the file does not create
                    // missing directories.
                    file.getParentFile().mkdirs();
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_CREATE
                            | ParcelFileDescriptor.MODE_TRUNCATE | ParcelFileDescriptor.MODE_READ_WRITE);
                } catch (IOException e) {
                    callback.onFinished(false);
                    return;
                }
                // Writing starts only after layout has finished and the file is open; a failure to
                // open reports false without writing.
                adapter.onWrite(new PageRange[]{PageRange.ALL_PAGES}, descriptor, cancellation,
                        new PrintDocumentAdapter.WriteResultCallback() {
                            @Override
                            public void onWriteFinished(PageRange[] pages) {
                                close(descriptor);
                                callback.onFinished(true);
                            }

                            @Override
                            public void onWriteFailed(CharSequence error) {
                                close(descriptor);
                                callback.onFinished(false);
                            }
                        });
            }

            @Override
            public void onLayoutFailed(CharSequence error) {
                callback.onFinished(false);
            }
        }, null);
    }

    /**
     * A failing close is ignored so the callback still runs with the write's own outcome.
     */
    private static void close(ParcelFileDescriptor descriptor) {
        try {
            descriptor.close();
        } catch (IOException ignored) {
        }
    }
}
