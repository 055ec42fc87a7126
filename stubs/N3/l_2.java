// Stand-in for an obfuscated value type of the ads SDK (a subcomponent's argument).
package N3;

public class l_2 {}
