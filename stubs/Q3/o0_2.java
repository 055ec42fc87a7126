// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package Q3;

public class o0_2 {
    public final Object[] a;
    public o0_2(Object... a) { this.a = a; }
}
