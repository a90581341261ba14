/*
 * Scans the text once, tracking whether it is inside quotes and how deep inside angle brackets,
 * and cuts an entry at each comma or semicolon found outside both. Each entry goes to add, which
 * takes the last bracketed part as the address and the text before it, quotes removed, as the
 * name.
 */
package ru.pelraro.utils.rfc822;

import java.util.ArrayList;
import java.util.List;

/**
 * Splits an address list such as {@code "Ann <ann@x.ru>, bob@y.ru"} into tokens. Commas inside
 * quotes or angle brackets do not split; an entry without an address is skipped.
 */
public final class Rfc822Tokenizer {

    private Rfc822Tokenizer() {
    }

    public static Rfc822Token[] tokenize(CharSequence text) {
        List<Rfc822Token> tokens = new ArrayList<>();
        if (text == null) {
            return new Rfc822Token[0];
        }
        StringBuilder entry = new StringBuilder();
        boolean quoted = false;
        int angle = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '"') {
                quoted = !quoted;
            } else if (c == '<' && !quoted) {
                angle++;
            } else if (c == '>' && !quoted && angle > 0) {
                angle--;
            }
            if ((c == ',' || c == ';') && !quoted && angle == 0) {
                add(tokens, entry.toString());
                entry.setLength(0);
            } else {
                entry.append(c);
            }
        }
        add(tokens, entry.toString());
        return tokens.toArray(new Rfc822Token[0]);
    }

    private static void add(List<Rfc822Token> tokens, String entry) {
        String trimmed = entry.trim();
        int open = trimmed.lastIndexOf('<');
        int close = trimmed.lastIndexOf('>');
        String name;
        String address;
        if (open >= 0 && close > open) {
            address = trimmed.substring(open + 1, close).trim();
            name = trimmed.substring(0, open).trim().replace("\"", "");
        } else {
            address = trimmed;
            name = "";
        }
        if (!address.isEmpty()) {
            tokens.add(new Rfc822Token(name, address));
        }
    }
}
