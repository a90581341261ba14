/*
 * Saves the letter to a PDF through PdfPrintAdapter and delivers a text message describing the
 * outcome. The message is cached in result, so a restarted loader delivers it again instead of
 * rewriting the file.
 */
package ru.pelraro.util.printing;

import android.content.Context;

import androidx.loader.content.Loader;

import com.my.mail.R;

import java.io.File;

import ru.pelraro.util.DirectoryRepository;

/** Saves the letter as "<subject>.pdf" in the app's PDF directory; the result is the message to show. */
public class PdfPrintLoader extends Loader<String> {

    private final PdfPrintAdapter adapter;
    private final String subject;
    private String result;

    public PdfPrintLoader(Context context, PdfPrintAdapter adapter, String subject) {
        super(context);
        this.adapter = adapter;
        this.subject = subject;
    }

    @Override
    protected void onStartLoading() {
        if (result != null) {
            deliverResult(result);
            return;
        }
        // Characters not allowed in file names become underscores, for example subject "Re: a/b"
        // gives "Re_ a_b.pdf"; a same-named file is truncated and overwritten.
        final File file = new File(DirectoryRepository.getDirectory(getContext()), subject.replaceAll("[\\\\/:*?\"<>|]", "_") + ".pdf");
        adapter.write(file, success -> {
            result = success ? getContext().getString(R.string.pdf_saved, file.getPath())
                    : getContext().getString(R.string.pdf_save_error);
            deliverResult(result);
        });
    }
}
