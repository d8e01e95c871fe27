// Stand-in for the game server's own class (net.minecraft v1_15_R1), declarations only: not run.
package net.minecraft.server.v1_15_R1;

public class NBTTagCompound {
	public void setString(String key, String value) {
	}

	public String getString(String key) { return ""; }
	public boolean hasKey(String key) { return false; }
}
