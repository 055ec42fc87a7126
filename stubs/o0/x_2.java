// Stand-in for an obfuscated module object of the ads SDK: keeps the provider its bindings read.
package o0;

public class x_2 { public final e6.a_2 d; public x_2(e6.a_2 d) { this.d = d; } }
