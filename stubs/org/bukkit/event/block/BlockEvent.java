// Stand-in for the Bukkit API (in-memory test server, not the real server).
package org.bukkit.event.block;

import org.bukkit.event.Event;

public abstract class BlockEvent extends Event {
}
