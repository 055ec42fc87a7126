// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package N3;

public class A_2 {
    public final Object[] a;
    public A_2(Object... a) { this.a = a; }
}
