/*
 * InputFilter implementations that strip unwanted code points from each piece of typed or pasted
 * text. Both filters pass the incoming range to keep, together with a CharFilter that decides for
 * each code point. keep rebuilds the text without the dropped code points and returns null when
 * nothing was dropped, which tells the field to take the input as typed.
 */
package com.dralenex.teacher.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filters for the account forms.
 */
public class EditTextFilters {

    private EditTextFilters() {
    }

    /**
     * Any code point inside one of the listed ranges, or equal to one of the two single values,
     * counts as emoji.
     */
    private static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF)
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3
                || (codePoint >= 0xE000 && codePoint <= 0xF8FF);
    }

    /**
     * Walks code points rather than chars, so a surrogate pair is kept or dropped whole. Null
     * keeps the source with its spans; a returned String replaces the source, and an empty one
     * rejects the input. Example: "a-b" under EmptyAndInvalidCharFilter drops '-' and returns
     * "ab", while "ab" returns null.
     */
    private static CharSequence keep(CharSequence source, int start, int end, CharFilter filter) {
        StringBuilder sb = new StringBuilder(end - start);
        boolean changed = false;
        int i = start;
        while (i < end) {
            int cp = Character.codePointAt(source, i);
            int n = Character.charCount(cp);
            if (filter.drop(cp)) {
                changed = true;
            } else {
                sb.appendCodePoint(cp);
            }
            i += n;
        }
        return changed ? sb.toString() : null;
    }

    private interface CharFilter {
        boolean drop(int codePoint);
    }

    /** Drops emoji from the typed text. */
    public static class EmojiFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return keep(source, start, end, new CharFilter() {
                @Override
                public boolean drop(int codePoint) {
                    return isEmoji(codePoint);
                }
            });
        }
    }

    /** Drops white space and characters that are neither letters, digits, Chinese characters nor "·". */
    public static class EmptyAndInvalidCharFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            return keep(source, start, end, new CharFilter() {
                @Override
                public boolean drop(int codePoint) {
                    // Keeps only letters and digits of any script, so Chinese characters pass as
                    // letters, plus "·"; "a b" becomes "ab".
                    return Character.isWhitespace(codePoint) || Character.isSpaceChar(codePoint)
                            || !(Character.isLetterOrDigit(codePoint) || codePoint == '·');
                }
            });
        }
    }
}
