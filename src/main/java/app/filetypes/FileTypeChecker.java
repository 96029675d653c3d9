package app.filetypes;

import java.util.Locale;

/**
 * Suffix tests on file paths. Each method lowercases with the root locale, so ".ISO" or ".AZW"
 * match in a Turkish locale too.
 */
public final class FileTypeChecker {
    /**
     * True for .rar, .zip, .7z, .iso, .tar.bz2 and .tar.gz. A bare ".gz" or ".bz2" gives false. A
     * null path throws NullPointerException.
     */
    public static final boolean isArchive(String filePath) {
        Locale locale = Locale.ROOT;
        String lowerCase = filePath.toLowerCase(locale);
        // Any match returns true at once, so the order of the checks has no effect on the result.
        if (!CoroutineKt.endsWith(lowerCase, ".rar", false, 2)) {
            Locale locale2 = Locale.ROOT;
            String lowerCase2 = filePath.toLowerCase(locale2);
            if (!CoroutineKt.endsWith(lowerCase2, ".zip", false, 2)) {
                Locale locale3 = Locale.ROOT;
                String lowerCase3 = filePath.toLowerCase(locale3);
                if (!CoroutineKt.endsWith(lowerCase3, ".7z", false, 2)) {
                    Locale locale4 = Locale.ROOT;
                    String lowerCase4 = filePath.toLowerCase(locale4);
                    if (!CoroutineKt.endsWith(lowerCase4, ".iso", false, 2)) {
                        Locale locale5 = Locale.ROOT;
                        String lowerCase5 = filePath.toLowerCase(locale5);
                        if (CoroutineKt.endsWith(lowerCase5, ".tar.bz2", false, 2)) {
                            return true;
                        }
                        Locale locale6 = Locale.ROOT;
                        String lowerCase6 = filePath.toLowerCase(locale6);
                        if (CoroutineKt.endsWith(lowerCase6, ".tar.gz", false, 2)) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * True for .doc, .docx, .xls, .xlsx, .ppt and .pptx. Each is listed separately because ".docx"
     * does not end with ".doc".
     */
    public static final boolean isDocument(String filePath) {
        Locale locale = Locale.ROOT;
        String lowerCase = filePath.toLowerCase(locale);
        if (!CoroutineKt.endsWith(lowerCase, ".doc", false, 2)) {
            Locale locale2 = Locale.ROOT;
            String lowerCase2 = filePath.toLowerCase(locale2);
            if (!CoroutineKt.endsWith(lowerCase2, ".docx", false, 2)) {
                Locale locale3 = Locale.ROOT;
                String lowerCase3 = filePath.toLowerCase(locale3);
                if (!CoroutineKt.endsWith(lowerCase3, ".xls", false, 2)) {
                    Locale locale4 = Locale.ROOT;
                    String lowerCase4 = filePath.toLowerCase(locale4);
                    if (!CoroutineKt.endsWith(lowerCase4, ".xlsx", false, 2)) {
                        Locale locale5 = Locale.ROOT;
                        String lowerCase5 = filePath.toLowerCase(locale5);
                        if (!CoroutineKt.endsWith(lowerCase5, ".ppt", false, 2)) {
                            Locale locale6 = Locale.ROOT;
                            String lowerCase6 = filePath.toLowerCase(locale6);
                            if (CoroutineKt.endsWith(lowerCase6, ".pptx", false, 2)) {
                                return true;
                            }
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * True for .txt, .pdf, .epub, .mobi, .azw3 and .azw. Both azw suffixes are checked because
     * "book.azw3" does not end with ".azw".
     */
    public static final boolean isEbook(String filePath) {
        Locale locale = Locale.ROOT;
        String lowerCase = filePath.toLowerCase(locale);
        if (!CoroutineKt.endsWith(lowerCase, ".txt", false, 2)) {
            Locale locale2 = Locale.ROOT;
            String lowerCase2 = filePath.toLowerCase(locale2);
            if (!CoroutineKt.endsWith(lowerCase2, ".pdf", false, 2)) {
                Locale locale3 = Locale.ROOT;
                String lowerCase3 = filePath.toLowerCase(locale3);
                if (!CoroutineKt.endsWith(lowerCase3, ".epub", false, 2)) {
                    Locale locale4 = Locale.ROOT;
                    String lowerCase4 = filePath.toLowerCase(locale4);
                    if (!CoroutineKt.endsWith(lowerCase4, ".mobi", false, 2)) {
                        Locale locale5 = Locale.ROOT;
                        String lowerCase5 = filePath.toLowerCase(locale5);
                        if (CoroutineKt.endsWith(lowerCase5, ".azw3", false, 2)) {
                            return true;
                        }
                        Locale locale6 = Locale.ROOT;
                        String lowerCase6 = filePath.toLowerCase(locale6);
                        if (CoroutineKt.endsWith(lowerCase6, ".azw", false, 2)) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }
        return true;
    }
}
