// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package Q3;

public class u0_2 {
    public final Object[] a;
    public u0_2(Object... a) { this.a = a; }
}
