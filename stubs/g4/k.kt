// Stands in for an obfuscated type of the ads SDK that a module's provider hands out.
package g4

class k
