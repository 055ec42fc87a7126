// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package K6;

public class k {
    public final Object[] a;
    public k(Object... a) { this.a = a; }
}
