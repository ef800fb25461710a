// Stand-in for the host (Fabric Loader), not its code: the client entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
