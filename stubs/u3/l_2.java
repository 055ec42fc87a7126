// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package u3;

public class l_2 {
    public final Object[] a;
    public l_2(Object... a) { this.a = a; }
}
