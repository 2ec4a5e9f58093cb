package com.qualabex.fs.jdbc.util;

import java.nio.charset.Charset;

/**
 * Maps Java charset names to the server's numeric character encoding ids (CEI), which travel as
 * statement attribute 20012, in the cei array of BindParameters2 and back as column attribute
 * 10001, and maps such ids back to Java charset names. Ids 26 and 27 are the encodings with four
 * bytes per character (see ParameterInfo.setNativeEncoding). A name or id not in the table maps to
 * UTF-8, so both methods always give a usable answer and never throw.
 */
public class CharSetUtil {

    private static final int DEFAULT_NATIVE_ENCODING = 5;
    private static final String DEFAULT_JAVA_CHARACTER_SET = "UTF-8";

    /** Pairs of native encoding id and canonical Java charset name. */
    private static final Object[][] ENCODINGS = {
        { 1, "US-ASCII" },
        { 2, "ISO-8859-1" },
        { 3, "windows-1252" },
        { 4, "ISO-8859-15" },
        { 5, "UTF-8" },
        { 6, "Shift_JIS" },
        { 7, "EUC-JP" },
        { 8, "GBK" },
        { 9, "Big5" },
        { 10, "EUC-KR" },
        { 24, "UTF-16LE" },
        { 25, "UTF-16BE" },
        { 26, "UTF-32LE" },
        { 27, "UTF-32BE" }
    };

    /**
     * Returns the native encoding id of a Java charset name; aliases are resolved to the canonical
     * name first.
     */
    public static int getNativeEncoding(String javaCharsetName) {
        String canonicalName;
        try {
            // An alias resolves to its canonical name first: "UTF8" becomes "UTF-8", which gives
            // id 5. Illegal and unsupported names throw subclasses of IllegalArgumentException, so
            // the one catch covers them.
            canonicalName = Charset.forName(javaCharsetName).name();
        }
        catch (IllegalArgumentException e) {
            // null, illegal or unsupported name
            return DEFAULT_NATIVE_ENCODING;
        }
        for (int i = 0; i < ENCODINGS.length; i++) {
            if (((String) ENCODINGS[i][1]).equalsIgnoreCase(canonicalName)) {
                return ((Integer) ENCODINGS[i][0]).intValue();
            }
        }
        // A supported charset that is not in the table also falls back. "UTF-16" is neither
        // "UTF-16LE" nor "UTF-16BE", so it gives 5.
        return DEFAULT_NATIVE_ENCODING;
    }

    /**
     * Returns the Java charset name of a native encoding id; never null.
     */
    public static String getJavaCharacterSet(int nativeEncoding) {
        for (int i = 0; i < ENCODINGS.length; i++) {
            if (((Integer) ENCODINGS[i][0]).intValue() == nativeEncoding) {
                return (String) ENCODINGS[i][1];
            }
        }
        // Ids the table lacks, such as 11 to 23, give UTF-8.
        return DEFAULT_JAVA_CHARACTER_SET;
    }
}
