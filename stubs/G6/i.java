// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package G6;

public class i {
    public final Object[] a;
    public i(Object... a) { this.a = a; }
}
