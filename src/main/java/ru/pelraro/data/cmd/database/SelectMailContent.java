/*
 * Nests an enum of four content kinds: formatted HTML, AMP, HTML and plain text.
 */
package ru.pelraro.data.cmd.database;

public class SelectMailContent {
    public enum ContentType {
        FORMATTED_HTML, AMP, HTML, PLAIN_TEXT
    }
}
