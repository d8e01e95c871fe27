// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
	protected Block block;

	public BlockEvent(Block theBlock) {
		this.block = theBlock;
	}

	public Block getBlock() {
		return block;
	}
}
