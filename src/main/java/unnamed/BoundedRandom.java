/*
 * Adds nextBounded, which returns an unbiased int in [0, n) by using high bits when n is a power
 * of two and otherwise redrawing any value from the uneven top range.
 */
package unnamed;

import java.util.Random;

public final class BoundedRandom extends Random {

    public final int nextBounded(int n) {
	    if (n <= 0)
	      throw new IllegalArgumentException("n must be positive");

	    if ((n & -n) == n)  // i.e., n is a power of 2
	      return (int)((n * (long)next(31)) >> 31);

	    int bits, val;
	    do {
	      bits = next(31);
	      val = bits % n;
	    } while (bits - val + (n-1) < 0);
	    return val;
	}
    
}
