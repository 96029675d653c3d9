/*
 * Tests a file path's extension, ignoring case, and sorts it as an archive, a document or an
 * ebook. The three methods work independently and share no state. Each method tries its extensions
 * in turn and returns true on the first match, or false if none match. Only the end of the path
 * counts, so "a.zip.part" is not an archive. A null path throws NullPointerException at the first
 * toLowerCase call.
 */
package app.filetypes;

import java.util.Locale;

/**
 * Suffix tests on file paths. Each method lowercases with the root locale, so ".ISO" or ".AZW"
 * match in a Turkish locale too.
 */
public final class FileTypeChecker {
    /**
     * Archive extensions are .rar, .zip, .7z, .iso, .tar.bz2 and .tar.gz. A bare .gz or .bz2 is
     * not matched, because the full double suffix is required. For example, "Backup.TAR.GZ"
     * lowercases to "backup.tar.gz", fails the first five tests and matches ".tar.gz".
     */
    public static final boolean isArchive(String filePath) {
        Locale locale = Locale.ROOT;
        String lowerCase = filePath.toLowerCase(locale);
        if (!lowerCase.endsWith(".rar")) {
            Locale locale2 = Locale.ROOT;
            String lowerCase2 = filePath.toLowerCase(locale2);
            if (!lowerCase2.endsWith(".zip")) {
                Locale locale3 = Locale.ROOT;
                String lowerCase3 = filePath.toLowerCase(locale3);
                if (!lowerCase3.endsWith(".7z")) {
                    Locale locale4 = Locale.ROOT;
                    String lowerCase4 = filePath.toLowerCase(locale4);
                    if (!lowerCase4.endsWith(".iso")) {
                        Locale locale5 = Locale.ROOT;
                        String lowerCase5 = filePath.toLowerCase(locale5);
                        // Only paths that failed all four single suffixes reach this point, so the
                        // two compound tar suffixes are the last chance to return true.
                        if (lowerCase5.endsWith(".tar.bz2")) {
                            return true;
                        }
                        Locale locale6 = Locale.ROOT;
                        String lowerCase6 = filePath.toLowerCase(locale6);
                        if (lowerCase6.endsWith(".tar.gz")) {
                            return true;
                        }
                        return false;
                    }
                }
            }
        }
        // Reached when .rar, .zip, .7z or .iso matched, because each of those tests only nests
        // deeper when it fails.
        return true;
    }

    /**
     * Covers the legacy and XML-based office formats, .doc/.docx, .xls/.xlsx and .ppt/.pptx. Each
     * pair is checked separately, since ".docx" does not end with ".doc".
     */
    public static final boolean isDocument(String filePath) {
        Locale locale = Locale.ROOT;
        String lowerCase = filePath.toLowerCase(locale);
        if (!lowerCase.endsWith(".doc")) {
            Locale locale2 = Locale.ROOT;
            String lowerCase2 = filePath.toLowerCase(locale2);
            if (!lowerCase2.endsWith(".docx")) {
                Locale locale3 = Locale.ROOT;
                String lowerCase3 = filePath.toLowerCase(locale3);
                if (!lowerCase3.endsWith(".xls")) {
                    Locale locale4 = Locale.ROOT;
                    String lowerCase4 = filePath.toLowerCase(locale4);
                    if (!lowerCase4.endsWith(".xlsx")) {
                        Locale locale5 = Locale.ROOT;
                        String lowerCase5 = filePath.toLowerCase(locale5);
                        if (!lowerCase5.endsWith(".ppt")) {
                            Locale locale6 = Locale.ROOT;
                            String lowerCase6 = filePath.toLowerCase(locale6);
                            if (lowerCase6.endsWith(".pptx")) {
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
     * Plain .txt and .pdf count as ebooks here, along with .epub, .mobi, .azw3 and .azw. Each
     * suffix is tested in full, so the .azw3 and .azw tests are independent and their order does
     * not change the result.
     */
    public static final boolean isEbook(String filePath) {
        Locale locale = Locale.ROOT;
        String lowerCase = filePath.toLowerCase(locale);
        if (!lowerCase.endsWith(".txt")) {
            Locale locale2 = Locale.ROOT;
            String lowerCase2 = filePath.toLowerCase(locale2);
            if (!lowerCase2.endsWith(".pdf")) {
                Locale locale3 = Locale.ROOT;
                String lowerCase3 = filePath.toLowerCase(locale3);
                if (!lowerCase3.endsWith(".epub")) {
                    Locale locale4 = Locale.ROOT;
                    String lowerCase4 = filePath.toLowerCase(locale4);
                    if (!lowerCase4.endsWith(".mobi")) {
                        Locale locale5 = Locale.ROOT;
                        String lowerCase5 = filePath.toLowerCase(locale5);
                        if (lowerCase5.endsWith(".azw3")) {
                            return true;
                        }
                        Locale locale6 = Locale.ROOT;
                        String lowerCase6 = filePath.toLowerCase(locale6);
                        if (lowerCase6.endsWith(".azw")) {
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
