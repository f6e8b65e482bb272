// Stand-in for an unidentified library value (obfuscated p9.c_2) that the t5.TaskRunnable copy's case 15 delivers.
package p9;

public final class c_2 {
}
