// Stand-in for an obfuscated type of the ads SDK that a DI binding builds: keeps its arguments.
package Q3;

public class m_2 {
    public final Object[] a;
    public m_2(Object... a) { this.a = a; }
}
