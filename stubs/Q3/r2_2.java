// Stand-in for an obfuscated type of the ads SDK that the DI component only names.
package Q3;

public class r2_2 {}
