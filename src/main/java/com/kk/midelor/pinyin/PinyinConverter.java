/*
 * Turns a label into a space-separated Latin form using pinyin4j with one shared, lower-case,
 * toneless output format. Each character the library knows becomes its first pinyin reading, while
 * all other characters are copied as they are. A single space is put between a syllable and
 * whatever comes next to it, and spaces are never doubled.
 */
package com.kk.midelor.pinyin;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * The Latin form labels are searched and sorted by: each Chinese character becomes its pinyin
 * syllable, standing as a word of its own; everything else stays.
 */
public final class PinyinConverter {
    private static final PinyinConverter INSTANCE = new PinyinConverter();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static PinyinConverter getInstance() {
        return INSTANCE;
    }

    /** "QQ音乐" gives "QQ yin yue". */
    public String convert(String label) {
        StringBuilder result = new StringBuilder();
        boolean previousWasSyllable = false;
        for (char c : label.toCharArray()) {
            String[] pinyin = null;
            try {
                // Characters with no reading give null, so they are copied as they are.
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            boolean isSyllable = pinyin != null && pinyin.length > 0;
            // Trace "ab中c": "a", "ab", then 中 gets a space and "zhong", then c follows a syllable
            // and gets a space, giving "ab zhong c". "a 中" gives "a zhong", because a space is
            // already there.
            if ((isSyllable || previousWasSyllable) && result.length() > 0 && result.charAt(result.length() - 1) != ' ' && c != ' ') {
                result.append(' ');
            }
            // For a character with several readings, only the first is used.
            result.append(isSyllable ? pinyin[0] : String.valueOf(c));
            previousWasSyllable = isSyllable;
        }
        return result.toString();
    }
}
