// Stand-in for an unidentified library value (obfuscated p7.c0_2) that the t5.TaskRunnable copy's case 13 hands on.
package p7;

public final class c0_2 {
}
