// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package y4;

public class q_2 {
    public final Object[] a;
    public q_2(Object... a) { this.a = a; }
}
