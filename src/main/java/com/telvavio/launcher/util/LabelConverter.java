package com.telvavio.launcher.util;

import com.kk.midelor.pinyin.PinyinConverter;

/**
 * Turns app labels into the Latin form they are sorted and searched by: Chinese characters become
 * their pinyin, everything else stays.
 */
public final class LabelConverter {
    private static final LabelConverter INSTANCE = new LabelConverter();

    private LabelConverter() {
    }

    public static LabelConverter getInstance() {
        return INSTANCE;
    }

    public String convert(String label) {
        return PinyinConverter.getInstance().convert(label);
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
