package com.dralenex.teacher.view.sortlistview;

import java.nio.charset.Charset;

/**
 * Turns Chinese names into letters for sorting and searching. Each common Chinese character (GB2312 level 1, whose
 * code order follows pinyin) becomes the lower-case initial of its pinyin, e.g. "张三" gives "zs"; letters and
 * digits stay as they are (lower case), and other characters are dropped.
 */
public class CharacterParser {

    /** First GB2312 code of each initial, in order; the last entry ends the pinyin-ordered block. */
    private static final int[] AREA_CODES = {
            0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1, 0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8,
            0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB, 0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA};
    /**
     * INITIALS has one entry fewer than AREA_CODES. INITIALS[i] covers codes from AREA_CODES[i] up
     * to, but not including, AREA_CODES[i + 1], so the lookup never reads past the end.
     */
    private static final char[] INITIALS = {
            'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k', 'l', 'm',
            'n', 'o', 'p', 'q', 'r', 's', 't', 'w', 'x', 'y', 'z'};

    private static CharacterParser instance;
    private final Charset gb2312;

    /**
     * If the runtime has no GB2312 charset, gb2312 stays null and every non-ASCII character is
     * dropped.
     */
    private CharacterParser() {
        Charset cs;
        try {
            cs = Charset.forName("GB2312");
        } catch (Exception e) {
            cs = null;
        }
        gb2312 = cs;
    }

    /**
     * Created on first use; synchronized so two first callers get the same instance.
     */
    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /** The letters of a text: pinyin initials for Chinese characters. */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(chs.length());
        for (int i = 0; i < chs.length(); i++) {
            char c = chs.charAt(i);
            // ASCII is handled here without the charset: letters and digits are kept in lower
            // case, and spaces and punctuation are dropped.
            if (c < 0x80) {
                if (Character.isLetterOrDigit(c)) {
                    sb.append(Character.toLowerCase(c));
                }
                continue;
            }
            char initial = initialOf(c);
            if (initial != 0) {
                sb.append(initial);
            }
        }
        return sb.toString();
    }

    private char initialOf(char c) {
        if (gb2312 == null) {
            return 0;
        }
        byte[] bytes = String.valueOf(c).getBytes(gb2312);
        // A GB2312 Chinese character is two bytes; anything shorter has no initial.
        if (bytes.length < 2) {
            return 0;
        }
        // Two bytes read as one big-endian code, e.g. 0xB0 0xA1 gives 0xB0A1, the first code of
        // 'a'.
        int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
        // Codes outside the pinyin-ordered block give no letter.
        if (code < AREA_CODES[0] || code >= AREA_CODES[AREA_CODES.length - 1]) {
            return 0;
        }
        for (int i = 0; i < INITIALS.length; i++) {
            if (code >= AREA_CODES[i] && code < AREA_CODES[i + 1]) {
                return INITIALS[i];
            }
        }
        return 0;
    }
}
