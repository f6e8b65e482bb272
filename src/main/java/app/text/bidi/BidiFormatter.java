/*
 * Wraps text for display inside a context of known direction, following the Unicode bidi controls.
 * unicodeWrap asks a ContextAccess for the text's overall direction. When the text's direction
 * differs from the context, it wraps the text in an LRE or RLE embedding closed by PDF. With flag
 * bit 2 set, it also adds LRM or RLM marks before and after. firstStrongDirection and
 * lastStrongDirection look at the text's first and last strong characters, and take embedding
 * controls into account, to decide those marks.
 */
package app.text.bidi;

import android.text.SpannableStringBuilder;

public final class BidiFormatter {
    public static final BidiFormatter LTR;
    public static final String LRM;
    public static final BidiFormatter RTL;
    public static final String RLM;
    /**
     * Bit 2 turns on the directional marks placed before the text in unicodeWrap.
     */
    public final int flags;
    public final boolean isRtlContext;
    public final ContextAccess heuristic;

    static {
        BidiContext bidiContext = TextDirectionHeuristics.LOCALE_LTR;
        // U+200E is the left-to-right mark and U+200F is the right-to-left mark.
        LRM = Character.toString('\u200e');
        RLM = Character.toString('\u200f');
        // Both shared instances use flags 2, so they place the mark before the text, and both take
        // LOCALE_LTR as their heuristic.
        LTR = new BidiFormatter(false, 2, bidiContext);
        RTL = new BidiFormatter(true, 2, bidiContext);
    }

    public BidiFormatter(boolean isRtlContext, int flags, BidiContext bidiContext) {
        this.isRtlContext = isRtlContext;
        this.flags = flags;
        this.heuristic = bidiContext;
    }

    /**
     * Scans forward. Returns -1 for LTR, 1 for RTL and 0 when nothing decides. embeddingLevel tracks embedding
     * depth: LRE/LRO and RLE/RLO raise it, and PDF lowers it.
     */
    public static int firstStrongDirection(CharSequence charSequence) {
        TextScanner textScanner = new TextScanner(charSequence);
        // Starts at index 0 for a forward scan.
        textScanner.index = 0;
        int embeddingLevelDir = 0;
        int firstNonEmptyEmbeddingLevel = 0;
        int embeddingLevel = 0;
        while (true) {
            int index = textScanner.index;
            // Scanning stops once a non-control character has been seen inside an embedding. At
            // depth 0 a strong character returns at once instead.
            if (index < textScanner.length && firstNonEmptyEmbeddingLevel == 0) {
                CharSequence text = textScanner.text;
                byte directionality;
                char charAt = text.charAt(index);
                textScanner.current = charAt;
                // A high surrogate is decoded as a full code point, and the index moves past every
                // char of it, two for a valid pair.
                if (Character.isHighSurrogate(charAt)) {
                    int codePointAt = Character.codePointAt(textScanner.text, textScanner.index);
                    textScanner.index = Character.charCount(codePointAt) + textScanner.index;
                    directionality = Character.getDirectionality(codePointAt);
                } else {
                    textScanner.index++;
                    // Characters below 1792 use TextScanner's lookup table, and all others ask
                    // Character.getDirectionality.
                    if (charAt < 1792) {
                        directionality = TextScanner.DIRECTIONALITY[charAt];
                    } else {
                        directionality = Character.getDirectionality(charAt);
                    }
                }
                // The values are Character's directionality constants: 0 is left-to-right, 1 and 2
                // are right-to-left and Arabic, 9 is boundary neutral and is skipped, and 14 to 18
                // are LRE, LRO, RLE, RLO and PDF.
                if (directionality != 0) {
                    if (directionality != 1 && directionality != 2) {
                        if (directionality != 9) {
                            switch (directionality) {
                                case 14:
                                case 15:
                                    embeddingLevel++;
                                    embeddingLevelDir = -1;
                                    continue;
                                case 16:
                                case 17:
                                    embeddingLevel++;
                                    embeddingLevelDir = 1;
                                    continue;
                                case 18:
                                    embeddingLevel--;
                                    embeddingLevelDir = 0;
                                    continue;
                            }
                        } else {
                            continue;
                        }
                    } else if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (embeddingLevel == 0) {
                    return -1;
                }
                // Reached by a neutral or weak character, or by a strong one inside an embedding.
                // At depth 0 it records 0 and scanning goes on. For example, in RLE then x, the
                // level is 1, so x records 1 and the scan stops.
                firstNonEmptyEmbeddingLevel = embeddingLevel;
            } else if (firstNonEmptyEmbeddingLevel == 0) {
                // The whole text holds no strong character at depth 0 and no content inside an
                // embedding.
                return 0;
            } else {
                // The latest control seen decides, if it was an opener. In the RLE then x example
                // this returns 1. A PDF clears it, which forces the backward walk.
                if (embeddingLevelDir != 0) {
                    return embeddingLevelDir;
                }
                // Walks back to find the opener of the recorded depth. A PDF raises the level, an
                // opener at another depth lowers it, and the opener at the matching depth gives
                // the answer.
                while (true) {
                    int backIndex = textScanner.index;
                    if (backIndex <= 0) {
                        return 0;
                    }
                    int previousDirectionality = textScanner.previousDirectionality();
                    switch (previousDirectionality) {
                        case 14:
                        case 15:
                            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                                return -1;
                            }
                            break;
                        case 16:
                        case 17:
                            if (firstNonEmptyEmbeddingLevel == embeddingLevel) {
                                return 1;
                            }
                            break;
                        case 18:
                            embeddingLevel++;
                            continue;
                        default:
                            continue;
                    }
                    embeddingLevel--;
                }
            }
        }
    }

    public static int lastStrongDirection(CharSequence charSequence) {
        TextScanner textScanner = new TextScanner(charSequence);
        // Starts past the last char and scans backward.
        textScanner.index = textScanner.length;
        int embeddingLevel = 0;
        int lastNonEmptyEmbeddingLevel = 0;
        while (true) {
            int index = textScanner.index;
            // Reaching the start without a decision means the text has no usable strong character.
            if (index <= 0) {
                return 0;
            }
            int previousDirectionality = textScanner.previousDirectionality();
            if (previousDirectionality != 0) {
                if (previousDirectionality != 1 && previousDirectionality != 2) {
                    if (previousDirectionality != 9) {
                        switch (previousDirectionality) {
                            case 14:
                            case 15:
                                // Going backward, an opener closes one level. When it opens the
                                // level where the last strong character sat, its own direction
                                // decides. For example, abc, RLE, x, PDF returns 1 at the RLE.
                                if (lastNonEmptyEmbeddingLevel != embeddingLevel) {
                                    embeddingLevel--;
                                    continue;
                                } else {
                                    return -1;
                                }
                            case 16:
                            case 17:
                                if (lastNonEmptyEmbeddingLevel != embeddingLevel) {
                                    embeddingLevel--;
                                    continue;
                                } else {
                                    return 1;
                                }
                            // A PDF seen from the right means the scan is entering a deeper
                            // embedding.
                            case 18:
                                embeddingLevel++;
                                continue;
                            // A neutral records the depth only while nothing has been recorded
                            // yet. At depth 0 that records 0, which leaves the scan undecided.
                            default:
                                if (lastNonEmptyEmbeddingLevel != 0) {
                                    continue;
                                } else {
                                    break;
                                }
                        }
                    } else {
                        continue;
                    }
                } else if (embeddingLevel == 0) {
                    return 1;
                } else if (lastNonEmptyEmbeddingLevel != 0) {
                    continue;
                }
            } else if (embeddingLevel == 0) {
                return -1;
            } else if (lastNonEmptyEmbeddingLevel != 0) {
                continue;
            }
            // lastNonEmptyEmbeddingLevel remembers the depth of the last strong character, so that the opener at that
            // depth can decide.
            lastNonEmptyEmbeddingLevel = embeddingLevel;
        }
    }

    public final SpannableStringBuilder unicodeWrap(CharSequence charSequence, ContextAccess contextAccess) {
        if (charSequence == null) {
            // A null input gives a null result instead of an exception.
            return null;
        }
        // The overall direction comes from the caller's heuristic, not from the heuristic field.
        boolean isRtlText = contextAccess.isRtlText(charSequence, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        boolean stereoReset = (this.flags & 2) != 0;
        String mark = LRM;
        boolean rtlContext = this.isRtlContext;
        if (stereoReset) {
            boolean isRtlText2 = (isRtlText ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtlText(charSequence, charSequence.length());
            // In an LTR context, LRM goes first when the text is RTL or starts with an RTL strong
            // character. In an RTL context, RLM goes first when the text is not RTL or starts LTR.
            // Otherwise nothing is added.
            spannableStringBuilder.append((rtlContext || !(isRtlText2 || firstStrongDirection(charSequence) == 1)) ? (!rtlContext || (isRtlText2 && firstStrongDirection(charSequence) != -1)) ? "" : RLM : mark);
        }
        if (isRtlText != rtlContext) {
            // U+202B (RLE) or U+202A (LRE) opens an embedding in the text's own direction, and
            // U+202C (PDF) closes it, so the text keeps its order inside an opposite context.
            spannableStringBuilder.append(isRtlText ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        boolean isRtlText3 = (isRtlText ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtlText(charSequence, charSequence.length());
        // The closing mark follows the same rule as the opening one, using the last strong
        // character. For example, RTL text in an LTR context gets LRM, RLE, the text, PDF and then
        // LRM.
        if (rtlContext || (!isRtlText3 && lastStrongDirection(charSequence) != 1)) {
            if (rtlContext && (!isRtlText3 || lastStrongDirection(charSequence) == -1)) {
                mark = RLM;
            } else {
                mark = "";
            }
        }
        spannableStringBuilder.append(mark);
        return spannableStringBuilder;
    }
}
