// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package V3;

public class p_2 {
    public final Object[] a;
    public p_2(Object... a) { this.a = a; }
}
