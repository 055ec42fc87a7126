// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package N3;

public class C_2 {
    public final Object[] a;
    public C_2(Object... a) { this.a = a; }
}
