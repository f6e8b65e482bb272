/*
 * Acts as a Gson ObjectConstructor whose integer kind picks which empty collection construct()
 * returns. It also carries three static helpers that touch no instance state: mapping a numeric
 * code to a SourceType, a case-insensitive string comparison, and building a MessageDialogFragment
 * from optional texts and a bit mask. Each constructor sets kind once: 20 by default, 15 for the
 * Field constructor, the given value for the (int) and (int, Object) constructors, and a narrowed
 * value for the (int, int) constructor.
 */
package app.calculator.repository;

import dialogs.MessageDialogFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.TreeMap;

import kotlin.text.StringsKt;


import types.SourceType;

import com.google.gson.internal.LinkedTreeMap;
import com.google.gson.internal.ObjectConstructor;

public final class CollectionFactory implements ObjectConstructor {
    public static CollectionFactory instance;
    /**
     * Read only by construct(). Only 16, 17 and 18 give distinct results there, so the default 20
     * and every other value yield an ArrayList.
     */
    public int kind;

    public CollectionFactory() {
        this.kind = 20;
    }

    /**
     * Scans SourceType.values() in order and stops at the first constant whose code equals the
     * argument. A null code matches nothing, so a null or unknown code returns OTHER and never
     * null; for example, a code that no constant carries ends the loop with result null, which
     * then becomes OTHER.
     */
    public static SourceType fromCode(Integer code) {
        SourceType result;
        SourceType[] values = SourceType.values();
        int length = values.length;
        int i = 0;
        while (true) {
            if (i >= length) {
                result = null;
                break;
            }
            result = values[i];
            int resultCode = result.code;
            // The null test comes first so that intValue() is never called on a null code.
            if (code == null || resultCode != code.intValue()) {
                i++;
            } else {
                break;
            }
        }
        return result == null ? SourceType.OTHER : result;
    }

    // compares ignoring case and treating the Cyrillic letter "yo" as "ye"
    public static boolean equalsIgnoreYo(String first, String second) {
        // Each string is normalized on its own, with case-sensitive replacements (false) of the
        // upper and lower forms. The comparison then ignores case (true), so a word written with
        // yo and the same word written with ye in a different case compare equal.
        String firstYoReplaced = StringsKt.replace(StringsKt.replace(first, "\u0401", "\u0415", false), "\u0451", "\u0435", false);
        return StringsKt.equals(firstYoReplaced, StringsKt.replace(StringsKt.replace(second, "\u0401", "\u0415", false), "\u0451", "\u0435", false), true);
    }

    /**
     * Each flag bit discards one argument: 1 the title, 2 the message, 4 the positive text, 8 the
     * negative text. Bit 64 makes the dialog cancelable, and bit 1024 sets the single-choice start
     * position to -1 instead of 0; other bits have no effect. For example, flags 66 (64 + 2) drop
     * the message and make the dialog cancelable with start position 0. The fragment always gets
     * no neutral text, tag, items or multi-choice positions, is not fullscreen, and has dialog
     * type 0.
     */
    public static MessageDialogFragment createDefault(CollectionFactory factory, String title, String message, String positiveBtn, String negativeBtn, int flags) {
        if ((flags & 1) != 0) {
            title = null;
        }
        if ((flags & 2) != 0) {
            message = null;
        }
        if ((flags & 4) != 0) {
            positiveBtn = null;
        }
        if ((flags & 8) != 0) {
            negativeBtn = null;
        }
        boolean dialogCancelable = (flags & 64) != 0;
        boolean fullscreen = false;
        int dialogType = 0;
        int singleChoiceItemInitPosition = (flags & 1024) != 0 ? -1 : 0;
        // getClass() throws NullPointerException when factory is null; no other use of factory
        // follows.
        factory.getClass();
        MessageDialogFragment fragment = new MessageDialogFragment();
        Object companion = MessageDialogFragment.Companion;
        fragment.setTitle(title);
        fragment.setMessage(message);
        fragment.setPositive(positiveBtn);
        fragment.setNegative(negativeBtn);
        fragment.setNeural(null);
        fragment.setDialogTag(null);
        fragment.setDialogCancelable(Boolean.valueOf(dialogCancelable));
        fragment.setFullscreen(Boolean.valueOf(fullscreen));
        fragment.setDialogType(Integer.valueOf(dialogType));
        fragment.setItems(null);
        fragment.setSingleChoiceItemInitPosition(Integer.valueOf(singleChoiceItemInitPosition));
        fragment.setMultiChoiceItemsInitPosition(null);
        return fragment;
    }

    /**
     * Kinds 16 to 18 give a sorted map, a LinkedTreeMap or an insertion-ordered set; every other kind gives
     * an ArrayList.
     */
    @Override
    public final Object construct() {
        // Each call returns a new, empty instance, so no two deserialized values share one
        // collection.
        switch (this.kind) {
            case 16:
                return new TreeMap<>();
            case 17:
                return new LinkedTreeMap<>();
            case 18:
                return new LinkedHashSet<>();
            default:
                return new ArrayList<>();
        }
    }

    public CollectionFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Besides the listed kinds, 0, 4, negatives and anything above 14 are stored as 0. For
     * example, new CollectionFactory(16, 1) keeps kind 0, so construct() then returns an ArrayList
     * rather than a TreeMap.
     */
    public CollectionFactory(int kind, int variant) {
        this.kind = kind;
        // only the listed kinds are kept, any other falls back to 0
        switch (kind) {
            case 1:
                this.kind = 1;
                return;
            case 2:
                this.kind = 2;
                return;
            case 3:
                this.kind = 3;
                return;
            case 5:
                this.kind = 5;
                return;
            case 6:
                this.kind = 6;
                return;
            case 7:
                this.kind = 7;
                return;
            case 8:
                this.kind = 8;
                return;
            case 9:
                this.kind = 9;
                return;
            case 10:
                this.kind = 10;
                return;
            case 11:
                this.kind = 11;
                return;
            case 12:
                this.kind = 12;
                return;
            case 13:
                this.kind = 13;
                return;
            case 14:
                this.kind = 14;
                return;
            default:
                this.kind = 0;
                return;
        }
    }

    /**
     * Stores kind exactly as given, with none of the narrowing that the (int, int) constructor
     * applies.
     */
    public CollectionFactory(int kind, Object source) {
        this.kind = kind;
    }

    /**
     * Kind 15 makes construct() return an ArrayList; field.getClass() throws NullPointerException
     * for a null field.
     */
    public CollectionFactory(Field field) {
        this.kind = 15;
        field.getClass();
    }
}
