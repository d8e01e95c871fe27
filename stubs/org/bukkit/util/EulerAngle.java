// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.util;

/**
 * Holds three angles that never change, compares them exactly and prints each with two decimals.
 */
public class EulerAngle {
	public static final EulerAngle ZERO = new EulerAngle(0, 0, 0);
	private final double x, y, z;

	public EulerAngle(double x, double y, double z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }

	@Override
	public boolean equals(Object o) {
		return o instanceof EulerAngle && ((EulerAngle) o).x == x && ((EulerAngle) o).y == y && ((EulerAngle) o).z == z;
	}

	@Override
	public int hashCode() {
		return java.util.Objects.hash(x, y, z);
	}

	@Override
	public String toString() {
		return String.format(java.util.Locale.ROOT, "(%.2f,%.2f,%.2f)", x, y, z);
	}
}
