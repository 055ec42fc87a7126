// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package B0;

public class H_2 {
    public final Object[] a;
    public H_2(Object... a) { this.a = a; }
}
