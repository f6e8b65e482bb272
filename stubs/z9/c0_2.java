// Stand-in for an unidentified library value (obfuscated z9.c0_2) that the t5.TaskRunnable copy's case 14 hands on.
package z9;

public final class c0_2 {
}
