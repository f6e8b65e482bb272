package app.text.bidi;

import android.text.SpannableStringBuilder;

/**
 * Wraps text in Unicode marks so its direction does not reorder the surrounding text of the
 * opposite direction.
 */
public final class BidiFormatter {
    public static final BidiFormatter LTR;
    public static final String LRM;
    public static final BidiFormatter RTL;
    public static final String RLM;
    public final int flags;
    public final boolean isRtlContext;
    public final ContextAccess heuristic;

    static {
        BidiContext bidiContext = TextDirectionHeuristics.LOCALE_LTR;
        // LRM (U+200E) and RLM (U+200F) are invisible marks that set direction without taking up
        // space.
        LRM = Character.toString('\u200e');
        RLM = Character.toString('\u200f');
        // Both presets set flag 2, which enables the leading mark in unicodeWrap.
        LTR = new BidiFormatter(false, 2, bidiContext);
        RTL = new BidiFormatter(true, 2, bidiContext);
    }

    public BidiFormatter(boolean z, int i, BidiContext bidiContext) {
        this.isRtlContext = z;
        this.flags = i;
        this.heuristic = bidiContext;
    }

    /**
     * Scans forward. Returns -1 for LTR, 1 for RTL and 0 when nothing decides. i3 tracks embedding
     * depth: LRE/LRO and RLE/RLO raise it, and PDF lowers it.
     */
    public static int firstStrongDirection(CharSequence charSequence) {
        TextScanner textScanner = new TextScanner(charSequence);
        textScanner.index = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        while (true) {
            int i4 = textScanner.index;
            if (i4 < textScanner.length && i2 == 0) {
                CharSequence charSequence2 = textScanner.text;
                byte directionality;
                char charAt = charSequence2.charAt(i4);
                textScanner.current = charAt;
                // A surrogate pair advances by its full code point, so the pair is classified
                // once.
                if (Character.isHighSurrogate(charAt)) {
                    int codePointAt = Character.codePointAt(textScanner.text, textScanner.index);
                    textScanner.index = Character.charCount(codePointAt) + textScanner.index;
                    directionality = Character.getDirectionality(codePointAt);
                } else {
                    textScanner.index++;
                    // Chars below 1792 use the precomputed DIRECTIONALITY table. Higher chars ask
                    // Character.
                    if (charAt < 1792) {
                        directionality = TextScanner.DIRECTIONALITY[charAt];
                    } else {
                        directionality = Character.getDirectionality(charAt);
                    }
                }
                // A strong character at depth 0 decides the result immediately.
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        // Boundary neutrals (9) are skipped without ending the scan.
                        if (directionality != 9) {
                            switch (directionality) {
                                case 14:
                                case 15:
                                    i3++;
                                    i = -1;
                                    continue;
                                case 16:
                                case 17:
                                    i3++;
                                    i = 1;
                                    continue;
                                case 18:
                                    i3--;
                                    i = 0;
                                    continue;
                            }
                        } else {
                            continue;
                        }
                    } else if (i3 == 0) {
                        return 1;
                    }
                } else if (i3 == 0) {
                    return -1;
                }
                // Any other character inside an embedding records that depth and ends the forward
                // scan.
                i2 = i3;
            } else if (i2 == 0) {
                return 0;
            } else {
                // If the last embedding code seen was an opener, its direction wins. Otherwise the
                // code scans back for the opener of the recorded depth.
                if (i != 0) {
                    return i;
                }
                while (true) {
                    int i5 = textScanner.index;
                    if (i5 <= 0) {
                        return 0;
                    }
                    int previousDirectionality = textScanner.previousDirectionality();
                    switch (previousDirectionality) {
                        case 14:
                        case 15:
                            if (i2 == i3) {
                                return -1;
                            }
                            break;
                        case 16:
                        case 17:
                            if (i2 == i3) {
                                return 1;
                            }
                            break;
                        case 18:
                            i3++;
                            continue;
                        default:
                            continue;
                    }
                    i3--;
                }
            }
        }
    }

    /**
     * Backward counterpart that uses the same -1/1/0 encoding. Scanning from the end, PDF raises
     * the depth and openers lower it.
     */
    public static int lastStrongDirection(CharSequence charSequence) {
        TextScanner textScanner = new TextScanner(charSequence);
        textScanner.index = textScanner.length;
        int i = 0;
        int i2 = 0;
        while (true) {
            int i3 = textScanner.index;
            if (i3 <= 0) {
                return 0;
            }
            int previousDirectionality = textScanner.previousDirectionality();
            if (previousDirectionality != 0) {
                if (previousDirectionality != 1 && previousDirectionality != 2) {
                    if (previousDirectionality != 9) {
                        switch (previousDirectionality) {
                            case 14:
                            case 15:
                                if (i2 != i) {
                                    i--;
                                    continue;
                                } else {
                                    return -1;
                                }
                            case 16:
                            case 17:
                                if (i2 != i) {
                                    i--;
                                    continue;
                                } else {
                                    return 1;
                                }
                            case 18:
                                i++;
                                continue;
                            default:
                                if (i2 != 0) {
                                    continue;
                                } else {
                                    break;
                                }
                        }
                    } else {
                        continue;
                    }
                } else if (i == 0) {
                    return 1;
                } else if (i2 != 0) {
                    continue;
                }
            } else if (i == 0) {
                return -1;
            } else if (i2 != 0) {
                continue;
            }
            // i2 remembers the depth of the last strong character, so that the opener at that
            // depth can decide.
            i2 = i;
        }
    }

    /**
     * Null input returns null. The output is an optional leading mark, then the text (inside an
     * embedding if its direction differs from the context), then an optional trailing mark.
     */
    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, ContextAccess contextAccess) {
        if (charSequence == null) {
            return null;
        }
        boolean isRtlText = contextAccess.isRtlText(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean z = (this.flags & 2) != 0;
        String str = LRM;
        String str2 = RLM;
        boolean z2 = this.isRtlContext;
        if (z) {
            boolean isRtlText2 = (isRtlText ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtlText(charSequence, charSequence.length());
            // In an LTR context, LRM is added when the text is RTL or starts RTL. In an RTL
            // context, RLM is added when the text is not RTL or starts LTR.
            spannableStringBuilder.append((CharSequence) ((z2 || !(isRtlText2 || firstStrongDirection(charSequence) == 1)) ? (!z2 || (isRtlText2 && firstStrongDirection(charSequence) != -1)) ? "" : str2 : str));
        }
        if (isRtlText != z2) {
            // 8235 is RLE (U+202B), 8234 is LRE (U+202A), and 8236 is PDF (U+202C), which closes
            // the embedding.
            spannableStringBuilder.append(isRtlText ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean isRtlText3 = (isRtlText ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtlText(charSequence, charSequence.length());
        // The trailing mark follows the same rule as the leading one, but it uses the text's last
        // strong direction.
        if (z2 || (!isRtlText3 && lastStrongDirection(charSequence) != 1)) {
            if (z2 && (!isRtlText3 || lastStrongDirection(charSequence) == -1)) {
                str = str2;
            } else {
                str = "";
            }
        }
        spannableStringBuilder.append((CharSequence) str);
        return spannableStringBuilder;
    }
}
