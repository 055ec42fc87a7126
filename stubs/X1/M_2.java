// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package X1;

public class M_2 {
    public final Object[] a;
    public M_2(Object... a) { this.a = a; }
}
