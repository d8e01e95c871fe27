// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit;

public final class Color {
	public static final Color WHITE = fromRGB(0xFFFFFF), GRAY = fromRGB(0x808080),
			BLACK = fromRGB(0), RED = fromRGB(0xFF0000), YELLOW = fromRGB(0xFFFF00),
			LIME = fromRGB(0x00FF00), GREEN = fromRGB(0x008000), AQUA = fromRGB(0x00FFFF),
			BLUE = fromRGB(0x0000FF), FUCHSIA = fromRGB(0xFF00FF),
			PURPLE = fromRGB(0x800080), ORANGE = fromRGB(0xFFA500);
	private final int red, green, blue;

	private Color(int red, int green, int blue) {
		if ((red | green | blue) < 0 || red > 255 || green > 255 || blue > 255) throw new IllegalArgumentException("Colour out of range: " + red + "," + green + "," + blue);
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static Color fromRGB(int red, int green, int blue) {
		return new Color(red, green, blue);
	}

	public static Color fromBGR(int blue, int green, int red) {
		return new Color(red, green, blue);
	}

	public static Color fromRGB(int rgb) {
		// Bits above the low 24 are masked off here, where Bukkit throws IllegalArgumentException;
		// 0x1FF0000 gives red 255 in the stub.
		return new Color(rgb >> 16 & 255, rgb >> 8 & 255, rgb & 255);
	}

	public int getRed() { return red; }
	public int getGreen() { return green; }
	public int getBlue() { return blue; }
	public int asRGB() { return red << 16 | green << 8 | blue; }

	@Override
	public boolean equals(Object o) {
		return o instanceof Color && ((Color) o).asRGB() == asRGB();
	}

	@Override
	public int hashCode() {
		return asRGB();
	}

	@Override
	public String toString() {
		return String.format("#%06X", asRGB());
	}
}
