// Stand-in for an obfuscated type of the ads SDK that the DI component only names.
package F3;

public class f {}
