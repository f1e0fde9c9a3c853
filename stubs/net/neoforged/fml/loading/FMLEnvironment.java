// Stand-in for NeoForge's environment: a client with its server.
package net.neoforged.fml.loading;

public class FMLEnvironment {

    /**
     * Always CLIENT in this stub; NeoForge detects the side at startup.
     */
    public static final Dist dist = Dist.CLIENT;

    public enum Dist {
        CLIENT, DEDICATED_SERVER;

        public boolean isClient() { return this == CLIENT; }
    }
}
