// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package A0;

public class h_2 {
    public final Object[] a;
    public h_2(Object... a) { this.a = a; }
}
