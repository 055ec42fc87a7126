// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package I1;

public class b {
    public final Object[] a;
    public b(Object... a) { this.a = a; }
}
