// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package z3;

public class c_2 {
    public final Object[] a;
    public c_2(Object... a) { this.a = a; }
}
