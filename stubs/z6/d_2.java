// Stand-in for play-services-basement's Objects.ToStringHelper (obfuscated; no served version names it) as the
// t5.TaskRunnable copy's toString uses it: a class name and a linked list of values (le.e_2), b its head and c its tail.
package z6;

import le.e_2;

public final class d_2 {
    public final String name;
    public final e_2 b = new e_2(0);
    public e_2 c = b;

    public d_2(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        String separator = "";
        for (e_2 holder = b.c; holder != null; holder = holder.c) {
            sb.append(separator).append(holder.b);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
