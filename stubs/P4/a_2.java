// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package P4;

public class a_2 {
    public final Object[] a;
    public a_2(Object... a) { this.a = a; }
}
