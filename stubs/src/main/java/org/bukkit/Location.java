// Stand-in for the Bukkit API (no registry here serves it): only what ManageChat calls.
package org.bukkit;

public class Location {
}
