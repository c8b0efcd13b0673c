// Stand-in for the Bukkit API, which no registry here serves: only the members the plug-in calls.
package org.bukkit.event;

public interface Listener {
}
