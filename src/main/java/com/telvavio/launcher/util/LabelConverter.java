package com.telvavio.launcher.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Turns app labels into the Latin form they are sorted and searched by: Chinese characters become
 * their pinyin, everything else stays.
 */
public final class LabelConverter {
    private static final LabelConverter INSTANCE = new LabelConverter();
    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private LabelConverter() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static LabelConverter getInstance() {
        return INSTANCE;
    }

    public String convert(String label) {
        StringBuilder result = new StringBuilder();
        for (char c : label.toCharArray()) {
            String[] pinyin = null;
            try {
                pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // the format above is a valid combination
            }
            result.append(pinyin != null && pinyin.length > 0 ? pinyin[0] : String.valueOf(c));
        }
        return result.toString();
    }

    /** The upper-case first letter of the converted label, as the grouped list's sections use it. */
    public String getSectionKey(String label) {
        String converted = convert(label).trim();
        return converted.isEmpty() ? "" : converted.substring(0, 1).toUpperCase();
    }

    /** The ruler's section of a label: its letter, or "#" when it doesn't start with one. */
    public String getSectionName(String label) {
        String key = getSectionKey(label);
        return key.matches("[A-Z]") ? key : "#";
    }
}
