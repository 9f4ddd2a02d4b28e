/*
 * Builds a hash with the multiplier 31 from Java's usual hashCode recipe: starting at 1,
 * appendHash(null) gives 31 and appendBoolean(true) then gives 962, and int overflow wraps
 * silently.
 */
package app.signin;

public class HashBuilder {
  public int hash = 1;

  public HashBuilder appendHash(final Object o) {
    hash = hash * 31 + (o == null ? 0 : o.hashCode());
    return this;
  }

  public final HashBuilder appendBoolean(final boolean b) {
    hash = hash * 31 + (b ? 1 : 0);
    return this;
  }

  public int getHash() {
    return hash;
  }
}
