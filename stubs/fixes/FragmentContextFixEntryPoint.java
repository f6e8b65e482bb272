// Stand-in for Hilt's FragmentGetContextFix.FragmentGetContextFixEntryPoint, which Hilt added after
// the 2.38.1 on the build's classpath: the singleton component implements it as an entry point.
package fixes;

public interface FragmentContextFixEntryPoint {
}
