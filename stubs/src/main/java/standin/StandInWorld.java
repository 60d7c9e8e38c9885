// Stand-in for a Minecraft server (Spigot 1.20) for JDEssentials: no registry here serves one.
package standin;

import org.bukkit.World;

/** The one world, "world". */
public class StandInWorld implements World {

    private final String name;
    public long time;
    public boolean storm;

    public StandInWorld(String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setTime(long time) {
        this.time = time;
    }

    @Override
    public void setStorm(boolean hasStorm) {
        storm = hasStorm;
    }

    @Override
    public String toString() {
        return name + ": time " + time + ", storm " + storm;
    }
}
