// Stand-in for the game server's own class (net.minecraft 1.17-1.19), declarations only: not run.
package net.minecraft.nbt;

/** 1.17 names (setString, getString, hasKey) and the obfuscated ones of 1.18-1.19 (a, l, e). */
public class NBTTagCompound {
	public void setString(String key, String value) {
	}

	public String getString(String key) { return ""; }
	public boolean hasKey(String key) { return false; }

	public void a(String key, String value) {
	}

	public String l(String key) { return ""; }
	public boolean e(String key) { return false; }
}
