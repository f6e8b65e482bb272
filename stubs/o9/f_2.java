// Stand-in for an unidentified library listener (obfuscated o9.f_2) that the t5.TaskRunnable copy's case 14 notifies.
package o9;

import z9.c0_2;

public interface f_2 {
    void f(c0_2 value);
}
