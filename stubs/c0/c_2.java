// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package c0;

public class c_2 {
    public final Object[] a;
    public c_2(Object... a) { this.a = a; }
}
