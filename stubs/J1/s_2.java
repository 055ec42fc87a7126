// Stand-in for an obfuscated DI argument of the ads SDK: keeps its arguments.
package J1;

public class s_2 {
    public final Object[] a;
    public s_2(Object... a) { this.a = a; }
}
