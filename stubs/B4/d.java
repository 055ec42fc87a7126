// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package B4;

public class d {
    public final Object[] a;
    public d(Object... a) { this.a = a; }
}
